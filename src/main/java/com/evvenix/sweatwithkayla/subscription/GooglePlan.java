/*
 * Holds one subscription product's store data and derives display values from its product id. The
 * billing period, per-month price, savings fractions and duration labels each come from a switch
 * over fixed id strings. Unknown ids fall back differently in each switch: period 0, an empty
 * monthly display, the full billed amount as the monthly price, and monthly duration labels.
 * Parceler copies the plain fields, and the transient SkuDetails is rebuilt lazily from the stored
 * JSON.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.android.billingclient.api.SkuDetails;
import com.evvenix.sweatwithkayla.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.parceler.Parcel;

import timber.log.Timber;

@Parcel
public class GooglePlan {
    String introPrice;
    /**
     * Price in currency units rather than micros, set from the micros string by
     * setBilledPriceAmount.
     */
    float billedPriceAmount;
    /**
     * The store-formatted price string. getMonthlyPriceDisplay reads it to find the currency
     * symbol, its position and its spacing.
     */
    String displayPrice;
    String description;
    String currency;
    String id;
    /**
     * Raw SkuDetails JSON, kept so the details can be rebuilt after the object has passed through
     * a Parcel.
     */
    String jsonObject;
    transient SkuDetails skuDetails;


    /**
     * Months per billing cycle, or 0 for ids not listed. Some monthly ids shown by
     * getMonthlyPriceDisplay, such as the 14-day trial ones, fall to 0 here.
     */
    public int getBillingPeriod() {
        switch (id) {
            case "com.sweat.iap.month":
            case "com.evvenix.iap.seven_day_trial.v1":
            case "com.evvenix.iap.one_month_trial.v1":
            case "sweat_monthly_seven_day_trial_subscription_v2":
            case "com.evvenix.iap.standard.v1":
            case "com.evvenix.iap.month.50discount":
            case "com.evvenix.iap.month.trial.50discount":
            case "com.sweat.iap.month.30discount":
            case "com.sweat.iap.month.one_dollar_first_month":
            case "com.sweat.iap.month.trial.30discount":
            case "com.sweat.iap.month.trial.pt.aug21":
                return 1;
            case "com.sweat.iap.quarter.30discount":
            case "com.evvenix.iap.quarter.v1":
                return 3;
            case "com.evvenix.iap.halfyear.discount.test":
                return 6;
            case "sweat_year_subscription_v2":
            case "com.evvenix.iap.oneyear.50discount":
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Only periods 1, 3 and 12 get a label, so a six-month or unknown plan yields an empty string.
     */
    public String getBillingPeroidInString(Context context) {
        switch (getBillingPeriod()) {
            case 1:
                return context.getString(R.string.monthly_membership);
            case 3:
                return context.getString(R.string.quarterly);
            case 12:
                return context.getString(R.string.yearly);
            default:
                return "";
        }
    }

    /**
     * Example: this plan's monthly value is 4.99 and the base plan's is 9.99. That gives 1 -
     * 4.99/9.99 ≈ 0.5005, which the "#%" format turns into "50%" in the save message.
     */
    public String getSavedPercentage(GooglePlan basePlan, Context context) {
        DecimalFormat df = new DecimalFormat("#%");
        df.setRoundingMode(RoundingMode.HALF_UP);
        float percentage = getSavingAmountValueFrom(basePlan);
        // A null base plan, or a plan that is not cheaper per month, gives 0 or less and so
        // produces no label.
        if (percentage > 0) {
            return context.getString(R.string.save_percentage, df.format(percentage));
        }
        return "";
    }

    /**
     * Fraction this plan saves per month relative to growthPlan, measured against growthPlan's
     * monthly value.
     */
    private float getSavingAmountValueFrom(GooglePlan growthPlan) {
        if (growthPlan == null) {
            return 0;
        }
        return 1 - getMonthPriceValue() / growthPlan.getMonthPriceValue();
    }

    public String getPrice() {
        return displayPrice;
    }

    public String getIntroPrice() {
        return introPrice;
    }

    public void setIntroPrice(String introPrice) {
        this.introPrice = introPrice;
    }

    /**
     * Monthly ids show the store string unchanged, while multi-month ids show a computed per-month
     * price. Any other id gives an empty span.
     */
    public Spannable getMonthlyPriceDisplay() {
        Spannable spanAbleText = new SpannableString("");
        switch (id) {
            case "com.sweat.iap.month":
            case "com.sweat.iap.month.trial.30discount":
            case "com.evvenix.iap.seven_day_trial.v1":
            case "com.evvenix.iap.one_month_trial.30discount":
            case "com.evvenix.iap.one_month_trial.v1":
            case "sweat_monthly_seven_day_trial_subscription_v2":
            case "com.evvenix.iap.standard.v1":
            case "com.evvenix.iap.month.trial.50discount":
            case "com.evvenix.iap.month.50discount":
            case "com.sweat.iap.month.30discount":
            case "com.sweat.iap.month.twelveweekchallenge":
            case "com.sweat.iap.month.14_day_trial.bigmac":
            case "com.sweat.iap.month.14_day_trial.30discount":
            case "com.sweat.iap.month.trial.pt.aug21":
            case "com.sweat.iap.month.14_day_trial":
                spanAbleText = new SpannableString(displayPrice);
                break;
            case "sweat_year_subscription_v2":
            case "com.evvenix.iap.oneyear.50discount":
            case "com.evvenix.iap.halfyear.discount.test":
            case "com.sweat.iap.quarter.30discount":
            case "com.evvenix.iap.quarter.v1":
                // Formatting the monthly price from given plan price.
                DecimalFormat df = new DecimalFormat("#.00");
                // DOWN truncates, so 59.99/12 = 4.999… shows as "4.99" rather than "5.00". With
                // "#.00" a value below 1 has no leading zero (0.5 → ".50").
                df.setRoundingMode(RoundingMode.DOWN);
                String formattedNumber = df.format(getMonthPriceValue());
                // Rebuilds the store's layout: "$59.99" has the symbol at index 0 and no space,
                // giving "$4.99". "59.99 €" has a trailing symbol after a space, giving "4.99 €".
                String currencySymbol = getCurrencySymbol(displayPrice);
                String monthlyPrice = currencySymbolAtTheEnd(displayPrice) ?
                        formattedNumber + (currencyHasSpace(displayPrice) ? " " : "") + currencySymbol :
                        currencySymbol + (currencyHasSpace(displayPrice) ? " " : "") + formattedNumber;
                spanAbleText = new SpannableString(monthlyPrice);
                break;
        }
        return spanAbleText;
    }

    /**
     * Per-month value found by dividing the billed amount by the cycle length, e.g. 29.97 for a
     * quarter → 9.99. Ids not listed count as monthly.
     */
    private float getMonthPriceValue() {
        switch (id) {
            case "sweat_monthly_seven_day_trial_subscription_v2":
            case "com.evvenix.iap.seven_day_trial.v1":
            case "com.evvenix.iap.standard.v1":
            case "com.evvenix.iap.one_month_trial.v1":
            case "com.evvenix.iap.month.50discount":
            case "com.evvenix.iap.month.trial.50discount":
            case "com.sweat.iap.month":
            case "com.sweat.iap.month.twelveweekchallenge":
            case "com.sweat.iap.month.30discount":
            case "com.sweat.iap.month.trial.30discount":
            case "com.sweat.iap.month.trial.pt.aug21":
                return billedPriceAmount;
            case "com.evvenix.iap.quarter.v1":
            case "com.sweat.iap.quarter.30discount":
                return billedPriceAmount / 3;
            case "com.evvenix.iap.halfyear.discount.test":
                return billedPriceAmount / 6;
            case "com.evvenix.iap.oneyear.50discount":
            case "sweat_year_subscription_v2":
                return billedPriceAmount / 12;
            default:
                return billedPriceAmount;
        }
    }

    /**
     * \p{Sc} is the Unicode currency-symbol class. The loop returns on the first match, so only
     * the first symbol is used, and a string with none gives "".
     */
    private String getCurrencySymbol(String str) {
        Pattern currencyPattern = Pattern.compile("\\p{Sc}");
        Matcher mtch = currencyPattern.matcher(str.trim());
        while (mtch.find()) {
            return mtch.group();
        }
        return "";
    }

    /**
     * The symbol counts as trailing when it is not at the start. With no symbol, indexOf("") is 0,
     * so the prefix layout is chosen.
     */
    private boolean currencySymbolAtTheEnd(String money) {
        String currencySymbol = getCurrencySymbol(money);
        return money.trim().indexOf(currencySymbol) > 0;
    }


    /**
     * Compared with getSavingAmountValueFrom, this runs the other way: this plan is the baseline
     * and the argument is the cheaper one. Monthly 9.99 against yearly 59.99/12 ≈ 4.999 gives ≈
     * 0.4996, shown by getSavingAmount as "50%".
     */
    public float getSavingAmountValue(GooglePlan yearly) {
        return 1 - yearly.getMonthPriceValue() / getMonthPriceValue();
    }

    public String getSavingAmount(GooglePlan yearly) {
        DecimalFormat df = new DecimalFormat("#%");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(getSavingAmountValue(yearly));
    }

    private boolean currencyHasSpace(String money) {
        // True for a space anywhere after the first character of the trimmed price, for example
        // "4.99 €".
        return money.trim().indexOf(" ") > 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String price_currency_code) {
        this.currency = price_currency_code;
    }

    /**
     * This sets the display string only. The numeric amount comes from setBilledPriceAmount.
     */
    public void setBilledPrice(String price) {
        this.displayPrice = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getBilledPriceAmount() {
        return billedPriceAmount;
    }

    public void setBilledPriceAmount(String price_amount_micros) {
        // Converts micros to units: "12990000" → 12.99. Long.valueOf throws NumberFormatException
        // for text that is not a whole number.
        this.billedPriceAmount = (float) Long.valueOf(price_amount_micros) / 1000000;
        Timber.i("BilledPriceAmount: " + this.billedPriceAmount + ", Micros:" + price_amount_micros);
    }

    /**
     * Any id not listed, including unknown ones, gets the monthly label.
     */
    public int getSubscriptionDurationStringId() {
        switch (id) {
            case "com.sweat.iap.quarter.30discount":
            case "com.evvenix.iap.quarter.v1":
                return R.string.quarterly;
            case "sweat_year_subscription_v2":
            case "com.evvenix.iap.oneyear.50discount":
                return R.string.yearly;
            case "com.evvenix.iap.halfyear.discount.test":
                return R.string.half_yearly;
            default:
                return R.string.monthly_membership;
        }
    }

    /**
     * Same grouping as getSubscriptionDurationStringId, but it returns the "billed …" wording.
     */
    public int getSubscriptionBillingDurationStringId() {
        switch (id) {
            case "com.sweat.iap.quarter.30discount":
            case "com.evvenix.iap.quarter.v1":
                return R.string.billed_quarterly;
            case "sweat_year_subscription_v2":
            case "com.evvenix.iap.oneyear.50discount":
                return R.string.billed_annually;
            case "com.evvenix.iap.halfyear.discount.test":
                return R.string.billed_half_yearly;
            default:
                return R.string.billed_monthly;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof GooglePlan)) {
            return false;
        }
        GooglePlan plan = (GooglePlan) object;
        // Two plans are equal when their ids match; prices and other fields are ignored.
        return id.equals(plan.id);
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        // jsonObject is updated along with skuDetails so that a parceled copy can rebuild the same
        // details.
        this.jsonObject = skuDetails.getOriginalJson();
        this.skuDetails = skuDetails;
    }

    /**
     * Rebuilds skuDetails on first use after unparceling. If the JSON fails to parse, the trace is
     * printed and null is returned, and the next call tries again.
     */
    public SkuDetails getSkuDetails()  {
        if(skuDetails == null) {
            try {
                skuDetails =new SkuDetails(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return skuDetails;
    }
}
