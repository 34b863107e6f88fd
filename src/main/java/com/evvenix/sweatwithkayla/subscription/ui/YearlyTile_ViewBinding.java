/*
 * Fills a YearlyTile's six view fields by looking up child views by id. It also clears those
 * fields once, on unbind.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class YearlyTile_ViewBinding implements Unbinder {
    private YearlyTile target;

    public YearlyTile_ViewBinding(YearlyTile target) {
        // The tile serves as its own search root, which works because init inflated the layout
        // into the tile.
        this(target, target);
    }

    public YearlyTile_ViewBinding(YearlyTile target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view is not of the stated
        // class. The quoted field name goes into that exception's message.
        target.monthlyPrice = Utils.findRequiredViewAsType(source, R.id.monthly_price, "field 'monthlyPrice'", SweatTextView.class);
        target.yearlyPrice = Utils.findRequiredViewAsType(source, R.id.yearly_price, "field 'yearlyPrice'", SweatTextView.class);
        target.billedDuration = Utils.findRequiredViewAsType(source, R.id.billed_duration, "field 'billedDuration'", SweatTextView.class);
        target.percentageOffTag = Utils.findRequiredView(source, R.id.percentage_off_tag, "field 'percentageOffTag'");
        target.percentageOffShimmer = Utils.findRequiredViewAsType(source, R.id.percentage_off_shimmer, "field 'percentageOffShimmer'", ShimmerLayout.class);
        target.percentageOff = Utils.findRequiredViewAsType(source, R.id.percentage_off, "field 'percentageOff'", SweatTextView.class);
    }

    @Override
    public void unbind() {
        YearlyTile target = this.target;
        // Clearing target before the fields means a second unbind throws here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, shimmerPercentageOffTag's null check skips the animation.
        target.monthlyPrice = null;
        target.yearlyPrice = null;
        target.billedDuration = null;
        target.percentageOffTag = null;
        target.percentageOffShimmer = null;
        target.percentageOff = null;
    }
}
