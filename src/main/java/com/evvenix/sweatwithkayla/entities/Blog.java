/*
 * Holds one blog article as Gson reads it from the API's JSON, with the snake_case keys mapped
 * onto the fields by SerializedName. Most fields only have getters. The comment and like counts,
 * the liked and following flags and the member's rating also have setters, so callers can change
 * them on the held object in place.
 */
package com.evvenix.sweatwithkayla.entities;

import com.evvenix.sweatwithkayla.entities.community.Rated;
import com.google.gson.annotations.SerializedName;

/**
 * A blog article of the community section.
 */
public class Blog {

    private long id;
    private String title;
    private String handle;
    private String image;
    /**
     * Kept as the raw string the JSON carries; nothing here parses it into a date.
     */
    @SerializedName("published_at")
    private String publishedAt;
    /**
     * The article as HTML; only the single article answer carries it.
     */
    private String body;
    private String url;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("author_image")
    private String authorImage;
    @SerializedName("site_name")
    private String siteName;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Stays 0 when the answer leaves the key out, as does likesCount.
     */
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("likes_count")
    private int likesCount;
    private boolean liked;
    private boolean following;
    /**
     * The member's own rating, or null when she has not rated it.
     */
    private Rated rated;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHandle() {
        return handle;
    }

    public String getImage() {
        return image;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public Rated getRated() {
        return rated;
    }

    /**
     * Passing null puts the article back to not rated, the meaning the field gives null.
     */
    public void setRated(Rated rated) {
        this.rated = rated;
    }
}
