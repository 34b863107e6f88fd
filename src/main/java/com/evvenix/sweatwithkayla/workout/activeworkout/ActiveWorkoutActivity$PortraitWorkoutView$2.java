package com.evvenix.sweatwithkayla.workout.activeworkout;

/**
 * The swipe listener of the portrait carousel. The carousel's scroller reads its portrait view
 * (this$1) and that view's screen (this$1.this$0) to decide whether a swipe may move and what a
 * release does.
 */
final class ActiveWorkoutActivity$PortraitWorkoutView$2 implements ActiveWorkoutHorizontalList.SwipeListener {
    final ActiveWorkoutActivity.PortraitWorkoutView this$1;

    ActiveWorkoutActivity$PortraitWorkoutView$2(ActiveWorkoutActivity.PortraitWorkoutView portraitWorkoutView) {
        this.this$1 = portraitWorkoutView;
    }
}
