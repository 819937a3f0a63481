/*
 * Wraps a house-detail reply: an int code, a message, and a static nested data block that pairs
 * one HouseInfoEntity with a list of HouseImgcatEntity items. Unknown keys are skipped at both
 * levels, and toString prints the whole tree through the nested toString calls.
 */
package com.brarora.hexunapp.hexunxinan.bean.house;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 楼盘详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HouseDetailInfoBody implements Serializable {

	/**
	 * An int, so a missing code key leaves it at 0.
	 */
	private int code;
	private String message;
	private HouseDetailInfoData data;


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

	public HouseDetailInfoData getData() {
		return data;
	}

	public void setData(HouseDetailInfoData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "HouseDetailInfoBody{" +
				"code=" + code +
				", message='" + message + '\'' +
				", data=" + data +
				'}';
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class HouseDetailInfoData implements Serializable {

		private HouseInfoEntity info;//楼盘详情
		/**
		 * Null if the key is absent; otherwise items keep the order of the JSON array.
		 */
		private ArrayList<HouseImgcatEntity> imgcat;//楼盘效果图


		public HouseInfoEntity getInfo() {
			return info;
		}

		public void setInfo(HouseInfoEntity info) {
			this.info = info;
		}

		public ArrayList<HouseImgcatEntity> getImgcat() {
			return imgcat;
		}

		public void setImgcat(ArrayList<HouseImgcatEntity> imgcat) {
			this.imgcat = imgcat;
		}

		@Override
		public String toString() {
			return "HouseDetailInfoData{" +
					"info=" + info +
					", imgcat=" + imgcat +
					'}';
		}
	}

}
