package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of the articles the member liked (/Api/Member/my_praise_list): result.list, like the
 * comment list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiveLikeItemResponseBody extends PasswordSetResponseBody {
    private CommentItemResponseBody.ListResult<GiveLikeItemBean> result;

    public CommentItemResponseBody.ListResult<GiveLikeItemBean> getResult() {
        return result;
    }

    public void setResult(CommentItemResponseBody.ListResult<GiveLikeItemBean> result) {
        this.result = result;
    }
}
