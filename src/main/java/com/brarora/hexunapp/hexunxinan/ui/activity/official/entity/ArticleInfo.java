/*
 * Holds an official account article in full as Jackson reads it: Datainfo's id, type, cover, title
 * and publish time plus the fields below. All values are kept as text and unknown keys are
 * skipped. OfferEntity extends it with the account's name and avatar.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.user.Datainfo;

/**
 * An official account's article in full: the Datainfo part, its account, view count, content and
 * video URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleInfo extends Datainfo {
    private String official_id;
    /**
     * A count sent as text; it must be parsed before any arithmetic.
     */
    private String view_count;
    private String content;
    private String video_url;

    public String getOfficial_id() {
        return official_id;
    }

    public void setOfficial_id(String official_id) {
        this.official_id = official_id;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
