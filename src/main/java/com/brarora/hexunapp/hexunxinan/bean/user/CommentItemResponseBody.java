package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A page of the member's comments (/Api/Member/my_comment_list): result.member and result.list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentItemResponseBody extends PasswordSetResponseBody {
    private ListResult<CommentItemBean> result;

    public ListResult<CommentItemBean> getResult() {
        return result;
    }

    public void setResult(ListResult<CommentItemBean> result) {
        this.result = result;
    }

    /**
     * A page of the member's own list (comments or likes) with the member.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListResult<T> {
        private User member;
        private ArrayList<T> list;

        public User getMember() {
            return member;
        }

        public void setMember(User member) {
            this.member = member;
        }

        public ArrayList<T> getList() {
            return list;
        }

        public void setList(ArrayList<T> list) {
            this.list = list;
        }
    }
}
