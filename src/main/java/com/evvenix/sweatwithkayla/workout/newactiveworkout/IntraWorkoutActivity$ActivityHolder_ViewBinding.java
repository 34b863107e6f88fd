/*
 * Connects an ActivityHolder's view fields to the views in its row layout and clears them again.
 * The constructor looks up each view by id under the given source view. unbind sets every field
 * back to null and may run only once per binding.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class IntraWorkoutActivity$ActivityHolder_ViewBinding implements Unbinder {
  private IntraWorkoutActivity.ActivityHolder target;

  /**
   * Each lookup throws if its id is missing under source. The typed lookups also fail when the
   * view is not of the stated class. So a layout change that drops or retypes one of these views
   * breaks binding when the row is created.
   */
  public IntraWorkoutActivity$ActivityHolder_ViewBinding(IntraWorkoutActivity.ActivityHolder target,
      View source) {
    this.target = target;

    target.imageContainer = Utils.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.feature_image, "field 'featureImage'", AppCompatImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", AppCompatImageView.class);
    target.restContainer = Utils.findRequiredView(source, R.id.rest_container, "field 'restContainer'");
    target.restTimer = Utils.findRequiredViewAsType(source, R.id.rest_timer, "field 'restTimer'", RingTimerView.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", SweatTextView.class);
    target.activityDetail = Utils.findRequiredViewAsType(source, R.id.activity_detail, "field 'activityDetail'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    IntraWorkoutActivity.ActivityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call hit the check above and throw
    // IllegalStateException.
    this.target = null;

    target.imageContainer = null;
    target.featureImage = null;
    target.playIcon = null;
    target.restContainer = null;
    target.restTimer = null;
    target.activityName = null;
    target.activityDetail = null;
  }
}
