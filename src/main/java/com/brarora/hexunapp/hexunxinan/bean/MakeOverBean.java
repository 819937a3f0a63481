/*
 * Holds one land transfer offer as plain strings behind read-only getters; since no constructor or
 * setter writes the fields, values reach them only by reflection, as Gson does.
 */
package com.brarora.hexunapp.hexunxinan.bean;

/**
 * A land transfer offer (/Api/Soil/attorn_index, attorn_content, attorn_isbest), read by Gson from
 * the fields.
 */
public class MakeOverBean {
    /**
     * Every field, numeric ones such as floor_area and fina_sum included, keeps the raw text sent,
     * so a missing key leaves null and no parsing or checking happens here.
     */
    private String id;
    private String title;
    private String plan_use;
    private String coop_mode;
    private String floor_area;
    private String add_time;
    private String fina_sum;
    private String place;
    private String service_life;
    private String linkman;
    private String remark;
    private String tel;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlan_use() {
        return plan_use;
    }

    public String getCoop_mode() {
        return coop_mode;
    }

    public String getFloor_area() {
        return floor_area;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getFina_sum() {
        return fina_sum;
    }

    public String getPlace() {
        return place;
    }

    public String getService_life() {
        return service_life;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }
}
