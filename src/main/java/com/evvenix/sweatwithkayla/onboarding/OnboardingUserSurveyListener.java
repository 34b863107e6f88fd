/*
 * Links the survey pages to their activity: a next press on a question page passes its position to
 * showNextPage, and next on the summary page submits the answers.
 */
package com.evvenix.sweatwithkayla.onboarding;

public final class OnboardingUserSurveyListener
        implements OnboardingRefactorUserSurveyFragment.NextPressedListener,
        OnboardingRefactorSummaryFragment.SummaryPageListener {
    private final OnboardingRefactorUserSurveyActivity activity;

    public OnboardingUserSurveyListener(OnboardingRefactorUserSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNextPressed(int position) {
        activity.showNextPage(position);
    }

    @Override
    public void onSummaryNextPressed() {
        activity.submitAnswers();
    }
}
