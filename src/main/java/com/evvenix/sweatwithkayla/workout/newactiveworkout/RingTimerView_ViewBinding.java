/*
 * Looks up each child view of the inflated ring timer layout by id and assigns it to the matching
 * package-private field of RingTimerView. Each lookup throws if the view is missing or has the
 * wrong type. unbind nulls the same fields and works only once.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class RingTimerView_ViewBinding implements Unbinder {
  private RingTimerView target;

  public RingTimerView_ViewBinding(RingTimerView target) {
    // The view serves as its own source, matching ButterKnife.bind(this, this) in RingTimerView.
    this(target, target);
  }

  public RingTimerView_ViewBinding(RingTimerView target, View source) {
    this.target = target;

    target.timerLayout = Utils.findRequiredView(source, R.id.timer, "field 'timerLayout'");
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", TextView.class);
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextView.class);
    target.colonOrManualText = Utils.findRequiredViewAsType(source, R.id.colon_or_manual_text, "field 'colonOrManualText'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", SweatTextView.class);
    target.subtimer = Utils.findRequiredViewAsType(source, R.id.subtimer, "field 'subtimer'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    RingTimerView target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerLayout = null;
    target.minutes = null;
    target.seconds = null;
    target.colonOrManualText = null;
    target.label = null;
    target.subtimer = null;
  }
}
