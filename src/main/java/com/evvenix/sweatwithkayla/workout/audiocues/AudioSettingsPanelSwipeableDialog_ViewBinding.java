/*
 * Binds the seven view fields of AudioSettingsPanelSwipeableDialog from a given root view and
 * clears them again. The constructor looks up each view by id and type and fails if one is
 * missing, so the inflated layout must contain all seven ids. unbind() nulls the same fields and
 * refuses a second call. No listeners are attached here; the dialog wires its own in
 * onCreateDialog.
 */
package com.evvenix.sweatwithkayla.workout.audiocues;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;

public class AudioSettingsPanelSwipeableDialog_ViewBinding implements Unbinder {
  private AudioSettingsPanelSwipeableDialog target;

  @UiThread
  public AudioSettingsPanelSwipeableDialog_ViewBinding(AudioSettingsPanelSwipeableDialog target,
      View source) {
    this.target = target;

    target.trainerAudioSwitch = Utils.findRequiredViewAsType(source, R.id.audio_cues_switch, "field 'trainerAudioSwitch'", SwitchCompat.class);
    target.trainerAudioText = Utils.findRequiredViewAsType(source, R.id.trainer_audio_text, "field 'trainerAudioText'", SweatTextView.class);
    target.sirensSwitch = Utils.findRequiredViewAsType(source, R.id.sirens_switch, "field 'sirensSwitch'", SwitchCompat.class);
    target.sirensText = Utils.findRequiredViewAsType(source, R.id.sirens_text, "field 'sirensText'", SweatTextView.class);
    // sirens is looked up as a plain View, so no type check is applied to it.
    target.sirens = Utils.findRequiredView(source, R.id.sirens, "field 'sirens'");
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", AnimatedArrow.class);
    target.settingsPanel = Utils.findRequiredViewAsType(source, R.id.settings_panel, "field 'settingsPanel'", SwipeDownToDismissLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSettingsPanelSwipeableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail the check above.
    this.target = null;

    target.trainerAudioSwitch = null;
    target.trainerAudioText = null;
    target.sirensSwitch = null;
    target.sirensText = null;
    target.sirens = null;
    target.handle = null;
    target.settingsPanel = null;
  }
}
