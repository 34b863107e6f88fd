/*
 * Handles the two buttons of the filter screen. Action 0 applies the view model's selection and,
 * when the fragment sits inside a FilterWorkoutsPopup, hands the selected sub tags to that popup.
 * Any other action clears the selection.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.collections.EmptyList;

public final class FilterWorkoutsClickListener implements View.OnClickListener {

    public final int action;
    public final FilterWorkoutsFragment fragment;

    public FilterWorkoutsClickListener(FilterWorkoutsFragment filterWorkoutsFragment, int action) {
        this.action = action;
        this.fragment = filterWorkoutsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment;
        FilterWorkoutsFragment filterWorkoutsFragment = this.fragment;
        switch (this.action) {
            case 0:
                // The selection is applied first, and the selected sub tags are read only
                // afterwards.
                filterWorkoutsFragment.getViewModel().applySelection();
                parentFragment = filterWorkoutsFragment.getParentFragment();
                // When the parent is null or not a popup, the selection is still applied but
                // nothing is notified.
                FilterWorkoutsPopup filterWorkoutsPopup = parentFragment instanceof FilterWorkoutsPopup ? (FilterWorkoutsPopup) parentFragment : null;
                if (filterWorkoutsPopup != null) {
                    List list = (List) filterWorkoutsFragment.getViewModel().getSelectedSubTags().getValue();
                    // If the selection holds no value yet, an empty list is passed, so
                    // onFiltersApplied never receives null.
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    filterWorkoutsPopup.onFiltersApplied(list);
                    return;
                }
                return;
            default:
                filterWorkoutsFragment.getViewModel().clearSelection();
                return;
        }
    }
}
