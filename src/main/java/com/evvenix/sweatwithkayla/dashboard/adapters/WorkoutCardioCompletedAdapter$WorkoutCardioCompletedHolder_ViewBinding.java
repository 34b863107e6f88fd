/*
 * Binds the four view fields of a WorkoutCardioCompletedHolder to views found by id in a source
 * view, and nulls them on unbind. Each lookup fails if the view is missing or has the wrong type.
 * A second unbind throws, because the target is already cleared.
 */
package com.evvenix.sweatwithkayla.dashboard.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WorkoutCardioCompletedAdapter$WorkoutCardioCompletedHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private WorkoutCardioCompletedAdapter.WorkoutCardioCompletedHolder target;

  public WorkoutCardioCompletedAdapter$WorkoutCardioCompletedHolder_ViewBinding(
      WorkoutCardioCompletedAdapter.WorkoutCardioCompletedHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", SweatTextView.class);
    target.dateCompleted = Utils.findRequiredViewAsType(source, R.id.date_completed, "field 'dateCompleted'", SweatTextView.class);
    target.cardioType = Utils.findRequiredViewAsType(source, R.id.cardio_type, "field 'cardioType'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    WorkoutCardioCompletedAdapter.WorkoutCardioCompletedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated call hits the exception
    // above.
    this.target = null;

    target.image = null;
    target.typeName = null;
    target.dateCompleted = null;
    target.cardioType = null;
  }
}
