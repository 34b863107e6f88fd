/*
 * Handles two buttons of the summary fragment: kind 0 closes the host screen, and any other kind
 * runs the fragment's next step.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import com.evvenix.sweatwithkayla.SweatActivity;

public final class OnboardingSummaryClickListener implements View.OnClickListener {
    private final int kind;
    private final OnboardingRefactorSummaryFragment fragment;

    public OnboardingSummaryClickListener(OnboardingRefactorSummaryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                OnboardingRefactorSummaryFragment summaryFragment = fragment;
                // getActivity returns null when the fragment is not attached, so a late click does
                // nothing; an attached host that is not a SweatActivity fails the cast.
                SweatActivity sweatActivity = (SweatActivity) summaryFragment.getActivity();
                if (sweatActivity != null) {
                    sweatActivity.closeScreen();
                    return;
                }
                return;
            }
            default: {
                OnboardingRefactorSummaryFragment summaryFragment = fragment;
                OnboardingRefactorSummaryFragment.onNextClicked(summaryFragment);
                return;
            }
        }
    }
}
