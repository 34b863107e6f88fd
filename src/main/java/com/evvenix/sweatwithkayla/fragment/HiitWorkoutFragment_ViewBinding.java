/*
 * Looks up seven views by id in the inflated fragment layout and stores them in a
 * HiitWorkoutFragment's fields, then sets those same fields to null when unbind is called. The
 * constructor runs on the UI thread once the layout exists. Each lookup throws if its view is
 * missing or has another type, and the message names the field.
 */
package com.evvenix.sweatwithkayla.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;

public class HiitWorkoutFragment_ViewBinding<T extends HiitWorkoutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HiitWorkoutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressCircle = Utils.findRequiredViewAsType(source, R.id.cardio_progress_circle, "field 'progressCircle'", DynamicCircle.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.cardio_time, "field 'mTime'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.cardio_down_arrow, "field 'down'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.cardio_up_arrow, "field 'up'", TextView.class);
    target.restPicker = Utils.findRequiredViewAsType(source, R.id.hiit_rest_length_picker, "field 'restPicker'", NumberPicker.class);
    target.workPicker = Utils.findRequiredViewAsType(source, R.id.hiit_work_length_picker, "field 'workPicker'", NumberPicker.class);
    target.already = Utils.findRequiredViewAsType(source, R.id.hiit_already_finish, "field 'already'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressCircle = null;
    target.mTime = null;
    target.down = null;
    target.up = null;
    target.restPicker = null;
    target.workPicker = null;
    target.already = null;

    // Dropping the reference frees the fragment and makes the check above fail on any later call.
    this.target = null;
  }
}
