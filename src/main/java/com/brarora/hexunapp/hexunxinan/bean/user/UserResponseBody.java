/*
 * Binds the getinfo answer in two levels, result then info, over the status and message of
 * PasswordSetResponseBody. Either level is null when its key is absent, so calling
 * getResult().getInfo() without checking status first can throw.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The member's data (/Api/Member/getinfo): result.info.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserResponseBody extends PasswordSetResponseBody {
    private UserResult result;

    public UserResult getResult() {
        return result;
    }

    public void setResult(UserResult result) {
        this.result = result;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserResult {
        private User info;

        public User getInfo() {
            return info;
        }

        public void setInfo(User info) {
            this.info = info;
        }
    }
}
