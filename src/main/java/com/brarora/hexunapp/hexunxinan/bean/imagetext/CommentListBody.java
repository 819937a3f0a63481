/*
 * Parses one page of an article's comments: data is the list of CommentListBean, and count sits
 * beside data at the top level, so it is a field of this body rather than of CommonResponse. Each
 * comment is filled by Jackson through its setters, and CommentMoreListBody reuses the same bean
 * for a comment and its replies.
 */
package com.brarora.hexunapp.hexunxinan.bean.imagetext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

import java.util.ArrayList;

/**
 * A page of an article's comments (/Api/News/ajax_get_comment_list); count is the number of all
 * its comments, as digits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentListBody extends CommonResponse<ArrayList<CommentListBody.CommentListBean>> {
    /**
     * count covers all pages, not the size of data, e.g. data may hold 10 entries while count is
     * "37"; being text, it needs parsing before any arithmetic.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * A comment. photo is a full URL; zan (likes) and reply (replies) are digits, is_praise is
     * "1" when the user liked it, else "0".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CommentListBean {
        private String id;
        private String member_id;
        private String username;
        private String photo;
        private String content;
        private String add_time;
        /**
         * zan and reply hold counts as digits, so changing one means parsing, adjusting and
         * storing text again, e.g. "4" plus one is stored as "5".
         */
        private String zan;
        /**
         * Compared as text, "1".equals(is_praise) tests for a like, and a null value then reads as
         * not liked.
         */
        private String is_praise;
        private String reply;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
