package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The bare answer of the /Api/Login and /Api/Member endpoints: {status, message}, status 200 is
 * success (/Api/Login/findpwd, /Api/Login/register). The bodies with a result extend it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordSetResponseBody {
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
