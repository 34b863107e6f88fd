/*
 * Wraps a target and a mode as a Kotlin Function0: mode 0 navigates back from the SweatActivity
 * found for the target context, and every other mode reloads the target RecipeSearchViewModel.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter;

import android.content.Context;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.utils.extensions.ActivityExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityOrViewModelAction implements Function0 {
    public final int mode;

    public ActivityOrViewModelAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // A Context in mode 0, otherwise a RecipeSearchViewModel
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SweatActivity activity = ActivityExtensionsKt.findSweatActivity((Context) this.target);
                // If no SweatActivity is found for the context, nothing happens, but Unit is still
                // returned.
                if (activity != null) {
                    activity.navigateBack();
                }
                return Unit.INSTANCE;
            default:
                ((RecipeSearchViewModel) this.target).reload();
                return Unit.INSTANCE;
        }
    }
}
