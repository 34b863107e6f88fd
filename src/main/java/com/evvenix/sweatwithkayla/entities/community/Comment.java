package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * A comment or reply on a forum post.
 */
public class Comment {

    @Expose
    private long id;
    @Expose
    private String body;
    @Expose
    @SerializedName("member_id")
    private long memberId;
    @Expose
    @SerializedName("likes_count")
    private int likesCount;
    @Expose
    @SerializedName("parent_id")
    private long parentId;
    @Expose
    private CommunityMember author;
    /**
     * Seconds since the epoch.
     */
    @Expose
    @SerializedName("created_at")
    private long createdAt;
    @Expose
    private ArrayList<CommunityImage> images;
    @Expose
    private boolean liked;
    @Expose
    @SerializedName("replies_count")
    private int repliesCount;

    public long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * The comment this one replies to; 0 for a comment on the post itself.
     */
    public long getParentId() {
        return parentId;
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
    public ArrayList<CommunityImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    /**
     * Members may delete only their own comments.
     */
    public boolean canDelete() {
        return Global.getUser() != null && Global.getUser().getId() == memberId;
    }

    /**
     * Deletes the comment on the server; the caller removes it from the screen without waiting
     * for the answer.
     */
    public void delete() {
        NetworkUtils.getClient().create(CommunityApis.Comments.class).delete(id).enqueue(new EmptyNetworkCallback<>());
    }
}
