/*
 * Plain holder for the five text answers of an official-account application, written and read only
 * through its paired setters and getters, with no checks or conversion.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

/**
 * Every field is a String that stays null until its setter runs, so values that look numeric, such
 * as official_fans, stay text; a caller that needs a number must parse it and handle null itself.
 */
public class ApplyEntity {
    private String official_type;
    private String official_experience;
    private String official_fans;
    private String official_advantage_type;
    private String official_advantage_point;

    public String getOfficial_type() {
        return official_type;
    }

    public void setOfficial_type(String official_type) {
        this.official_type = official_type;
    }

    public String getOfficial_experience() {
        return official_experience;
    }

    public void setOfficial_experience(String official_experience) {
        this.official_experience = official_experience;
    }

    public String getOfficial_fans() {
        return official_fans;
    }

    public void setOfficial_fans(String official_fans) {
        this.official_fans = official_fans;
    }

    public String getOfficial_advantage_type() {
        return official_advantage_type;
    }

    public void setOfficial_advantage_type(String official_advantage_type) {
        this.official_advantage_type = official_advantage_type;
    }

    public String getOfficial_advantage_point() {
        return official_advantage_point;
    }

    public void setOfficial_advantage_point(String official_advantage_point) {
        this.official_advantage_point = official_advantage_point;
    }
}
