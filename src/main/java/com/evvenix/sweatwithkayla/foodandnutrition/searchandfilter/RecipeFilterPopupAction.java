/*
 * Pairs a RecipeFilterPopup with a mode as a Function0: mode 0 builds a
 * RecipeSearchViewModelFactory for the popup, and any other mode refreshes the popup's filter
 * views and then its apply button.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecipeFilterPopupAction implements Function0 {
    public final int mode;

    public RecipeFilterPopupAction(RecipeFilterPopup recipeFilterPopup, int mode) {
        this.mode = mode;
        this.popup = recipeFilterPopup;
    }

    public final RecipeFilterPopup popup;

    @Override
    public final Object invoke() {
        RecipeFilterPopup recipeFilterPopup = this.popup;
        switch (this.mode) {
            case 0:
                // Returns the new factory itself rather than Unit; the second constructor argument
                // is null.
                return new RecipeSearchViewModelFactory(recipeFilterPopup, null);
            default:
                recipeFilterPopup.updateFilterViews();
                recipeFilterPopup.updateApplyButton();
                return Unit.INSTANCE;
        }
    }
}
