package com.evvenix.sweatwithkayla.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Short vibrations for workout cues, and haptic feedback for taps on workout controls.
 */
public class Vibrator {

    private static final long VIBRATION_DURATION_MS = 300L;

    public static void vibrate(Context context) {
        if (context == null) {
            return;
        }
        android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(VIBRATION_DURATION_MS);
        }
    }

    /**
     * A light tap felt through the activity's window, as the system gives for a key press.
     */
    public static void playHaptic(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
