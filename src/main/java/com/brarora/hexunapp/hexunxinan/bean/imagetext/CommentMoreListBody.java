/*
 * Parses one comment together with its replies: data is a CommentMoreListBean whose comment and
 * each reply entry share the CommentListBean shape of the article comment list.
 */
package com.brarora.hexunapp.hexunxinan.bean.imagetext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

import java.util.ArrayList;

/**
 * A comment with its replies (/Api/news/ajax_get_comment_reply_list).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentMoreListBody extends CommonResponse<CommentMoreListBody.CommentMoreListBean> {

    /**
     * Keys other than comment and reply are skipped, and a missing reply key leaves the list null,
     * not empty.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CommentMoreListBean {
        private CommentListBody.CommentListBean comment;
        private ArrayList<CommentListBody.CommentListBean> reply;

        public CommentListBody.CommentListBean getComment() {
            return comment;
        }

        public void setComment(CommentListBody.CommentListBean comment) {
            this.comment = comment;
        }

        public ArrayList<CommentListBody.CommentListBean> getReply() {
            return reply;
        }

        public void setReply(ArrayList<CommentListBody.CommentListBean> reply) {
            this.reply = reply;
        }
    }
}
