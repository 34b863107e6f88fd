/*
 * A FrameLayout that the user drags straight down and that dismisses itself on a fast downward
 * fling or when released more than half its height below where the drag began. Otherwise it
 * animates back to that start. Every touch goes through touchListener. That listener first gives a
 * raw-coordinate copy of the event to a GestureDetector whose onFling can start animateDismiss.
 * Then ACTION_DOWN records the start, ACTION_MOVE moves the view, and ACTION_UP or ACTION_CANCEL
 * decides between dismissing and snapping back. The state and animating fields decide when
 * SwipeListener callbacks fire and when input is ignored. A scrolling child can drive the same
 * listener through getOnTouchListener, updateUnhandledMoveTouches and releaseArrow.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class SwipeDownToDismissLayout extends FrameLayout {

    /**
     * IDLE until the first ACTION_MOVE of a drag, then MOVING, so onMove fires once per drag;
     * onCancel returns it to IDLE. Both changes happen only while a listener is set.
     */
    private enum State {
        IDLE, MOVING
    }

    /**
     * The view's y at ACTION_DOWN. Drags are clamped so the view never goes above it, snap-back
     * animates to it, and isMoving compares against it.
     */
    private float initY;

    private State state = State.IDLE;
    /**
     * True from the start of a dismiss or snap-back animation until that animation ends;
     * touchListener swallows events during that time after the fling check.
     */
    private boolean animating = false;

    private final GestureDetector gestureDetector;

    private SwipeListener listener;

    private float lastEventX;

    /**
     * Raw screen y of the previous handled event; each ACTION_MOVE shifts the view by the
     * difference from it.
     */
    private float lastEventY;

    public SwipeDownToDismissLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDownToDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(final MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
                // Fling threshold: vertical speed must exceed 10% of the platform's maximum fling
                // velocity, and the finger must end lower than it started. For example, with a
                // maximum of 8000 px/s a downward fling needs more than 800 px/s.
                final ViewConfiguration configuration = ViewConfiguration.get(getContext());
                float maxVelocityY = configuration.getScaledMaximumFlingVelocity();

                if (Math.abs(velocityY) / maxVelocityY > .1f && e2.getRawY() > e1.getRawY()) {
                    animateDismiss();
                    // Returning true makes gestureDetector.onTouchEvent report true, so
                    // touchListener stops processing this event.
                    return true;
                }

                return false;
            }
        };
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        setOnTouchListener(touchListener);
    }

    private void animateDismiss() {
        // Targets the view's own bottom edge in parent coordinates, so from its resting top the
        // view slides down by its full height. The duration scales 300 ms per full height: with
        // top 0, height 1000 and y 400, diff is 600 and the slide takes 180 ms. Math.max stops a
        // negative duration if y is already past the bottom.
        final float endY = getBottom();
        final float diff = endY - getY();

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", endY);
        final long duration = (long) ((diff / getMeasuredHeight()) * 300);
        animator.setDuration(Math.max(duration, 0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onDismiss fires only after the slide-out finishes, not when it starts.
                animating = false;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        animator.start();
        animating = true;
    }

    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The fling detector sees every event first, so a qualifying fling dismisses even
            // mid-drag and the rest of this handler is skipped for that event.
            // The detector gets raw coordinates, since the view itself moves under the finger.
            MotionEvent rawEvent = MotionEvent.obtain(event);
            rawEvent.setLocation(event.getRawX(), event.getRawY());
            boolean flung = gestureDetector.onTouchEvent(rawEvent);
            rawEvent.recycle();
            if (flung) {
                return true;
            }

            // While an animation runs, events are consumed without moving the view, so a new drag
            // cannot fight the animator.
            if (animating) {
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    float y = view.getX();
                    initY = view.getY();
                    lastEventX = event.getRawX();
                    lastEventY = event.getRawY();

                    int halfWidth = view.getWidth() / 2;
                    // Captured on ACTION_DOWN and reused on release for the halfway threshold and
                    // the snap-back duration.
                    viewHeight = view.getMeasuredHeight();
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (listener != null && state == State.IDLE) {
                        state = State.MOVING;
                        listener.onMove();
                    }

                    // Raw coordinates are used because coordinates relative to this view would
                    // shift as the view itself moves.
                    float currentY = event.getRawY();
                    float distanceY = currentY - lastEventY;
                    // Clamps at initY so the view can move only below its start. With initY 0, the
                    // view at 30 and a delta of -50, the result is max(0, -20) = 0.
                    view.setY(Math.max(initY, view.getY() + distanceY));
                    view.invalidate();
                    lastEventY = currentY;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // Never negative because ACTION_MOVE clamps y at initY.
                    float diff = view.getY() - initY;
                    // Released past half its height: finish the dismissal instead of returning.
                    if (event.getAction() == MotionEvent.ACTION_UP && diff > viewHeight / 2) {
                        animateDismiss();
                        break;
                    } else {
                        // Reached on an ACTION_UP short of halfway and on every ACTION_CANCEL,
                        // even past halfway. onCancel fires only if this drag already reported
                        // onMove.
                        if (listener != null && state == State.MOVING) {
                            state = State.IDLE;
                            listener.onCancel();
                        }
                    }

                    // Snap-back takes 300 ms per full height of travel, so diff 250 of height 1000
                    // takes 75 ms, and diff 0 takes 0 ms.
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat("y", initY));
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration((long) ((diff / viewHeight) * 300));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animating = false;
                        }
                    });
                    animator.start();
                    animating = true;
                    break;

            }

            // Consumes every event so that later events of the gesture keep arriving here.
            return true;
        }
    };

    public OnTouchListener getOnTouchListener() {
        return touchListener;
    }

    /**
     * Based on position, not on state: true during a drag and during either animation, whenever y
     * differs from initY.
     */
    public boolean isMoving() {
        return getY() != initY;
    }

    /**
     * Keeps lastEventY current while moves are not forwarded. The next forwarded ACTION_MOVE then
     * applies only the movement since this event, rather than the whole distance.
     */
    public void updateUnhandledMoveTouches(MotionEvent event) {
        lastEventX = event.getRawX();
        lastEventY = event.getRawY();
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    /**
     * When true, onInterceptTouchEvent takes every event from the children, so touches anywhere in
     * the layout reach touchListener.
     */
    private boolean allowSwipingFromWholeLayout = false;

    private float viewHeight;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (allowSwipingFromWholeLayout) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setAllowSwipingFromWholeLayout(boolean allowSwipingFromWholeLayout) {
        this.allowSwipingFromWholeLayout = allowSwipingFromWholeLayout;
    }

    /**
     * Ends a reported drag with onCancel without moving the view, so the listener sees the drag as
     * over.
     */
    public void releaseArrow() {
        if (listener != null && state == State.MOVING) {
            state = State.IDLE;
            listener.onCancel();
        }
    }

    /**
     * onMove fires at the first move of a drag, onCancel when a drag is released short of
     * dismissal or released by releaseArrow, and onDismiss after the slide-out animation ends.
     */
    public interface SwipeListener {
        void onMove();
        void onCancel();
        void onDismiss();
    }
}
