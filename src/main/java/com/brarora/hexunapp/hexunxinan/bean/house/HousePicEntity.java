package com.brarora.hexunapp.hexunxinan.bean.house;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A picture of a housing project with its caption. The brand house detail sends picture_img as a
 * path, the album of /Api/Fang as a full URL (HousePicBean.DataBean).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HousePicEntity implements Serializable {
    private String desc;
    private String picture_img;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicture_img() {
        return picture_img;
    }

    public void setPicture_img(String picture_img) {
        this.picture_img = picture_img;
    }
}
