/*
 * Holds one page of a brand's houses: a list of BrandDetailHouses rows plus a Pages object, both
 * filled through setters and returned unchanged by the getters. Each row keeps its values as
 * strings, with its feature tags as a list of strings. toString prints the page and every row on
 * one line.
 */
package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.Pages;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandDetailHouseData implements Serializable {

	/**
	 * Null until setList runs; an empty JSON array gives an empty list instead, so the two cases
	 * stay distinct.
	 */
	private ArrayList<BrandDetailHouses> list;
	private Pages pages;

	public ArrayList<BrandDetailHouses> getList() {
		return list;
	}

	public void setList(ArrayList<BrandDetailHouses> list) {
		this.list = list;
	}

	public Pages getPages() {
		return pages;
	}

	public void setPages(Pages pages) {
		this.pages = pages;
	}

	@Override
	public String toString() {
		return "BrandDetailHouseData{" +
				"list=" + list +
				", pages=" + pages +
				'}';
	}


	/**
	 * Declared static so it can be created without an enclosing BrandDetailHouseData, and unknown
	 * keys in each row are skipped.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class BrandDetailHouses implements Serializable {

		/**
		 * id : 1720
		 * house_addr : 龙岩-新罗区
		 * house_tese : ["近吾悦广场","集中供暖","无增值费"]
		 * sale_price : 4000
		 * sale_unit : 元/㎡
		 */

		private String id;
		private String house_title;
		private String house_addr;
		private ArrayList<String> house_tese;
		/**
		 * Kept as text with its unit held separately: the sample row gives sale_price 4000 and
		 * sale_unit 元/㎡, so any arithmetic must first parse the string.
		 */
		private String sale_price;
		private String sale_unit;
		private String house_img;

		@Override
		public String toString() {
			return "BrandDetailHouses{" +
					"id='" + id + '\'' +
					", house_title='" + house_title + '\'' +
					", house_addr='" + house_addr + '\'' +
					", house_tese=" + house_tese +
					", sale_price='" + sale_price + '\'' +
					", sale_unit='" + sale_unit + '\'' +
					", house_img='" + house_img + '\'' +
					'}';
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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

		public ArrayList<String> getHouse_tese() {
			return house_tese;
		}

		public void setHouse_tese(ArrayList<String> house_tese) {
			this.house_tese = house_tese;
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

		public String getHouse_img() {
			return house_img;
		}

		public void setHouse_img(String house_img) {
			this.house_img = house_img;
		}
	}
}
