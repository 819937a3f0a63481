/*
 * Models the JSON reply to a verification-code request. It is an envelope of numeric status and
 * message plus a nested result holding a referer and an sms token. Jackson fills both levels
 * through their setters and ignores keys with no matching property. Both levels implement
 * Serializable and override toString, so the whole reply can be serialized or logged with its
 * nested values.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown keys in the reply are dropped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifyCodeResponseBody implements Serializable {
    private int status;
    private String message;
    private VerifyCodeResponseResult result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VerifyCodeResponseResult getResult() {
        return result;
    }

    public void setResult(VerifyCodeResponseResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result's own toString supplies the referer and token shown inside this text.
        return "VerifyCodeResponseBody{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class VerifyCodeResponseResult implements Serializable {
        private String referer;
        private String smstoken;

        public String getReferer() {
            return referer;
        }

        public void setReferer(String referer) {
            this.referer = referer;
        }

        public String getSmstoken() {
            return smstoken;
        }

        public void setSmstoken(String smstoken) {
            this.smstoken = smstoken;
        }

        @Override
        public String toString() {
            // The label written here is the literal text "FindPwdResponseResult", so log output
            // shows that name instead of this class's name.
            return "FindPwdResponseResult{" +
                    "referer='" + referer + '\'' +
                    ", smstoken='" + smstoken + '\'' +
                    '}';
        }
    }


}
