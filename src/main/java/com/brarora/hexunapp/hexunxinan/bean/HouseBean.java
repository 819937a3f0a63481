/*
 * Holds one housing project listing as plain data parsed from JSON via Jackson, with address,
 * coordinates, sale details, building figures, property management data and a list of feature
 * tags. Fields are public with matching accessors. A few fields carry defaults that survive when
 * the JSON omits them: carholds a placeholder text, and lat and lng zero. All figures stay
 * strings, so no parsing or validation happens here, and toString prints the record for logging.
 */
package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown keys are ignored, so extra server fields do not abort the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HouseBean implements Serializable {
	public String open;
	/**
	 * The placeholder text, meaning no information yet, stays only when the key is absent; a JSON
	 * null passes through the setter and replaces it with null.
	 */
	public String carholds = "暂无资料";//停车位

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getCarholds() {
		return carholds;
	}

	public void setCarholds(String carholds) {
		this.carholds = carholds;
	}

	public String getHouse_img() {
		return house_img;
	}

	public void setHouse_img(String house_img) {
		this.house_img = house_img;
	}

	@Override
	public String toString() {
		// Joins each field except update_time with its name, quoting strings and printing lat, lng
		// and the house_tese list bare; a null prints as null.
		return "HouseBean{" +
				"id='" + id + '\'' +
				", company_id='" + company_id + '\'' +
				", house_title='" + house_title + '\'' +
				", house_addr='" + house_addr + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				", sale_presel='" + sale_presel + '\'' +
				", sale_price='" + sale_price + '\'' +
				", sale_unit='" + sale_unit + '\'' +
				", sale_time='" + sale_time + '\'' +
				", sale_phone='" + sale_phone + '\'' +
				", sale_addr='" + sale_addr + '\'' +
				", content='" + content + '\'' +
				", house_id='" + house_id + '\'' +
				", areacov='" + areacov + '\'' +
				", build='" + build + '\'' +
				", planum='" + planum + '\'' +
				", propr='" + propr + '\'' +
				", decorate='" + decorate + '\'' +
				", plotrat='" + plotrat + '\'' +
				", greenrate='" + greenrate + '\'' +
				", procom='" + procom + '\'' +
				", profee='" + profee + '\'' +
				", house_tese=" + house_tese +
				", house_img='" + house_img + '\'' +
				", open='" + open + '\'' +
				", carholds='" + carholds + '\'' +
				'}';
	}

	public String house_img;

	public String id;
	public String company_id;
	public String house_title;
	public String house_addr;
	/**
	 * Defaulting to 0.0 keeps getLat non-null when the key is missing, so unboxing only throws if
	 * the JSON sends an explicit null; a default 0.0 cannot be told apart from a real coordinate
	 * of 0.0.
	 */
	public Double lat = 0.0;
	public Double lng = 0.0;
	/**
	 * Sale fields are strings taken as sent; no format for price, time or phone is enforced here.
	 */
	public String sale_presel;
	public String sale_price;
	public String sale_unit;
	public String sale_time;
	public String sale_phone;
	public String sale_addr;
	public String content;
	public String house_id;
	public String areacov; //占地面积
	public String build; //建筑面积
	public String planum; //规划户数
	public String propr; //产权年限
	public String decorate; //装修
	public String plotrat; //容积率
	public String greenrate; //绿化率
	public String procom; //物业公司
	public String profee; //物业费
	/**
	 * Holds the list Jackson builds from a JSON array and stays null when the key is absent; the
	 * getter hands out this same list, so callers that change it change this bean.
	 */
	public List<String> house_tese;
	public String update_time;

	/**
	 * getUpdateTime and setUpdateTime drop the underscore, so under Jackson's default naming they
	 * define a property updateTime, while the public field binds the key update_time.
	 */
	public String getUpdateTime() {
		return update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getHouse_title() {
		return house_title;
	}

	public void setHouse_title(String house_title) {
		this.house_title = house_title;
	}

	public String getHouse_addr() {
		return house_addr;
	}

	public void setHouse_addr(String house_addr) {
		this.house_addr = house_addr;
	}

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

	public String getSale_presel() {
		return sale_presel;
	}

	public void setSale_presel(String sale_presel) {
		this.sale_presel = sale_presel;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getSale_unit() {
		return sale_unit;
	}

	public void setSale_unit(String sale_unit) {
		this.sale_unit = sale_unit;
	}

	public String getSale_time() {
		return sale_time;
	}

	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}

	public String getSale_phone() {
		return sale_phone;
	}

	public void setSale_phone(String sale_phone) {
		this.sale_phone = sale_phone;
	}

	public String getSale_addr() {
		return sale_addr;
	}

	public void setSale_addr(String sale_addr) {
		this.sale_addr = sale_addr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getAreacov() {
		return areacov;
	}

	public void setAreacov(String areacov) {
		this.areacov = areacov;
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public String getPlanum() {
		return planum;
	}

	public void setPlanum(String planum) {
		this.planum = planum;
	}

	public String getPropr() {
		return propr;
	}

	public void setPropr(String propr) {
		this.propr = propr;
	}

	public String getDecorate() {
		return decorate;
	}

	public void setDecorate(String decorate) {
		this.decorate = decorate;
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

	public String getProcom() {
		return procom;
	}

	public void setProcom(String procom) {
		this.procom = procom;
	}

	public String getProfee() {
		return profee;
	}

	public void setProfee(String profee) {
		this.profee = profee;
	}

	public List<String> getHouse_tese() {
		return house_tese;
	}

	public void setHouse_tese(List<String> house_tese) {
		this.house_tese = house_tese;
	}
}
