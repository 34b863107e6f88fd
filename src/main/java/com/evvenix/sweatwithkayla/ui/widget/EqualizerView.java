/*
 * Draws BARS equal bars across the padded width, each at a level between 0.2 and 1 of the height
 * while an endlessly repeating ValueAnimator runs, or at REST_LEVEL otherwise. The animator's own
 * value is ignored: its update callback only advances a shared time counter from the animation
 * clock and redraws, and onDraw turns that time into each bar's level.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * The "music playing" sign: a few vertical bars that bounce while animating and rest low when
 * stopped.
 */
public class EqualizerView extends View {

    private static final int BARS = 3;
    private static final float REST_LEVEL = 0.25f;
    /**
     * Time advances by 1 every PERIOD milliseconds; bar 0 bounces once per 900 ms, and bar 1, at
     * speed 1.6, about every 562 ms.
     */
    private static final long PERIOD = 900;
    /** Each bar runs at its own speed and phase so the bars never move together. */
    private static final float[] SPEED = {1.0f, 1.6f, 1.3f};
    private static final float[] PHASE = {0.0f, 0.35f, 0.7f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float time;
    /**
     * Clock reading of the previous frame; 0 marks the first frame after a start.
     */
    private long lastFrame;

    public EqualizerView(Context context) {
        super(context);
        init();
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void animateBars() {
        // A second call while the bars are running changes nothing.
        if (isAnimating()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // The first frame only records the clock, so time spent stopped is not added; time itself
        // keeps its value, so the bars pick up mid-bounce.
        lastFrame = 0;
        animator.addUpdateListener(animation -> {
            long now = AnimationUtils.currentAnimationTimeMillis();
            if (lastFrame != 0) {
                time += (now - lastFrame) / (float) PERIOD;
            }
            lastFrame = now;
            invalidate();
        });
        animator.start();
    }

    /**
     * Stops the bars, which drop back to rest.
     */
    public void stopBars() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBars();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Bars and gaps are equally wide: 3 bars and 2 gaps split the width into 5 parts, so a 50
        // pixel width gives bars at 0-10, 20-30 and 40-50.
        float gap = width / (BARS * 2 - 1);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BARS; i++) {
            float level = REST_LEVEL;
            if (isAnimating()) {
                // abs(sin(pi*x)) repeats every 1 in x, so each bar's level cycles from 0.2 up to 1
                // and back.
                level = 0.2f + 0.8f * (float) Math.abs(Math.sin(Math.PI * (time * SPEED[i] + PHASE[i])));
            }
            float left = getPaddingLeft() + i * gap * 2;
            canvas.drawRect(left, bottom - height * level, left + gap, bottom, paint);
        }
    }
}
