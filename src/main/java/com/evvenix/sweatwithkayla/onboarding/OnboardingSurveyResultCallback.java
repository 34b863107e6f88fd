/*
 * Adapts two one-argument callbacks: kind 0 drives the user survey activity from a SweatResult,
 * and any other kind hands a Survey to the survey fragment and returns what the fragment returns.
 */
package com.evvenix.sweatwithkayla.onboarding;

import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.utils.SweatResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback taking one argument; {@code kind} selects whether a survey load result of the user survey
 * activity or a survey of the user survey fragment is handled.
 */
public final class OnboardingSurveyResultCallback implements Function1 {
    private final int kind;
    private final Object target;

    public OnboardingSurveyResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                OnboardingRefactorUserSurveyActivity activity = (OnboardingRefactorUserSurveyActivity) target;
                SweatResult result = (SweatResult) arg;
                if (result.isLoading()) {
                    activity.setLoading(true);
                } else if (result.isSuccess()) {
                    // On success the survey is read from the activity's view model, not from the
                    // result, which carries no data used here.
                    activity.onSurveyLoaded(activity.getViewModel().getSurveyData());
                } else if (result.isError()) {
                    activity.setLoading(false);
                    activity.setErrorVisible(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                OnboardingRefactorUserSurveyFragment fragment = (OnboardingRefactorUserSurveyFragment) target;
                return OnboardingRefactorUserSurveyFragment.onSurveyReceived(fragment, (Survey) arg);
            }
        }
    }
}
