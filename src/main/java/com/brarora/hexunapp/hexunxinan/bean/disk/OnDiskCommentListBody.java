/*
 * Parses the comment list of a site visit, or the replies to one comment, into OnDiskCommentBean
 * entries; the generic parent fixes data as an ArrayList of them, while code and message come from
 * CommonResponse. Jackson fills each comment through its setters, but currentUser never comes from
 * the JSON and is left for client code to set after parsing.
 */
package com.brarora.hexunapp.hexunxinan.bean.disk;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The comments of a site visit (/Api/News/ajax_get_comment) or the replies to one comment
 * (/Api/News/ajax_get_replay): data is the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnDiskCommentListBody extends CommonResponse<ArrayList<OnDiskCommentListBody.OnDiskCommentBean>> {

    /**
     * A comment. add_time is in unix seconds and reply the number of replies, both as digits;
     * photo is a picture path. currentUser is set by the client.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OnDiskCommentBean implements Serializable {
        private String id;
        private String document_id;
        private String member_id;
        private String nickname;
        private String photo;
        private String content;
        private String add_time;
        /**
         * reply holds the reply count as digits, e.g. "3", so Integer.parseInt is needed before
         * comparing or adding; a missing key leaves it null.
         */
        private String reply;
        /**
         * Starts as false after parsing and changes only when setCurrentUser is called.
         */
        private boolean currentUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDocument_id() {
            return document_id;
        }

        public void setDocument_id(String document_id) {
            this.document_id = document_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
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

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        @JsonIgnore
        public boolean isCurrentUser() {
            return currentUser;
        }

        public void setCurrentUser(boolean currentUser) {
            this.currentUser = currentUser;
        }
    }
}
