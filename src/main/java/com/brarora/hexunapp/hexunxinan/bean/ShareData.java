/*
 * Holds the title and description used to share an article; ImageTextDetailsBean extends it, so
 * both keys are read from the same data object as the report itself.
 */
package com.brarora.hexunapp.hexunxinan.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What an article is shared with: its title and description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareData {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Prints both fields in quotes, and a null field shows as the word null.
     */
    @Override
    public String toString() {
        return "ShareData{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
