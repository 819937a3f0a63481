/*
 * Models the JSON reply to a send-message request as an envelope of status, message and a nested
 * result. The result carries a referer, an sms token and an integer member status. Jackson
 * populates both levels through their setters and skips keys it does not know. The int fields are
 * left at 0 when their keys are absent, so a missing value cannot be told apart from a real 0.
 * Both classes override toString, so logging the body prints the nested fields too.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendMessageResponseBody implements Serializable {
    private int status;
    private String message;
    private SendMessageResult result;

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

    public SendMessageResult getResult() {
        return result;
    }

    public void setResult(SendMessageResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Because SendMessageResult overrides toString, the result's referer, token and member
        // status appear inline in this text.
        return "SendMessageResponseBody{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SendMessageResult implements Serializable {
        /**
         * Like the outer class, this nested result must stay Serializable for the enclosing object
         * to serialize without error.
         */
        private String referer;
        private String smstoken;
        private int member_status;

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

        public int getMember_status() {
            return member_status;
        }

        public void setMember_status(int member_status) {
            this.member_status = member_status;
        }

        @Override
        public String toString() {
            return "SendMessageResult{" +
                    "referer='" + referer + '\'' +
                    ", smstoken='" + smstoken + '\'' +
                    ", member_status='" + member_status + '\'' + '}';
        }
    }


}
