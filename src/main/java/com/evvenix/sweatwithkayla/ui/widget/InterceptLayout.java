/*
 * Consumes every touch that reaches its own onTouchEvent, and calls CancelListener.onCancel when
 * such a gesture ends with ACTION_UP. Children get touches first, as in any FrameLayout. Once
 * setOutSide has been called, onInterceptTouchEvent takes an ACTION_DOWN that hits no visible
 * child, so that whole gesture comes here instead.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of a popup. A tap that no child takes cancels the popup through the CancelListener. After
 * setOutSide, a tap outside every child cancels too, even where a child would take it.
 */
public class InterceptLayout extends FrameLayout {

    private CancelListener cancelListener;
    private boolean outSide;
    private final Rect childRect = new Rect();

    public InterceptLayout(Context context) {
        super(context);
    }

    public InterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Makes taps outside the children cancel.
     */
    public void setOutSide() {
        outSide = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down is tested; after an intercept the framework sends the rest of the gesture
        // straight to onTouchEvent.
        if (outSide && ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnChild(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down is what makes the framework deliver the later up to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isOnChild(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // getHitRect gives the child's bounds in this layout's coordinates, the same space as
            // the event's x and y here; hidden and gone children were skipped above, so a tap over
            // one counts as outside.
            child.getHitRect(childRect);
            if (childRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    public interface CancelListener {
        void onCancel();
    }
}
