/*
 * Bridges HorizontalScroller callbacks to the list. Drag offsets go to scrollItems, and fling and
 * snap targets become offsets measured from the selected item to the selection port. A release
 * hands control to the workout view or the activity. Scrolling left or right is allowed while the
 * activity's prev or next button is enabled, and always when no swipe listener is set.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import com.evvenix.sweatwithkayla.ui.widget.PullScrollerListener;
import com.evvenix.sweatwithkayla.utils.Vibrator;

/**
 * Drag and release handling. When a swipe listener is set, it must be
 * PortraitSwipeListener, or the casts throw.
 */
class ActiveWorkoutHorizontalListScrollListener extends PullScrollerListener {
    final ActiveWorkoutHorizontalList list;

    public ActiveWorkoutHorizontalListScrollListener(ActiveWorkoutHorizontalList list) {
        super();
        this.list = list;
    }

    @Override
    public final boolean canScrollLeft() {
        if (ActiveWorkoutHorizontalList.getSwipeListener(list) != null) {
            PortraitSwipeListener listener = (PortraitSwipeListener) ActiveWorkoutHorizontalList.getSwipeListener(list);
            if (!ActiveWorkoutActivity.getBinding(listener.workoutView.activity).prevButton.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean canScrollRight() {
        if (ActiveWorkoutHorizontalList.getSwipeListener(list) != null) {
            PortraitSwipeListener listener = (PortraitSwipeListener) ActiveWorkoutHorizontalList.getSwipeListener(list);
            if (!ActiveWorkoutActivity.getBinding(listener.workoutView.activity).nextButton.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int computeFling(int velocityX) {
        float flag;
        if (velocityX < 0) {
            flag = -1;
        } else {
            flag = 1;
        }
        // velocityX of zero counts as positive. Example: port width 984, selected item 100 px
        // right of the port, negative velocity: -984 - 100 = -1084, which lands the next item in
        // the port.
        return (int) (flag * ActiveWorkoutHorizontalList.getSelectionPort(list).width() - (ActiveWorkoutHorizontalList.getSelectItem(list).itemView.getX() - ActiveWorkoutHorizontalList.getSelectionPort(list).left));
    }

    @Override
    public final void onScrollMove(int delta) {
        ActiveWorkoutHorizontalList.scrollItems(list, delta);
    }

    @Override
    public final void onScrollRelease(boolean hasFling) {
        // With no swipe listener, a release does nothing, not even the vibration.
        if (ActiveWorkoutHorizontalList.getSwipeListener(list) != null) {
            PortraitSwipeListener listener = (PortraitSwipeListener) ActiveWorkoutHorizontalList.getSwipeListener(list);
            Vibrator.vibrate(listener.workoutView.activity);
            if (hasFling) {
                listener.workoutView.handleFling();
            } else {
                listener.workoutView.activity.handleSwipeRelease();
            }
        }
    }

    @Override
    public final void snapToSelection(int index) {
        if (ActiveWorkoutHorizontalList.getSelectItem(list) != null && ActiveWorkoutHorizontalList.getSelectItem(list).itemView != null) {
            // The selected item's right edge is already left of the centre, so it is sent one full
            // slot left of the port. Example: port left 48, width 984, list 1080, item at -600:
            // the offset is 48 - 984 + 600 = -336, which ends at -936.
            if (ActiveWorkoutHorizontalList.getSelectItem(list).itemView.getX() + ActiveWorkoutHorizontalList.getSelectItem(list).itemView.getMeasuredWidth() < list.getMeasuredWidth() / 2) {
                ActiveWorkoutHorizontalList.getScroller(list).smoothScrollBy((int) (ActiveWorkoutHorizontalList.getSelectionPort(list).left - ActiveWorkoutHorizontalList.getSelectItem(list).itemView.getMeasuredWidth() - (int) ActiveWorkoutHorizontalList.getSelectItem(list).itemView.getX()));
            } else {
                // Otherwise the selected item slides back onto the port's left edge.
                ActiveWorkoutHorizontalList.getScroller(list).smoothScrollBy((int) (ActiveWorkoutHorizontalList.getSelectionPort(list).left - ActiveWorkoutHorizontalList.getSelectItem(list).itemView.getX()));
            }
        }
    }
}
