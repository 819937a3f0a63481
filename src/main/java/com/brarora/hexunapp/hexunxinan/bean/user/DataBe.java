/*
 * A plain mutable holder for three strings: an official name, an official avatar and a profile.
 * Each has a getter and setter pair with no validation, and an unset field stays null.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

public class DataBe{
    private String official_name;
    private String official_avatar;
    private String profile;

    public String getOfficial_name() {
        return official_name;
    }

    public void setOfficial_name(String official_name) {
        this.official_name = official_name;
    }

    public String getOfficial_avatar() {
        return official_avatar;
    }

    public void setOfficial_avatar(String official_avatar) {
        this.official_avatar = official_avatar;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
