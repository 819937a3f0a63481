/*
 * Holds one banner advert entry parsed from JSON, an id, a title, an image and a link target, all
 * kept as strings.
 */
package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerBean implements Serializable {
	@Override
	public String toString() {
		return "BannerBean{" +
				"id='" + id + '\'' +
				", advert_title='" + advert_title + '\'' +
				", target_link='" + target_link + '\'' +
				", advert_img='" + advert_img + '\'' +
				'}';
	}

	public String id;
	public String advert_title;
	public String target_link;
	public String advert_img;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Accessor named adver_title while the field is advert_title; under Jackson's default
	 * detection the public field binds key advert_title and this getter and setter form a second
	 * property adver_title.
	 */
	public String getAdver_title() {
		return advert_title;
	}

	public void setAdver_title(String adver_title) {
		this.advert_title = adver_title;
	}

	public String getTarget_link() {
		return target_link;
	}

	public void setTarget_link(String target_link) {
		this.target_link = target_link;
	}

	public String getAdver_img() {
		return advert_img;
	}

	public void setAdver_img(String adver_img) {
		this.advert_img = adver_img;
	}

}
