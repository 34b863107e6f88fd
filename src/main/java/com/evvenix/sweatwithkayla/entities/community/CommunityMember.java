package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;

/**
 * A member as the community shows her: the author of a post or comment, or one who liked it.
 */
public class CommunityMember {

    @Expose
    private long id;
    @Expose
    private String name;
    @Expose
    private String image;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
