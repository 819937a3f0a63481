/*
 * Carries one picture under the JSON key url; ImageTextDetailsBody.ImageBean inherits it
 * unchanged.
 */
package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A picture by its URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
