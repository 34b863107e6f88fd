/*
 * Tells the summary fragment its dialog was dismissed, whatever dismissed it, by calling
 * onDialogDismissed with the fragment held since construction.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.DialogInterface;

public final class OnboardingSummaryDismissListener implements DialogInterface.OnDismissListener {
    private final OnboardingRefactorSummaryFragment fragment;

    public OnboardingSummaryDismissListener(OnboardingRefactorSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        OnboardingRefactorSummaryFragment.onDialogDismissed(fragment);
    }
}
