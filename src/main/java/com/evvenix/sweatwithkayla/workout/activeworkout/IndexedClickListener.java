/*
 * Routes a click on a list item to one of three handlers and passes along the item position
 * captured when the listener was built. The type code picks the handler and fixes which class the
 * target must be. A mismatched target fails with a ClassCastException only at click time.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutListAdapter;

public final class IndexedClickListener implements View.OnClickListener {
    // Selects which target kind receives the click.
    public final int type;
    public final Object target;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                IntraWorkoutActivity.ActivityDetailAdapter.onItemClicked((IntraWorkoutActivity.ActivityDetailAdapter) this.target, this.position);
                return;
            case 1:
                NewWorkoutListAdapter.onItemClicked((NewWorkoutListAdapter) this.target, this.position);
                return;
            // Any type other than 0 or 1 goes to TagList, so a value such as 2 or 9 does the same
            // thing.
            default:
                TagList.onTagClicked((TagList) this.target, this.position);
                return;
        }
    }

    /**
     * The argument order is target, position, type, while the fields are assigned type first, so
     * callers must pass the position second.
     */
    public IndexedClickListener(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }
}
