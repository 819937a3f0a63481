/*
 * Holds one land-parcel auction record as plain data, filled from JSON through Jackson and
 * writable by Java serialization because it implements Serializable. Every field is public and has
 * a matching getter and setter. The underscored accessor names give the same JSON key as the
 * field, so field, accessor and key all carry one name. Nothing here parses or checks values:
 * prices, areas, rates and times stay as the strings the server sends, and toString joins every
 * field in declaration order for logging.
 */
package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing the whole parse, so the server can send extra
 * fields without breaking this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuctionBean implements Serializable {
	public String id;//地块ID
	public String title;//地块标题
	/**
	 * Boxed Double rather than double, so a missing coordinate stays null and any caller that
	 * unboxes it must check for null first.
	 */
	public Double lat;//地块纬度
	public Double lng;//地块经度
	public String place;
	public String site_area;//场地面积
	public String land_area;//建筑面积
	public String land_use;//土地用途
	public String service_life;//使用年限
	public String plotrat;//容积率
	public String traffic;
	public String greenrate;//绿化率
	public String remark;//备注
	/**
	 * Primitive int, so an absent status reads as 0 and cannot be told apart from a real 0; under
	 * Jackson's default settings a JSON null also ends up as 0.
	 */
	public int status;//地块状态
	/**
	 * Times are kept as raw strings with no format enforced here, so comparing or sorting them
	 * needs parsing by the caller.
	 */
	public String gg_time;//公告时间
	public String start_time;//竞价时间
	public String deadline;//报名截止时间
	/**
	 * Price fields from here down are strings, so arithmetic such as a difference between
	 * start_pice and end_pice needs an explicit parse, which throws on empty or non-numeric text.
	 */
	public String start_pice;//起始价
	public String end_pice;
	public String unit_price;
	public String pre_rate;
	public String bz_price;
	public String floor_price;
	public String end_floor;
	public String trad_place;
	public String com_party;
	public String end_time;
	public String tel;
	public String num;
	public String remark_td;
	public String add_time;
	public String min_add;

	/**
	 * Accessor names keep the fields' underscores, so under Jackson's default naming getMin_add
	 * maps to the property min_add, the same key as the public field.
	 */
	public String getMin_add() {
		return min_add;
	}

	public void setMin_add(String min_add) {
		this.min_add = min_add;
	}

	public String getLand_area() {
		return land_area;
	}

	public void setLand_area(String land_area) {
		this.land_area = land_area;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the boxed value as stored, null included.
	 */
	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getSite_area() {
		return site_area;
	}

	public void setSite_area(String site_area) {
		this.site_area = site_area;
	}

	public String getLand_use() {
		return land_use;
	}

	public void setLand_use(String land_use) {
		this.land_use = land_use;
	}

	public String getService_life() {
		return service_life;
	}

	public void setService_life(String service_life) {
		this.service_life = service_life;
	}

	public String getPlotrat() {
		return plotrat;
	}

	public void setPlotrat(String plotrat) {
		this.plotrat = plotrat;
	}

	public String getGreenrate() {
		return greenrate;
	}

	public void setGreenrate(String greenrate) {
		this.greenrate = greenrate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getGg_time() {
		return gg_time;
	}

	public void setGg_time(String gg_time) {
		this.gg_time = gg_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getStart_pice() {
		return start_pice;
	}

	public void setStart_pice(String start_pice) {
		this.start_pice = start_pice;
	}

	public String getEnd_pice() {
		return end_pice;
	}

	public void setEnd_pice(String end_pice) {
		this.end_pice = end_pice;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getPre_rate() {
		return pre_rate;
	}

	public void setPre_rate(String pre_rate) {
		this.pre_rate = pre_rate;
	}

	public String getBz_price() {
		return bz_price;
	}

	public void setBz_price(String bz_price) {
		this.bz_price = bz_price;
	}

	public String getFloor_price() {
		return floor_price;
	}

	public void setFloor_price(String floor_price) {
		this.floor_price = floor_price;
	}

	public String getEnd_floor() {
		return end_floor;
	}

	public void setEnd_floor(String end_floor) {
		this.end_floor = end_floor;
	}

	public String getTrad_place() {
		return trad_place;
	}

	public void setTrad_place(String trad_place) {
		this.trad_place = trad_place;
	}

	public String getCom_party() {
		return com_party;
	}

	public void setCom_party(String com_party) {
		this.com_party = com_party;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getRemark_td() {
		return remark_td;
	}

	public void setRemark_td(String remark_td) {
		this.remark_td = remark_td;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	@Override
	public String toString() {
		// Concatenates every field with its name, wrapping strings in single quotes while lat, lng
		// and status print bare; a null field prints as the word null.
		return "AuctionBean{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				", place='" + place + '\'' +
				", site_area='" + site_area + '\'' +
				", land_area='" + land_area + '\'' +
				", land_use='" + land_use + '\'' +
				", service_life='" + service_life + '\'' +
				", plotrat='" + plotrat + '\'' +
				", traffic='" + traffic + '\'' +
				", greenrate='" + greenrate + '\'' +
				", remark='" + remark + '\'' +
				", status=" + status +
				", gg_time='" + gg_time + '\'' +
				", start_time='" + start_time + '\'' +
				", deadline='" + deadline + '\'' +
				", start_pice='" + start_pice + '\'' +
				", end_pice='" + end_pice + '\'' +
				", unit_price='" + unit_price + '\'' +
				", pre_rate='" + pre_rate + '\'' +
				", bz_price='" + bz_price + '\'' +
				", floor_price='" + floor_price + '\'' +
				", end_floor='" + end_floor + '\'' +
				", trad_place='" + trad_place + '\'' +
				", com_party='" + com_party + '\'' +
				", end_time='" + end_time + '\'' +
				", tel='" + tel + '\'' +
				", num='" + num + '\'' +
				", remark_td='" + remark_td + '\'' +
				", add_time='" + add_time + '\'' +
				", min_add='" + min_add + '\'' +
				'}';
	}
}
