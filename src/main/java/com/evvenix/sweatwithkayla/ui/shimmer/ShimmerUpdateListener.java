/*
 * Sends each update from a ValueAnimator to a static handler chosen by kind: 0 goes to
 * ShimmerLayout and any other value to RingTimerView, along with the stored start and end values
 * and the animator. The view is stored as a FrameLayout and cast in each branch, so it must be an
 * instance of the class its kind names, or the first update throws ClassCastException.
 */
package com.evvenix.sweatwithkayla.ui.shimmer;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;

// Forwards animation updates to ShimmerLayout (kind 0) or RingTimerView.
public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final int endValue;
    public final int startValue;
    public final FrameLayout layout;

    public ShimmerUpdateListener(FrameLayout frameLayout, int startValue, int endValue, int kind) {
        this.kind = kind;
        this.layout = frameLayout;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ShimmerLayout.handleAnimationUpdate((ShimmerLayout) this.layout, this.startValue, this.endValue, valueAnimator);
                return;
            default:
                RingTimerView.handleAnimationUpdate((RingTimerView) this.layout, this.startValue, this.endValue, valueAnimator);
                return;
        }
    }
}
