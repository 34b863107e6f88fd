package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

public final class MuscleGroupsPopupClickListener implements View.OnClickListener {
    // Selects which button this listener is attached to; both close the popup.
    public final int type;
    public final MuscleGroupsOverviewPopup popup;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both types dismiss the popup. The type only records which view the listener was
        // built for.
        switch (this.type) {
            case 0:
                this.popup.dismiss();
                return;
            default:
                this.popup.dismiss();
                return;
        }
    }

    public MuscleGroupsPopupClickListener(MuscleGroupsOverviewPopup muscleGroupsOverviewPopup, int i) {
        this.type = i;
        this.popup = muscleGroupsOverviewPopup;
    }
}
