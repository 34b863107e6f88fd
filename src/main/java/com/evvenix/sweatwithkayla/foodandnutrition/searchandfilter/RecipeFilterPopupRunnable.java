/*
 * A Runnable that refreshes a RecipeFilterPopup's filter views when run, so the refresh can be
 * handed to anything that accepts a Runnable.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter;

public final class RecipeFilterPopupRunnable implements Runnable {
    public RecipeFilterPopupRunnable(RecipeFilterPopup recipeFilterPopup) {
        this.popup = recipeFilterPopup;
    }

    public final RecipeFilterPopup popup;

    @Override
    public final void run() {
        this.popup.updateFilterViews();
    }
}
