package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An /Api/Officer answer with one object as data: {status, message, data}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommenNoListEntity<T> extends CommenNoBackEntity<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
