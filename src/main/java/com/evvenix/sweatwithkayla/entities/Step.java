package com.evvenix.sweatwithkayla.entities;

import org.parceler.Parcel;

/**
 * One illustrated step of a legacy exercise's instructions.
 */
@Parcel
public class Step {

    long id;
    String body;
    String image;

    public long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }
}
