package com.evvenix.sweatwithkayla.entities;

import org.parceler.Parcel;

/**
 * An article of the education chapters, and whether the user has read it.
 */
@Parcel
public class SubChapter {

    long id;
    String name;
    String image;
    boolean read;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
