/*
 * Binds the toolbar of a OneRmAssessmentIntroductionActivity and sends clicks on the start button
 * to its startOneRmAssessment method. The button view is kept here only so that unbind can remove
 * its listener.
 */
package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;

public class OneRmAssessmentIntroductionActivity_ViewBinding implements Unbinder {
  private OneRmAssessmentIntroductionActivity target;

  private View startOneRmAssessmentView;

  public OneRmAssessmentIntroductionActivity_ViewBinding(OneRmAssessmentIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneRmAssessmentIntroductionActivity_ViewBinding(final OneRmAssessmentIntroductionActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    View view;
    // Throws IllegalStateException naming the method if the layout has no start_1rm_assessment
    // view; the button itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.start_1rm_assessment, "method 'startOneRmAssessment'");
    startOneRmAssessmentView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a double tap starts the assessment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOneRmAssessment();
      }
    });
  }

  @Override
  public void unbind() {
    OneRmAssessmentIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // The listener captures the activity, so removing it stops clicks from reaching the activity
    // after unbinding.
    startOneRmAssessmentView.setOnClickListener(null);
    startOneRmAssessmentView = null;
  }
}
