/*
 * A paywall tile view: it inflates its own layout, binds the child views, then shows a yearly
 * plan's monthly and yearly prices, a billed-annually label and a discount tag measured against a
 * base plan. Build it first, so the constructor binds the fields, then call setPlan to fill the
 * text; shimmerPercentageOffTag can then animate the tag.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.TextUtils;

public class YearlyTile extends FrameLayout {

    @BindView(R.id.monthly_price)
    SweatTextView monthlyPrice;
    @BindView(R.id.yearly_price)
    SweatTextView yearlyPrice;
    @BindView(R.id.billed_duration)
    SweatTextView billedDuration;
    @BindView(R.id.percentage_off)
    SweatTextView percentageOff;
    @BindView(R.id.percentage_off_tag)
    View percentageOffTag;
    @BindView(R.id.percentage_off_shimmer)
    ShimmerLayout percentageOffShimmer;

    public YearlyTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YearlyTile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout's children to the tile, so the lookups in
        // ButterKnife.bind find them and the fields are set before setPlan reads them.
        final View root = inflate(context, R.layout.layout_paywall_yearly_tile, this);
        ButterKnife.bind(this, root);
    }

    public void shimmerPercentageOffTag() {
        // The shimmer field is null only when the views are not bound, such as after unbind, so
        // the animation call is skipped then.
        if (percentageOffShimmer != null) {
            percentageOffShimmer.startShimmerAnimation();
        }
    }

    public void setPlan(GooglePlan plan, GooglePlan basePlan) {
        Context context = getContext();

        String monthlyPriceString = plan.getMonthlyPriceDisplay().toString();
        // The per-month label is lowercased in every locale except German, where the string keeps
        // its own case.
        String append = " / " + (LocaleUtils.isGerman() ? context.getString(R.string.per_month) : context.getString(R.string.per_month).toLowerCase());
        SpannableString span = new SpannableString(monthlyPriceString + append);
        // Only the price part is enlarged, by 1.4 times: for a 5-character price such as "$9.99",
        // characters 0 to 4 grow and the " / month" suffix keeps the normal size.
        span.setSpan(new RelativeSizeSpan(1.4f), 0, monthlyPriceString.length(), 0);

        monthlyPrice.setText(span);

        yearlyPrice.setText(plan.getPrice() + " " + context.getString(R.string.membership_per_year));

        // The label is lowercased first, except in German, and then passed to
        // TextUtils.capitaliseWords.
        String capitalisedBilledDuration = LocaleUtils.isGerman() ? context.getString(R.string.billed_annually) : context.getString(R.string.billed_annually).toLowerCase();
        billedDuration.setText(TextUtils.capitaliseWords(capitalisedBilledDuration));

        String savedPercentage = plan.getSavedPercentage(basePlan, context);
        // A null or empty saving hides the tag. Because visibility is set in both branches, a tile
        // that gets a new plan never keeps a stale tag.
        if (android.text.TextUtils.isEmpty(savedPercentage)) {
            percentageOffTag.setVisibility(GONE);
        } else {
            percentageOffTag.setVisibility(VISIBLE);
            percentageOff.setText(savedPercentage);
        }
    }
}
