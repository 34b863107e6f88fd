/*
 * A RecyclerView that takes no touch gestures, so it moves only when code scrolls it.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView the user can't scroll; it moves only when the code scrolls it.
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Never intercepting lets touches pass on to the item views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Not consuming the event leaves it to the parent views, so an enclosing scroll view can
        // still take the drag.
        return false;
    }
}
