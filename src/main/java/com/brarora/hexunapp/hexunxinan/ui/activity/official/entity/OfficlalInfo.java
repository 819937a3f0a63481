/*
 * Holds an official's name and avatar as two strings; OffcialDetailEntity nests it as
 * official_info.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

/**
 * Unlike OffcialDetailEntity it carries no ignore-unknown annotation, so whether unknown keys in
 * this nested object are tolerated depends on the mapper's settings.
 */
public class OfficlalInfo {
    private String official_name;
    private String official_avatar;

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
}
