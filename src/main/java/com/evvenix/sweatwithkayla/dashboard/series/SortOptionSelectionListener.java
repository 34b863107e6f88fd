/*
 * Handles a choice in the sort bottom sheet: it closes the sheet and hands the matching sort
 * option to the view model of the ViewAllSeriesActivity held as target.
 */
package com.evvenix.sweatwithkayla.dashboard.series;

import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet;

public final class SortOptionSelectionListener implements ListViewRadioBoxBottomSheet.BottomSheetSelectionListener, ViewAllSeriesActivity.ViewAllSeriesItemOnClickListener {
    public final Object target;

    public SortOptionSelectionListener(Object target) {
        this.target = target;
    }

    /**
     * The position indexes SortOption.values(), so sheet rows must follow the enum's declaration
     * order; a position outside it throws ArrayIndexOutOfBoundsException.
     */
    public void onItemSelected(ListViewRadioBoxBottomSheet listViewRadioBoxBottomSheet, int position) {
        ViewAllSeriesActivity viewAllSeriesActivity = (ViewAllSeriesActivity) this.target;
        ViewAllSeriesActivity.Companion companion = ViewAllSeriesActivity.Companion;
        listViewRadioBoxBottomSheet.dismiss();
        viewAllSeriesActivity.getViewModel().getSortOption().p(ViewAllSeriesActivity.SortOption.values()[position]);
    }
}
