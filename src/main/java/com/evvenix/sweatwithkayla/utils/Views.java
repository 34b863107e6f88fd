package com.evvenix.sweatwithkayla.utils;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View geometry helpers.
 */
public class Views {

    /**
     * The view's top-left corner in the coordinates of an ancestor, adding up the offsets of the
     * views in between (scrolling taken into account). A view outside the ancestor gives its
     * position within its outermost parent.
     */
    public static Point getPositionInParent(ViewGroup ancestor, View view) {
        int x = 0;
        int y = 0;
        View current = view;
        while (current != null && current != ancestor) {
            x += current.getLeft();
            y += current.getTop();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
            if (current != null && current != ancestor) {
                x -= current.getScrollX();
                y -= current.getScrollY();
            }
        }
        return new Point(x, y);
    }
}
