package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;

/**
 * A blog the articles list can be filtered by: its name and the value the filter sends.
 */
public class BlogSite {

    @Expose
    private String name;
    @Expose
    private String value;
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }
}
