/*
 * Handles three buttons of the program selection screen by kind: 0 closes it, 1 hides the error
 * and reloads the programs, and any other value asks the server to skip program selection.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.network.SweatCall;

public final class OnboardingProgramSelectionClickListener implements View.OnClickListener {
    private final int kind;
    private final OnboardingRefactorProgramSelectionActivity activity;

    public OnboardingProgramSelectionClickListener(OnboardingRefactorProgramSelectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                OnboardingRefactorProgramSelectionActivity programSelectionActivity = activity;
                programSelectionActivity.closeScreen();
                return;
            }
            case 1: { // hide the error and load again
                OnboardingRefactorProgramSelectionActivity programSelectionActivity = activity;
                programSelectionActivity.setErrorVisible(false);
                programSelectionActivity.loadPrograms();
                return;
            }
            default: { // skip
                OnboardingRefactorProgramSelectionActivity programSelectionActivity = activity;
                programSelectionActivity.getClass();
                // A Trainers service is built from the shared API client on each click. The skip
                // request then runs through a SweatCall tied to this activity, with a null third
                // argument, and SkipCallback receives the response.
                Apis.Trainers trainers = NetworkUtils.getApiClient().create(Apis.Trainers.class);
                new SweatCall<>(programSelectionActivity, trainers.skip(), null)
                        .makeCall(new OnboardingRefactorProgramSelectionActivity.SkipCallback(programSelectionActivity));
                return;
            }
        }
    }
}
