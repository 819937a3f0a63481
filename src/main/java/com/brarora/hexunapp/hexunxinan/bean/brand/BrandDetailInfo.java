/*
 * Holds a brand's id, title, HTML description and banner path as text, filled by Jackson through
 * the setters; unknown keys in the brand detail are skipped instead of failing the parse.
 */
package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A brand's own data in its detail: description is HTML, banner a picture path.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandDetailInfo implements Serializable {
    /**
     * Serializable holds for the whole object because every field is a String; a new field of
     * another type must itself be serializable or serialising the object throws.
     */
    private String id;
    private String title;
    private String description;
    private String banner;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
