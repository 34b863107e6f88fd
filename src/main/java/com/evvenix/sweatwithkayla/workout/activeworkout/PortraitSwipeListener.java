package com.evvenix.sweatwithkayla.workout.activeworkout;

/**
 * The swipe listener of the portrait carousel. The carousel's scroller reads its portrait view
 * (workoutView) and that view's screen (workoutView.activity) to decide whether a swipe may move
 * and what a release does.
 */
final class PortraitSwipeListener implements ActiveWorkoutHorizontalList.SwipeListener {
    final ActiveWorkoutActivity.PortraitWorkoutView workoutView;

    PortraitSwipeListener(ActiveWorkoutActivity.PortraitWorkoutView portraitWorkoutView) {
        this.workoutView = portraitWorkoutView;
    }
}
