/*
 * Shows a trial plan as a tile made of a trial-length title, a dot, the after-trial price line and
 * an optional discount banner. setPlan picks the title and wording from the plan id, then shows or
 * hides the banner. It then rebuilds the vertical chain of the three views so that it ends at the
 * banner or at the bottom of root. setColor tints the texts, the dot, the tile border and the
 * banner.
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

public class TrialTile extends FrameLayout {

    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.trial_title)
    TextView trialTitle;

    @BindView(R.id.dot)
    View dot;

    @BindView(R.id.after_trial_text)
    TextView afterTrialText;

    @BindView(R.id.discount_banner)
    TextView discountBanner;

    public TrialTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.trial_tile, this);
        ButterKnife.bind(this);
    }

    public void setPlan(GooglePlan googlePlan, GooglePlan basePlan) {
        // Only the listed ids set text. Any other id leaves trialTitle and afterTrialText as they
        // were, though the banner logic below still runs.
        switch (googlePlan.getId()) {
            case "com.sweat.iap.month.trial.pt.aug21":
            case "com.evvenix.iap.seven_day_trial.v1":
            case "sweat_monthly_seven_day_trial_subscription_v2":
            case "com.sweat.iap.month.trial.30discount":
                trialTitle.setText(R.string.seven_day_trial);
                // Reads as the monthly price display, the per-month label and the after-trial
                // wording, separated by single spaces. Unlike PlanTile, nothing here is lowercased
                // or styled.
                afterTrialText.setText(googlePlan.getMonthlyPriceDisplay() + " " + getContext().getString(R.string.subscription_per_month) + " " + getContext().getString(R.string.after_seven_day_trial));
                break;
            case "com.sweat.iap.month.14_day_trial":
            case "com.sweat.iap.month.14_day_trial.bigmac":
            case "com.sweat.iap.month.14_day_trial.30discount":
                trialTitle.setText(R.string.fourteen_day_trial);
                afterTrialText.setText(googlePlan.getMonthlyPriceDisplay() + " " + getContext().getString(R.string.subscription_per_month) + " " +getContext().getString(R.string.after_fourteen_day_trial));
                break;
            case "com.evvenix.iap.one_month_trial.v1":
            case "com.evvenix.iap.one_month_trial.30discount":
                trialTitle.setText(R.string.thirty_day_trial);
                afterTrialText.setText(googlePlan.getMonthlyPriceDisplay() + " " + getContext().getString(R.string.subscription_per_month) + " " + getContext().getString(R.string.after_thirty_day_trial));
                break;
        }
        // With a non-empty saved percentage the banner shows, root gets top padding only and
        // afterTrialText gets bottom padding. The packed chain of title, dot and text then runs
        // from root's top to the banner's top, keeping the three together above it.
        if (!TextUtils.isEmpty(googlePlan.getSavedPercentage(basePlan, getContext()))) {
            discountBanner.setVisibility(View.VISIBLE);
            discountBanner.setText(googlePlan.getSavedPercentage(basePlan, getContext()));

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(root);
            root.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin_for_discount), 0, 0);
            afterTrialText.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin_for_discount));
            constraintSet.createVerticalChain(R.id.root, ConstraintSet.TOP, R.id.discount_banner, ConstraintSet.TOP, new int[]{R.id.trial_title, R.id.dot, R.id.after_trial_text}, new float[]{1.0f, 1.0f, 1.0f}, ConstraintSet.CHAIN_PACKED);
            constraintSet.applyTo(root);
        } else {
            // Without a saved percentage the banner is GONE and root is padded equally above and
            // below. The chain then spans all of root, so the three views are centred.
            discountBanner.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(root);
            root.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin), 0, getContext().getResources().getDimensionPixelSize(R.dimen.price_tile_vertical_margin));
            constraintSet.createVerticalChain(R.id.root, ConstraintSet.TOP, R.id.root, ConstraintSet.BOTTOM, new int[]{R.id.trial_title, R.id.dot, R.id.after_trial_text}, new float[]{1.0f, 1.0f, 1.0f}, ConstraintSet.CHAIN_PACKED);
            constraintSet.applyTo(root);
        }
    }

    /**
     * The tile background must be a GradientDrawable for the cast to succeed. Its border becomes
     * 1.5 dp wide in the colour, while the dot and banner backgrounds are tinted with SRC_ATOP,
     * which keeps their shapes.
     */
    public void setColor(int color) {
        trialTitle.setTextColor(color);
        afterTrialText.setTextColor(color);
        Drawable dotDrawable = dot.getBackground();
        dotDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setStroke(ImageUtils.convertDpToPixel(getContext(), 1.5f), color);
        Drawable discountDrawable = discountBanner.getBackground();
        discountDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
