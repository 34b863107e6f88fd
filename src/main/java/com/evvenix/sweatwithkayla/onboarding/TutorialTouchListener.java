/*
 * Passes touches on two views of the tutorial screen to the activity's handler for that view: kind
 * 0 to onFirstViewTouched, any other kind to onSecondViewTouched.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of {@link TutorialActivity}; {@code kind} selects the handler. Never consumes the event.
 */
public final class TutorialTouchListener implements View.OnTouchListener {
    private final int kind;
    private final TutorialActivity activity;

    public TutorialTouchListener(TutorialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                TutorialActivity.onFirstViewTouched(activity, event);
                break;
            default:
                TutorialActivity.onSecondViewTouched(activity, event);
                break;
        }
        // Returning false lets the view's own touch handling, such as clicks, still run after the
        // handler.
        return false;
    }
}
