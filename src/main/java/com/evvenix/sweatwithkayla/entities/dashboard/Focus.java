package com.evvenix.sweatwithkayla.entities.dashboard;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * What a workout focuses on: its picture, card picture and estimated duration text.
 * Fields are package-private for Focus$$Parcelable.
 */
@Parcel
public class Focus {

    long id;
    String name;
    String image;
    @SerializedName("card_image") String cardImage;
    @SerializedName("estimated_duration") String estimatedDuration;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getEstimatedDuration() {
        return estimatedDuration;
    }
}
