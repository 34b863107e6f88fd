/*
 * Repeats a click while a view is held down. A press clicks at once and posts a runnable on a
 * main-thread Handler. That runnable clicks again and reposts itself until the finger lifts, the
 * gesture is cancelled or the view is disabled. onTouch and the runnable share touchedView, which
 * is set on press and cleared on release.
 */
package com.evvenix.sweatwithkayla.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a +/- button: one click on press, then, while the finger stays down, a click
 * after initialInterval ms and every normalInterval ms after that.
 */
public class OnHoldRepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // A disabled view stops the repeating without a click, even while still held.
            if (touchedView != null && touchedView.isEnabled()) {
                // Reposting comes before the click, so with intervals 400 and 100 the clicks fall
                // near 0, 400, 500 and 600 ms.
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(touchedView);
            }
        }
    };

    public OnHoldRepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        if (clickListener == null) {
            throw new IllegalArgumentException("null click listener");
        }
        if (initialInterval < 0 || normalInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any repeat left from an earlier press, so two chains never run at once.
                handler.removeCallbacks(repeat);
                touchedView = view;
                view.setPressed(true);
                handler.postDelayed(repeat, initialInterval);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                touchedView = null;
                return true;
            default:
                return false;
        }
    }
}
