/*
 * A paywall button that shows one subscription plan, with a title, a subtitle and an optional tag
 * showing the percentage saved. Its layout is inflated and its child views bound when it is
 * constructed; setPlan then chooses how to word and style the text from the plan's SKU ID. The
 * saving tag appears only when an older plan to compare against is given and the plan reports a
 * non-empty saving. Callers that change showFreeInTitle must do so before setPlan, because it is
 * read only there.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.CustomTypefaceSpan;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.StringUtils;

public class PlanButton extends FrameLayout {
    @BindView(R.id.button)
    ConstraintLayout button;
    @BindView(R.id.plan_title)
    SweatTextView planTitle;
    @BindView(R.id.plan_subtitle)
    SweatTextView planSubTitle;
    @BindView(R.id.percentage_off_shimmer)
    ShimmerLayout percentageOffShimmer;
    @BindView(R.id.percentage_off)
    Tag percentageOff;
    /**
     * Read only by the seven-day trial group in setPlan.
     */
    boolean showFreeInTitle = true;

    public PlanButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public PlanButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating before binding is required, since the bound views exist only once the layout is
     * inside this view.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_paywall_plan_button, this);
        ButterKnife.bind(this, this);
    }

    public void setShowFreeInTitle(boolean showFreeInTitle) {
        this.showFreeInTitle = showFreeInTitle;
    }

    public void setButtonMinimumHeight(int minimumHeight) {
        button.setMinHeight(minimumHeight);
    }

    public void shimmerPercentageOffTag() {
        if (percentageOffShimmer != null) {
            percentageOffShimmer.startShimmerAnimation();
        }
    }

    public void setPlan(GooglePlan googlePlan, GooglePlan oldGooglePlan) {
        Context context = getContext();

        // Formed as price, space, month label, space, so text joined after it keeps a gap; with
        // price "A" and label "B" it is "A B ".
        String billedPrice = googlePlan.getPrice() + " " + context.getString(R.string.month_price_label) + " ";

        // Each SKU group uses its own title and subtitle wording; any ID not listed falls through
        // to the plain monthly membership text.
        switch (googlePlan.getId()) {
            case "com.sweat.iap.month.trial.pt.aug21":
            case "com.evvenix.iap.seven_day_trial.v1":
            case "sweat_monthly_seven_day_trial_subscription_v2":
            case "com.sweat.iap.month.trial.30discount": {
                if (showFreeInTitle) {
                    planTitle.setText(context.getString(R.string.seven_day_free_trial));
                } else {
                    planTitle.setText(context.getString(R.string.seven_day_trial).toUpperCase());
                }

                // The subtitle puts the price first and adds semi-bold to the price and to the
                // trial mapping text when that text occurs in it.
                Spannable spannableSubtitle = createSubtitleWithBoldPriceAndFree(billedPrice, R.string.after_seven_day_trial, R.string.after_seven_day_trial_free_mapping);
                planSubTitle.setText(spannableSubtitle);
                break;
            }

            case "com.sweat.iap.month.14_day_trial":
            case "com.sweat.iap.month.14_day_trial.bigmac":
            case "com.sweat.iap.month.14_day_trial.30discount": {
                planTitle.setText(context.getString(R.string.fourteen_day_trial).toUpperCase());

                Spannable spannableSubtitle = createSubtitleWithBoldPriceAndFree(billedPrice, R.string.after_fourteen_day_trial, R.string.after_fourteen_day_trial_free_mapping);
                planSubTitle.setText(spannableSubtitle);
                break;
            }

            case "com.evvenix.iap.one_month_trial.v1":
            case "com.evvenix.iap.one_month_trial.30discount": {
                // The title shows the free-month wording, then a bullet, then the price; the
                // wording with its bullet is semi-bold, and the whole title gets a medium
                // typeface.
                String titlePart1 = context.getString(R.string.month_free_trial) + " • ";
                String subtitlePart1 = context.getString(R.string.billed_monthly_after_free_trial_month_mapping);
                String fullTitle = titlePart1 + billedPrice;
                String fullSubTitle = context.getString(R.string.billed_monthly_after_free_trial_month);
                planTitle.setText(boldHighlightPartInText(fullTitle, titlePart1));
                planTitle.setTypeface(FontUtils.getGilroyMedium(getContext()));
                planSubTitle.setText(boldHighlightPartInText(fullSubTitle, subtitlePart1));
                break;
            }

            case "com.evvenix.iap.month.trial.50discount": {
                // This part is always found, since fullTitle ends with it; the medium span covers
                // the bullet and the price.
                String titlePart1 = " • " + billedPrice;
                String fullTitle = context.getString(R.string.seven_day_free_trial) + titlePart1;
                Spannable spannable = new SpannableString(fullTitle);
                spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getGilroyMedium(context)),
                        fullTitle.indexOf(titlePart1),
                        fullTitle.indexOf(titlePart1) + titlePart1.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                planTitle.setText(spannable);
                String fullSubTitle = context.getString(R.string.billed_monthly_after_free_trial);
                String subtitlePart1 = context.getString(R.string.billed_monthly_after_free_trial_free_trial_mapping);
                spannable = new SpannableString(fullSubTitle);
                // No index check here: the mapping string has to occur in the subtitle in every
                // locale, or the negative start index is rejected by setSpan.
                spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getGilroyBold(context)),
                        fullSubTitle.indexOf(subtitlePart1),
                        fullSubTitle.indexOf(subtitlePart1) + subtitlePart1.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                planSubTitle.setText(spannable);
                break;
            }

            default:
                planTitle.setText(context.getString(R.string.monthly_membership));
                // In German the label keeps its capitals, while other locales use it in lower
                // case; only the price part, from index 0 to its length, is bold.
                Spannable spannable = new SpannableString(billedPrice +
                        (LocaleUtils.isGerman() ? context.getString(R.string.billed_monthly) : context.getString(R.string.billed_monthly).toLowerCase()));
                spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getGilroyBold(context)), 0, billedPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                planSubTitle.setText(spannable);
                break;
        }

        if (oldGooglePlan != null) {
            // The cast needs the button's layout params to be FrameLayout params; the margin is
            // changed on the existing object and not set back on the view.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) button.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
            String percentageWording = googlePlan.getSavedPercentage(oldGooglePlan, context);
            // A null or empty saving text hides the tag instead of showing an empty one.
            if (TextUtils.isEmpty(percentageWording)) {
                percentageOff.setVisibility(View.GONE);
            } else {
                percentageOff.setVisibility(View.VISIBLE);
                percentageOff.setText(percentageWording);
            }
        } else {
            percentageOff.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the first occurrence of the part semi-bold; when it is not found, the text comes back
     * unstyled.
     */
    private Spannable boldHighlightPartInText(String fullText, String partToHighlight) {
        Context context = getContext();
        Spannable spannable = new SpannableString(fullText);
        int index = fullText.indexOf(partToHighlight);
        if (index >= 0) {
            spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getGilroySemiBold(context)), index, partToHighlight.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * With billedPrice "A B " and a lower-cased trial text "after x free", the first four
     * characters become semi-bold, and the mapping text too when it occurs, for example "free"
     * starting at index 10.
     */
    private Spannable createSubtitleWithBoldPriceAndFree(String billedPrice, int afterTrialStringId, int afterTrialFreeMappingStringId) {
        Context context = getContext();
        String fullSubtitle = billedPrice + StringUtils.lowerCaseString(context.getString(afterTrialStringId));
        Spannable spannable = new SpannableString(fullSubtitle);
        spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getGilroySemiBold(context)), 0, billedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String afterTrialFree = context.getString(afterTrialFreeMappingStringId);
        int afterTrialFreeIndex = fullSubtitle.indexOf(afterTrialFree);
        if (afterTrialFreeIndex >= 0) {
            spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getGilroySemiBold(context)), afterTrialFreeIndex, afterTrialFree.length() + afterTrialFreeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
