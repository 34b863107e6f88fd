package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

/**
 * The user's rating of a blog article: its id and the stars given.
 */
@Parcel
public class Rated {

    @Expose
    long id;
    @Expose
    int stars;

    public long getId() {
        return id;
    }

    public int getStars() {
        return stars;
    }

    /**
     * The stars given, 1 to 5.
     */
    public int getValue() {
        return stars;
    }
}
