/*
 * Turns the host view's touch events into vertical pixel steps for a VerticalScrollerListener, and
 * runs animated scrolls (programmatic, or a fling on release) through an OverScroller. The host
 * forwards onInterceptTouchEvent, onTouchEvent, dispatchTouchEvent and computeScroll (as
 * scroll()); scroll() only advances while animating is set. Drag steps go to onDrag, and animation
 * steps go to onMove, whose true result means an edge was reached and stops the animation. Both
 * paths keep lastScrollerY so the listener receives deltas, not absolute positions.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

/**
 * Vertical drag and fling helper for a view that moves its own children. The view forwards its
 * touch events and computeScroll (as scroll()) here; the scroller turns them into pixel moves for
 * its VerticalScrollerListener.
 */
public class VerticalScroller {

    /**
     * In milliseconds; also used for the settle scroll after a stepped fling.
     */
    private static final int DEFAULT_DURATION = 300;

    private final View view;
    private final OverScroller scroller;
    private final ViewConfiguration configuration;
    /**
     * One tracker for the life of the scroller, cleared on every ACTION_DOWN.
     */
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private VerticalScrollerListener listener;
    /**
     * False by default, so a release ends the drag with no fling until enableFling(true).
     */
    private boolean flingEnabled;

    private float startX;
    private float startY;
    private float lastY;
    private boolean dragging;
    private boolean animating;
    /**
     * The OverScroller reports positions measured from 0 at the start of each animation; this
     * holds the previous one so each frame sends only the change.
     */
    private int lastScrollerY;

    public VerticalScroller(View view) {
        this.view = view;
        scroller = new OverScroller(view.getContext(), new DecelerateInterpolator());
        configuration = ViewConfiguration.get(view.getContext());
    }

    public void setListener(VerticalScrollerListener listener) {
        this.listener = listener;
    }

    public void enableFling(boolean enabled) {
        flingEnabled = enabled;
    }

    /**
     * Stops a running animation where it is, without calling endScroll.
     */
    public void cancelScroll() {
        // The listener is not told; the next touch or scroll starts from where the content
        // stopped.
        scroller.abortAnimation();
        animating = false;
    }

    /**
     * Moves the content by distance pixels (down when positive) with the default duration.
     */
    public void scroll(int distance) {
        scroll(distance, DEFAULT_DURATION);
    }

    public void scroll(int distance, int duration) {
        // Any running animation is dropped first, and the new one starts at 0 to match
        // lastScrollerY.
        scroller.abortAnimation();
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, duration);
        animating = true;
        // Schedules the host's computeScroll, which must call scroll() to advance the animation.
        ViewCompat.postInvalidateOnAnimation(view);
    }

    /**
     * Advances a running animation by one frame; called from the view's computeScroll.
     */
    public void scroll() {
        if (!animating) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Positions 0, 12, 30 give deltas 12 and 18.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            // Frames with no movement skip the listener; a true result from onMove ends the
            // animation early and still calls endScroll.
            boolean edge = delta != 0 && listener != null && listener.onMove(delta, scroller.getCurrVelocity());
            if (edge) {
                scroller.abortAnimation();
                finishAnimation();
            } else {
                ViewCompat.postInvalidateOnAnimation(view);
            }
        } else {
            // Reached when the scroller has finished on its own, so endScroll is called once at
            // the natural end.
            finishAnimation();
        }
    }

    private void finishAnimation() {
        // Cleared before endScroll, so a scroll that the listener starts inside endScroll stays
        // marked as animating.
        animating = false;
        if (listener != null) {
            listener.endScroll();
        }
    }

    /**
     * Takes over a move that is mostly vertical and past the touch slop.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, so moving the children under the finger does not shift
                // the reference point.
                float disX = Math.abs(event.getRawX() - startX);
                float disY = Math.abs(event.getRawY() - startY);
                // Mostly horizontal moves, or moves shorter than the slop, stay with the children.
                return disY > disX && disY >= configuration.getScaledTouchSlop();
            default:
                return false;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                float y = event.getRawY();
                // lastY is reset when the drag starts, so the slop distance is not applied as a
                // jump on the first step.
                if (!dragging && Math.abs(y - startY) > configuration.getScaledTouchSlop()) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    // Both values are truncated first: lastY 100.6 and y 103.2 give 103 − 100 = 3.
                    int delta = (int) y - (int) lastY;
                    lastY = y;
                    if (delta != 0 && listener != null) {
                        // Pixels per second, capped at the platform's maximum fling speed; only
                        // the speed is passed, since delta carries the direction.
                        velocityTracker.computeCurrentVelocity(1000, configuration.getScaledMaximumFlingVelocity());
                        listener.onDrag(delta, Math.abs(velocityTracker.getYVelocity()));
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.addMovement(event);
                // Only ACTION_UP may fling; ACTION_CANCEL just ends the drag.
                release(event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return false;
        }
    }

    /**
     * Events that no child and not the view consumed; an unfinished drag is released here.
     */
    public void dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Covers gestures whose ACTION_UP never reached onTouchEvent, such as when a child
        // consumed it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            release(action == MotionEvent.ACTION_UP);
        }
    }

    private void onDown(MotionEvent event) {
        // A touch stops a running animation at once, without calling endScroll.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            animating = false;
        }
        velocityTracker.clear();
        velocityTracker.addMovement(event);
        startX = event.getRawX();
        startY = event.getRawY();
        lastY = startY;
        dragging = false;
    }

    private void release(boolean up) {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (listener == null) {
            return;
        }
        // onDragEnd comes first, and is called whether or not a fling follows.
        listener.onDragEnd();
        velocityTracker.computeCurrentVelocity(1000, configuration.getScaledMaximumFlingVelocity());
        int velocity = (int) velocityTracker.getYVelocity();
        // A fling needs an ACTION_UP, flinging enabled, a speed above the platform minimum, and no
        // animation already running.
        if (up && flingEnabled && Math.abs(velocity) > configuration.getScaledMinimumFlingVelocity() && !animating) {
            // The fling may travel at most this far either way; a negative limit from the listener
            // is treated as 0.
            int max = Math.max(0, listener.getMaxScrollLength());
            lastScrollerY = 0;
            scroller.fling(0, 0, 0, velocity, 0, 0, -max, max);
            int step = listener.getMinScrollStep();
            if (step > 0) {
                // Settle on a whole step.
                int distance = scroller.getFinalY();
                int settled = Math.round((float) distance / step) * step;
                // The fling is replaced by a fixed-duration scroll to the rounded distance, so the
                // fling's own deceleration is not used.
                scroller.abortAnimation();
                scroller.startScroll(0, 0, 0, settled, DEFAULT_DURATION);
            }
            animating = true;
            ViewCompat.postInvalidateOnAnimation(view);
        }
    }
}
