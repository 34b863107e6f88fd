/*
 * Forwards a choice in a comment dialog to the blog content adapter's static handler, together
 * with the holder, comment, list position and delete permission captured when the dialog was
 * built. The chosen item index goes on as the last argument and no decision is made here.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.DialogInterface;

import com.evvenix.sweatwithkayla.entities.community.Comment;

public final class CommentDeleteDialogListener implements DialogInterface.OnClickListener {

    public final BlogContentAdapter adapter;
    public final PostDetailActivity.CommentReplyViewHolder holder;
    public final Comment comment;
    public final int position;
    public final boolean canDelete;

    public CommentDeleteDialogListener(BlogContentAdapter adapter, PostDetailActivity.CommentReplyViewHolder holder,
                                       Comment comment, int position, boolean canDelete) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
        this.position = position;
        this.canDelete = canDelete;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BlogContentAdapter.onCommentActionSelected(this.adapter,
                this.holder, this.comment, this.position, this.canDelete, which);
    }
}
