/*
 * Binds the four view fields of CompleteOneRmAssessmentDialog and wires its two buttons to
 * startOneRmAssessment and startOneRmManualInput. The button views are kept in fields so that
 * unbind can detach their click listeners as well as clear the dialog's fields. unbind may run
 * only once per binding.
 */
package com.evvenix.sweatwithkayla.dashboard.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;

public class CompleteOneRmAssessmentDialog_ViewBinding implements Unbinder {
  private CompleteOneRmAssessmentDialog target;

  /**
   * These two references exist only so that unbind can reach the buttons again to remove their
   * listeners.
   */
  private View complete1RmAssessmentView;
  private View manualInput1RmView;

  @UiThread
  public CompleteOneRmAssessmentDialog_ViewBinding(CompleteOneRmAssessmentDialog target,
      View source) {
    this.target = target;

    target.arrow = Utils.findRequiredViewAsType(source, R.id.handle, "field 'arrow'", AnimatedArrow.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", SwipeDownToDismissLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", SwipeDownToDismissScrollView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.body_text, "field 'bodyText'", SweatTextView.class);
    View view;
    // If the button is missing, findRequiredView throws, and the bound method's name appears in
    // the message.
    view = Utils.findRequiredView(source, R.id.complete_1rm_assessment, "method 'startOneRmAssessment'");
    complete1RmAssessmentView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap cannot start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startOneRmAssessment();
      }
    });
    view = Utils.findRequiredView(source, R.id.manually_input_1rm_values, "method 'startOneRmManualInput'");
    manualInput1RmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startOneRmManualInput();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteOneRmAssessmentDialog target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.panel = null;
    target.scrollView = null;
    target.bodyText = null;

    // Removing the listeners stops the buttons from holding the dialog through their listener
    // objects after unbinding.
    complete1RmAssessmentView.setOnClickListener(null);
    complete1RmAssessmentView = null;
    manualInput1RmView.setOnClickListener(null);
    manualInput1RmView = null;
  }
}
