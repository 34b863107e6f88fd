/*
 * Routes clicks on the post composing bar by kind: 0 sends, 1 opens the camera, and any other
 * value opens the gallery.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

public final class PostComposingBarClickListener implements View.OnClickListener {

    public final int kind;
    public final PostComposingBar bar;

    public PostComposingBarClickListener(PostComposingBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PostComposingBar.onSendClick(bar);
                return;
            case 1:
                bar.openCamera();
                return;
            // Every kind other than 0 and 1 opens the gallery.
            default:
                PostComposingBar.onGalleryClick(bar);
                return;
        }
    }
}
