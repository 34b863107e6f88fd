package com.evvenix.sweatwithkayla.ui.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Frame that runs a band of light across its children, left to right, over and over, to make a
 * badge glint. The band only lights up pixels the children drew.
 */
public class ShimmerLayout extends FrameLayout {

    private static final long DURATION = 1500;
    private static final float BAND_WIDTH_RATIO = 0.5f;
    private static final int BAND_COLOR = 0x80FFFFFF;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** Left edge of the band, in pixels from this view's left. */
    private int maskOffsetX;
    private boolean shimmering;

    public ShimmerLayout(Context context) {
        super(context);
        init();
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Starts the band moving; calling it while it already runs restarts it. Before the view has a
     * size, the start waits a frame at a time until it is laid out.
     */
    public void startShimmerAnimation() {
        if (getWidth() == 0) {
            postOnAnimation(this::startShimmerAnimation);
            return;
        }
        stopShimmerAnimation();
        int bandWidth = (int) (getWidth() * BAND_WIDTH_RATIO);
        int startValue = -bandWidth;
        int endValue = getWidth();
        maskPaint.setShader(new LinearGradient(0, 0, bandWidth, 0,
                new int[]{Color.TRANSPARENT, BAND_COLOR, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ShimmerUpdateListener(this, startValue, endValue, 0));
        shimmering = true;
        animator.start();
    }

    private void stopShimmerAnimation() {
        shimmering = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    /**
     * Moves the band to the animator's point between startValue and endValue.
     */
    public static void handleAnimationUpdate(ShimmerLayout layout, int startValue, int endValue, ValueAnimator animator) {
        float fraction = (float) animator.getAnimatedValue();
        layout.maskOffsetX = (int) (startValue + (endValue - startValue) * fraction);
        layout.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!shimmering || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.translate(maskOffsetX, 0);
        canvas.drawRect(0, 0, getWidth() * BAND_WIDTH_RATIO, getHeight(), maskPaint);
        canvas.restoreToCount(save);
    }
}
