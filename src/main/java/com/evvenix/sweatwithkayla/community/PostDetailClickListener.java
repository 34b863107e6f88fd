/*
 * Routes clicks on the post detail screen to its activity by kind: 0 opens more options, 1
 * navigates back, 2 likes the post, 3 sends the comment being written, and any other value shares.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

public final class PostDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final PostDetailActivity activity;

    public PostDetailClickListener(PostDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PostDetailActivity.onMoreOptionsClick(activity);
                return;
            case 1:
                int i2 = PostDetailActivity.REQUEST_CODE;
                activity.navigateBack();
                return;
            case 2:
                PostDetailActivity.onLikeClick(activity);
                return;
            case 3:
                int i = PostDetailActivity.REQUEST_CODE;
                activity.sendComment();
                return;
            // Any kind outside 0 to 3 shares the post.
            default:
                PostDetailActivity.onShareClick(activity);
                return;
        }
    }
}
