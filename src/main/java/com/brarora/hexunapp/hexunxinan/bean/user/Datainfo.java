/*
 * Holds one article of an official account as Jackson reads it, keeping every value as the
 * server's text and skipping unknown keys. Because it is Serializable, it can be put into an
 * Intent or Bundle as an extra. ArticleInfo and OfferEntity extend it with more fields.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An article of an official account (official_article of the account's detail): type "1" is an
 * article, else a video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Datainfo implements Serializable {
    private String id;
    /**
     * Compared as text, so a numeric 1 in the JSON still arrives here as the string "1".
     */
    private String type;
    private String cover;
    private String title;
    private String publish_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
}
