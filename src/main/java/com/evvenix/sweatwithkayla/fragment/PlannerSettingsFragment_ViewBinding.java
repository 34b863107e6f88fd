/*
 * Connects PlannerSettingsFragment's two switch rows to their views and routes clicks on the help
 * row to showHelpAndSupport. The constructor fills the fragment's fields from the source view.
 * unbind reverses every step: it nulls the fields, detaches the click listener and marks the
 * binding as cleared.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.settings.ui.SettingSwitchRow;

public class PlannerSettingsFragment_ViewBinding implements Unbinder {
    private PlannerSettingsFragment target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View view7f0a035d;

    public PlannerSettingsFragment_ViewBinding(final PlannerSettingsFragment target, View source) {
        this.target = target;

        View view;
        target.syncToCalendarRow = Utils.findRequiredViewAsType(source, R.id.sync_to_calendar, "field 'syncToCalendarRow'", SettingSwitchRow.class);
        target.useSuggestedPlanRow = Utils.findRequiredViewAsType(source, R.id.use_suggested_plan, "field 'useSuggestedPlanRow'", SettingSwitchRow.class);
        view = Utils.findRequiredView(source, R.id.help_and_support, "method 'showHelpAndSupport'");
        view7f0a035d = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
        // support screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHelpAndSupport();
            }
        });
    }

    @Override
    public void unbind() {
        PlannerSettingsFragment target = this.target;
        // The target is cleared first, so any second call fails here; the fragment nulls its
        // unbinder to avoid that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.syncToCalendarRow = null;
        target.useSuggestedPlanRow = null;

        view7f0a035d.setOnClickListener(null);
        view7f0a035d = null;
    }
}
