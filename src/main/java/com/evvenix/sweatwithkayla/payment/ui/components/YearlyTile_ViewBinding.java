/*
 * Binds the yearly tile's price texts, billing duration and percentage-off views from the tile's
 * own hierarchy, and nulls them in unbind, which throws if it is called a second time.
 */
package com.evvenix.sweatwithkayla.payment.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyTile;

public class YearlyTile_ViewBinding
  implements Unbinder
{
  private YearlyTile target;

  public YearlyTile_ViewBinding(YearlyTile target)
  {
    this(target, target);
  }

  public YearlyTile_ViewBinding(YearlyTile target, View source)
  {
    this.target = target;
    target.monthlyPrice = Utils.findRequiredViewAsType(source, R.id.monthly_price, "field 'monthlyPrice'", SweatTextView.class);
    target.yearlyPrice = Utils.findRequiredViewAsType(source, R.id.yearly_price, "field 'yearlyPrice'", SweatTextView.class);
    target.billedDuration = Utils.findRequiredViewAsType(source, R.id.billed_duration, "field 'billedDuration'", SweatTextView.class);
    // This tag is taken as a plain View with no type check, while the other lookups cast and fail
    // on a mismatched class.
    target.percentageOffTag = Utils.findRequiredView(source, R.id.percentage_off_tag, "field 'percentageOffTag'");
    target.percentageOffShimmer = Utils.findRequiredViewAsType(source, R.id.percentage_off_shimmer, "field 'percentageOffShimmer'", ShimmerLayout.class);
    // Unlike in the yearly button, this percentage view must be a SweatTextView, or construction
    // throws.
    target.percentageOff = Utils.findRequiredViewAsType(source, R.id.percentage_off, "field 'percentageOff'", SweatTextView.class);
  }

  @Override
  public void unbind()
  {
    YearlyTile target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.monthlyPrice = null;
    target.yearlyPrice = null;
    target.billedDuration = null;
    target.percentageOffTag = null;
    target.percentageOffShimmer = null;
    target.percentageOff = null;
  }
}
