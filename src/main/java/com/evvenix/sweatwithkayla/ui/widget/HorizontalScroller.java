package com.evvenix.sweatwithkayla.ui.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

/**
 * Horizontal drag and fling helper for a view that moves its own children. The view forwards its
 * touch events and computeScroll here; the scroller turns them into pixel moves for its
 * PullScrollerListener. scroll() (or computeScroll()) advances a running animation by one frame.
 */
public class HorizontalScroller {

    private static final int SMOOTH_SCROLL_DURATION = 300;

    private final View view;
    private final OverScroller scroller;
    private final ViewConfiguration configuration;
    /**
     * Whether a drag may carry on in a direction the listener can't scroll.
     */
    private final boolean overScroll;

    private PullScrollerListener listener;
    private VelocityTracker velocityTracker;
    private boolean flingEnabled = true;
    private boolean dragEnabled = true;

    private float startX;
    private float startY;
    private float lastX;
    private int lastScrollerX;
    private boolean dragging;
    private boolean edgeEncountered;

    public HorizontalScroller(View view) {
        this(view, true);
    }

    public HorizontalScroller(View view, boolean overScroll) {
        this.view = view;
        this.overScroll = overScroll;
        scroller = new OverScroller(view.getContext(), new DecelerateInterpolator());
        configuration = ViewConfiguration.get(view.getContext());
        initialize();
    }

    /**
     * Stops any animation and forgets any gesture in progress.
     */
    public void initialize() {
        scroller.forceFinished(true);
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        dragging = false;
        edgeEncountered = false;
    }

    public void setListener(PullScrollerListener listener) {
        this.listener = listener;
    }

    public void enableFling(boolean enabled) {
        flingEnabled = enabled;
    }

    /**
     * False leaves the content to programmatic scrolling only.
     */
    public void enableDrag(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Moves the content by distance with the scroller's default duration. Ignored while an
     * animation is still running.
     */
    public void scrollBy(int distance) {
        if (scroller.isFinished()) {
            startScroll(distance, SMOOTH_SCROLL_DURATION);
        }
    }

    /**
     * Moves the content by distance, replacing any running animation.
     */
    public void smoothScrollBy(int distance) {
        scroller.abortAnimation();
        startScroll(distance, SMOOTH_SCROLL_DURATION);
    }

    private void startScroll(int distance, int duration) {
        lastScrollerX = 0;
        scroller.startScroll(0, 0, distance, 0, duration);
        ViewCompat.postInvalidateOnAnimation(view);
    }

    public void stopScroll() {
        scroller.abortAnimation();
    }

    public void cancelScrolling() {
        stopScroll();
    }

    /**
     * Advances a running animation by one frame, passing the listener the pixels moved since the
     * last frame.
     */
    public void scroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int delta = x - lastScrollerX;
            lastScrollerX = x;
            if (delta != 0 && listener != null) {
                listener.onMove(delta);
            }
            ViewCompat.postInvalidateOnAnimation(view);
        }
    }

    public void computeScroll() {
        scroll();
    }

    /**
     * Takes over a move that is mostly horizontal and past the touch slop. Down is never taken,
     * but it starts tracking the gesture.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragEnabled) {
                    return false;
                }
                float disX = Math.abs(event.getRawX() - startX);
                float disY = Math.abs(event.getRawY() - startY);
                return disX > disY && disX >= configuration.getScaledTouchSlop();
            default:
                return false;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragEnabled) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float currentX = event.getRawX();
                if (!dragging && Math.abs(currentX - startX) > configuration.getScaledTouchSlop()) {
                    dragging = true;
                    lastX = currentX;
                    if (listener != null) {
                        listener.startMove();
                    }
                }
                if (dragging) {
                    int delta = (int) currentX - (int) lastX;
                    lastX = currentX;
                    if (listener != null && delta != 0 && canMove(delta)) {
                        edgeEncountered = listener.onMove(delta);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.addMovement(event);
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
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            release(action == MotionEvent.ACTION_UP);
        }
    }

    /**
     * Moving right (delta above 0) shows what is on the left.
     */
    private boolean canMove(int delta) {
        if (overScroll || listener == null) {
            return true;
        }
        return delta > 0 ? listener.canScrollLeft() : listener.canScrollRight();
    }

    private void onDown(MotionEvent event) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        velocityTracker.clear();
        velocityTracker.addMovement(event);
        startX = event.getRawX();
        startY = event.getRawY();
        lastX = startX;
        dragging = false;
        edgeEncountered = false;
    }

    private void release(boolean up) {
        boolean wasDragging = dragging;
        dragging = false;
        if (!wasDragging || listener == null) {
            return;
        }
        listener.endMove();
        if (edgeEncountered) {
            return;
        }
        velocityTracker.computeCurrentVelocity(1000, configuration.getScaledMaximumFlingVelocity());
        int velocity = (int) velocityTracker.getXVelocity();
        boolean hasFling = up && flingEnabled && Math.abs(velocity) > configuration.getScaledMinimumFlingVelocity()
                && canMove(velocity);
        listener.onScrollRelease(hasFling);
        if (hasFling) {
            int distance = listener.getFling(velocity);
            int max = listener.getMaxScrollLength();
            if (max > 0) {
                distance = Math.max(-max, Math.min(max, distance));
            }
            smoothScrollBy(distance);
        } else {
            listener.restore(velocity);
        }
    }
}
