/*
 * Fills ten view fields of a ChallengeHistoryActivity from one root view and clears them again in
 * unbind. No click handlers are attached, so unbind has only fields to null and the binding keeps
 * no view references of its own.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class ChallengeHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to reject a second unbind call.
   */
  private ChallengeHistoryActivity target;

  public ChallengeHistoryActivity_ViewBinding(ChallengeHistoryActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeHistoryActivity_ViewBinding(ChallengeHistoryActivity target, View source) {
    this.target = target;

    // The toolbar id must resolve to a NewToolBar and progress to a DropLoadingGauge. A missing id
    // or a view of another class throws IllegalStateException naming the quoted field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", NewToolBar.class);
    // Containers are looked up as plain View with no cast, so any view type with these ids is
    // accepted.
    target.progressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.trainerImage = Utils.findRequiredViewAsType(source, R.id.trainer_image, "field 'trainerImage'", AppCompatImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SweatTextView.class);
    target.completedLastWeekText = Utils.findRequiredViewAsType(source, R.id.completed_last_week_text, "field 'completedLastWeekText'", SweatTextView.class);
    target.completedLastWeekList = Utils.findRequiredViewAsType(source, R.id.completed_last_week_list, "field 'completedLastWeekList'", LinearLayout.class);
    target.previouslyCompletedText = Utils.findRequiredViewAsType(source, R.id.previously_completed_text, "field 'previouslyCompletedText'", SweatTextView.class);
    target.previouslyCompletedList = Utils.findRequiredViewAsType(source, R.id.previously_completed_list, "field 'previouslyCompletedList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeHistoryActivity target = this.target;
    // A second call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.progressContainer = null;
    target.progress = null;
    target.imageContainer = null;
    target.trainerImage = null;
    target.description = null;
    target.completedLastWeekText = null;
    target.completedLastWeekList = null;
    target.previouslyCompletedText = null;
    target.previouslyCompletedList = null;
  }
}
