/*
 * Models the JSON reply to a QQ login request as an envelope. It holds a numeric status, a message
 * and a nested result carrying the app token, nickname and member id. Jackson fills both levels
 * through their setters. Both classes ignore unknown properties, so extra keys in the reply do not
 * fail the parse. Both classes also implement Serializable, so the whole reply can be
 * Java-serialized as one object.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * With ignoreUnknown set, any JSON key that has no matching property is dropped silently instead
 * of raising an exception.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QQLoginBean implements Serializable {
    private int status;
    private String message;
    private QQLoginBean.QQLogin result;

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

    public QQLoginBean.QQLogin getResult() {
        return result;
    }

    public void setResult(QQLoginBean.QQLogin result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result has no toString of its own, so this string shows it as Object's default
        // class-name-and-hash text rather than its fields.
        return "QQLoginBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Jackson takes property names from the accessor names here, so get__apptoken__ binds to the
     * JSON key "__apptoken__" with the underscores kept. Renaming an accessor changes which key it
     * reads.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QQLogin implements Serializable {
        private String __apptoken__;
        private String __nickname__;
        private String __member_id__;

        public String get__apptoken__() {
            return __apptoken__;
        }

        public void set__apptoken__(String __apptoken__) {
            this.__apptoken__ = __apptoken__;
        }

        public String get__nickname__() {
            return __nickname__;
        }

        public void set__nickname__(String __nickname__) {
            this.__nickname__ = __nickname__;
        }

        public String get__member_id__() {
            return __member_id__;
        }

        public void set__member_id__(String __member_id__) {
            this.__member_id__ = __member_id__;
        }
    }
}
