/*
 * Looks up the back arrow by id in the activity's window and stores it in
 * WorkoutSettingsActivity.back. unbind() clears it and throws if called a second time.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutSettingsActivity_ViewBinding implements Unbinder {
  private WorkoutSettingsActivity target;

  @UiThread
  public WorkoutSettingsActivity_ViewBinding(WorkoutSettingsActivity target) {
    // With no view given, the search starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutSettingsActivity_ViewBinding(WorkoutSettingsActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
