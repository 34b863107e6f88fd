/*
 * A ScrollView that shares its touches with a SwipeDownToDismissLayout. While scrolled to the top,
 * each event is forwarded to the layout's touch listener. The event is consumed once the layout
 * has moved, so the list doesn't scroll while the layout is being dragged. When scrolled down,
 * only ACTION_DOWN is forwarded, to record a start, and moves just refresh the layout's last
 * position.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SwipeDownToDismissScrollView extends ScrollView {

    public SwipeDownToDismissScrollView(Context context) {
        super(context);
    }

    public SwipeDownToDismissScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeDownToDismissScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called for the link to exist; it replaces any touch listener already set on this
     * scroll view.
     */
    public void setSwipeDownToDismissLayout(SwipeDownToDismissLayout swipeDownToDismissLayout) {
        setOnTouchListener(
                (view, event) -> {
                    if (getScrollY() == 0) {
                        swipeDownToDismissLayout.getOnTouchListener().onTouch(swipeDownToDismissLayout, event);
                        // Returns true only while the layout sits away from its start position, so
                        // the scroll view still handles events at the top until a drag actually
                        // moves the layout.
                        return swipeDownToDismissLayout.isMoving();
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        swipeDownToDismissLayout.getOnTouchListener().onTouch(swipeDownToDismissLayout, event);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        swipeDownToDismissLayout.updateUnhandledMoveTouches(event);
                    }
                    //attempting to scroll ScrollView, make sure arrow has not been showing
                    swipeDownToDismissLayout.releaseArrow();
                    // Returning false lets ScrollView scroll normally with this event.
                    return false;
                }
        );
    }
}
