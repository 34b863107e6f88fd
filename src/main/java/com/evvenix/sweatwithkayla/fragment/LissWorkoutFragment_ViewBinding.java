/*
 * Looks up ten views by id in the inflated layout and assigns them to a LissWorkoutFragment's
 * fields, then clears them all in unbind. Seven lookups check the view's type. contentView,
 * spinnerWrapper and loadingView are fetched as plain Views with no type check. Any missing id
 * throws during construction, and the message names the field.
 */
package com.evvenix.sweatwithkayla.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;

public class LissWorkoutFragment_ViewBinding<T extends LissWorkoutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LissWorkoutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.upArrow = Utils.findRequiredViewAsType(source, R.id.cardio_up_arrow, "field 'upArrow'", TextView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.cardio_down_arrow, "field 'downArrow'", TextView.class);
    target.timerCircle = Utils.findRequiredViewAsType(source, R.id.cardio_progress_circle, "field 'timerCircle'", DynamicCircle.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.cardio_time, "field 'timeView'", TextView.class);
    target.belowTime = Utils.findRequiredViewAsType(source, R.id.cardio_below_time, "field 'belowTime'", TextView.class);
    target.activitiesSpinner = Utils.findRequiredViewAsType(source, R.id.liss_workout_type_spinner, "field 'activitiesSpinner'", Spinner.class);
    target.contentView = Utils.findRequiredView(source, R.id.liss_content, "field 'contentView'");
    target.loadingView = Utils.findRequiredView(source, R.id.liss_loading, "field 'loadingView'");
    target.spinnerWrapper = Utils.findRequiredView(source, R.id.liss_workout_type_spinner_wrapper, "field 'spinnerWrapper'");
    target.already = Utils.findRequiredViewAsType(source, R.id.liss_already_finish, "field 'already'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, so the fragment's onDestroyView must be the only caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upArrow = null;
    target.downArrow = null;
    target.timerCircle = null;
    target.timeView = null;
    target.belowTime = null;
    target.activitiesSpinner = null;
    target.contentView = null;
    target.loadingView = null;
    target.spinnerWrapper = null;
    target.already = null;

    // Clearing target releases the fragment and marks this binding as spent for the check above.
    this.target = null;
  }
}
