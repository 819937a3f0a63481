package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An article the member liked: the article part of CommentItemBean (with its edit marks) and the
 * article's like and comment counts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiveLikeItemBean extends CommentItemBean {
    private String likes;
    private String comment_count;

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }
}
