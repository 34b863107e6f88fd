package com.evvenix.sweatwithkayla.ui.widget;

/**
 * What a VerticalScroller asks of the view it scrolls. Every method has a default, so a listener
 * overrides only what its view needs; the drag and move hooks with a speed fall back to the plain
 * onMove.
 */
public abstract class VerticalScrollerListener {

    /**
     * Moves the content by distance pixels (down when positive). Returns true when the content is
     * at an edge, which stops a fling.
     */
    public boolean onMove(int distance) {
        return false;
    }

    /**
     * A step of an animated scroll (fling or programmatic), with the current speed in px/s.
     */
    public boolean onMove(int offset, float speed) {
        return onMove(offset);
    }

    /**
     * A step of the user's drag, with the drag speed in px/s.
     */
    public boolean onDrag(int offset, float speed) {
        return onMove(offset);
    }

    /**
     * The user let go.
     */
    public void onDragEnd() {
    }

    /**
     * An animated scroll came to an end.
     */
    public void endScroll() {
    }

    /**
     * How far a fling may travel.
     */
    public int getMaxScrollLength() {
        return Integer.MAX_VALUE / 2;
    }

    /**
     * The step a fling settles on, so the content stops on a whole item; 0 for none.
     */
    public int getMinScrollStep() {
        return 0;
    }
}
