/*
 * A forum post as Gson reads it from the API: title, body, author, tags, images, counts, and the
 * user's liked and following flags. After loading, only the comment count can change, through
 * setCommentsCount. The post's likes go through its Comment, which getComment returns when the
 * answer carried one. List getters replace a missing list with an empty one so callers can loop
 * without null checks.
 */
package com.evvenix.sweatwithkayla.entities.community;

import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A forum post.
 */
public class Post {

    @Expose
    private long id;
    @Expose
    private String title;
    @Expose
    private String body;
    @Expose
    @SerializedName("comments_count")
    private int commentsCount;
    @Expose
    @SerializedName("likes_count")
    private int likesCount;
    @Expose
    private CommunityMember author;
    /**
     * Seconds since the epoch.
     */
    @Expose
    @SerializedName("created_at")
    private long createdAt;
    @Expose
    private ArrayList<Tag> tags;
    @Expose
    private ArrayList<CommunityImage> images;
    @Expose
    private boolean liked;
    @Expose
    private boolean following;
    /**
     * The post's own text as a comment: likes of the post are likes of this comment. Only the
     * single post answer carries it.
     */
    @Expose
    private Comment comment;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * The only setter here, so the comment count can follow local adds and deletes without
     * reloading the post.
     */
    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public CommunityMember getAuthor() {
        return author;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Never null.
     */
    public ArrayList<Tag> getTags() {
        // When no tags were sent this is a fresh list each call, so tags added to it are not kept
        // on the post.
        return tags == null ? new ArrayList<>() : tags;
    }

    /**
     * Never null.
     */
    public ArrayList<CommunityImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isFollowing() {
        return following;
    }

    /**
     * Null when the answer held no comment, so check it before reading or changing likes through
     * it.
     */
    public Comment getComment() {
        return comment;
    }
}
