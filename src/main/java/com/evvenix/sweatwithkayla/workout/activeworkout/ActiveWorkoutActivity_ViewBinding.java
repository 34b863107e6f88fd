/*
 * Assigns the active-workout screen's views to the activity's fields by id, and nulls them all on
 * unbind. Every lookup is optional: either plain findViewById or findOptionalViewAsType. A layout
 * that lacks an id, such as a portrait or landscape variant, leaves that field null instead of
 * failing the bind. Fields such as timer and timerLandscape point to separate views, and either
 * may be null. Code that uses these fields must check for null on each one.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.ActivityListInFloorMode;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.ExerciseIndicatorInFloorMode;

public class ActiveWorkoutActivity_ViewBinding implements Unbinder {
  private ActiveWorkoutActivity target;

  public ActiveWorkoutActivity_ViewBinding(ActiveWorkoutActivity target) {
    // Searches the whole window through its decor view, so this constructor only finds views once
    // the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveWorkoutActivity_ViewBinding(ActiveWorkoutActivity target, View source) {
    this.target = target;

    // Plain findViewById returns null when the id is absent and does no type check here; the value
    // is assigned to whatever type the activity field declares.
    target.parentContainer = source.findViewById(R.id.parent_container);
    // findOptionalViewAsType returns null when the id is absent and casts the found view to the
    // given class.
    target.activeWorkoutContainer = Utils.findOptionalViewAsType(source, R.id.active_workout_container, "field 'activeWorkoutContainer'", RelativeLayout.class);
    target.workoutOverlay = Utils.findOptionalViewAsType(source, R.id.workout_overlay, "field 'workoutOverlay'", WorkoutOverlay.class);
    target.topInformationBar = source.findViewById(R.id.top_information_bar);
    target.bottomInformationBar = source.findViewById(R.id.bottom_information_bar);
    target.sectionInformation = Utils.findOptionalViewAsType(source, R.id.section_information, "field 'sectionInformation'", TextView.class);
    target.activityInformation = Utils.findOptionalViewAsType(source, R.id.activity_information, "field 'activityInformation'", TextView.class);
    // The portrait timer id is bound to timer; its landscape counterpart is bound to
    // timerLandscape further down.
    target.timer = Utils.findOptionalViewAsType(source, R.id.timer_portrait, "field 'timer'", TextView.class);
    target.workoutContainer = source.findViewById(R.id.workout_container);
    // activityList is the portrait list, and activityListInFloorMode is the landscape one.
    target.activityList = Utils.findOptionalViewAsType(source, R.id.activity_list, "field 'activityList'", ActiveWorkoutHorizontalList.class);
    target.pause = Utils.findOptionalViewAsType(source, R.id.pause_button, "field 'pause'", AppCompatImageView.class);
    target.next = Utils.findOptionalViewAsType(source, R.id.next_button, "field 'next'", AppCompatImageView.class);
    target.previous = Utils.findOptionalViewAsType(source, R.id.prev_button, "field 'previous'", AppCompatImageView.class);
    target.upNext = Utils.findOptionalViewAsType(source, R.id.up_next, "field 'upNext'", TextView.class);
    target.musicButton = source.findViewById(R.id.music_button);
    target.trackImage = Utils.findOptionalViewAsType(source, R.id.track_image, "field 'trackImage'", AppCompatImageView.class);
    // The landscape and floor-mode fields from here on are filled only when the inflated layout
    // contains these ids.
    target.timerLandscape = Utils.findOptionalViewAsType(source, R.id.timer_landscape, "field 'timerLandscape'", TextView.class);
    target.sectionDetailLandscape = Utils.findOptionalViewAsType(source, R.id.section_details_landscape, "field 'sectionDetailLandscape'", TextView.class);
    target.exerciseIndicatorInFloorMode = Utils.findOptionalViewAsType(source, R.id.exercise_indicator_landscape, "field 'exerciseIndicatorInFloorMode'", ExerciseIndicatorInFloorMode.class);
    target.upNextTitleLandscape = Utils.findOptionalViewAsType(source, R.id.up_next_title_landscape, "field 'upNextTitleLandscape'", TextView.class);
    target.activityListInFloorMode = Utils.findOptionalViewAsType(source, R.id.activity_list_landscape, "field 'activityListInFloorMode'", ActivityListInFloorMode.class);
    // The tooltip page lock and the floor-mode intro overlay are optional in the same way as the
    // views above.
    target.tooltipPageLock = Utils.findOptionalViewAsType(source, R.id.tooltips_page_lock, "field 'tooltipPageLock'", FrameLayout.class);
    target.floorModeIntro = Utils.findOptionalViewAsType(source, R.id.floor_mode_intro_overlay, "field 'floorModeIntro'", ViewGroup.class);
    target.floorModeIntroCloseButton = Utils.findOptionalViewAsType(source, R.id.floor_mode_intro_close_button, "field 'floorModeIntroCloseButton'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ActiveWorkoutActivity target = this.target;
    // A second unbind call throws here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view hierarchy.
    target.parentContainer = null;
    target.activeWorkoutContainer = null;
    target.workoutOverlay = null;
    target.topInformationBar = null;
    target.bottomInformationBar = null;
    target.sectionInformation = null;
    target.activityInformation = null;
    target.timer = null;
    target.workoutContainer = null;
    target.activityList = null;
    target.pause = null;
    target.next = null;
    target.previous = null;
    target.upNext = null;
    target.musicButton = null;
    target.trackImage = null;
    target.timerLandscape = null;
    target.sectionDetailLandscape = null;
    target.exerciseIndicatorInFloorMode = null;
    target.upNextTitleLandscape = null;
    target.activityListInFloorMode = null;
    target.tooltipPageLock = null;
    target.floorModeIntro = null;
    target.floorModeIntroCloseButton = null;
  }
}
