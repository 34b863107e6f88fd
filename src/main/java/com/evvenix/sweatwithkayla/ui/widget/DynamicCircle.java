package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;

/**
 * A ring that fills clockwise from the top as current moves from start to total. A faint full ring
 * is drawn behind it unless disabled. autoCountdown fills the ring over a given time on its own,
 * reporting the elapsed milliseconds as it goes.
 */
public class DynamicCircle extends View {

    private static final long SET_ANIMATION_DURATION = 300;
    private static final int BACKSTROKE_ALPHA = 0x4D;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float start;
    private float total;
    private float current;
    private boolean drawBackstroke = true;

    private ValueAnimator animator;

    // Countdown state, kept so resume can carry on where cancel stopped.
    private ValueAnimator countdownAnimator;
    private CountdownListener countdownListener;
    private int countdownDuration;
    private long countdownElapsed;

    public DynamicCircle(Context context) {
        super(context);
        init();
    }

    public DynamicCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStyle(Paint.Style.STROKE);
        setColor(Color.WHITE);
        setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        backPaint.setColor(color);
        backPaint.setAlpha(BACKSTROKE_ALPHA);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        backPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Squares off the ends of the arc.
     */
    public void disableStrokeCap() {
        paint.setStrokeCap(Paint.Cap.BUTT);
        invalidate();
    }

    /**
     * Stops drawing the faint full ring behind the arc.
     */
    public void disableBackstroke() {
        drawBackstroke = false;
        invalidate();
    }

    public void setStart(float start) {
        this.start = start;
        invalidate();
    }

    public void setTotal(float total) {
        this.total = total;
        invalidate();
    }

    /**
     * Moves the arc to the value with a short animation.
     */
    public void setCurrent(float current) {
        setCurrent(current, null);
    }

    /**
     * Moves the arc to the value with a short animation; the listener, if any, hears that
     * animation.
     */
    public void setCurrent(float current, Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.current, current);
        animator.setDuration(SET_ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            this.current = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Moves the arc to the value at once, for values updated every frame.
     */
    public void setCurrent1(float current) {
        if (animator != null) {
            animator.cancel();
        }
        this.current = current;
        invalidate();
    }

    /**
     * Fills the ring from start to total over duration milliseconds. The listener gets the
     * elapsed milliseconds on every frame, and exactly duration on the last one.
     */
    public void autoCountdown(int duration, CountdownListener listener) {
        cancel();
        countdownDuration = duration;
        countdownListener = listener;
        countdownElapsed = 0;
        startCountdown();
    }

    private void startCountdown() {
        final long from = countdownElapsed;
        countdownAnimator = ValueAnimator.ofFloat(from, countdownDuration);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(Math.max(0, countdownDuration - from));
        countdownAnimator.addUpdateListener(animation -> {
            float elapsed = (float) animation.getAnimatedValue();
            countdownElapsed = (long) elapsed;
            current = start + (total - start) * (countdownDuration == 0 ? 1f : elapsed / countdownDuration);
            invalidate();
            if (countdownListener != null) {
                countdownListener.onCountdown(elapsed);
            }
        });
        countdownAnimator.start();
    }

    /**
     * Stops a running countdown where it is; resume carries it on.
     */
    public void cancel() {
        if (countdownAnimator != null) {
            ValueAnimator running = countdownAnimator;
            countdownAnimator = null;
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    /**
     * Carries on a countdown stopped by cancel, from the time it had reached. Does nothing when
     * no countdown was started or it already finished.
     */
    public void resume() {
        if (countdownAnimator == null && countdownListener != null && countdownElapsed < countdownDuration) {
            startCountdown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        if (drawBackstroke) {
            canvas.drawArc(oval, 0, 360, false, backPaint);
        }
        float range = total - start;
        if (range <= 0) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, (current - start) / range));
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);
    }

    public interface CountdownListener {
        /**
         * @param progress milliseconds elapsed since the countdown started
         */
        void onCountdown(float progress);
    }
}
