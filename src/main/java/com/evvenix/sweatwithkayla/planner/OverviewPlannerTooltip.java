/*
 * Shows a one-time planner tooltip anchored to the add-event button, but only while GlobalTooltips
 * says it should still appear. An anonymous Tooltip subclass supplies the title, message, anchor,
 * alignment and sizing for the single ID in TOOLTIPS, and startTooltips runs it. When the tooltip
 * finishes, onTooltipFinish clears the flag so later calls to show do nothing.
 */
package com.evvenix.sweatwithkayla.planner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.utils.Tooltip;

public class OverviewPlannerTooltip {

	private static final int TOOLTIP_ADD_EVENT = 1;

	/**
	 * There is only one ID here, so getMessage and getTitle ignore tooltipID and always return the
	 * same strings.
	 */
	private static final int[] TOOLTIPS = {TOOLTIP_ADD_EVENT,};

	public static void show(Context context, ViewGroup viewHolder, View addEventButton, FrameLayout tooltipContentFrame) {
		if (GlobalTooltips.showAddEventTooltip()) {
			Tooltip tooltip = new Tooltip(context, viewHolder, tooltipContentFrame) {

				@Override
				public String getMessage(int tooltipID) {
					return context.getString(R.string.tooltip_planner_workout_overview_detail);
				}

				@Override
				public String getTitle(int tooltipID) {
					return context.getString(R.string.tooltip_planner_workout_overview_title);
				}

				@Override
				public int getOffsetX() {
					return 0;
				}

				@Override
				public View getAnchorView(int tooltipID) {
					return addEventButton;
				}

				@Override
				public void onTooltipFinish() {
					GlobalTooltips.setShowAddEventTooltip(false);
				}

				@Override
				public int[] getTooltipIds() {
					return TOOLTIPS;
				}

				@Override
				protected void adjustTooltipPosition(int parentViewWidth, TextView tooltipView) {
					ViewGroup.LayoutParams lp = tooltipView.getLayoutParams();
					int margin = context.getResources().getDimensionPixelSize(R.dimen.tooltip_margin);
					// The tooltip fills the parent width less one margin on each side. For
					// example, a 1080px parent with a 16px margin gives 1048px.
					lp.width = parentViewWidth - margin * 2;
					lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					tooltipView.setLayoutParams(lp);
					// This shifts the tooltip right by the margin less a 4dp dimension, so it
					// starts close to the left margin.
					tooltipView.setTranslationX(margin - tooltipView.getResources().getDimensionPixelSize(R.dimen.dimen_4dp));
				}

				@Override
				public int getAlignment() {
					return 2;
				}
			};

			tooltip.startTooltips();
		}
	}
}
