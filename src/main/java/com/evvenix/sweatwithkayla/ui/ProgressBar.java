package com.evvenix.sweatwithkayla.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;

/**
 * Horizontal progress bar (0 to 100) whose filled part can be any drawable and which can move to
 * a new value with an animation.
 */
public class ProgressBar extends android.widget.ProgressBar {

    private static final long ANIMATION_DURATION = 500;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /**
     * Draws the filled part with the drawable, keeping the bar's own track behind it.
     */
    public void setProgressForegroundDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        ClipDrawable clip = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        Drawable current = getProgressDrawable();
        if (current instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) current.mutate();
            if (layers.findDrawableByLayerId(android.R.id.progress) != null) {
                layers.setDrawableByLayerId(android.R.id.progress, clip);
                layers.invalidateSelf();
                setProgressDrawable(layers);
                return;
            }
        }
        setProgressDrawable(clip);
    }

    public void animateToProgress(int progress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
