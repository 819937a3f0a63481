package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The bare answer of the /Api/Officer endpoints: {status, message}, status 200 is success. T is
 * the data type of the endpoint, which this form leaves unread.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommenNoBackEntity<T> {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
