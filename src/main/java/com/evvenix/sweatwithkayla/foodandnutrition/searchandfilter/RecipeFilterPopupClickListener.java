/*
 * Routes clicks on the recipe filter popup by mode: 0 closes the popup, 1 clears the filters, and
 * any other value applies them.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter;

import android.view.View;

public final class RecipeFilterPopupClickListener implements View.OnClickListener {
    // Selects which popup view this listener handles
    public final int mode;

    public RecipeFilterPopupClickListener(RecipeFilterPopup recipeFilterPopup, int mode) {
        this.mode = mode;
        this.popup = recipeFilterPopup;
    }

    public final RecipeFilterPopup popup;

    @Override
    public final void onClick(View v) {
        RecipeFilterPopup recipeFilterPopup = this.popup;
        switch (this.mode) {
            case 0:
                // Close and apply are static helpers that take the popup, while clear is called on
                // the popup instance.
                RecipeFilterPopup.onCloseClicked(recipeFilterPopup);
                return;
            case 1:
                recipeFilterPopup.clearFilters();
                return;
            // Any mode above 1, not only 2, applies the filters.
            default:
                RecipeFilterPopup.applyFilters(recipeFilterPopup);
                return;
        }
    }
}
