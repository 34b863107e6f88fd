package com.evvenix.sweatwithkayla.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

/**
 * Drives a WaveView: its water level, moved with or without an animation, and (when asked for)
 * the waves rolling sideways while the level is below full.
 */
public class WaveHelper {

    private static final long FILL_DURATION = 1000;
    private static final long SHIFT_DURATION = 1500;

    private final WaveView waveView;
    private final boolean animateHorizontally;
    private float level;
    private ObjectAnimator levelAnimator;
    private ObjectAnimator shiftAnimator;

    /**
     * @param amplitude the height of the waves in percent of the view, or 0 for the view's own
     * @param animateHorizontally whether the waves roll sideways
     */
    public WaveHelper(WaveView waveView, int amplitude, boolean animateHorizontally) {
        this.waveView = waveView;
        this.animateHorizontally = animateHorizontally;
        if (amplitude > 0) {
            waveView.setAmplitudeRatio(amplitude / 100f);
        }
    }

    public boolean isAnimating() {
        return (levelAnimator != null && levelAnimator.isRunning()) || (shiftAnimator != null && shiftAnimator.isRunning());
    }

    /**
     * Sets the water level (0 to 1). A full level stops the waves rolling.
     */
    public void setFillLevel(float fillLevel, boolean animate, boolean full) {
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        if (animate) {
            levelAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", level, fillLevel);
            levelAnimator.setDuration(FILL_DURATION);
            levelAnimator.setInterpolator(new DecelerateInterpolator());
            levelAnimator.start();
        } else {
            waveView.setWaterLevelRatio(fillLevel);
        }
        level = fillLevel;

        if (animateHorizontally && !full) {
            startShift();
        } else if (shiftAnimator != null) {
            shiftAnimator.cancel();
        }
    }

    private void startShift() {
        if (shiftAnimator != null && shiftAnimator.isRunning()) {
            return;
        }
        shiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shiftAnimator.setDuration(SHIFT_DURATION);
        shiftAnimator.setInterpolator(new LinearInterpolator());
        shiftAnimator.start();
    }

    /**
     * Stops every animation where it is.
     */
    public void cancel() {
        for (Animator animator : new Animator[]{levelAnimator, shiftAnimator}) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }
}
