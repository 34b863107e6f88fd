/*
 * Handles two buttons of the user survey fragment: kind 0 closes the hosting screen, and every
 * other kind moves the fragment on through its onNextClicked.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import com.evvenix.sweatwithkayla.SweatActivity;

public final class OnboardingUserSurveyClickListener implements View.OnClickListener {
    private final int kind;
    private final OnboardingRefactorUserSurveyFragment fragment;

    public OnboardingUserSurveyClickListener(OnboardingRefactorUserSurveyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                OnboardingRefactorUserSurveyFragment userSurveyFragment = fragment;
                SweatActivity sweatActivity = (SweatActivity) userSurveyFragment.getActivity();
                // A detached fragment has no activity, so the close is skipped; the host is cast
                // to SweatActivity first, and any other host type throws.
                if (sweatActivity != null) {
                    sweatActivity.closeScreen();
                    return;
                }
                return;
            }
            default: {
                OnboardingRefactorUserSurveyFragment userSurveyFragment = fragment;
                OnboardingRefactorUserSurveyFragment.onNextClicked(userSurveyFragment);
                return;
            }
        }
    }
}
