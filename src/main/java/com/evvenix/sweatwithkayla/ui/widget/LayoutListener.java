package com.evvenix.sweatwithkayla.ui.widget;

/**
 * Told each time a SweatLinearLayout or SweatRelativeLayout is laid out with a size. A listener
 * overrides whichever form it needs; the sized one calls the plain one.
 */
public interface LayoutListener {

    default void onSize() {
    }

    default void onSize(int w, int h) {
        onSize();
    }
}
