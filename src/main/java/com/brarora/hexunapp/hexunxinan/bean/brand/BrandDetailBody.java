/*
 * Models a brand-detail reply: an int code, a message, and a data block holding the brand's
 * BrandDetailInfo plus four BrandNewsBean lists. Values enter only through the setters and are
 * handed back unchanged by the getters. toString nests each part's own toString, so printing the
 * body prints the whole tree.
 */
package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandDetailBody implements Serializable {


	/**
	 * code : 1
	 * message : 操作成功!
	 */

	private int code;
	private String message;
	/**
	 * Stays null until setData is called, so getData can return null.
	 */
	private BrandDetailData data;

	@Override
	public String toString() {
		return "BrandDetailBody{" +
				"code=" + code +
				", message='" + message + '\'' +
				", data=" + data +
				'}';
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public BrandDetailData getData() {
		return data;
	}

	public void setData(BrandDetailData data) {
		this.data = data;
	}

	/**
	 * BrandDetailData is a non-static inner class, so each instance is tied to an enclosing
	 * BrandDetailBody; the ignoreUnknown flag covers only this nested block, not the outer body.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public class BrandDetailData implements Serializable{


		/**
		 * A list that was never set prints as null, while an empty one prints as [].
		 */
		@Override
		public String toString() {
			return "BrandDetailData{" +
					"info=" + info +
					", newsTop=" + newsTop +
					", newsList=" + newsList +
					", special=" + special +
					", recruit=" + recruit +
					'}';
		}

		private BrandDetailInfo info;
		private ArrayList<BrandNewsBean> newsTop;//置顶新闻
		private ArrayList<BrandNewsBean> newsList;//非置顶新闻
		private ArrayList<BrandNewsBean> special;//其他优势专区
		private ArrayList<BrandNewsBean> recruit;//招聘信息


		public BrandDetailInfo getInfo() {
			return info;
		}

		public void setInfo(BrandDetailInfo info) {
			this.info = info;
		}

		public ArrayList<BrandNewsBean> getNewsTop() {
			return newsTop;
		}

		public void setNewsTop(ArrayList<BrandNewsBean> newsTop) {
			this.newsTop = newsTop;
		}

		public ArrayList<BrandNewsBean> getNewsList() {
			return newsList;
		}

		public void setNewsList(ArrayList<BrandNewsBean> newsList) {
			this.newsList = newsList;
		}

		public ArrayList<BrandNewsBean> getSpecial() {
			return special;
		}

		public void setSpecial(ArrayList<BrandNewsBean> special) {
			this.special = special;
		}

		public ArrayList<BrandNewsBean> getRecruit() {
			return recruit;
		}

		public void setRecruit(ArrayList<BrandNewsBean> recruit) {
			this.recruit = recruit;
		}
	}



}
