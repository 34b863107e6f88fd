/*
 * Runnable that defers one call: kind 0 applies the multiple select list's pending update, and any
 * other kind runs the survey activity's deferred setup. The target must be of the class its kind
 * expects.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.KeyEvent;

/**
 * Posted action; {@code kind} selects which method of {@code target} runs.
 */
public final class OnboardingDeferredAction implements Runnable {
    private final int kind;
    private final KeyEvent.Callback target;

    public OnboardingDeferredAction(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((OnboardingRefactorMultipleSelectList) target).applyPendingUpdate();
                return;
            }
            default: {
                OnboardingRefactorUserSurveyActivity.runDeferredSetup((OnboardingRefactorUserSurveyActivity) target);
                return;
            }
        }
    }
}
