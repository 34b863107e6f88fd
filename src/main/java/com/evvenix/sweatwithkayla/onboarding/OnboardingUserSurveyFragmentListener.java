/*
 * Passes two fragment events on to the user survey fragment: each change of the selected items
 * goes to handleSelectionChanged with the new list, and confirmed consent to collecting pregnancy
 * data resumes the fragment through continueAfterConsent.
 */
package com.evvenix.sweatwithkayla.onboarding;

import java.util.ArrayList;

public final class OnboardingUserSurveyFragmentListener
        implements OnboardingRefactorUserSurveyFragment.SelectionChangedListener,
        ConsentToCollectPregnancyDataBottomSheet.ConsentToCollectPregnancyDataListener {
    private final OnboardingRefactorUserSurveyFragment fragment;

    public OnboardingUserSurveyFragmentListener(OnboardingRefactorUserSurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(ArrayList selectedItems) {
        OnboardingRefactorUserSurveyFragment.handleSelectionChanged(fragment, selectedItems);
    }

    @Override
    public void onConsentConfirmed() {
        fragment.continueAfterConsent();
    }
}
