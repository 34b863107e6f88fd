/*
 * Serves two unrelated callbacks through one owner: scroll changes pass the new vertical offset to
 * the post pregnancy survey header, and workout taps open that workout on the program confirmation
 * screen. Each instance works for only one of them, since each method casts owner to a different
 * class.
 */
package com.evvenix.sweatwithkayla.onboarding;

import androidx.core.widget.NestedScrollView;

import com.evvenix.sweatwithkayla.dashboard.adapters.WorkoutTapListener;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;

public final class OnboardingProgramConfirmationListener
        implements NestedScrollView.OnScrollChangeListener, WorkoutTapListener {
    private final Object owner;

    public OnboardingProgramConfirmationListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        PostPregnancySurveyActivity.SurveyAdapter adapter = (PostPregnancySurveyActivity.SurveyAdapter) owner;
        PostPregnancySurveyActivity.getHeader(adapter.activity).onScroll(scrollY);
    }

    @Override
    public void onWorkoutTapped(WorkoutSummary workout) {
        OnboardingProgramConfirmationActivity activity =
                (OnboardingProgramConfirmationActivity) owner;
        OnboardingProgramConfirmationActivity.showWorkout(activity, workout);
    }
}
