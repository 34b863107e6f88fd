/*
 * Binds the settings fragment's views into WorkoutSettingsFragment: eleven fields, six of them
 * typed as WorkoutSettingItem. It also routes three click-only views to connectGoogleFit,
 * onAboutClick and onHelpClick through debouncing listeners. It takes the fragment's root view as
 * its source. unbind() nulls every field and removes the three listeners so they no longer point
 * at the fragment.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsFragment;

public class WorkoutSettingsFragment_ViewBinding implements Unbinder {
    private WorkoutSettingsFragment target;
    private View view7f0a0740;
    private View view7f0a0026;
    private View view7f0a035c;

    public WorkoutSettingsFragment_ViewBinding(WorkoutSettingsFragment target, View source) {
        this.target = target;

        View view;
        // The connectGoogleFit field is the health_permissions view, while the method of the same
        // name fires from step_connect_button further down; the two ids are separate views.
        target.connectGoogleFit = Utils.findRequiredView(source, R.id.health_permissions, "field 'connectGoogleFit'");
        target.timerSettings = Utils.findRequiredView(source, R.id.timer_settings, "field 'timerSettings'");
        // Each WorkoutSettingItem lookup checks the class and throws if the layout puts another
        // view type under that id.
        target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", WorkoutSettingItem.class);
        target.trainerAudio = Utils.findRequiredViewAsType(source, R.id.trainer_audio, "field 'trainerAudio'", WorkoutSettingItem.class);
        target.soundEffects = Utils.findRequiredViewAsType(source, R.id.sound_effects, "field 'soundEffects'", WorkoutSettingItem.class);
        target.hapticsAndVibrations = Utils.findRequiredViewAsType(source, R.id.haptics_and_vibrations, "field 'hapticsAndVibrations'", WorkoutSettingItem.class);
        target.restTransitions = Utils.findRequiredViewAsType(source, R.id.rest_transitions, "field 'restTransitions'", WorkoutSettingItem.class);
        target.exerciseTransitions = Utils.findRequiredViewAsType(source, R.id.exercise_transitions, "field 'exerciseTransitions'", WorkoutSettingItem.class);
        target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'aboutTitle'", AppCompatTextView.class);
        target.transitions = Utils.findRequiredView(source, R.id.transitions, "field 'transitions'");
        target.moreInfo = Utils.findRequiredView(source, R.id.more_info, "field 'moreInfo'");
        // Click-only views bind no field; the view fields here hold them only so that unbind() can
        // detach the listeners.
        view = Utils.findRequiredView(source, R.id.step_connect_button, "method 'connectGoogleFit'");
        view7f0a0740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops further clicks until the main thread has run once
                // more, so a quick double tap calls this method once.
                target.connectGoogleFit();
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'onAboutClick'");
        view7f0a0026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "method 'onHelpClick'");
        view7f0a035c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpClick();
            }
        });
    }

    @Override
    public void unbind() {
        WorkoutSettingsFragment target = this.target;
        // Calling unbind() twice throws because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.connectGoogleFit = null;
        target.timerSettings = null;
        target.countdown = null;
        target.trainerAudio = null;
        target.soundEffects = null;
        target.hapticsAndVibrations = null;
        target.restTransitions = null;
        target.exerciseTransitions = null;
        target.aboutTitle = null;
        target.transitions = null;
        target.moreInfo = null;

        // Removing each listener drops the anonymous class's hold on the fragment, which would
        // otherwise stay reachable through these views.
        view7f0a0740.setOnClickListener(null);
        view7f0a0740 = null;
        view7f0a0026.setOnClickListener(null);
        view7f0a0026 = null;
        view7f0a035c.setOnClickListener(null);
        view7f0a035c = null;
    }
}
