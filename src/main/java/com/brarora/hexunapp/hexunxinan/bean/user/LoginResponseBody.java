package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * The answer to a password or SMS login (/Api/Login/login, /Api/Login/fast_login): the same
 * {status, message, result: {__apptoken__, __nickname__, __member_id__}} as the QQ and WeChat
 * logins, with the result under its own name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponseBody extends QQLoginBean {

    @Override
    public LoginResponseResult getResult() {
        return (LoginResponseResult) super.getResult();
    }

    @Override
    @JsonDeserialize(as = LoginResponseResult.class)
    public void setResult(QQLogin result) {
        super.setResult(result);
    }

    public static class LoginResponseResult extends QQLogin {
    }
}
