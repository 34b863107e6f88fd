package com.evvenix.sweatwithkayla.planner;

import android.view.View;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;

/**
 * A workout overview screen that can book its workout on the planner.
 */
public interface PlannerEditor {
    /**
     * Opens the planner popup to book the workout.
     */
    void createNewEvent();

    /**
     * Opens the planner popup to move or delete the booked event.
     */
    void editEvent(PlannerEvent plannerEvent);

    /**
     * Called once the add-to-planner button is laid out, so a tooltip can point at it.
     */
    void onAddEventButtonReady(View button);
}
