/*
 * Holds one comment under an official account article as Jackson reads it, with unknown keys
 * skipped. Every field, counts and flags included, stays a String, so code that shows or changes
 * them must parse and compare text.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A comment on an official account's article. is_top and self_discuss_zan ("1" when the user
 * liked it) are flags as text, zan_count is the number of likes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplyEntity {
    private String id;
    private String nickname;
    private String photo;
    private String content;
    private String add_time;
    /**
     * Any change to this count goes through text: parse "4", add one and store "5".
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String zan_count;
    private String is_top;
    /**
     * Test the flag by comparing with "1"; any other text, null included, means the user has not
     * liked the comment.
     */
    private String self_discuss_zan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getZan_count() {
        return zan_count;
    }

    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getSelf_discuss_zan() {
        return self_discuss_zan;
    }

    public void setSelf_discuss_zan(String self_discuss_zan) {
        this.self_discuss_zan = self_discuss_zan;
    }
}
