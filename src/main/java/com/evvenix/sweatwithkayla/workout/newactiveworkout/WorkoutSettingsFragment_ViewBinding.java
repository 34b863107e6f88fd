/*
 * Looks up the settings fragment's views in an inflated layout, stores them in the fragment's
 * fields, and routes clicks on the step-connect, about and help views to fragment methods. The
 * constructor does all binding at once and must run before the fragment touches those fields.
 * unbind reverses it by clearing every field and listener, and it may be called only once.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same fragment's fields. It is set to null on unbind, which marks
   * the bindings as cleared.
   */
  private WorkoutSettingsFragment target;
  
  /**
   * Holds the step-connect view so unbind can detach its listener. The two fields below hold the
   * about and help views the same way.
   */
  private View view7f0a06af;
  
  private View view7f0a0022;
  
  private View view7f0a031c;
  
  public WorkoutSettingsFragment_ViewBinding(final WorkoutSettingsFragment target, View source) {
    this.target = target;
    
    View view;
    // Utils.findRequiredView fails with an error naming this field if the layout lacks the id, so
    // a missing view shows up at bind time.
    target.connectGoogleFit = Utils.findRequiredView(source, R.id.health_permissions, "field 'connectGoogleFit'");
    target.trainerAudio = Utils.findRequiredViewAsType(source, R.id.trainer_audio, "field 'trainerAudio'", WorkoutSettingItem.class);
    target.soundEffects = Utils.findRequiredViewAsType(source, R.id.sound_effects, "field 'soundEffects'", WorkoutSettingItem.class);
    target.hapticsAndVibrations = Utils.findRequiredViewAsType(source, R.id.haptics_and_vibrations, "field 'hapticsAndVibrations'", WorkoutSettingItem.class);
    target.restTransitions = Utils.findRequiredViewAsType(source, R.id.rest_transitions, "field 'restTransitions'", WorkoutSettingItem.class);
    target.exerciseTransitions = Utils.findRequiredViewAsType(source, R.id.exercise_transitions, "field 'exerciseTransitions'", WorkoutSettingItem.class);
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'aboutTitle'", AppCompatTextView.class);
    target.transitions = Utils.findRequiredView(source, R.id.transitions, "field 'transitions'");
    target.moreInfo = Utils.findRequiredView(source, R.id.more_info, "field 'moreInfo'");
    view = Utils.findRequiredView(source, R.id.step_connect_button, "method 'connectGoogleFit'");
    view7f0a06af = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a double tap calls connectGoogleFit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.connectGoogleFit();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onAboutClick'");
    view7f0a0022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onHelpClick'");
    view7f0a031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelpClick();
      }
    });
  }

  @Override
  public void unbind() {
    WorkoutSettingsFragment target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectGoogleFit = null;
    target.trainerAudio = null;
    target.soundEffects = null;
    target.hapticsAndVibrations = null;
    target.restTransitions = null;
    target.exerciseTransitions = null;
    target.aboutTitle = null;
    target.transitions = null;
    target.moreInfo = null;

    // Detaching each listener drops the anonymous class's reference to the fragment, so a view
    // that outlives it does not keep it alive.
    view7f0a06af.setOnClickListener(null);
    view7f0a06af = null;
    view7f0a0022.setOnClickListener(null);
    view7f0a0022 = null;
    view7f0a031c.setOnClickListener(null);
    view7f0a031c = null;
  }
}
