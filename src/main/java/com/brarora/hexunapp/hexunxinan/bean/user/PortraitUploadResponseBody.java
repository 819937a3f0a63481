/*
 * Binds the upload answer over the status and message of PasswordSetResponseBody. result is filled
 * from the nested class and stays null when the JSON has no result key.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to a picture upload (/Api/Member/upload, /Api/Officer/upload): result.imgurl is the
 * stored picture.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PortraitUploadResponseBody extends PasswordSetResponseBody {
    private PortraitUplaodResult result;

    public PortraitUplaodResult getResult() {
        return result;
    }

    public void setResult(PortraitUplaodResult result) {
        this.result = result;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PortraitUplaodResult {
        /**
         * The only key read from result; any other key is skipped.
         */
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
