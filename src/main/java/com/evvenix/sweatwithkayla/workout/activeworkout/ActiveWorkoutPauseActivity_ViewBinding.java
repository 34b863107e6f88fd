/*
 * Binds ActiveWorkoutPauseActivity's view fields and its two confirmation click handlers to views
 * found under a source view, and clears them again on unbind. The one-argument constructor uses
 * the window's decor view as the source. Every lookup is required, so a missing id or wrong view
 * type throws at bind time with a message naming the field or method. The confirm yes and no views
 * get debouncing listeners that call onActionConfirmed and onActionCancelled, and unbind nulls
 * every field and detaches those listeners.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class ActiveWorkoutPauseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have been cleared.
   */
  private ActiveWorkoutPauseActivity target;

  /**
   * Both confirm views are kept so unbind can remove their click listeners.
   */
  private View confirmYesView;

  private View confirmNoView;

  public ActiveWorkoutPauseActivity_ViewBinding(ActiveWorkoutPauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveWorkoutPauseActivity_ViewBinding(final ActiveWorkoutPauseActivity target, View source) {
    this.target = target;

    View view;
    // Each description string is only used in the exception message when the view is missing or
    // has the wrong type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.pause_root, "field 'rootView'", ViewGroup.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.pause_continue_button, "field 'continueButton'", TextView.class);
    target.buttons = Utils.findRequiredView(source, R.id.pause_center_buttons, "field 'buttons'");
    target.restartButton = Utils.findRequiredViewAsType(source, R.id.pause_restart_button, "field 'restartButton'", TextView.class);
    target.skipSubCircuitButton = Utils.findRequiredViewAsType(source, R.id.pause_skip_subcircuit_button, "field 'skipSubCircuitButton'", TextView.class);
    target.skipCircuitButton = Utils.findRequiredViewAsType(source, R.id.pause_skip_circuit_button, "field 'skipCircuitButton'", TextView.class);
    target.exitButton = Utils.findRequiredViewAsType(source, R.id.pause_exit_button, "field 'exitButton'", TextView.class);
    target.sadFace = Utils.findRequiredViewAsType(source, R.id.sad_face_icon, "field 'sadFace'", ImageView.class);
    target.surveyRoot = Utils.findRequiredViewAsType(source, R.id.pause_survey_root, "field 'surveyRoot'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.pause_toolbar, "field 'toolbar'", Toolbar.class);
    target.surveyListView = Utils.findRequiredViewAsType(source, R.id.survey_list, "field 'surveyListView'", ListView.class);
    target.surveyLoadingView = Utils.findRequiredView(source, R.id.survey_loading, "field 'surveyLoadingView'");
    target.surveyQuestion = Utils.findRequiredViewAsType(source, R.id.survey_question, "field 'surveyQuestion'", TextView.class);
    target.confirmationQuestion = Utils.findRequiredViewAsType(source, R.id.pause_confirmation_question, "field 'confirmationQuestion'", TextView.class);
    target.confirmationIcon = Utils.findRequiredViewAsType(source, R.id.pause_confirm_icon, "field 'confirmationIcon'", ImageView.class);
    target.confirmationContainer = Utils.findRequiredView(source, R.id.pause_confirm_container, "field 'confirmationContainer'");
    view = Utils.findRequiredView(source, R.id.pause_confirm_yes, "method 'onActionConfirmed'");
    confirmYesView = view;
    // DebouncingOnClickListener drops further clicks posted in the same frame, so a double tap
    // cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionConfirmed();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_confirm_no, "method 'onActionCancelled'");
    confirmNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionCancelled();
      }
    });
    // Both arrays are built from the same required views already bound above; arrayFilteringNull
    // drops null entries, though required lookups never yield null.
    target.confirmationViews = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.pause_confirmation_question, "field 'confirmationViews'"), 
        Utils.findRequiredView(source, R.id.pause_confirm_container, "field 'confirmationViews'"), 
        Utils.findRequiredView(source, R.id.pause_toolbar, "field 'confirmationViews'"));
    target.initialUiViews = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.pause_center_buttons, "field 'initialUiViews'"), 
        Utils.findRequiredView(source, R.id.pause_continue_button, "field 'initialUiViews'"));
  }

  @Override
  public void unbind() {
    ActiveWorkoutPauseActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.continueButton = null;
    target.buttons = null;
    target.restartButton = null;
    target.skipSubCircuitButton = null;
    target.skipCircuitButton = null;
    target.exitButton = null;
    target.sadFace = null;
    target.surveyRoot = null;
    target.toolbar = null;
    target.surveyListView = null;
    target.surveyLoadingView = null;
    target.surveyQuestion = null;
    target.confirmationQuestion = null;
    target.confirmationIcon = null;
    target.confirmationContainer = null;
    target.confirmationViews = null;
    target.initialUiViews = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    confirmYesView.setOnClickListener(null);
    confirmYesView = null;
    confirmNoView.setOnClickListener(null);
    confirmNoView = null;
  }
}
