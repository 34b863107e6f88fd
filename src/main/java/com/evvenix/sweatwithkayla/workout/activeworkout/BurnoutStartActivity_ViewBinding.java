/*
 * Assigns BurnoutStartActivity's five view fields from the layout by id and clears them on unbind.
 * Each lookup throws, with a message naming the field, when the id is missing or the view has the
 * wrong type. The assignments must match the activity's @BindView fields.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class BurnoutStartActivity_ViewBinding implements Unbinder {
  private BurnoutStartActivity target;

  public BurnoutStartActivity_ViewBinding(BurnoutStartActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BurnoutStartActivity_ViewBinding(BurnoutStartActivity target, View source) {
    this.target = target;

    target.startCoolDown = Utils.findRequiredViewAsType(source, R.id.start_cooldown, "field 'startCoolDown'", TextView.class);
    target.startBurnout = Utils.findRequiredViewAsType(source, R.id.start_burnout, "field 'startBurnout'", TextView.class);
    target.finishWorkout = Utils.findRequiredViewAsType(source, R.id.finish_workout, "field 'finishWorkout'", TextView.class);
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", TextView.class);
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextView.class);
  }

  @Override
  public void unbind() {
    BurnoutStartActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startCoolDown = null;
    target.startBurnout = null;
    target.finishWorkout = null;
    target.minutes = null;
    target.seconds = null;
  }
}
