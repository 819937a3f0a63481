/*
 * Holds one comment row as Jackson binds it from the member list answer, with unknown keys skipped
 * and every server value kept as a String, ids and times included. editState and selected belong
 * to the client only: their getters carry @JsonIgnore, so after deserialization both are false
 * until a screen sets them through the setters.
 */
package com.brarora.hexunapp.hexunxinan.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One of the member's comments with the article it is on (title, source, cover picture path,
 * targeturl page path, document_add_time). add_time is in unix seconds. editState and selected
 * are the client's edit mode marks.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentItemBean {
    /**
     * Row id of the comment itself; GiveLikeFragment joins the ids of the selected rows of its
     * subclass into its remove request.
     */
    private String id;
    private String document_id;
    /**
     * A path, not a full address: GiveLikeFragment puts GenesisApiConfig.HOST in front of it
     * before opening it, and passes document_id along as news_id.
     */
    private String targeturl;
    private String title;
    private String source;
    private String content;
    private String cover_img;
    private String add_time;
    private String document_add_time;
    private boolean editState;
    private boolean selected;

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

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDocument_add_time() {
        return document_add_time;
    }

    public void setDocument_add_time(String document_add_time) {
        this.document_add_time = document_add_time;
    }

    @JsonIgnore
    public boolean isEditState() {
        return editState;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    @JsonIgnore
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
