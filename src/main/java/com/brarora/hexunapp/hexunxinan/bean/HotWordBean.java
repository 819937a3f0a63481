package com.brarora.hexunapp.hexunxinan.bean;

/**
 * A hot search word (/Api/Index/searchKeyword), read by Gson from the fields.
 */
public class HotWordBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
