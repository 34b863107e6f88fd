/*
 * Draws a five-pointed star path whose fill and colour follow iconSelected, and whose size and
 * sparkle ring follow progress. setIconSelected is the only place that starts the ValueAnimator.
 * Each animation frame writes progress and invalidates, so onDraw rebuilds the star from the
 * current values on every frame. Clearing the selection, or passing animate as false, sets
 * progress straight to 1.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * A star that is either filled (selected) or an outline. Selecting it with animation makes it pop
 * and throws a ring of small sparkles outwards.
 */
public class SparklyToggleIcon extends View {

    private static final int SELECTED_COLOR = 0xFFFF4F8B;
    private static final int UNSELECTED_COLOR = 0x8A000000;
    private static final int SPARKLES = 8;
    private static final long ANIMATION_DURATION = 400;

    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sparklePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private boolean iconSelected;
    /** 0 to 1 while the selection animation runs, 1 otherwise. */
    private float progress = 1f;
    /**
     * Kept so that a later call, or detaching, can cancel a running animation before it writes
     * progress again.
     */
    private ValueAnimator animator;

    public SparklyToggleIcon(Context context) {
        super(context);
        init();
    }

    public SparklyToggleIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SparklyToggleIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        starPaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 2 dp, turned into pixels by the screen density.
        starPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        sparklePaint.setColor(SELECTED_COLOR);
        setClickable(true);
    }

    public boolean isIconSelected() {
        return iconSelected;
    }

    /**
     * Selects or clears the star; selecting animates.
     */
    public void setIconSelected(boolean selected) {
        setIconSelected(selected, true);
    }

    public void setIconSelected(boolean selected, boolean animate) {
        // Taken before iconSelected is overwritten, so setting the same value twice never replays
        // the pop.
        boolean changed = iconSelected != selected;
        iconSelected = selected;
        // The cancel stops further update callbacks from writing progress, so a deselect during
        // the pop is not overridden by a late frame.
        if (animator != null) {
            animator.cancel();
        }
        if (animate && changed && selected) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 32 dp square. resolveSize lets an exact parent size win and caps the size at
        // an at-most limit.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // A view attached again later draws the finished star, with no sparkles.
            progress = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The star radius is 70% of half the smaller padded side: a 32 dp square with no padding
        // gives 16 × 0.7 = 11.2 dp.
        float outer = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.7f;
        float scale = 1f;
        if (progress < 1f) {
            // Shrinks, then overshoots back to full size.
            scale = new OvershootInterpolator(3f).getInterpolation(progress);
        }
        // The interpolation starts at 0, so the star is held to at least 20% of its radius instead
        // of vanishing on the first frames.
        buildStar(cx, cy, outer * Math.max(0.2f, scale));
        if (iconSelected) {
            starPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            starPaint.setColor(SELECTED_COLOR);
        } else {
            starPaint.setStyle(Paint.Style.STROKE);
            starPaint.setColor(UNSELECTED_COLOR);
        }
        canvas.drawPath(star, starPaint);

        if (iconSelected && progress < 1f) {
            // The sparkles start at the tips and move out to 1.6 × outer, while their radius
            // shrinks from 0.12 × outer to nothing. At progress 0.5 they sit at 1.3 × outer with a
            // radius of 0.06 × outer.
            float distance = outer * (1f + progress * 0.6f);
            float radius = outer * 0.12f * (1f - progress);
            for (int i = 0; i < SPARKLES; i++) {
                // Eight equal steps of 45 degrees around the centre.
                double angle = 2 * Math.PI * i / SPARKLES;
                canvas.drawCircle(cx + (float) Math.cos(angle) * distance, cy + (float) Math.sin(angle) * distance, radius, sparklePaint);
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        star.reset();
        float inner = outer * 0.45f;
        // Ten points alternate between the outer and inner radius every 36 degrees, starting
        // straight up at −90 degrees. The even indices are the five tips.
        for (int i = 0; i < 10; i++) {
            double angle = -Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) Math.cos(angle) * r;
            float y = cy + (float) Math.sin(angle) * r;
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
