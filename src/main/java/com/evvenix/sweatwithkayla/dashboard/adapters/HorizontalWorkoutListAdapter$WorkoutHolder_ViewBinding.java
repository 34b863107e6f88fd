/*
 * Binds the seven view fields of a HorizontalWorkoutListAdapter.WorkoutHolder to views found by id
 * inside a source view, and clears them again on unbind. The constructor looks up each id with
 * ButterKnife's Utils.findRequiredViewAsType, which fails if the view is missing or has another
 * type. unbind may run only once, because a second call finds the target already null and throws.
 */
package com.evvenix.sweatwithkayla.dashboard.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class HorizontalWorkoutListAdapter$WorkoutHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HorizontalWorkoutListAdapter.WorkoutHolder target;

  public HorizontalWorkoutListAdapter$WorkoutHolder_ViewBinding(
      HorizontalWorkoutListAdapter.WorkoutHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required view can't be found.
    target.card = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'card'", CardView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", SweatTextView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", SweatTextView.class);
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", SweatTextView.class);
    target.topTextIcon = Utils.findRequiredViewAsType(source, R.id.top_text_front_icon, "field 'topTextIcon'", AppCompatImageView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomText'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    HorizontalWorkoutListAdapter.WorkoutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call reaches the
    // exception above.
    this.target = null;

    target.card = null;
    target.image = null;
    target.workoutName = null;
    target.programName = null;
    target.topText = null;
    target.topTextIcon = null;
    target.bottomText = null;
  }
}
