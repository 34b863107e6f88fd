/*
 * Finds six views of the workout activity by id, stores them in its fields, and nulls those fields
 * again on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * throws while the binding is built. The one-argument constructor searches the activity window's
 * decor view. It therefore only works after the activity's content view has been set.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;

public class IntraWorkoutActivity_ViewBinding implements Unbinder {
  private IntraWorkoutActivity target;

  public IntraWorkoutActivity_ViewBinding(IntraWorkoutActivity target) {
    // Searching from the decor view covers the whole window hierarchy, including the content the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  public IntraWorkoutActivity_ViewBinding(IntraWorkoutActivity target, View source) {
    this.target = target;

    // Each call throws with the quoted field name if the view is missing or not of the given
    // class.
    target.restTimer = Utils.findRequiredViewAsType(source, R.id.rest_timer, "field 'restTimer'", RingTimerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", SweatTextView.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", SweatTextView.class);
    target.tooltipsPageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'tooltipsPageLock'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IntraWorkoutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already cleared
    // by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.restTimer = null;
    target.list = null;
    target.startButton = null;
    target.skipButton = null;
    target.tooltipsPageLock = null;
    target.rootLayout = null;
  }
}
