package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A blog article of the community section.
 */
public class Blog {

    private long id;
    private String title;
    private String handle;
    private String image;
    @SerializedName("published_at")
    private String publishedAt;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHandle() {
        return handle;
    }

    public String getImage() {
        return image;
    }

    public String getPublishedAt() {
        return publishedAt;
    }
}
