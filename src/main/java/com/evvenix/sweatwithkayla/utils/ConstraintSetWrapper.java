package com.evvenix.sweatwithkayla.utils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Margin changes on a child of a ConstraintLayout through a ConstraintSet.
 */
public class ConstraintSetWrapper {

    /**
     * Sets the top and bottom margins (in pixels) of the child with the given id.
     */
    public static void setVerticalMargin(ConstraintLayout parent, int viewId, int top, int bottom) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);
        constraintSet.setMargin(viewId, ConstraintSet.TOP, top);
        constraintSet.setMargin(viewId, ConstraintSet.BOTTOM, bottom);
        constraintSet.applyTo(parent);
    }
}
