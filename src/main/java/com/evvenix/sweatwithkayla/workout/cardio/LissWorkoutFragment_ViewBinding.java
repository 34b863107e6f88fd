/*
 * Connects LissWorkoutFragment's annotated fields and click handlers to views in its inflated
 * layout. The constructor looks up each view by id, checks its type, assigns it to the fragment
 * and wires the two click handlers. unbind reverses this: it sets every field to null and removes
 * the listeners. The fragment calls ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class LissWorkoutFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind call is detected.
   */
  private LissWorkoutFragment target;

  /**
   * Held only so unbind can detach the click listeners from these two views.
   */
  private View viewEventCreateIcon;

  private View viewEventEdit;

  /**
   * Fails if any required id is missing or has the wrong type, naming the field in the error
   * message.
   */
  @UiThread
  public LissWorkoutFragment_ViewBinding(final LissWorkoutFragment target, View source) {
    this.target = target;

    View view;
    target.upArrow = Utils.findRequiredViewAsType(source, R.id.cardio_up_arrow, "field 'upArrow'", TextView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.cardio_down_arrow, "field 'downArrow'", TextView.class);
    target.timerCircle = Utils.findRequiredViewAsType(source, R.id.cardio_progress_circle, "field 'timerCircle'", DynamicCircle.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.cardio_time, "field 'timeView'", TextView.class);
    target.belowTime = Utils.findRequiredViewAsType(source, R.id.cardio_below_time, "field 'belowTime'", TextView.class);
    target.activitiesSpinner = Utils.findRequiredViewAsType(source, R.id.liss_workout_type_spinner, "field 'activitiesSpinner'", Spinner.class);
    target.contentView = Utils.findRequiredView(source, R.id.liss_content, "field 'contentView'");
    target.loadingView = Utils.findRequiredView(source, R.id.liss_loading, "field 'loadingView'");
    target.spinnerWrapper = Utils.findRequiredView(source, R.id.liss_workout_type_spinner_wrapper, "field 'spinnerWrapper'");
    target.already = Utils.findRequiredViewAsType(source, R.id.overview_already_finish, "field 'already'", TextView.class);
    // One lookup serves both the eventCreateButton field and the onAddEvent click handler.
    view = Utils.findRequiredView(source, R.id.event_create_icon, "field 'eventCreateButton' and method 'onAddEvent'");
    target.eventCreateButton = Utils.castView(view, R.id.event_create_icon, "field 'eventCreateButton'", AppCompatImageView.class);
    viewEventCreateIcon = view;
    // The debouncing listener drops repeated taps within a short window, so rapid clicks do not
    // open several planner screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEvent();
      }
    });
    target.eventEditView = Utils.findRequiredView(source, R.id.edit_view, "field 'eventEditView'");
    target.eventEditIcon = Utils.findRequiredViewAsType(source, R.id.event_edit_icon, "field 'eventEditIcon'", AppCompatImageView.class);
    target.eventDetailView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDetailView'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.event_edit, "field 'eventEditText' and method 'onEventEdit'");
    target.eventEditText = Utils.castView(view, R.id.event_edit, "field 'eventEditText'", SweatTextView.class);
    viewEventEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LissWorkoutFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.eventCreateButton = null;
    target.eventEditView = null;
    target.eventEditIcon = null;
    target.eventDetailView = null;
    target.eventEditText = null;

    // Removing the listeners stops the views from holding references back to the fragment after
    // unbind.
    viewEventCreateIcon.setOnClickListener(null);
    viewEventCreateIcon = null;
    viewEventEdit.setOnClickListener(null);
    viewEventEdit = null;
  }
}
