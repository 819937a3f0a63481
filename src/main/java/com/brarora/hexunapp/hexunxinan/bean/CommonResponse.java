package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer of the /Api/News, /Api/Index, /Api/Soil, /Api/Fang and /Api/brand endpoints:
 * {code, message, data}. code 2 is success (1 no more data, 4 no data). The bodies named after
 * their endpoint extend it with the type of their data; used raw, data is left as parsed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
