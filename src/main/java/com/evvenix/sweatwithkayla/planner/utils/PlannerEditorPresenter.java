package com.evvenix.sweatwithkayla.planner.utils;

import android.view.View;

import com.evvenix.sweatwithkayla.planner.PlannerEditView;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;

/**
 * Shows a workout's planner state on an overview screen: the add button while the workout is not
 * booked, the booked date with an edit link once it is.
 */
public class PlannerEditorPresenter {

    private PlannerEditorPresenter() {
    }

    /**
     * A booked event is one that is scheduled or missed but not yet done; its date is shown as,
     * for example, "Mon, 4 Mar · 9:30 AM".
     */
    public static void bindEventEditView(PlannerEvent plannerEvent, PlannerEditView view, int color) {
        boolean booked = plannerEvent != null
                && (PlannerEvent.STATE_SCHEDULED.equals(plannerEvent.getEventState())
                || PlannerEvent.STATE_INCOMPLETE.equals(plannerEvent.getEventState()))
                && plannerEvent.getScheduledDate() > 0;
        if (booked) {
            view.showAddEventButton(View.GONE);
            view.showEventDetailView(View.VISIBLE);
            long scheduled = plannerEvent.getScheduledDateInMilliSec();
            view.setEventDateDetail(DateHelper.formatDate(scheduled, "EEE, d MMM") + " · " + DateHelper.formatDate(scheduled, "h:mm a"));
            view.setEditButtonTextColor(color);
            view.underlineEditButtonText();
            view.setEditIconColor(color);
        } else {
            view.showEventDetailView(View.GONE);
            view.showAddEventButton(View.VISIBLE);
            view.setAddEventButtonColor(color);
        }
    }
}
