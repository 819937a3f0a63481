package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An article in the official accounts list (/Api/Officer/index): the article (ArticleInfo, with
 * its id) with its account's name and avatar.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferEntity extends ArticleInfo {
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
