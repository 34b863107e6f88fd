/*
 * Connects an exercise holder's six view fields to the children of its inflated row and later
 * clears them. The constructor looks up each child by id inside the source view and assigns it to
 * the holder. Each lookup is required, so a missing id or a view of the wrong class throws at bind
 * time. unbind nulls the same six fields and works only once.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.widget.AutoResizeWorkoutTitle;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

public class NewWorkoutListAdapter$ExerciseHolder_ViewBinding implements Unbinder {
  private NewWorkoutListAdapter.ExerciseHolder target;

  public NewWorkoutListAdapter$ExerciseHolder_ViewBinding(NewWorkoutListAdapter.ExerciseHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutoResizeWorkoutTitle.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", SweatTextView.class);
    target.workoutVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'workoutVideoView'", WorkoutVideoView.class);
    target.changeSideIndicator = Utils.findRequiredViewAsType(source, R.id.change_side_indicator, "field 'changeSideIndicator'", AppCompatImageView.class);
    // changeSideCurtain is fetched without a class check, so any View with that id is accepted.
    target.changeSideCurtain = Utils.findRequiredView(source, R.id.change_side_curtain, "field 'changeSideCurtain'");
    target.cardioTimer = Utils.findRequiredViewAsType(source, R.id.cardio_timer, "field 'cardioTimer'", RingTimerView.class);
  }

  @Override
  public void unbind() {
    NewWorkoutListAdapter.ExerciseHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind hits this check and
    // throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.detail = null;
    target.workoutVideoView = null;
    target.changeSideIndicator = null;
    target.changeSideCurtain = null;
    target.cardioTimer = null;
  }
}
