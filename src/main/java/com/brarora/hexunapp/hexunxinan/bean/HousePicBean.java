package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.house.HousePicEntity;

import java.util.ArrayList;

/**
 * One picture category of a housing project: the same {id, data} object as HouseImgcatEntity,
 * with the category id read as a number (87 sample rooms, 88 effect, 89 plan, 90 traffic, 91
 * floor plans, 92 real pictures).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HousePicBean {
    private int id;
    private ArrayList<DataBean> data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * A picture of the category: HousePicEntity, here with a full URL.
     */
    public static class DataBean extends HousePicEntity {
    }
}
