/*
 * Binds the yearly-plan button's eight child views, found inside the button itself, into its
 * fields and releases them in unbind. No listeners are attached, so unbind only nulls fields; a
 * second call throws because the target is already null.
 */
package com.evvenix.sweatwithkayla.payment.ui.components;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;

public class YearlyButton_ViewBinding
  implements Unbinder
{
  private YearlyButton target;

  public YearlyButton_ViewBinding(YearlyButton target)
  {
    // Passing the button as its own source means ids are resolved only among its descendants, so
    // the same ids used in other components are not picked up.
    this(target, target);
  }

  public YearlyButton_ViewBinding(YearlyButton target, View source)
  {
    this.target = target;
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", FrameLayout.class);
    // findRequiredViewAsType casts to the given class and throws IllegalStateException, quoting
    // the field description, if the view is missing or of another type.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", AppCompatImageView.class);
    target.yearlyText = Utils.findRequiredViewAsType(source, R.id.yearly_text, "field 'yearlyText'", SweatTextView.class);
    target.monthlyPrice = Utils.findRequiredViewAsType(source, R.id.monthly_price, "field 'monthlyPrice'", SweatTextView.class);
    target.actualPrice = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actualPrice'", SweatTextView.class);
    target.billingDuration = Utils.findRequiredViewAsType(source, R.id.billed_duration, "field 'billingDuration'", SweatTextView.class);
    target.percentageOffShimmer = Utils.findRequiredViewAsType(source, R.id.percentage_off_shimmer, "field 'percentageOffShimmer'", ShimmerLayout.class);
    // The percentage view here is typed as Tag, so a layout that puts a different class at this id
    // fails the cast.
    target.percentageOff = Utils.findRequiredViewAsType(source, R.id.percentage_off, "field 'percentageOff'", Tag.class);
  }

  @Override
  public void unbind()
  {
    YearlyButton target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.button = null;
    target.background = null;
    target.yearlyText = null;
    target.monthlyPrice = null;
    target.actualPrice = null;
    target.billingDuration = null;
    target.percentageOffShimmer = null;
    target.percentageOff = null;
  }
}
