/*
 * Routes a click to one of three static handlers chosen by kind, passing along the stored activity
 * and view cast to the types that handler expects.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActivityViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SweatActivity activity;
    public final View view;

    public ActivityViewClickListener(SweatActivity activity, View view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 selects a layout and kind 1 a background on the image-save screen, and any other
        // value goes to the camera timer. A ClassCastException follows if the activity or view
        // does not match the kind.
        switch (kind) {
            case 0: {
                ImageSaveActivity.onLayoutSelected((ImageSaveActivity) activity, (LinearLayout) view);
                return;
            }
            case 1: ImageSaveActivity.onBackgroundSelected((ImageSaveActivity) activity, (LinearLayout) view); return;
            default: CameraActivity.onTimerClicked((CameraActivity) activity, (TextView) view);
        }
    }
}
