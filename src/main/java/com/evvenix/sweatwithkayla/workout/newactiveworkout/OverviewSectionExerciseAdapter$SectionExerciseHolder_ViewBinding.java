/*
 * Finds each view the exercise row holder needs inside the inflated row, stores them in the
 * holder's fields, and clears those fields again on unbind. The constructor does every lookup up
 * front, so a row layout that lacks any listed id fails as soon as the holder is built. unbind can
 * succeed only once, because it drops the stored target and a second call throws.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewSectionExerciseAdapter$SectionExerciseHolder_ViewBinding implements Unbinder {
  private OverviewSectionExerciseAdapter.SectionExerciseHolder target;

  public OverviewSectionExerciseAdapter$SectionExerciseHolder_ViewBinding(OverviewSectionExerciseAdapter.SectionExerciseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // puts the quoted field name into that error message.
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", AppCompatImageView.class);
    target.playButton = Utils.findRequiredView(source, R.id.play_button, "field 'playButton'");
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", AppCompatImageView.class);
    target.restContainer = Utils.findRequiredView(source, R.id.rest_container, "field 'restContainer'");
    target.restTimer = Utils.findRequiredViewAsType(source, R.id.rest_timer, "field 'restTimer'", RingTimerView.class);
    target.cardioContainer = Utils.findRequiredView(source, R.id.cardio_container, "field 'cardioContainer'");
    target.cardioTimer = Utils.findRequiredViewAsType(source, R.id.cardio_timer, "field 'cardioTimer'", RingTimerView.class);
    target.exerciseName = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseName'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    OverviewSectionExerciseAdapter.SectionExerciseHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the holder no longer refers to the row's views.
    target.videoThumbnail = null;
    target.playButton = null;
    target.playIcon = null;
    target.restContainer = null;
    target.restTimer = null;
    target.cardioContainer = null;
    target.cardioTimer = null;
    target.exerciseName = null;
  }
}
