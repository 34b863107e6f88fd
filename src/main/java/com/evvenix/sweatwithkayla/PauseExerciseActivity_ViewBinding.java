/*
 * Fills each @BindView field of PauseExerciseActivity from the inflated layout and clears the
 * fields again; ButterKnife.bind in onCreate creates this binding. The constructor resolves every
 * id under source and fails if a view is missing or has the wrong type. unbind nulls the same
 * fields and the stored target, so a second call throws.
 */
package com.evvenix.sweatwithkayla;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;

public class PauseExerciseActivity_ViewBinding<T extends PauseExerciseActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the fields; it becomes null once unbind runs, which marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public PauseExerciseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error when the id is missing. The AsType variant casts
    // to the given class, while findRequiredView returns a plain View for fields declared as View.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.pause_root, "field 'rootView'", ViewGroup.class);
    target.countdownWrapper = Utils.findRequiredView(source, R.id.pause_count_down_wrapper, "field 'countdownWrapper'");
    target.countdownCircle = Utils.findRequiredViewAsType(source, R.id.pause_count_down, "field 'countdownCircle'", DynamicCircle.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.pause_count_down_number, "field 'number'", TextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.pause_continue_button, "field 'continueButton'", TextView.class);
    target.continueButtonWrapper = Utils.findRequiredView(source, R.id.pause_continue_button_wrapper, "field 'continueButtonWrapper'");
    target.buttons = Utils.findRequiredView(source, R.id.pause_center_buttons, "field 'buttons'");
    target.exitMessageWrapper = Utils.findRequiredView(source, R.id.pause_exit_confirmation, "field 'exitMessageWrapper'");
    target.exitConfirm = Utils.findRequiredViewAsType(source, R.id.pause_exit_confirmation_button, "field 'exitConfirm'", TextView.class);
    target.sadFace = Utils.findRequiredViewAsType(source, R.id.pause_sad_face, "field 'sadFace'", TextView.class);
    target.surveyRoot = Utils.findRequiredViewAsType(source, R.id.pause_survey_root, "field 'surveyRoot'", ViewGroup.class);
    target.cantMessage = Utils.findRequiredViewAsType(source, R.id.pause_cant_message, "field 'cantMessage'", TextView.class);
    target.surveyConfirmButton = Utils.findRequiredViewAsType(source, R.id.pause_survey_select_button, "field 'surveyConfirmButton'", TextView.class);
    target.surveyToolbar = Utils.findRequiredViewAsType(source, R.id.survey_toolbar, "field 'surveyToolbar'", Toolbar.class);
    target.surveyListView = Utils.findRequiredViewAsType(source, R.id.survey_list, "field 'surveyListView'", ListView.class);
    target.surveyLoadingView = Utils.findRequiredView(source, R.id.survey_loading, "field 'surveyLoadingView'");
    target.surveyQuestion = Utils.findRequiredViewAsType(source, R.id.survey_question, "field 'surveyQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields were already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.countdownWrapper = null;
    target.countdownCircle = null;
    target.number = null;
    target.continueButton = null;
    target.continueButtonWrapper = null;
    target.buttons = null;
    target.exitMessageWrapper = null;
    target.exitConfirm = null;
    target.sadFace = null;
    target.surveyRoot = null;
    target.cantMessage = null;
    target.surveyConfirmButton = null;
    target.surveyToolbar = null;
    target.surveyListView = null;
    target.surveyLoadingView = null;
    target.surveyQuestion = null;

    // Clearing the target makes any later unbind fail at the check above.
    this.target = null;
  }
}
