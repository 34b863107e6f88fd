/*
 * Bridges a SelectionGroup checkbox change to the filter adapter's static handler, carrying the
 * FilterItem that the group belongs to.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

import com.evvenix.sweatwithkayla.ui.components.SelectionGroup;

public final class FilterItemCheckListener implements SelectionGroup.CheckBoxGroupCheckListener {

    public final FilterWorkoutsFragment.FilterWorkoutsAdapter adapter;

    public final FilterWorkoutsFragment.FilterItem item;

    public FilterItemCheckListener(FilterWorkoutsFragment.FilterWorkoutsAdapter filterWorkoutsAdapter, FilterWorkoutsFragment.FilterItem filterItem) {
        this.adapter = filterWorkoutsAdapter;
        this.item = filterItem;
    }

    @Override
    public final void onCheckChanged(int index, boolean checked) {
        // The handler takes the checked flag before the index, the reverse of this callback's
        // parameter order.
        FilterWorkoutsFragment.FilterWorkoutsAdapter.onItemCheckChanged(this.adapter, this.item, checked, index);
    }
}
