/*
 * Routes the replies screen's buttons to the activity by variant: 0 navigates back, 1 attaches an
 * image, 2 submits the reply, and any other value removes the attached image.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

public final class PostRepliesClickListener implements View.OnClickListener {
    /**
     * The activity that each branch acts on, set once at construction and shared by all variants.
     */
    public final PostRepliesActivity activity;
    // Selects which of the click handlers below runs
    public final int variant;

    public PostRepliesClickListener(PostRepliesActivity postRepliesActivity, int variant) {
        this.variant = variant;
        this.activity = postRepliesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                String extra = PostRepliesActivity.EXTRA_PARENT_COMMENT;
                this.activity.navigateBack();
                return;
            }
            case 1:
                PostRepliesActivity.onAttachImageClicked(this.activity);
                return;
            case 2: {
                String extra = PostRepliesActivity.EXTRA_PARENT_COMMENT;
                this.activity.submitReply();
                return;
            }
            default:
                PostRepliesActivity.onRemoveImageClicked(this.activity);
                return;
        }
    }
}
