package com.evvenix.sweatwithkayla.onboarding;

import android.view.KeyEvent;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer; {@code kind} selects whether the item touch helper of a multiple select list or the
 * view model factory of the user survey activity is created.
 */
public final class OnboardingLazyInitializer implements Function0 {
    private final int kind;
    /**
     * Typed as KeyEvent.Callback, so it must also have the type that the chosen branch casts to.
     */
    private final KeyEvent.Callback target;

    public OnboardingLazyInitializer(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new object and keeps nothing, so any reuse is up to the caller.
        switch (kind) {
            case 0: { // OnboardingRefactorMultipleSelectList itemTouchHelper
                OnboardingRefactorMultipleSelectList owner =
                        (OnboardingRefactorMultipleSelectList) target;
                return new ItemTouchHelper(new OnboardingRefactorMultipleSelectList.SimpleItemTouchCallback(owner));
            }
            // Every kind other than 0 takes this branch.
            default: { // view model factory of OnboardingRefactorUserSurveyActivity
                OnboardingRefactorUserSurveyActivity owner =
                        (OnboardingRefactorUserSurveyActivity) target;
                return new OnboardingRefactorUserSurveyShareViewModelFactory(owner, null);
            }
        }
    }
}
