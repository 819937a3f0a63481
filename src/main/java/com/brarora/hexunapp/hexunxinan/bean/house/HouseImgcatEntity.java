package com.brarora.hexunapp.hexunxinan.bean.house;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One picture category of a brand house ("87" sample rooms, "88" effect, "89" plan, "90"
 * traffic, "91" floor plans, "92" real pictures) with its pictures.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HouseImgcatEntity implements Serializable {
    private String id;
    private ArrayList<HousePicEntity> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<HousePicEntity> getData() {
        return data;
    }

    public void setData(ArrayList<HousePicEntity> data) {
        this.data = data;
    }
}
