/*
 * Handles a choice in a comment's action dialog for either the post detail screen (kind 0) or the
 * replies screen (any other kind), casting the adapter field to that screen's ContentAdapter. The
 * dialog's item index picks the action: 0 copies the comment text, 1 reports the comment, 2
 * replies or deletes depending on type, and 3 deletes. Deleting happens only when canDelete is
 * set; the comment is deleted and then its position is removed from the screen's list.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.entities.community.Comment;

public final class CommentActionDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final PostDetailActivity.CommentReplyViewHolder holder;
    public final Comment comment;
    /**
     * With type 1 a reply action sits at index 2 and delete at index 3; with any other type index
     * 2 is delete.
     */
    public final int type;
    /**
     * Guards every delete branch; when false a delete index does nothing.
     */
    public final boolean canDelete;
    /**
     * Adapter position of the comment, used to remove it from the list after deleting.
     */
    public final int position;

    public CommentActionDialogListener(RecyclerView.Adapter adapter, PostDetailActivity.CommentReplyViewHolder holder,
                                       Comment comment, int type, boolean canDelete, int position,
                                       int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
        this.type = type;
        this.canDelete = canDelete;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                PostDetailActivity.ContentAdapter contentAdapter = (PostDetailActivity.ContentAdapter) this.adapter;
                switch (which) {
                    case 0:
                        ((ClipboardManager) contentAdapter.activity.getSystemService("clipboard"))
                                .setPrimaryClip(ClipData.newPlainText("", this.holder.body.getText().toString()));
                        return;
                    case 1:
                        // Reports with content type 1 and the comment id converted to a string.
                        CommunityUtil.reportContent(contentAdapter.activity, 1, String.valueOf(this.comment.getId()));
                        return;
                    case 2:
                        if (this.type == 1) {
                            // On the detail screen a reply opens the replies view for this
                            // comment, passing true.
                            contentAdapter.openReplies(this.comment, true);
                            return;
                        } else if (this.canDelete) {
                            this.comment.delete();
                            // The detail screen removes the comment through its activity, while
                            // the replies screen below removes it through its adapter.
                            contentAdapter.activity.removeComment(this.position);
                            return;
                        } else {
                            return;
                        }
                    case 3:
                        if (this.canDelete) {
                            this.comment.delete();
                            contentAdapter.activity.removeComment(this.position);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            default: {
                PostRepliesActivity.ContentAdapter contentAdapter = (PostRepliesActivity.ContentAdapter) this.adapter;
                switch (which) {
                    case 0:
                        ((ClipboardManager) contentAdapter.activity.getSystemService("clipboard"))
                                .setPrimaryClip(ClipData.newPlainText("", this.holder.body.getText().toString()));
                        return;
                    case 1:
                        CommunityUtil.reportContent(contentAdapter.activity, 1, String.valueOf(this.comment.getId()));
                        return;
                    case 2:
                        if (this.type == 1) {
                            // On the replies screen a reply stays on the screen: the composer gets
                            // focus first so the keyboard shown next attaches to it.
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) contentAdapter.activity.getSystemService("input_method");
                            View composer = PostRepliesActivity.getBinding(contentAdapter.activity).commentComposer;
                            composer.requestFocus();
                            inputMethodManager.showSoftInput(composer, InputMethodManager.SHOW_IMPLICIT);
                            return;
                        } else if (this.canDelete) {
                            this.comment.delete();
                            // Removal here goes through the replies adapter rather than the
                            // activity.
                            contentAdapter.removeComment(this.position);
                            return;
                        } else {
                            return;
                        }
                    case 3:
                        if (this.canDelete) {
                            this.comment.delete();
                            contentAdapter.removeComment(this.position);
                            return;
                        }
                        return;
                    default:
                        // Indices above 3 are ignored.
                        return;
                }
            }
        }
    }
}
