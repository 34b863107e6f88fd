/*
 * Shows the options dialog when a comment or reply is long-pressed, on the post detail screen for
 * variant 0 and on the replies screen for any other variant. The options come from a string array
 * resource chosen by two facts: whether the comment can be deleted, and whether the row is a
 * top-level comment (itemType 1) or a reply (any other value). A CommentActionDialogListener
 * handles the chosen option. It is built from the same adapter, view holder, comment, type,
 * deletability and position, plus its own variant that tells it which screen it serves.
 */
package com.evvenix.sweatwithkayla.community;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.fragment.dialog.SimpleSingleChoiceListDialog;

public final class PostCommentLongClickListener implements View.OnLongClickListener {
    /**
     * A value of 1 marks a top-level comment; any other value is treated as a reply when the
     * options are chosen.
     */
    public final int itemType;
    public final RecyclerView.Adapter adapter;
    // Selects which of the long-click handlers below runs
    public final int variant;
    public final PostDetailActivity.CommentReplyViewHolder viewHolder;
    /**
     * Row position, handed to the options listener unchanged.
     */
    public final int itemPosition;
    public final Comment comment;

    public PostCommentLongClickListener(RecyclerView.Adapter adapter, Comment comment, PostDetailActivity.CommentReplyViewHolder commentReplyViewHolder, int itemType, int itemPosition, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.comment = comment;
        this.viewHolder = commentReplyViewHolder;
        this.itemType = itemType;
        this.itemPosition = itemPosition;
    }

    @Override
    public final boolean onLongClick(View view) {
        SimpleSingleChoiceListDialog simpleSingleChoiceListDialog;
        switch (this.variant) {
            case 0: {
                PostDetailActivity.ContentAdapter contentAdapter = (PostDetailActivity.ContentAdapter) this.adapter;
                Comment comment = this.comment;
                // Read once, so the options array and the listener work from the same value.
                boolean canDelete = comment.canDelete();
                SimpleSingleChoiceListDialog dialog = new SimpleSingleChoiceListDialog();
                PostDetailActivity.CommentReplyViewHolder viewHolder = this.viewHolder;
                int type = this.itemType;
                int position = this.itemPosition;
                dialog.setOptionSelectedListener(new CommentActionDialogListener(contentAdapter, viewHolder, comment, type, canDelete, position, 0));
                Bundle bundle = new Bundle();
                if (canDelete) {
                    // Example: a deletable top-level comment (type 1) gets
                    // post_comment_options_with_delete, while a reply that can't be deleted gets
                    // post_reply_options.
                    bundle.putInt("options_array_res_id", type == 1 ? R.array.post_comment_options_with_delete : R.array.post_reply_options_with_delete);
                } else {
                    bundle.putInt("options_array_res_id", type == 1 ? R.array.post_comment_options : R.array.post_reply_options);
                }
                dialog.setArguments(bundle);
                dialog.showDialog(contentAdapter.activity.getSupportFragmentManager(), "comment_options");
                // Returning false tells the view that the long press was not consumed.
                return false;
            }
            default: {
                PostRepliesActivity.ContentAdapter contentAdapter = (PostRepliesActivity.ContentAdapter) this.adapter;
                Comment comment = this.comment;
                boolean canDelete = comment.canDelete();
                SimpleSingleChoiceListDialog dialog = new SimpleSingleChoiceListDialog();
                PostDetailActivity.CommentReplyViewHolder viewHolder = this.viewHolder;
                int type = this.itemType;
                int position = this.itemPosition;
                // Listener variant 1 marks the replies screen, where variant 0 above marks the
                // post detail screen.
                dialog.setOptionSelectedListener(new CommentActionDialogListener(contentAdapter, viewHolder, comment, type, canDelete, position, 1));
                Bundle bundle = new Bundle();
                if (canDelete) {
                    // The same four-way choice of options array as variant 0, written as nested
                    // branches.
                    if (type == 1) {
                        simpleSingleChoiceListDialog = dialog;
                        bundle.putInt("options_array_res_id", R.array.post_comment_options_with_delete);
                    } else {
                        simpleSingleChoiceListDialog = dialog;
                        bundle.putInt("options_array_res_id", R.array.post_reply_options_with_delete);
                    }
                } else if (type == 1) {
                    simpleSingleChoiceListDialog = dialog;
                    bundle.putInt("options_array_res_id", R.array.post_comment_options);
                } else {
                    simpleSingleChoiceListDialog = dialog;
                    bundle.putInt("options_array_res_id", R.array.post_reply_options);
                }
                simpleSingleChoiceListDialog.setArguments(bundle);
                simpleSingleChoiceListDialog.showDialog(contentAdapter.activity.getSupportFragmentManager(), "comment_options");
                return false;
            }
        }
    }
}
