/*
 * Links a lap reward holder's title, tick and two circle views to its row by id, and nulls them
 * again in unbind. Every lookup is required, so a missing child fails when the holder is built,
 * and unbind throws if called a second time.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class NewWorkoutListAdapter$LapRewardHolder_ViewBinding implements Unbinder {
  private NewWorkoutListAdapter.LapRewardHolder target;

  public NewWorkoutListAdapter$LapRewardHolder_ViewBinding(NewWorkoutListAdapter.LapRewardHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", AppCompatImageView.class);
    // Both circles are taken as plain Views with no cast, since only View methods are used on
    // them.
    target.colouredCircle = Utils.findRequiredView(source, R.id.coloured_circle, "field 'colouredCircle'");
    target.whiteCircle = Utils.findRequiredView(source, R.id.white_circle, "field 'whiteCircle'");
  }

  @Override
  public void unbind() {
    NewWorkoutListAdapter.LapRewardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tick = null;
    target.colouredCircle = null;
    target.whiteCircle = null;
  }
}
