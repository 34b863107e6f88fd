/*
 * Fills the view with 30 translucent circles at random positions and keeps each one pulsing in
 * size. init builds the circle views, and the first onMeasure adds them as children and stores a
 * random position on each view as tags, which onLayout then reads. Animation starts after the
 * first measure via post, and again on every later attach; detaching cancels the animators.
 * startBubble runs only while attached and only when no animators exist, so it never creates
 * duplicate animators.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.evvenix.sweatwithkayla.R;

import java.util.ArrayList;
import java.util.Random;

public class BubbleView extends ViewGroup {
    private static final int BUBLE_COUNT = 30;
    private ArrayList<View> mBubbles = new ArrayList<>();
    private int mBubbleSize;
    private ArrayList<ValueAnimator> mAnimators = new ArrayList<>();

    private Random mRandom;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BubbleView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mRandom = new Random();

        Resources res = context.getResources();
        mBubbleSize = res.getDimensionPixelSize(R.dimen.bubble_size);

        for (int i = 0; i < BUBLE_COUNT; i++) {
            View v = new View(context);
            // Every circle is a square mBubbleSize view; onLayout relies on this same size when
            // placing it.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mBubbleSize, mBubbleSize);
            v.setBackgroundResource(R.drawable.light_blue_circle);
            v.setAlpha(0.5f);
            v.setLayoutParams(layoutParams);
            mBubbles.add(v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are added only on the first measure, so the positions stay fixed after later
        // measures or size changes.
        if ( getChildCount() == 0) {
            for(final View v: mBubbles) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                addViewInLayout(v, 0, layoutParams, true);

                // Subtracting half the size makes the random value the circle's center, so each
                // center lies inside the measured area while edges may stick out.
                int l = mRandom.nextInt(getMeasuredWidth()) - mBubbleSize / 2;
                int t = mRandom.nextInt(getMeasuredHeight()) - mBubbleSize / 2;

                v.setTag(R.id.bubble_left, l);
                v.setTag(R.id.bubble_top, t);

            }

            // Posting defers the start until after this layout pass, when the window token is
            // normally available.
            post(new Runnable() {
                @Override
                public void run() {
                    startBubble();
                }
            });
        }
    }

    private void startBubble() {
        // Without the isEmpty check, the post from onMeasure and onAttachedToWindow could each
        // start a full set of animators.
        if (getWindowToken() == null || !mAnimators.isEmpty()) {
            return;
        }
        for (final View v : mBubbles) {
            // Each circle shrinks from full size to 28% over 3 seconds and grows back, forever.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.28f);
            animator.setDuration(3000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float) animation.getAnimatedValue();
                    v.setScaleX(val);
                    v.setScaleY(val);
                }
            });

            // A random delay of 0 to 2999 ms puts the circles out of phase with each other.
            animator.setStartDelay(mRandom.nextInt(3000));

            mAnimators.add(animator);
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts the pulsing after a re-attach, since children already exist and onMeasure
        // will not post again.
        if (getChildCount() > 0) {
            startBubble();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        // Clearing the list lets the startBubble guard allow a fresh start on the next attach.
        mAnimators.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The positions come from the tags set in onMeasure, which always runs before layout.
        for (View v : mBubbles) {
            int l = (int) v.getTag(R.id.bubble_left);
            int t = (int) v.getTag(R.id.bubble_top);
            v.layout(l, t, l + mBubbleSize, t + mBubbleSize);
        }

    }
}
