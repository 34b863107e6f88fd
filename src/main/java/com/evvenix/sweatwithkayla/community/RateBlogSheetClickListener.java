/*
 * Maps each button of the blog rating sheet to a static handler on RateBlogSheet by variant: 0
 * closes, 1 is positive, 2 is negative, 3 submits, and any other value skips. Each handler
 * receives the sheet passed at construction.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

public final class RateBlogSheetClickListener implements View.OnClickListener {
    public final RateBlogSheet sheet;
    // Selects which of the click handlers below runs
    public final int variant;

    public RateBlogSheetClickListener(RateBlogSheet rateBlogSheet, int variant) {
        this.variant = variant;
        this.sheet = rateBlogSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                RateBlogSheet.onCloseClicked(this.sheet);
                return;
            case 1:
                RateBlogSheet.onPositiveClicked(this.sheet);
                return;
            case 2:
                RateBlogSheet.onNegativeClicked(this.sheet);
                return;
            case 3:
                RateBlogSheet.onSubmitClicked(this.sheet);
                return;
            default:
                RateBlogSheet.onSkipClicked(this.sheet);
                return;
        }
    }
}
