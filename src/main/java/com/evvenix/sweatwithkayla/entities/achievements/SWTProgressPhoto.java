package com.evvenix.sweatwithkayla.entities.achievements;

import com.google.gson.annotations.SerializedName;

/**
 * A progress photo: its picture and the day it was taken (seconds since the epoch).
 */
public class SWTProgressPhoto {

    private long id;
    @SerializedName("image_url")
    private String imageUrl;
    private long date;

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getDate() {
        return date;
    }
}
