/*
 * Routes a click on blog content to one of two static handlers on the held adapter, chosen by the
 * kind fixed at construction: 0 handles a like.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

public final class BlogContentClickListener implements View.OnClickListener {

    public final int kind;
    public final BlogContentAdapter adapter;

    public BlogContentClickListener(BlogContentAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BlogContentAdapter.onLikeClicked(this.adapter);
                return;
            // Any kind other than 0, negatives included, goes to the comment handler.
            default:
                BlogContentAdapter.onCommentClicked(this.adapter);
                return;
        }
    }
}
