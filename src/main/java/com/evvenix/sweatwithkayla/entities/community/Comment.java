package com.evvenix.sweatwithkayla.entities.community;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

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

    public long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public int getLikesCount() {
        return likesCount;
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
