/*
 * A blog category's id and name, both marked @Expose for Gson, with read-only getters.
 */
package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;

/**
 * A category of blog articles.
 */
public class BlogCategory {

    @Expose
    private long id;
    @Expose
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
