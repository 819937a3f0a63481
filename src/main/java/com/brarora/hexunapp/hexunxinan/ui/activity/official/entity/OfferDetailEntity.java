/*
 * Pairs one DataBe under official_info with a list of Datainfo entries under official_article;
 * Jackson reads it leniently, and it can be passed around as a Serializable object.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.user.DataBe;
import com.brarora.hexunapp.hexunxinan.bean.user.Datainfo;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferDetailEntity implements Serializable {
    public DataBe official_info;
    public ArrayList<Datainfo> official_article;

    public DataBe getOfficial_info() {
        return official_info;
    }

    public void setOfficial_info(DataBe official_info) {
        this.official_info = official_info;
    }

    public ArrayList<Datainfo> getOfficial_article() {
        return official_article;
    }

    public void setOfficial_article(ArrayList<Datainfo> official_article) {
        this.official_article = official_article;
    }
}
