/*
 * Filters dashboard items for a TabListManager. Kind 0 asks whether the item is a workout item,
 * any other kind whether it is a program item, and the answer is returned as a boxed Boolean.
 */
package com.evvenix.sweatwithkayla.dashboard.view;

import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;

import kotlin.jvm.functions.Function1;

public final class TabListFilter implements Function1 {
    // Selects which of the merged filters this instance applies.
    public final int kind;
    public final TabListManager manager;

    public TabListFilter(TabListManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object item) {
        boolean matches;
        // The cast runs before the switch, so an argument that is not a DashboardItem throws
        // ClassCastException for either kind.
        DashboardItem dashboardItem = (DashboardItem) item;
        switch (this.kind) {
            case 0:
                matches = TabListManager.isWorkoutItem(this.manager, dashboardItem);
                break;
            default:
                matches = TabListManager.isProgramItem(this.manager, dashboardItem);
                break;
        }
        return Boolean.valueOf(matches);
    }
}
