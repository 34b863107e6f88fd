/*
 * Fills a paywall tile with a plan's title and a styled price subtitle. The constructors inflate
 * the tile layout and then bind its two text views, so both fields are set before setPlan can run.
 * setPlan chooses the wording from the plan id. The listed trial ids get an uppercased trial title
 * and a two-line subtitle built by createSubtitleWithBoldAndDarkerFree. Any other id gets the
 * monthly membership title, with the price part in bold.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.CustomTypefaceSpan;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.StringUtils;

public class PlanTile extends FrameLayout {

    @BindView(R.id.plan_title)
    SweatTextView planTitle;

    @BindView(R.id.plan_subtitle)
    SweatTextView planSubTitle;

    public PlanTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlanTile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the two ids inside the
     * views this inflate call attaches to the tile. Passing this twice makes the tile both the
     * object whose fields are set and the root that is searched.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_paywall_plan_tile, this);
        ButterKnife.bind(this, this);
    }

    public void setPlan(GooglePlan plan) {
        Context context = getContext();
        // Every branch shares this prefix: the price, a space, the month label and a trailing
        // space. A price of 9.99 gives "9.99 <label> ", and the default branch bolds exactly this
        // prefix, trailing space included.
        String subtitlePrice = plan.getPrice() + " " + context.getString(R.string.month_price_label) + " ";
        // A string switch matches ids exactly and case-sensitively. Any id not listed in a case
        // falls to the monthly-membership default.
        switch (plan.getId()) {
            case "com.sweat.iap.month.trial.pt.aug21":
            case "com.evvenix.iap.seven_day_trial.v1":
            case "sweat_monthly_seven_day_trial_subscription_v2":
            case "com.sweat.iap.month.trial.30discount":
                planTitle.setText(context.getString(R.string.seven_day_trial).toUpperCase());
                planSubTitle.setText(createSubtitleWithBoldAndDarkerFree(subtitlePrice, R.string.after_seven_day_trial, R.string.after_seven_day_trial_free_mapping));
                break;
            case "com.sweat.iap.month.14_day_trial":
            case "com.sweat.iap.month.14_day_trial.bigmac":
            case "com.sweat.iap.month.14_day_trial.30discount":
                planTitle.setText(context.getString(R.string.fourteen_day_trial).toUpperCase());
                planSubTitle.setText(createSubtitleWithBoldAndDarkerFree(subtitlePrice, R.string.after_fourteen_day_trial, R.string.after_fourteen_day_trial_free_mapping));
                break;
            case "com.evvenix.iap.one_month_trial.v1":
            case "com.evvenix.iap.one_month_trial.30discount":
                planTitle.setText(context.getString(R.string.thirty_day_trial).toUpperCase());
                planSubTitle.setText(createSubtitleWithBoldAndDarkerFree(subtitlePrice, R.string.after_thirty_day_trial, R.string.after_thirty_day_trial_free_mapping));
                break;
            default:
                planTitle.setText(context.getString(R.string.monthly_membership));
                // billed_monthly is lowercased unless LocaleUtils.isGerman() is true, then
                // appended to the price prefix on the same line.
                String subtitle = subtitlePrice + (LocaleUtils.isGerman() ? context.getString(R.string.billed_monthly) : context.getString(R.string.billed_monthly).toLowerCase());
                Spannable spannable = new SpannableString(subtitle);
                spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getMontSerratBold(context)), 0, subtitlePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                planSubTitle.setText(spannable);
                break;
        }
    }

    /**
     * Builds the text price prefix, newline, then the resId string passed through
     * StringUtils.lowerCaseString. It then finds the first occurrence of the freeMappingResId
     * string anywhere in that whole text with a case-sensitive indexOf, so the mapping must appear
     * exactly as it reads there. When it is found, that range gets both a bold typeface span and
     * the colour 0xFF505050; when indexOf returns -1, the text comes back unstyled. For a
     * 4-character mapping first found at index 20, both spans cover indices 20 to 24.
     */
    private Spannable createSubtitleWithBoldAndDarkerFree(String subtitlePrice, int resId, int freeMappingResId) {
        Context context = getContext();
        subtitlePrice += "\n" + StringUtils.lowerCaseString(context.getString(resId));
        Spannable spannable = new SpannableString(subtitlePrice);
        String freeMapping = context.getString(freeMappingResId);
        int myDailySelectionPrimaryEquipmentIndex = subtitlePrice.indexOf(freeMapping);
        if (myDailySelectionPrimaryEquipmentIndex >= 0) {
            spannable.setSpan(new CustomTypefaceSpan("", FontUtils.getMontSerratBold(context)),
                              myDailySelectionPrimaryEquipmentIndex,
                              myDailySelectionPrimaryEquipmentIndex + freeMapping.length(),
                              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0xFF505050),
                              myDailySelectionPrimaryEquipmentIndex,
                              myDailySelectionPrimaryEquipmentIndex + freeMapping.length(),
                              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

}
