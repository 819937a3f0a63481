/*
 * Holds the parts of an official article detail: the official's name and avatar, the article, its
 * list of discussion entries, and the self_article_zan value and discussion count, both kept as
 * text.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson skips JSON properties that have no matching member here instead of failing, so extra
 * keys do not break parsing; the three object fields are public and also have getters, so callers
 * can read them either way.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OffcialDetailEntity {
    public OfficlalInfo official_info;
    public ArticleInfo article_info;
    public ArrayList<ReplyEntity> discuss_list;
    private String self_article_zan;
    private String discuss_count;

    public OfficlalInfo getOfficial_info() {
        return official_info;
    }

    public void setOfficial_info(OfficlalInfo official_info) {
        this.official_info = official_info;
    }

    public ArticleInfo getArticle_info() {
        return article_info;
    }

    public void setArticle_info(ArticleInfo article_info) {
        this.article_info = article_info;
    }

    public ArrayList<ReplyEntity> getDiscuss_list() {
        return discuss_list;
    }

    public void setDiscuss_list(ArrayList<ReplyEntity> discuss_list) {
        this.discuss_list = discuss_list;
    }

    public String getSelf_article_zan() {
        return self_article_zan;
    }

    public void setSelf_article_zan(String self_article_zan) {
        this.self_article_zan = self_article_zan;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

    public void setDiscuss_count(String discuss_count) {
        this.discuss_count = discuss_count;
    }
}
