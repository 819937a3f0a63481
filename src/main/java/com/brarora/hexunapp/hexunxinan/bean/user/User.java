/*
 * Holds the member's profile as Jackson reads it, both from result.info of the getinfo answer and
 * from result.member of the comment and like lists. Unknown keys are skipped and all values stay
 * text, and Serializable lets it go into an Intent or Bundle.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The signed-in member: nickname, portrait (picture path) and mobile number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {
    private String nickname;
    private String photo;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
