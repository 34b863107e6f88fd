/*
 * Handles two taps on a post detail item: kind 0 opens the list of users who liked, and any other
 * kind opens the comment's replies, passing true.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.view.View;

import com.evvenix.sweatwithkayla.entities.community.Comment;

public final class PostDetailItemClickListener implements View.OnClickListener {

    public final int kind;
    public final PostDetailActivity.ContentAdapter adapter;
    public final Comment comment;

    public PostDetailItemClickListener(PostDetailActivity.ContentAdapter adapter, Comment comment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The post id comes from the activity while the like count comes from this
                // comment.
                this.adapter.activity.launchActivity(new Intent(this.adapter.activity, LikeUserListActivity.class)
                        .putExtra("post_id", PostDetailActivity.getPostId(this.adapter.activity))
                        .putExtra("like_count", this.comment.getLikesCount()), false);
                return;
            default:
                this.adapter.openReplies(this.comment, true);
                return;
        }
    }
}
