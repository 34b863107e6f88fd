/*
 * Routes a click to one of six onboarding screens, picked by the kind fixed at construction: kind
 * 0 saves an answer edit popup, 1 hides the survey error and reloads, 2 and 3 close their
 * activity, 4 advances a survey fragment, and any other value continues from the welcome video.
 * The target must match the class its kind expects, or onClick throws ClassCastException.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import com.evvenix.sweatwithkayla.SweatActivity;

/**
 * Click listener shared by several onboarding screens; {@code kind} selects the action run on {@code target}.
 */
public final class OnboardingClickHandler implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public OnboardingClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                OnboardingRefactorAnswerEditPopup owner =
                        (OnboardingRefactorAnswerEditPopup) target;
                OnboardingRefactorAnswerEditPopup.onSaveClicked(owner);
                return;
            }
            case 1: {
                OnboardingRefactorUserSurveyActivity owner =
                        (OnboardingRefactorUserSurveyActivity) target;
                owner.setErrorVisible(false);
                owner.loadSurvey();
                return;
            }
            case 2: {
                SweatActivity owner = (PostPregnancySurveyActivity) target;
                owner.closeScreen();
                return;
            }
            case 3: {
                SweatActivity owner = (TutorialActivity) target;
                owner.closeScreen();
                return;
            }
            case 4: {
                UserSurveyFragment owner = (UserSurveyFragment) target;
                UserSurveyFragment.onNextClicked(owner);
                return;
            }
            // Kind 5 or any unlisted value, negatives included, lands here, so a wrong kind shows
            // up as a cast failure instead of being ignored.
            default: {
                WelcomeToSweatVideoActivity owner = (WelcomeToSweatVideoActivity) target;
                WelcomeToSweatVideoActivity.onContinueClicked(owner);
                return;
            }
        }
    }
}
