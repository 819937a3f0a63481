/*
 * Carries every field of one house listing as read from JSON: ids, three region_ fields, address,
 * map coordinates, sale details, four string-list tag groups, audit fields and a set of short text
 * figures. Only lat and lng are numeric; every other scalar is a String, so values such as view 59
 * or build 18.2 stay as text, and the getters hand back exactly what was set. There is no logic
 * beyond plain get/set pairs, and toString lists every field in declaration order.
 */
package com.brarora.hexunapp.hexunxinan.bean.house;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * JSON keys with no matching field are skipped, so extra keys do not make parsing of this entity
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HouseInfoEntity implements Serializable {


	/**
	 * id : 2057
	 * company_id : 0
	 * company_name :
	 * house_title : test3
	 * region_pid : 1
	 * region_cid : 3
	 * region_aid : 6
	 * house_addr : 新罗
	 * lat : 37.210202
	 * lng : 120.287066
	 * sale_status : 在售
	 * sale_presel : 1
	 * sale_price : 12
	 * sale_unit : 元/㎡
	 * sale_time : 2019-12-31
	 * house_tese : ["尖貂","huihuihi"]
	 * house_jianzhu : ["多层","hdiuoi"]
	 * house_huxing : ["二房","ygguooy"]
	 * house_wuye : ["商业","uoi"]
	 * status : 1
	 * view : 59
	 * sort : 0
	 * isbest : 0
	 * add_time : 2019-12-06 17:57:20
	 * add_user : admin
	 * update_time : 2019-12-06 17:59:52
	 * update_user : admin
	 * content : hftjt	huh
	 * house_id : 2057
	 * areacov : 2345
	 * build : 18.2
	 * planum : 12
	 * propr : 商业
	 * decorate : 简装
	 * plotrat : 2.3
	 * greenrate : 23.2
	 * profee : 12.3
	 */

	private String id;
	/**
	 * The sample pairs company_id 0 with an empty company_name, so a non-null id does not imply
	 * that a name is present.
	 */
	private String company_id;
	private String company_name;
	private String house_title;
	private String region_pid;
	private String region_cid;
	private String region_aid;
	private String house_addr;
	/**
	 * lat and lng are primitive doubles: a missing key leaves 0.0, which cannot be told apart from
	 * a real zero coordinate; the sample gives 37.210202 and 120.287066.
	 */
	private double lat;
	private double lng;
	private String sale_status;
	private String sale_presel;
	/**
	 * Text, not a number: the sample value 12 has meaning only together with sale_unit 元/㎡, and
	 * parsing it is left to whoever reads it.
	 */
	private String sale_price;
	private String sale_unit;
	/**
	 * Kept as the raw date text, with no parsing or time zone applied.
	 */
	private String sale_time;
	/**
	 * sale_phone and sale_addr do not appear in the sample above, so they stay null unless the
	 * reply includes them.
	 */
	private String sale_phone;
	private String sale_addr;
	/**
	 * Each of the four lists is null when its key is absent and otherwise holds the JSON array's
	 * strings in order; the sample gives two entries per list.
	 */
	private ArrayList<String> house_tese;
	private ArrayList<String> house_jianzhu;
	private ArrayList<String> house_huxing;
	private ArrayList<String> house_wuye;
	/**
	 * house_img is not in the sample either and may remain null.
	 */
	private String house_img;
	private String status;
	/**
	 * view, sort and isbest are numbers in the sample (59, 0, 0) but are stored as their text,
	 * e.g. "59", so they must be parsed before any arithmetic.
	 */
	private String view;
	private String sort;
	private String isbest;
	/**
	 * add_time and update_time keep the date-time text exactly as received; add_user and
	 * update_user hold names as plain strings.
	 */
	private String add_time;
	private String add_user;
	private String update_time;
	private String update_user;
	private String content;
	/**
	 * In the sample house_id equals id (both 2057), but the two are separate fields and nothing
	 * here keeps them in step.
	 */
	private String house_id;
	/**
	 * The remaining fields through profee hold figures and labels as text, e.g. areacov 2345,
	 * build 18.2, plotrat 2.3, greenrate 23.2 and profee 12.3; procom is absent from the sample.
	 */
	private String areacov;
	private String build;
	private String planum;
	private String propr;
	private String decorate;
	private String plotrat;
	private String greenrate;
	private String procom;
	private String profee;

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

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getHouse_title() {
		return house_title;
	}

	public void setHouse_title(String house_title) {
		this.house_title = house_title;
	}

	public String getRegion_pid() {
		return region_pid;
	}

	public void setRegion_pid(String region_pid) {
		this.region_pid = region_pid;
	}

	public String getRegion_cid() {
		return region_cid;
	}

	public void setRegion_cid(String region_cid) {
		this.region_cid = region_cid;
	}

	public String getRegion_aid() {
		return region_aid;
	}

	public void setRegion_aid(String region_aid) {
		this.region_aid = region_aid;
	}

	public String getHouse_addr() {
		return house_addr;
	}

	public void setHouse_addr(String house_addr) {
		this.house_addr = house_addr;
	}

	/**
	 * Never null. Read it together with getLng, since the pair is set independently and one may be
	 * set without the other.
	 */
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getSale_status() {
		return sale_status;
	}

	public void setSale_status(String sale_status) {
		this.sale_status = sale_status;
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

	/**
	 * Returns the stored list itself, not a copy, so adding to the result changes this entity.
	 */
	public ArrayList<String> getHouse_tese() {
		return house_tese;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show up here.
	 */
	public void setHouse_tese(ArrayList<String> house_tese) {
		this.house_tese = house_tese;
	}

	public ArrayList<String> getHouse_jianzhu() {
		return house_jianzhu;
	}

	public void setHouse_jianzhu(ArrayList<String> house_jianzhu) {
		this.house_jianzhu = house_jianzhu;
	}

	public ArrayList<String> getHouse_huxing() {
		return house_huxing;
	}

	public void setHouse_huxing(ArrayList<String> house_huxing) {
		this.house_huxing = house_huxing;
	}

	public ArrayList<String> getHouse_wuye() {
		return house_wuye;
	}

	public void setHouse_wuye(ArrayList<String> house_wuye) {
		this.house_wuye = house_wuye;
	}

	public String getHouse_img() {
		return house_img;
	}

	public void setHouse_img(String house_img) {
		this.house_img = house_img;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getIsbest() {
		return isbest;
	}

	public void setIsbest(String isbest) {
		this.isbest = isbest;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getAdd_user() {
		return add_user;
	}

	public void setAdd_user(String add_user) {
		this.add_user = add_user;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUpdate_user() {
		return update_user;
	}

	public void setUpdate_user(String update_user) {
		this.update_user = update_user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	/**
	 * Placed apart from the other getters, but it reads house_id, not id.
	 */
	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}



	/**
	 * String fields are wrapped in single quotes, so a null one prints as 'null', while lat and
	 * lng print bare, e.g. lat=37.210202.
	 */
	@Override
	public String toString() {
		return "HouseInfoEntity{" +
				"id='" + id + '\'' +
				", company_id='" + company_id + '\'' +
				", company_name='" + company_name + '\'' +
				", house_title='" + house_title + '\'' +
				", region_pid='" + region_pid + '\'' +
				", region_cid='" + region_cid + '\'' +
				", region_aid='" + region_aid + '\'' +
				", house_addr='" + house_addr + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				", sale_status='" + sale_status + '\'' +
				", sale_presel='" + sale_presel + '\'' +
				", sale_price='" + sale_price + '\'' +
				", sale_unit='" + sale_unit + '\'' +
				", sale_time='" + sale_time + '\'' +
				", sale_phone='" + sale_phone + '\'' +
				", sale_addr='" + sale_addr + '\'' +
				", house_tese=" + house_tese +
				", house_jianzhu=" + house_jianzhu +
				", house_huxing=" + house_huxing +
				", house_wuye=" + house_wuye +
				", house_img='" + house_img + '\'' +
				", status='" + status + '\'' +
				", view='" + view + '\'' +
				", sort='" + sort + '\'' +
				", isbest='" + isbest + '\'' +
				", add_time='" + add_time + '\'' +
				", add_user='" + add_user + '\'' +
				", update_time='" + update_time + '\'' +
				", update_user='" + update_user + '\'' +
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
				'}';
	}
}
