/*
 * Connects PlanButton's five annotated fields to the views with matching IDs under a source view,
 * and clears them again on unbind. Lookup fails with an exception when a view is missing or has
 * the wrong type, so the layout has to contain all five.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class PlanButton_ViewBinding implements Unbinder {
  private PlanButton target;

  /**
   * Uses the button itself as the root to search, as PlanButton's init does by binding to itself.
   */
  public PlanButton_ViewBinding(PlanButton target) {
    this(target, target);
  }

  public PlanButton_ViewBinding(PlanButton target, View source) {
    this.target = target;

    // Throws when the view is missing or not of the expected class, naming the field in the
    // message.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ConstraintLayout.class);
    target.planTitle = Utils.findRequiredViewAsType(source, R.id.plan_title, "field 'planTitle'", SweatTextView.class);
    target.planSubTitle = Utils.findRequiredViewAsType(source, R.id.plan_subtitle, "field 'planSubTitle'", SweatTextView.class);
    target.percentageOffShimmer = Utils.findRequiredViewAsType(source, R.id.percentage_off_shimmer, "field 'percentageOffShimmer'", ShimmerLayout.class);
    target.percentageOff = Utils.findRequiredViewAsType(source, R.id.percentage_off, "field 'percentageOff'", Tag.class);
  }

  @Override
  public void unbind() {
    PlanButton target = this.target;
    // Unbinding works once; the target is cleared so that a second call throws instead of acting
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.planTitle = null;
    target.planSubTitle = null;
    target.percentageOffShimmer = null;
    target.percentageOff = null;
  }
}
