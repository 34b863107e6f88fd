/*
 * Declares what a planner edit screen exposes: setting event date text, showing or hiding parts
 * through int visibility arguments, and recolouring and underlining the edit controls.
 */
package com.evvenix.sweatwithkayla.planner;

import android.view.View;

public interface PlannerEditView {
    void setEventDateDetail(String detail);
    void showEventDetailView(int visible);
    boolean isEventDetailViewVisile();
    void setAddEventButtonColor(int color);
    void setEditButtonTextColor(int color);
    void underlineEditButtonText();
    void setEditIconColor(int color);
    void showAddEventButton(int visible);
    View getAddEventButton();
}
