/*
 * Wires four buttons of a OneRmProgramIntroductionDialog to its close, skip,
 * completeOneRmAssessment and manuallyInputOneRmValues methods; no views are stored on the dialog
 * itself. Each button is kept in a field of this binding only so that unbind can remove its
 * listener. There is no single-argument constructor, so the caller supplies the root view to
 * search.
 */
package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class OneRmProgramIntroductionDialog_ViewBinding implements Unbinder {
  private OneRmProgramIntroductionDialog target;

  private View closeView;

  private View skipView;

  private View completeOneRmAssessmentView;

  private View manuallyInputOneRmValuesView;

  public OneRmProgramIntroductionDialog_ViewBinding(final OneRmProgramIntroductionDialog target,
      View source) {
    this.target = target;

    // One local is reused for each lookup, and each view is saved to its own field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_1rm_assessment, "method 'completeOneRmAssessment'");
    completeOneRmAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeOneRmAssessment();
      }
    });
    view = Utils.findRequiredView(source, R.id.manually_input_1rm_values, "method 'manuallyInputOneRmValues'");
    manuallyInputOneRmValuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manuallyInputOneRmValues();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the dialog, so clearing them keeps the buttons from calling into it
    // after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    completeOneRmAssessmentView.setOnClickListener(null);
    completeOneRmAssessmentView = null;
    manuallyInputOneRmValuesView.setOnClickListener(null);
    manuallyInputOneRmValuesView = null;
  }
}
