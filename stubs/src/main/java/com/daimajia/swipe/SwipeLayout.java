/*
 * Stand-in for SwipeLayout of AndroidSwipeLayout (com.daimajia.swipe:library), which no registry here
 * serves. A FrameLayout whose last child is the surface and whose other children are the bottom
 * view, laid out flush with the right edge under the surface. Dragging the surface to the left, or
 * open(), slides it away by the bottom view's width and reveals the bottom view; close() slides it
 * back. Listeners hear when the surface starts to open or close, moves, is released, and ends open
 * or closed.
 */
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Only these swipe events are reported. The library's reveal listeners and swipe deniers are
     * not offered by this stub.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private final float minFlingVelocity;

    /**
     * The library can turn swiping off with setSwipeEnabled. This stub has no such switch, so a
     * layout with a bottom view of non-zero width can always be dragged.
     */
    private boolean clickToClose;
    /** How far the surface is slid to the left: 0 is closed, dragDistance is open. */
    private int offset;
    private int dragDistance;
    /** An open() that came before the first layout, done once the bottom view's width is known. */
    private boolean openAfterLayout;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    /** When set, a tap on the surface of an open layout closes it. */
    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void open(boolean smooth) {
        if (dragDistance == 0 && !isLaidOut()) {
            openAfterLayout = true;
            return;
        }
        moveTo(dragDistance, smooth);
    }

    public void close() {
        openAfterLayout = false;
        moveTo(0, isLaidOut());
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int widest = 0;
        // Every bottom view is pinned to the right edge, so the surface only ever slides left. The
        // library also supports left, top and bottom drag edges and a choice of show modes, which
        // this stub ignores.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            child.layout(width - getPaddingRight() - childWidth, child.getTop(),
                    width - getPaddingRight(), child.getBottom());
            widest = Math.max(widest, childWidth);
        }
        dragDistance = widest;
        if (openAfterLayout) {
            openAfterLayout = false;
            moveTo(dragDistance, true);
        } else if (offset > dragDistance) {
            setOffset(dragDistance);
        } else {
            applyOffset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                return startDragIfSwiped(event);
            case MotionEvent.ACTION_UP:
                if (!dragging && clickToClose && offset == dragDistance && dragDistance > 0
                        && isOnSurface(event)) {
                    close();
                    return true;
                }
                endTouch();
                return false;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                // Keeps the rest of the gesture, so a swipe that starts on the layout itself can
                // still open it.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (dragging || startDragIfSwiped(event)) {
                    setOffset(clamp(downOffset + (int) (downX - event.getX())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    trackVelocity(event);
                    release();
                } else {
                    performClick();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downOffset = offset;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
    }

    /** A mostly sideways move past the touch slop starts a drag of the surface. */
    private boolean startDragIfSwiped(MotionEvent event) {
        if (dragging) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (dragDistance > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            if (animator != null) {
                animator.cancel();
            }
            downOffset = offset;
            downX = event.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    /** A fling decides; without one, the surface settles on the nearer side. */
    private void release() {
        float xvel = 0;
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onHandRelease(this, xvel, yvel);
        }
        boolean open;
        if (xvel <= -minFlingVelocity) {
            open = true;
        } else if (xvel >= minFlingVelocity) {
            open = false;
        } else {
            open = offset > dragDistance / 2;
        }
        moveTo(open ? dragDistance : 0, true);
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean isOnSurface(MotionEvent event) {
        View surface = getSurfaceView();
        if (surface == null) {
            return false;
        }
        float x = event.getX() - surface.getTranslationX();
        return x >= surface.getLeft() && x < surface.getRight()
                && event.getY() >= surface.getTop() && event.getY() < surface.getBottom();
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(dragDistance, value));
    }

    private void moveTo(int target, boolean smooth) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!smooth || target == offset) {
            setOffset(target);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /** Moves the surface and tells the listeners what that move means. */
    private void setOffset(int newOffset) {
        int oldOffset = offset;
        if (newOffset == oldOffset) {
            return;
        }
        List<SwipeListener> listeners = new ArrayList<>(swipeListeners);
        if (oldOffset == 0) {
            for (SwipeListener listener : listeners) {
                listener.onStartOpen(this);
            }
        } else if (oldOffset == dragDistance) {
            for (SwipeListener listener : listeners) {
                listener.onStartClose(this);
            }
        }
        offset = newOffset;
        applyOffset();
        for (SwipeListener listener : listeners) {
            listener.onUpdate(this, -newOffset, 0);
        }
        if (newOffset == 0) {
            for (SwipeListener listener : listeners) {
                listener.onClose(this);
            }
        } else if (newOffset == dragDistance) {
            for (SwipeListener listener : listeners) {
                listener.onOpen(this);
            }
        }
    }

    private void applyOffset() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(-offset);
        }
    }
}
