/*
 * One brand news item, filled by Jackson through the setters; it is the element type of BrandData
 * in BrandNewsBeanBody, so each entry of data.list becomes one of these.
 */
package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A brand news item: title and source may hold HTML, add_time is in unix seconds, cover_img is
 * a picture path.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandNewsBean implements Serializable {
    private String id;
    private String title;
    private String source;
    /**
     * add_time stays text, so showing a date means parsing it to a long and multiplying by 1000
     * for millisecond APIs, e.g. "1500000000" becomes 1500000000000 ms.
     */
    private String add_time;
    private String cover_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }
}
