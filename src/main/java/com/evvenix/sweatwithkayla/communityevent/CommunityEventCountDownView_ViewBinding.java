/*
 * Binds the countdown view's "starting in" label, its two digit cards with their text, and the
 * days text into fields of CommunityEventCountDownView. The search runs within the view itself.
 * There are no click handlers, so unbind only nulls the six fields after a one-time guard.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class CommunityEventCountDownView_ViewBinding implements Unbinder {
  private CommunityEventCountDownView target;

  public CommunityEventCountDownView_ViewBinding(CommunityEventCountDownView target) {
    // The view is its own root, so the ids are resolved among its own children.
    this(target, target);
  }

  public CommunityEventCountDownView_ViewBinding(CommunityEventCountDownView target, View source) {
    this.target = target;

    target.startingIn = Utils.findRequiredViewAsType(source, R.id.starting_in, "field 'startingIn'", TextView.class);
    // Each digit binds two fields: a CardView background and a TextView holding the digit.
    target.digitOneBackground = Utils.findRequiredViewAsType(source, R.id.digit_one_background, "field 'digitOneBackground'", CardView.class);
    target.digitOne = Utils.findRequiredViewAsType(source, R.id.digit_one, "field 'digitOne'", TextView.class);
    target.digitTwoBackground = Utils.findRequiredViewAsType(source, R.id.digit_two_background, "field 'digitTwoBackground'", CardView.class);
    target.digitTwo = Utils.findRequiredViewAsType(source, R.id.digit_two, "field 'digitTwo'", TextView.class);
    target.daysView = Utils.findRequiredViewAsType(source, R.id.days, "field 'daysView'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityEventCountDownView target = this.target;
    // A second unbind call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startingIn = null;
    target.digitOneBackground = null;
    target.digitOne = null;
    target.digitTwoBackground = null;
    target.digitTwo = null;
    target.daysView = null;
  }
}
