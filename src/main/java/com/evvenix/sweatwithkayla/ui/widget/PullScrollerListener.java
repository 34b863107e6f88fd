package com.evvenix.sweatwithkayla.ui.widget;

/**
 * What a HorizontalScroller (or HorrizontalScroller) asks of the view it scrolls. Every method has
 * a default, so a listener overrides only what its view needs. The older hooks (onMove, getFling,
 * restore) fall through to the newer ones (onScrollMove, computeFling, snapToSelection), so either
 * set can be implemented.
 */
public abstract class PullScrollerListener {

    /**
     * A drag is starting.
     */
    public void startMove() {
    }

    /**
     * A drag ended.
     */
    public void endMove() {
    }

    /**
     * Whether the content is being scrolled, and by the user.
     */
    public void onScroll(boolean user) {
    }

    /**
     * The smallest step a scroll settles on.
     */
    public int getMinScrollStep() {
        return 0;
    }

    /**
     * Moves the content by distanceX pixels. Returns true when the content hit an edge, which
     * makes the release skip its fling and restore.
     */
    public boolean onMove(int distanceX) {
        onScrollMove(distanceX);
        return false;
    }

    /**
     * How far one fling may travel from where the drag started.
     */
    public int getMaxScrollLength() {
        return 0;
    }

    /**
     * The drag ended without a fling; the content should settle.
     */
    public void restore(int velocityX) {
        snapToSelection(0);
    }

    /**
     * The distance a fling at that velocity moves the content.
     */
    public int getFling(int velocityX) {
        return computeFling(velocityX);
    }

    public boolean canScrollLeft() {
        return true;
    }

    public boolean canScrollRight() {
        return true;
    }

    public int computeFling(int velocityX) {
        return 0;
    }

    public void onScrollMove(int delta) {
    }

    public void onScrollRelease(boolean hasFling) {
    }

    public void snapToSelection(int index) {
    }
}
