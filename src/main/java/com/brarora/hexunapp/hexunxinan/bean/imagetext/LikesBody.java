package com.brarora.hexunapp.hexunxinan.bean.imagetext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;

/**
 * The answer to liking a comment (/Api/news/ajax_comment_praise), where status tells whether the
 * comment is now liked, and to posting one (/Api/news/ajax_submit_comment).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LikesBody extends CommonResponse<Object> {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
