/*
 * Routes a click on the filter popup to one of two static popup handlers, chosen by the action
 * code fixed at construction: 0 applies the filters and any other value clears them.
 */
package com.evvenix.sweatwithkayla.program;

import android.view.View;

public final class FilterProgramsClickListener implements View.OnClickListener {
    public final int action;
    public final FilterProgramsPopup popup;

    public FilterProgramsClickListener(FilterProgramsPopup filterProgramsPopup, int action) {
        this.action = action;
        this.popup = filterProgramsPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FilterProgramsPopup.onApplyClicked(popup);
                break;
            default:
                FilterProgramsPopup.onClearClicked(popup);
                break;
        }
    }
}
