/*
 * A single Function1 type serves three fragment callbacks, selected by the action. Action 0 passes
 * a SweatResult to onFilterResult, action 1 signals a selection change, and any other value
 * signals a sub-tag change.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

import com.evvenix.sweatwithkayla.utils.SweatResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterWorkoutsFragmentFunction implements Function1 {

    public final int action;
    public final FilterWorkoutsFragment fragment;

    public FilterWorkoutsFragmentFunction(FilterWorkoutsFragment filterWorkoutsFragment, int action) {
        this.action = action;
        this.fragment = filterWorkoutsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.action) {
            case 0:
                FilterWorkoutsFragment.onFilterResult(this.fragment, (SweatResult) value);
                return Unit.INSTANCE;
            case 1:
                // The value must be a List, or the cast throws. After the cast only the fragment
                // is passed on, so the handler does not receive the list itself.
                List list = (List) value;
                FilterWorkoutsFragment.onSelectionChanged(this.fragment);
                return Unit.INSTANCE;
            default:
                List list2 = (List) value;
                FilterWorkoutsFragment.onSubTagsChanged(this.fragment);
                return Unit.INSTANCE;
        }
    }
}
