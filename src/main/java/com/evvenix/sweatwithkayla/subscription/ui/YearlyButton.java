/*
 * Fills a yearly-plan paywall button with its price lines and an optional percentage-off tag.
 * setPlan reads showYearlyPriceAsPerMonth when it runs, so setShowPriceAsPerMonth must be called
 * first to affect the text. The flag decides which of the monthly equivalent and the yearly price
 * goes in monthlyPrice and which in actualPrice. The remaining setters only restyle the inner
 * button or the tag.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

public class YearlyButton extends FrameLayout {

    @BindView(R.id.button)
    FrameLayout button;

    @BindView(R.id.background)
    AppCompatImageView background;

    @BindView(R.id.yearly_text)
    SweatTextView yearlyText;

    @BindView(R.id.monthly_price)
    SweatTextView monthlyPrice;

    @BindView(R.id.actual_price)
    SweatTextView actualPrice;

    @BindView(R.id.billed_duration)
    SweatTextView billingDuration;

    @BindView(R.id.percentage_off_shimmer)
    ShimmerLayout percentageOffShimmer;

    @BindView(R.id.percentage_off)
    Tag percentageOff;

    /**
     * Defaults to true, so the monthly equivalent leads and the full yearly price is the secondary
     * line.
     */
    boolean showYearlyPriceAsPerMonth = true;

    public YearlyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YearlyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_paywall_yearly_button, this);
        ButterKnife.bind(this, this);
    }

    public void setShowPriceAsPerMonth(boolean showYearlyPriceAsPerMonth) {
        this.showYearlyPriceAsPerMonth = showYearlyPriceAsPerMonth;
    }

    /**
     * Does nothing while percentageOffShimmer is null, as it is after unbind. This method only
     * starts the animation and never stops it.
     */
    public void shimmerPercentageOffTag() {
        if (percentageOffShimmer != null) {
            percentageOffShimmer.startShimmerAnimation();
        }
    }

    public void setPlan(GooglePlan googlePlan, GooglePlan basePlan) {
        Context context = getContext();
        // Both branches show the same yearly label with a bullet and lowercase the per-month label
        // unless LocaleUtils.isGerman() is true. Only the contents of monthlyPrice and actualPrice
        // swap, and actualPrice ends with a space either way.
        if (showYearlyPriceAsPerMonth) {
            yearlyText.setText(context.getString(R.string.yearly) + " \u2022 ");
            monthlyPrice.setText(googlePlan.getMonthlyPriceDisplay() + " / " + (LocaleUtils.isGerman() ? context.getString(R.string.per_month) : context.getString(R.string.per_month).toLowerCase()));
            actualPrice.setText(googlePlan.getPrice() + " " + context.getString(R.string.membership_per_year) + " ");
            billingDuration.setText(LocaleUtils.isGerman() ? context.getString(R.string.billed_annually) : context.getString(R.string.billed_annually).toLowerCase());
        } else {
            yearlyText.setText(context.getString(R.string.yearly) + " \u2022 ");
            monthlyPrice.setText(googlePlan.getPrice() + " " + context.getString(R.string.membership_per_year));
            actualPrice.setText(googlePlan.getMonthlyPriceDisplay() + " / " + (LocaleUtils.isGerman() ? context.getString(R.string.per_month) : context.getString(R.string.per_month).toLowerCase()) + " ");
            billingDuration.setText(LocaleUtils.isGerman() ? context.getString(R.string.billed_annually) : context.getString(R.string.billed_annually).toLowerCase());
        }
        // The tag is shown only for a non-empty saved percentage. hideTag can hide it after this
        // call, and a later setPlan shows it again if the percentage is non-empty.
        String savedPercentage = googlePlan.getSavedPercentage(basePlan, context);
        if (TextUtils.isEmpty(savedPercentage)) {
            percentageOff.setVisibility(View.GONE);
        } else {
            percentageOff.setVisibility(View.VISIBLE);
            percentageOff.setText(savedPercentage);
        }
    }

    public void hideTag() {
        percentageOff.setVisibility(View.GONE);
    }

    /**
     * The resource goes to the inner button frame, not to this outer view; setButtonMinimumHeight
     * likewise sizes only that inner frame.
     */
    public void setBackgroundDrawableResId(int res) {
        button.setBackgroundResource(res);
    }

    /**
     * Fills the percentage-off tag with the colour resource colorRes.
     */
    public void setPercentageOffBackgroundColor(int colorRes) {
        percentageOff.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * The text colour of the percentage-off tag, as a colour value.
     */
    public void setTagColor(int color) {
        percentageOff.setTextColor(color);
    }

    public void setButtonMinimumHeight(int minimumHeight) {
        button.setMinimumHeight(minimumHeight);
    }

}
