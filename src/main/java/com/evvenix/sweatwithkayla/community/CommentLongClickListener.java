/*
 * Forwards a long press on a comment to the blog content adapter's static handler with the
 * comment, its view holder and its position captured at bind time.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

import com.evvenix.sweatwithkayla.entities.community.Comment;

public final class CommentLongClickListener implements View.OnLongClickListener {

    public final BlogContentAdapter adapter;
    public final Comment comment;
    public final PostDetailActivity.CommentReplyViewHolder holder;
    public final int position;

    public CommentLongClickListener(BlogContentAdapter adapter, Comment comment,
                                    PostDetailActivity.CommentReplyViewHolder holder, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        BlogContentAdapter.onCommentLongClick(this.adapter, this.comment, this.holder, this.position);
        // Returning false tells Android the long click was not consumed.
        return false;
    }
}
