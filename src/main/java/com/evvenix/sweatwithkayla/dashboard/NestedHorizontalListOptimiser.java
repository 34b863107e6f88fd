package com.evvenix.sweatwithkayla.dashboard;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a horizontal list inside a vertically scrolling page from fighting the page for drags: a
 * drag that is mostly sideways belongs to the list, a mostly vertical one to the page.
 */
public class NestedHorizontalListOptimiser {

    private NestedHorizontalListOptimiser() {
    }

    public static void smoothScrolling(RecyclerView list) {
        list.setNestedScrollingEnabled(false);
        final int touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float startX;
            private float startY;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - startX);
                        float dy = Math.abs(event.getY() - startY);
                        if (dx > touchSlop || dy > touchSlop) {
                            // The page takes over once the drag is more vertical than sideways.
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(dx > dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
