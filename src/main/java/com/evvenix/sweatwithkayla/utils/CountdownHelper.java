package com.evvenix.sweatwithkayla.utils;

import android.widget.TextView;

/**
 * The countdown before a workout starts.
 */
public class CountdownHelper {

    private static final long ANIMATION_DURATION_MS = 400L;
    private static final float START_SCALE = 1.5f;

    /**
     * Shows the number, growing in from larger and transparent to its size.
     */
    public static void animateCountdownNumber(int number, TextView countdownView) {
        countdownView.animate().cancel();
        countdownView.setText(String.valueOf(number));
        countdownView.setScaleX(START_SCALE);
        countdownView.setScaleY(START_SCALE);
        countdownView.setAlpha(0f);
        countdownView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(ANIMATION_DURATION_MS)
                .start();
    }
}
