package com.brarora.hexunapp.hexunxinan.bean;

/**
 * A land listing (location, area, date, price, kind) for LandAdapter, read by Gson from the fields.
 */
public class LandBean {
    private String title;
    private String weizhi;
    private String mianji;
    private String add_time;
    private String price;
    private String xingzhi;

    public String getTitle() {
        return title;
    }

    public String getWeizhi() {
        return weizhi;
    }

    public String getMianji() {
        return mianji;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPrice() {
        return price;
    }

    public String getXingzhi() {
        return xingzhi;
    }
}
