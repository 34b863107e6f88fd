/*
 * Binds NewActiveWorkoutActivity's view fields for its countdown, workout info, music controls,
 * timers, activity lists, pause menu and landscape floor-mode widgets. Every lookup is optional:
 * findViewById or findOptionalViewAsType leaves a field null when its id is absent from the
 * layout, so the activity must null-check these fields. pauseMenuButtons gathers the pause buttons
 * into one list and drops any that are missing. unbind clears each field and the target, and
 * throws if called twice.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.EqualizerView;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;

public class NewActiveWorkoutActivity_ViewBinding implements Unbinder {
  private NewActiveWorkoutActivity target;

  public NewActiveWorkoutActivity_ViewBinding(NewActiveWorkoutActivity target) {
    // Searches the whole window view tree, so it should run after the activity's content view is
    // set; before that, the fields would bind null.
    this(target, target.getWindow().getDecorView());
  }

  public NewActiveWorkoutActivity_ViewBinding(NewActiveWorkoutActivity target, View source) {
    this.target = target;

    // Plain findViewById has no type check here: the field's declared type decides the cast, and a
    // missing id gives null.
    target.parentContainer = source.findViewById(R.id.parent_container);
    // Returns null for a missing id but still fails if the view it finds is not of the requested
    // class.
    target.circleBackground = Utils.findOptionalViewAsType(source, R.id.circle_background, "field 'circleBackground'", CircleBackground.class);
    target.countdownContainer = source.findViewById(R.id.countdown_container);
    target.activeWorkoutContainer = source.findViewById(R.id.active_workout_container);
    target.countdown = Utils.findOptionalViewAsType(source, R.id.countdown, "field 'countdown'", TextView.class);
    target.workoutInfo = Utils.findOptionalViewAsType(source, R.id.workout_info, "field 'workoutInfo'", TextView.class);
    target.trainerImage = Utils.findOptionalViewAsType(source, R.id.trainer_image, "field 'trainerImage'", TopCropImageView.class);
    // Both information bars are plain lookups with no named type check, like the other containers
    // bound with findViewById.
    target.topInformationBar = source.findViewById(R.id.top_information_bar);
    target.bottomInformationBar = source.findViewById(R.id.bottom_information_bar);
    target.addMusic = Utils.findOptionalViewAsType(source, R.id.add_music, "field 'addMusic'", AppCompatImageView.class);
    target.equalizer = Utils.findOptionalViewAsType(source, R.id.equalizer, "field 'equalizer'", EqualizerView.class);
    target.albumArt = Utils.findOptionalViewAsType(source, R.id.album_art, "field 'albumArt'", AppCompatImageView.class);
    target.sectionInformation = Utils.findOptionalViewAsType(source, R.id.section_information, "field 'sectionInformation'", TextView.class);
    target.activityInformation = Utils.findOptionalViewAsType(source, R.id.activity_information, "field 'activityInformation'", TextView.class);
    // This is the portrait timer id; the landscape timer is bound separately to timerLandscape.
    target.timer = Utils.findOptionalViewAsType(source, R.id.timer_portrait, "field 'timer'", TextView.class);
    target.workoutContainer = source.findViewById(R.id.workout_container);
    target.activityList = Utils.findOptionalViewAsType(source, R.id.activity_list, "field 'activityList'", ActiveWorkoutHorizontalList.class);
    target.pause = Utils.findOptionalViewAsType(source, R.id.pause, "field 'pause'", ShadowCardView.class);
    target.next = Utils.findOptionalViewAsType(source, R.id.next, "field 'next'", ShadowCardView.class);
    target.previous = Utils.findOptionalViewAsType(source, R.id.previous, "field 'previous'", ShadowCardView.class);
    target.upNext = Utils.findOptionalViewAsType(source, R.id.up_next, "field 'upNext'", TextView.class);
    target.pauseMenu = source.findViewById(R.id.pause_menu);
    target.liveChatSupport = Utils.findOptionalViewAsType(source, R.id.live_chat_support, "field 'liveChatSupport'", PauseMenuButton.class);
    target.pauseEnd = Utils.findOptionalViewAsType(source, R.id.pause_end, "field 'pauseEnd'", PauseMenuButton.class);
    target.pauseSkip = Utils.findOptionalViewAsType(source, R.id.pause_skip, "field 'pauseSkip'", PauseMenuButton.class);
    target.pauseRestart = Utils.findOptionalViewAsType(source, R.id.pause_restart, "field 'pauseRestart'", PauseMenuButton.class);
    target.pauseSettings = Utils.findOptionalViewAsType(source, R.id.pause_settings, "field 'pauseSettings'", PauseMenuButton.class);
    target.pauseResume = Utils.findOptionalViewAsType(source, R.id.pause_resume, "field 'pauseResume'", PauseMenuButton.class);
    target.musicButton = source.findViewById(R.id.music_button);
    // Landscape counterparts start here; in a layout without them, these fields stay null.
    target.timerLandscape = Utils.findOptionalViewAsType(source, R.id.timer_landscape, "field 'timerLandscape'", TextView.class);
    target.sectionDetailLandscape = Utils.findOptionalViewAsType(source, R.id.section_details_landscape, "field 'sectionDetailLandscape'", TextView.class);
    target.exerciseIndicatorInFloorMode = Utils.findOptionalViewAsType(source, R.id.exercise_indicator_landscape, "field 'exerciseIndicatorInFloorMode'", ExerciseIndicatorInFloorMode.class);
    target.upNextTitleLandscape = Utils.findOptionalViewAsType(source, R.id.up_next_title_landscape, "field 'upNextTitleLandscape'", TextView.class);
    target.activityListInFloorMode = Utils.findOptionalViewAsType(source, R.id.activity_list_landscape, "field 'activityListInFloorMode'", ActivityListInFloorMode.class);
    // Looks up the six pause button ids a second time, in the order skip, restart, live chat,
    // settings, end, resume. listFilteringNull drops any that are absent, so the list may hold
    // fewer than six entries or be empty.
    target.pauseMenuButtons = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.pause_skip, "field 'pauseMenuButtons'", PauseMenuButton.class), 
        Utils.findOptionalViewAsType(source, R.id.pause_restart, "field 'pauseMenuButtons'", PauseMenuButton.class), 
        Utils.findOptionalViewAsType(source, R.id.live_chat_support, "field 'pauseMenuButtons'", PauseMenuButton.class), 
        Utils.findOptionalViewAsType(source, R.id.pause_settings, "field 'pauseMenuButtons'", PauseMenuButton.class), 
        Utils.findOptionalViewAsType(source, R.id.pause_end, "field 'pauseMenuButtons'", PauseMenuButton.class), 
        Utils.findOptionalViewAsType(source, R.id.pause_resume, "field 'pauseMenuButtons'", PauseMenuButton.class));
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so a second call sees null and throws.
    NewActiveWorkoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.circleBackground = null;
    target.countdownContainer = null;
    target.activeWorkoutContainer = null;
    target.countdown = null;
    target.workoutInfo = null;
    target.trainerImage = null;
    target.topInformationBar = null;
    target.bottomInformationBar = null;
    target.addMusic = null;
    target.equalizer = null;
    target.albumArt = null;
    target.sectionInformation = null;
    target.activityInformation = null;
    target.timer = null;
    target.workoutContainer = null;
    target.activityList = null;
    target.pause = null;
    target.next = null;
    target.previous = null;
    target.upNext = null;
    target.pauseMenu = null;
    target.liveChatSupport = null;
    target.pauseEnd = null;
    target.pauseSkip = null;
    target.pauseRestart = null;
    target.pauseSettings = null;
    target.pauseResume = null;
    target.musicButton = null;
    target.timerLandscape = null;
    target.sectionDetailLandscape = null;
    target.exerciseIndicatorInFloorMode = null;
    target.upNextTitleLandscape = null;
    target.activityListInFloorMode = null;
    // Drops only the list reference; the button views themselves are left unchanged.
    target.pauseMenuButtons = null;
  }
}
