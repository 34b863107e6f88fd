package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;

/**
 * A forum notification about a post, and whether it was read.
 */
public class CommunityNotification {

    @Expose
    private long id;
    @Expose
    private String message;
    @Expose
    private Post post;
    @Expose
    private boolean read;

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Post getPost() {
        return post;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Marks it read here; the server is told separately.
     */
    public void markAsRead() {
        read = true;
    }
}
