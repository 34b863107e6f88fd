/*
 * Connects WorkoutFeedbackActivity's annotated fields to views in its layout and routes clicks on
 * the back and submit views to its back() and submit() methods. Every lookup is required, so a
 * layout missing any of the five ids fails during binding. unbind clears the fields and listeners
 * and may run only once.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatEditText;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WorkoutFeedbackActivity_ViewBinding implements Unbinder {
  private WorkoutFeedbackActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the target's fields are cleared.
   */
  private View backView;
  private View submitView;

  @UiThread
  public WorkoutFeedbackActivity_ViewBinding(WorkoutFeedbackActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutFeedbackActivity_ViewBinding(final WorkoutFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backView = view;
    // The debouncing listener guards against rapid repeat taps before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", SweatEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'submit'");
    target.submitButton = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submitText'", SweatTextView.class);
    target.submitProgress = Utils.findRequiredViewAsType(source, R.id.submit_progress, "field 'submitProgress'", DropLoadingGauge.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutFeedbackActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.feedback = null;
    target.submitButton = null;
    target.submitText = null;
    target.submitProgress = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
