/*
 * Binds the views of a RingTimerView by resource id under a source view. There are two timer
 * displays, a minutes-and-seconds one and an hours-minutes-seconds one, plus a label, a subtimer
 * text and up and down arrow images. unbind clears the same fields and drops the target, so the
 * target holds no references to them after it. Calling unbind a second time throws.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;

public class RingTimerView_ViewBinding implements Unbinder {
  private RingTimerView target;

  public RingTimerView_ViewBinding(RingTimerView target) {
    // Passing the timer view as its own source means the lookups search its own children.
    this(target, target);
  }

  public RingTimerView_ViewBinding(RingTimerView target, View source) {
    this.target = target;

    // normalTimer and hmsTimerLayout are fetched as plain Views with no type check. Every other
    // field must match SweatTextView or AppCompatImageView.
    target.normalTimer = Utils.findRequiredView(source, R.id.normal_timer, "field 'normalTimer'");
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", SweatTextView.class);
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", SweatTextView.class);
    target.colonOrManualText = Utils.findRequiredViewAsType(source, R.id.colon_or_manual_text, "field 'colonOrManualText'", SweatTextView.class);
    // The hours-minutes-seconds layout has its own digit and colon text views, which are bound
    // separately from the minutes and seconds fields above.
    target.hmsTimerLayout = Utils.findRequiredView(source, R.id.hms_timer, "field 'hmsTimerLayout'");
    target.hmsHours = Utils.findRequiredViewAsType(source, R.id.hms_hours, "field 'hmsHours'", SweatTextView.class);
    target.hmsLeftColon = Utils.findRequiredViewAsType(source, R.id.hms_left_colon, "field 'hmsLeftColon'", SweatTextView.class);
    target.hmsRightColon = Utils.findRequiredViewAsType(source, R.id.hms_right_colon, "field 'hmsRightColon'", SweatTextView.class);
    target.hmsMinutes = Utils.findRequiredViewAsType(source, R.id.hms_minutes, "field 'hmsMinutes'", SweatTextView.class);
    target.hmsSeconds = Utils.findRequiredViewAsType(source, R.id.hms_seconds, "field 'hmsSeconds'", SweatTextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", SweatTextView.class);
    target.subtimer = Utils.findRequiredViewAsType(source, R.id.subtimer, "field 'subtimer'", SweatTextView.class);
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", AppCompatImageView.class);
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrowDown'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    RingTimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fourteen fields set in the constructor is nulled here. A field added to one list
    // must also be added to the other.
    target.normalTimer = null;
    target.minutes = null;
    target.seconds = null;
    target.colonOrManualText = null;
    target.hmsTimerLayout = null;
    target.hmsHours = null;
    target.hmsLeftColon = null;
    target.hmsRightColon = null;
    target.hmsMinutes = null;
    target.hmsSeconds = null;
    target.label = null;
    target.subtimer = null;
    target.arrowUp = null;
    target.arrowDown = null;
  }
}
