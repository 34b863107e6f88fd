/*
 * Binds a plan button's child views into its fields. Unlike the activity bindings, the
 * one-argument constructor searches the button itself, so the button's children must be inflated
 * before the binding is created. unbind releases the five fields and can run only once.
 */
package com.evvenix.sweatwithkayla.payment.ui.components;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;

public class PlanButton_ViewBinding
  implements Unbinder
{
  private PlanButton target;

  public PlanButton_ViewBinding(PlanButton target)
  {
    // The component is both the target and the search root, so only views inside its own hierarchy
    // can be found.
    this(target, target);
  }

  public PlanButton_ViewBinding(PlanButton target, View source)
  {
    this.target = target;
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ConstraintLayout.class);
    target.planTitle = Utils.findRequiredViewAsType(source, R.id.plan_title, "field 'planTitle'", SweatTextView.class);
    target.planSubTitle = Utils.findRequiredViewAsType(source, R.id.plan_subtitle, "field 'planSubTitle'", SweatTextView.class);
    target.percentageOffShimmer = Utils.findRequiredViewAsType(source, R.id.percentage_off_shimmer, "field 'percentageOffShimmer'", ShimmerLayout.class);
    // All five lookups are required; a missing id or a view of another class throws
    // IllegalStateException during construction.
    target.percentageOff = Utils.findRequiredViewAsType(source, R.id.percentage_off, "field 'percentageOff'", Tag.class);
  }

  @Override
  public void unbind()
  {
    PlanButton target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.button = null;
    target.planTitle = null;
    target.planSubTitle = null;
    target.percentageOffShimmer = null;
    target.percentageOff = null;
  }
}
