/*
 * Shows one plan as a price tile: billing period, price, a per-month line, a billed line and an
 * optional discount badge. setPlan fills the texts and then rebuilds the vertical chain of
 * price_wrapper and billed, because whether the badge shows decides where that chain ends.
 * setColor tints the texts, the tile border and the badge. basePlan is only passed to
 * getSavedPercentage to work out the badge text.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;

public class PriceTile extends FrameLayout {

    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.period)
    TextView period;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.per)
    TextView per;

    @BindView(R.id.billed)
    TextView billed;

    @BindView(R.id.discount)
    TextView discount;

    public PriceTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.price_tile, this);
        ButterKnife.bind(this);
    }

    public void setPlan(GooglePlan googlePlan, GooglePlan basePlan) {
        period.setText(googlePlan.getBillingPeroidInString(getContext()));

        price.setText(googlePlan.getPrice());
        // A one-month plan shows the bare per-month label. Any other period puts
        // getMonthlyPriceDisplay before membership_per_month, so a 12-month plan shows its monthly
        // equivalent.
        if (googlePlan.getBillingPeriod() == 1) {
            per.setText(R.string.subscription_per_month);
        } else {
            per.setText(googlePlan.getMonthlyPriceDisplay() + getContext().getString(R.string.membership_per_month));
        }

        // Billing period in months
        switch (googlePlan.getBillingPeriod()) {
            case 1:
                billed.setText(R.string.billed_monthly);
                break;
            case 3:
                billed.setText(R.string.billed_quarterly);
                break;
            case 6:
                billed.setText(R.string.billed_half_yearly);
                break;
            case 12:
                billed.setText(R.string.billed_annually);
                break;
        }
        // Runs after the switch, so it lowercases whatever billed now holds, including earlier
        // text when the period is not 1, 3, 6 or 12. Under the German locale the resource casing
        // is kept.
        if (!LocaleUtils.isGerman()) {
            lowerCaseTextViewContent(billed);
        }
        // A non-empty saved percentage shows the badge: root gets top padding only and billed gets
        // bottom padding. The packed chain then runs from root's top to the badge's top, keeping
        // price and billed together above it. clone copies the current constraints first, so only
        // the chain changes when applyTo writes them back.
        if (!TextUtils.isEmpty(googlePlan.getSavedPercentage(basePlan, getContext()))) {
            discount.setVisibility(View.VISIBLE);
            discount.setText(googlePlan.getSavedPercentage(basePlan, getContext()));

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(root);
            root.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin_for_discount), 0, 0);
            billed.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin_for_discount));
            constraintSet.createVerticalChain(R.id.root, ConstraintSet.TOP, R.id.discount, ConstraintSet.TOP, new int[]{R.id.price_wrapper, R.id.billed}, new float[]{1.0f, 1.0f}, ConstraintSet.CHAIN_PACKED);
            constraintSet.applyTo(root);
        } else {
            // Without a saved percentage the badge is GONE and root is padded equally above and
            // below. The chain then spans root from top to bottom, so the pair is centred.
            discount.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(root);
            root.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin), 0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin));
            constraintSet.createVerticalChain(R.id.root, ConstraintSet.TOP, R.id.root, ConstraintSet.BOTTOM, new int[]{R.id.price_wrapper, R.id.billed}, new float[]{1.0f, 1.0f}, ConstraintSet.CHAIN_PACKED);
            constraintSet.applyTo(root);
        }
    }

    /**
     * The tile background must be a GradientDrawable or the cast throws. Its border is redrawn 1.5
     * dp wide in the colour, and the badge background is tinted with SRC_ATOP, which keeps its
     * shape and replaces its colour.
     */
    public void setColor(int color) {
        period.setTextColor(color);
        price.setTextColor(color);
        per.setTextColor(color);
        billed.setTextColor(color);
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setStroke(ImageUtils.convertDpToPixel(getContext(), 1.5f), color);
        Drawable discountDrawable = discount.getBackground();
        discountDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private void lowerCaseTextViewContent(TextView textView) {
        CharSequence textContent = textView.getText();
        if (textContent != null) {
            String lowerString = textContent.toString().toLowerCase();
            textView.setText(lowerString);
        }
    }
}
