/*
 * Binds each view field of WorkoutPhaseActivity to its view by id, and clears the fields again on
 * unbind. The one-argument constructor searches from the window's decor view. findRequiredView and
 * findRequiredViewAsType throw an IllegalStateException when an id is missing or the view has the
 * wrong type, naming the field in the message.
 */
package com.evvenix.sweatwithkayla.dashboard.workoutphase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutPhaseActivity_ViewBinding implements Unbinder {
  private WorkoutPhaseActivity target;

  @UiThread
  public WorkoutPhaseActivity_ViewBinding(WorkoutPhaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutPhaseActivity_ViewBinding(WorkoutPhaseActivity target, View source) {
    this.target = target;

    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.workout_trophy_pager, "field 'pager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.workout_trophy_toolbar, "field 'toolbar'", Toolbar.class);
    target.trophy = Utils.findRequiredViewAsType(source, R.id.workout_phase_trophy, "field 'trophy'", AppCompatImageView.class);
    target.nextTextView = Utils.findRequiredViewAsType(source, R.id.workout_phase_next, "field 'nextTextView'", TextView.class);
    target.programNameView = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programNameView'", TextView.class);
  }

  /**
   * The target is nulled first, so a second unbind throws IllegalStateException; a subclass that
   * overrides unbind must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkoutPhaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.overlay = null;
    target.pager = null;
    target.toolbar = null;
    target.trophy = null;
    target.nextTextView = null;
    target.programNameView = null;
  }
}
