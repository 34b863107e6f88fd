/*
 * Binds the onboarding confirmation fragment's four text views from its root view and routes taps
 * on the week-change text to the fragment's changePhaseWeek. The constructor does the binding, and
 * unbind reverses it.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class OnboardingConfirmationFragment_ViewBinding implements Unbinder {
  private OnboardingConfirmationFragment target;

  /**
   * Holds the week-change view so unbind can detach its click listener.
   */
  private View view7f0a04b5;

  public OnboardingConfirmationFragment_ViewBinding(final OnboardingConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The view is looked up once and used both for the field and for the click handler, so a
    // missing view fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.week_change_text, "field 'weekChangeText' and method 'changePhaseWeek'");
    target.weekChangeText = Utils.castView(view, R.id.week_change_text, "field 'weekChangeText'", TextView.class);
    view7f0a04b5 = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so changePhaseWeek runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changePhaseWeek();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingConfirmationFragment target = this.target;
    // Nulling target first makes a second unbind call fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainerName = null;
    target.programName = null;
    target.content = null;
    target.weekChangeText = null;

    // Detaching the listener stops the anonymous class from keeping the fragment alive through the
    // view.
    view7f0a04b5.setOnClickListener(null);
    view7f0a04b5 = null;
  }
}
