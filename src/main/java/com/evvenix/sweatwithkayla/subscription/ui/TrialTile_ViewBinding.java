/*
 * Assigns and clears the five TrialTile fields by id, with the one-argument constructor searching
 * the tile's own hierarchy. Each lookup throws an exception naming the field when its id is
 * absent. dot uses findRequiredView without a type check because its field is a plain View, while
 * the others are cast to ConstraintLayout or TextView. unbind nulls every field and throws if
 * called a second time.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class TrialTile_ViewBinding implements Unbinder {
  private TrialTile target;

  public TrialTile_ViewBinding(TrialTile target) {
    this(target, target);
  }

  public TrialTile_ViewBinding(TrialTile target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.trialTitle = Utils.findRequiredViewAsType(source, R.id.trial_title, "field 'trialTitle'", TextView.class);
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    target.afterTrialText = Utils.findRequiredViewAsType(source, R.id.after_trial_text, "field 'afterTrialText'", TextView.class);
    target.discountBanner = Utils.findRequiredViewAsType(source, R.id.discount_banner, "field 'discountBanner'", TextView.class);
  }

  @Override
  public void unbind() {
    TrialTile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.trialTitle = null;
    target.dot = null;
    target.afterTrialText = null;
    target.discountBanner = null;
  }
}
