/*
 * Lets drags that go more sideways than vertical, beyond the touch slop, pass to child views;
 * NestedScrollView's own interception decides every other gesture.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * The dashboard's scroll view. It leaves mostly sideways drags to its children (the horizontal
 * card lists) and takes only vertical ones.
 */
public class DashboardNestedScrollView extends NestedScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public DashboardNestedScrollView(Context context) {
        this(context, null);
    }

    public DashboardNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is stored so each later move is measured from the start of the
                // gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 8px, a move of dx 20 and dy 5 returns false and the child keeps
                // the gesture. A move of dx 6 is within the slop, so super decides.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Down and all other events still reach super, so its own scroll tracking stays current.
        return super.onInterceptTouchEvent(ev);
    }
}
