/*
 * Draws a ring with a sweep gradient in a square fitted into the view, and can spin the whole view
 * once per second, reporting each completed turn. setColor stores the colours and forces onMeasure
 * to rebuild the drawing rectangle and shader. onDraw only draws from them, so colours set after
 * the last measure show only after the next layout.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evvenix.sweatwithkayla.R;

public class GradientCircle extends View {
    private Paint mPaint;
    private RectF mRoundRect;
    private int mWidth;
    private int mHeight;
    private float mStrokeWidth;
    private int mColor;
    private int mEndColor;
    private ValueAnimator mRotation;
    private boolean mStartRotation;

    public GradientCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradientCircle(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mStrokeWidth = getResources().getDimensionPixelSize(R.dimen.workout_circle_stroke);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);

        mRoundRect = new RectF();
        // A hardware layer lets the view-level rotation move the drawn ring without redrawing it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void setColor(int color, int endColor) {
        mColor = color;
        mEndColor = endColor;
        // Makes the next onMeasure rebuild the shader with these colours, even at the same size.
        mWidth = 0;
        requestLayout();
    }

    /**
     * Builds and starts the animator only when none exists, so a second call while spinning
     * ignores its listener. Rotation runs from 0 to 360 linearly in 1000 ms forever, so
     * onCountdown fires once per completed turn, about every second.
     */
    public void startRotation(final CountdownListener listener) {
        if (mRotation == null) {
            mRotation = ValueAnimator.ofFloat(0, 360);
            mRotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float rotation = (float) animation.getAnimatedValue();
                    setRotation(rotation);
                }
            });
            mRotation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {

                }

                @Override
                public void onAnimationEnd(final Animator animation) {

                }

                @Override
                public void onAnimationCancel(final Animator animation) {

                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    if (listener != null) {
                        listener.onCountdown();
                    }
                }
            });
            mRotation.setInterpolator(new LinearInterpolator());
            mRotation.setRepeatCount(ValueAnimator.INFINITE);
            mRotation.setDuration(1000);
            mRotation.start();
        }
    }

    /**
     * Cancelling leaves the view at its current angle. Nulling the animator lets the next
     * startRotation build a fresh one with its new listener.
     */
    public void stopRotation() {
        if (mRotation != null) {
            mRotation.cancel();
            mRotation = null;
        }
    }

    @Override
    protected void onMeasure(final int widthMesaureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The rectangle and shader are rebuilt only when the size or the colours change.
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;

            // The ring's square uses the smaller side, centred along the longer one, and is inset
            // by half the stroke so the stroke stays inside the view. Width 200, height 300 and
            // stroke 10 give (5, 55, 195, 245).
            if (width < height) {
                mRoundRect.set(mStrokeWidth / 2, (height - width) / 2 + mStrokeWidth / 2,
                        width - mStrokeWidth / 2, (height + width) / 2 - mStrokeWidth / 2);
            } else {
                mRoundRect.set((width - height) / 2 + mStrokeWidth / 2, mStrokeWidth / 2,
                        (width + height) / 2 - mStrokeWidth / 2, height - mStrokeWidth / 2);
            }

            // A shader is built only when both colours are non-zero; otherwise any earlier shader
            // stays on the paint.
            if (mColor != 0 && mEndColor != 0) {
                SweepGradient sg = new SweepGradient(mRoundRect.centerX(), mRoundRect
                        .centerY(), mColor, mEndColor);

                mPaint.setShader(sg);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // A SweepGradient starts at the positive x axis, so rotating by −90 degrees puts the start
        // colour at the top. The −360 sweep draws the full ring.
        canvas.rotate(-90, mRoundRect.centerX(), mRoundRect.centerY());
        canvas.drawArc(mRoundRect, 0, -360, false, mPaint);
        canvas.restore();
    }

    /**
     * Called by the rotation animator on each repeat.
     */
    public interface CountdownListener {
        void onCountdown();
    }
}
