/*
 * Binds WorkoutPhaseShareActivity's annotated view fields to views found by id and clears them in
 * unbind. It uses the same layout ids as the trophy share binding but adds trainer_name. It has no
 * lookups for the progress bar, its labels, the trophy text or the bottom bar. The target is kept
 * only so it can be cleared once, and a second unbind throws.
 */
package com.evvenix.sweatwithkayla.dashboard.workoutphase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutPhaseShareActivity_ViewBinding implements Unbinder {
  private WorkoutPhaseShareActivity target;

  public WorkoutPhaseShareActivity_ViewBinding(WorkoutPhaseShareActivity target) {
    // This searches the window's decor view, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public WorkoutPhaseShareActivity_ViewBinding(WorkoutPhaseShareActivity target, View source) {
    this.target = target;

    // Any id missing under source, or a typed lookup whose view has another class, throws with the
    // quoted field description in the message.
    target.cameraRoll = Utils.findRequiredViewAsType(source, R.id.camera_roll, "field 'cameraRoll'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.share_toolbar, "field 'toolbar'", Toolbar.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.title = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'title'", TextView.class);
    target.trophy = Utils.findRequiredViewAsType(source, R.id.trophy_icon, "field 'trophy'", ImageView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
    target.share = Utils.findRequiredView(source, R.id.share_area, "field 'share'");
    target.done = Utils.findRequiredViewAsType(source, R.id.workout_phase_done, "field 'done'", TextView.class);
    target.progressBarWrap = Utils.findRequiredView(source, R.id.progress_bar_wrap, "field 'progressBarWrap'");
    target.programNameView = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutPhaseShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.cameraRoll = null;
    target.toolbar = null;
    target.backgroundImage = null;
    target.overlay = null;
    target.title = null;
    target.trophy = null;
    target.trainerName = null;
    target.share = null;
    target.done = null;
    target.progressBarWrap = null;
    target.programNameView = null;
  }
}
