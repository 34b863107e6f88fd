/*
 * Draws a filled circle, or a drop whose point is at the top, centered in the view, then 24 white
 * dots over the whole view whose alpha rises and falls. One repeating ValueAnimator moves time
 * from 0 to 1 every 1600 ms; onDraw turns time and each dot's phase offset into that dot's alpha.
 * The animator exists only while the view is attached to a window, and setDrop changes the shape
 * and its colour.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * A coloured shape (a circle, or a water drop) in the middle of the view with small white stars
 * twinkling over the whole view. Screens scale it up to flood the screen with the colour.
 */
public class TwinkleBackground extends View {

    private static final int STARS = 24;
    /**
     * The length in milliseconds of one fade-in and fade-out cycle of each star.
     */
    private static final long TWINKLE_PERIOD = 1600;

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dropPath = new Path();
    private final float[] starX = new float[STARS];
    private final float[] starY = new float[STARS];
    /**
     * Offsets in [0, 1) so the stars don't all peak together; starX and starY hold fractions of
     * the width and height.
     */
    private final float[] starPhase = new float[STARS];
    private boolean drop;
    /**
     * Progress through the current period, from 0 to 1, written by the animator.
     */
    private float time;
    private ValueAnimator twinkle;

    public TwinkleBackground(Context context) {
        super(context);
        init();
    }

    public TwinkleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwinkleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        shapePaint.setColor(Color.WHITE);
        starPaint.setColor(Color.WHITE);
        // The fixed seed gives every instance the same star pattern, and the same pattern on every
        // run.
        Random random = new Random(7);
        for (int i = 0; i < STARS; i++) {
            starX[i] = random.nextFloat();
            starY[i] = random.nextFloat();
            starPhase[i] = random.nextFloat();
        }
    }

    /**
     * Draws the shape as a water drop (true) or a circle (false), in the colour.
     */
    public void setDrop(boolean drop, int color) {
        // Starts white until setDrop sets a colour.
        this.drop = drop;
        shapePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created on attach and cancelled on detach, so no animator keeps running for a view that
        // is off the window.
        twinkle = ValueAnimator.ofFloat(0f, 1f);
        twinkle.setDuration(TWINKLE_PERIOD);
        twinkle.setRepeatCount(ValueAnimator.INFINITE);
        twinkle.setInterpolator(new LinearInterpolator());
        twinkle.addUpdateListener(animation -> {
            time = (float) animation.getAnimatedValue();
            // Frames still update time while hidden but ask for no redraw.
            if (getVisibility() == VISIBLE) {
                invalidate();
            }
        });
        twinkle.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (twinkle != null) {
            twinkle.cancel();
            twinkle = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius is half the shorter side, so the shape fits inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (drop) {
            // A circle with a point on top.
            dropPath.reset();
            // With radius 100: r = 70 and the round part sits 30px below centre, so its bottom is
            // at cy + 100 and the point is at cy − 100, the same height a circle would take. The
            // two curves run from the sides of the round part up to the point.
            float r = radius * 0.7f;
            float circleY = cy + radius - r;
            dropPath.moveTo(cx, cy - radius);
            dropPath.quadTo(cx + r, circleY - r * 0.4f, cx + r, circleY);
            dropPath.arcTo(cx - r, circleY - r, cx + r, circleY + r, 0, 180, false);
            dropPath.quadTo(cx - r, circleY - r * 0.4f, cx, cy - radius);
            dropPath.close();
            canvas.drawPath(dropPath, shapePaint);
        } else {
            canvas.drawCircle(cx, cy, radius, shapePaint);
        }

        // 1.5dp, and never smaller than one pixel.
        float starRadius = Math.max(1f, getResources().getDisplayMetrics().density * 1.5f);
        for (int i = 0; i < STARS; i++) {
            // Each star fades in and out once per period, at its own phase.
            float phase = (time + starPhase[i]) % 1f;
            int alpha = (int) (255 * Math.abs(Math.sin(Math.PI * phase)));
            starPaint.setAlpha(alpha);
            // Positions scale with the current size, so the pattern stretches when the view is
            // resized.
            canvas.drawCircle(starX[i] * getWidth(), starY[i] * getHeight(), starRadius, starPaint);
        }
    }
}
