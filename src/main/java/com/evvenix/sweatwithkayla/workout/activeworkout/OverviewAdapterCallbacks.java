/*
 * Holds a SweatActivity so that one object can serve as the overview adapter's RPE explanation,
 * equipment and muscle group listener; OverviewClickListener type 1 reads this activity's fragment
 * manager.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter;

public final class OverviewAdapterCallbacks implements OverviewAdapter.RpeExplanationPresenter, OverviewAdapter.MyEquipmentClickListener, OverviewAdapter.MuscleGroupClickListener {
    public final SweatActivity activity;

    public OverviewAdapterCallbacks(SweatActivity sweatActivity) {
        this.activity = sweatActivity;
    }
}
