/*
 * Draws two stroked lines meeting at the centre, and the bend field decides how far that centre
 * point drops below the two ends. animateArrowToLine and animateLineToArrow animate bend towards 0
 * or 1 over 150 ms, redrawing on every frame. setColorFilter replaces the paint colour. Detaching
 * the view cancels any animation still running.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * The handle at the top of a swipe-down panel: a downward chevron that flattens into a straight
 * line while the panel is dragged, and bends back into a chevron when the drag is let go.
 */
public class AnimatedArrow extends View {

    private static final long ANIMATION_DURATION = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 1 draws the chevron, 0 the flat line.
     */
    private float bend = 1f;
    private ValueAnimator animator;

    public AnimatedArrow(Context context) {
        super(context);
        init();
    }

    public AnimatedArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.GRAY);
        // A 4dp stroke is converted to pixels for the screen's density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Colours the arrow.
     */
    public void setColorFilter(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    public void animateArrowToLine() {
        animateBendTo(0f);
    }

    public void animateLineToArrow() {
        animateBendTo(1f);
    }

    /**
     * Any running animation is cancelled first, so two animators never write bend at once. The new
     * one starts from wherever bend stopped, so reversing halfway through, say at 0.6, runs
     * smoothly from 0.6 back to 1.
     */
    private void animateBendTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (bend == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(bend, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            bend = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // Each edge is moved in by half the stroke width, so the rounded caps stay inside the
        // padding.
        float left = getPaddingLeft() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        float centerX = (left + right) / 2;
        float centerY = (top + bottom) / 2;
        // The tip drops below the ends by up to half the height.
        float depth = (bottom - top) / 2 * bend;
        // With a height of 24, no padding and a stroke of 4: top is 2, bottom 22 and centerY 12.
        // At bend 1, depth is 10, the ends sit at 7 and the tip at 17. At bend 0, all three points
        // are at 12, which draws a flat line.
        float endsY = centerY - depth / 2;
        float tipY = centerY + depth / 2;
        canvas.drawLine(left, endsY, centerX, tipY, paint);
        canvas.drawLine(centerX, tipY, right, endsY, paint);
    }
}
