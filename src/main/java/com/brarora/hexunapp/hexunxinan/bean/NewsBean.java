/*
 * Holds one news-feed entry parsed from JSON, with title, source, cover image, content link and
 * optional advert data. itemType defaults to TEXT and is kept apart from the private type field.
 * Most fields are package-private, so Jackson reaches them through the public getters and setters
 * rather than directly.
 */
package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsBean implements Serializable {
	/**
	 * Values for itemType; only these two are declared, but setItemType accepts any int.
	 */
	public static final int TEXT = 1;
	public static final int IMG = 2;
	public int itemType = TEXT;
	@Override
	public String toString() {
		return "NewsBean{" +
				"itemType=" + itemType +
				", content_url='" + content_url + '\'' +
				", add_time='" + add_time + '\'' +
				", source='" + source + '\'' +
				", cover_img='" + cover_img + '\'' +
				", category_id='" + category_id + '\'' +
				", title='" + title + '\'' +
				", id='" + id + '\'' +
				", toutiao=" + toutiao +
				", isAd=" + isAd +
				", adImg='" + adImg + '\'' +
				", type=" + type +
				", adLists=" + adLists +
				'}';
	}

	String content_url;
	String add_time;
	String source;
	String cover_img;
	String category_id;
	String title;
	String id;
	int toutiao = 0;
	/**
	 * Boxed Boolean defaulting to false; because the field is not public, Jackson maps the JSON
	 * key ad here through getAd and setAd, while toString still labels it isAd.
	 */
	Boolean isAd = false;
	List<AdList> adLists;
	private int type;


	public List<AdList> getAdLists() {
		return adLists;
	}

	public void setAdLists(List<AdList> adLists) {
		this.adLists = adLists;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public Boolean getAd() {
		return isAd;
	}

	public void setAd(Boolean ad) {
		isAd = ad;
	}

	public String getAdImg() {
		return adImg;
	}

	public void setAdImg(String adImg) {
		this.adImg = adImg;
	}

	/**
	 * Declared between accessors but, like the other package-private fields, reached through
	 * getAdImg and setAdImg.
	 */
	String adImg;
	public int getToutiao() {
		return toutiao;
	}

	public void setToutiao(int toutiao) {
		this.toutiao = toutiao;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
