/*
 * Routes the create-post screen's buttons to the activity by variant: 0 navigates back, 1 adds an
 * image, 2 submits the post, and any other value removes the image.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

public final class CreatePostClickListener implements View.OnClickListener {
    /**
     * The activity that each branch acts on, set once at construction.
     */
    public final CreatePostActivity activity;
    // Selects which of the click handlers below runs
    public final int variant;

    public CreatePostClickListener(CreatePostActivity createPostActivity, int variant) {
        this.variant = variant;
        this.activity = createPostActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                int requestCode = CreatePostActivity.REQUEST_CODE;
                this.activity.navigateBack();
                return;
            }
            case 1:
                CreatePostActivity.onAddImageClicked(this.activity);
                return;
            case 2: {
                int requestCode = CreatePostActivity.REQUEST_CODE;
                this.activity.submitPost();
                return;
            }
            default:
                CreatePostActivity.onRemoveImageClicked(this.activity);
                return;
        }
    }
}
