/*
 * Shows the upgrade screen when a trial ends or a restricted feature is opened, and sends users
 * who pay outside Android billing to a web page instead. onCreate builds analyticsType from the
 * freemium flag and the reason extra. It then either lays out the screen and starts billing, or
 * redirects and finishes. When PaymentsHelperCallback gets prices, it works out per-week figures,
 * fills the price views on the UI thread and wires the two plan buttons to buy calls.
 * onActivityResult reads the billing result, tracks the bought product and passes the receipt back
 * to the helper.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;
import com.evvenix.sweatwithkayla.utils.GoogleAnalytics;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.PaymentsHelper;
import com.evvenix.sweatwithkayla.utils.PriceIAB;

import java.util.HashMap;

import org.json.JSONObject;

public class EndOfTrialActivity extends SweatActivity
{
    private static final String TAG = "FREEMIUM";
    /**
     * Intent extra key written by start() and read by setupAnalytics(); its value is a Reason
     * constant's name.
     */
    private static final String EXTRA_REASON = "reason";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.eot_body_1)
    TextView body1;
    @BindView(R.id.eot_body_2)
    TextView body2;
    @BindView(R.id.eot_body_3)
    TextView body3;
    @BindView(R.id.eot_body_4)
    TextView body4;

    @BindView(R.id.eot_drop)
    ImageView sweatDrop;

    @BindView(R.id.eot_monthly_line1)
    TextView monthlyLine1;
    @BindView(R.id.eot_monthly_line2)
    TextView monthlyLine2;

    @BindView(R.id.eot_yearly_line1)
    TextView yearlyLine1;
    @BindView(R.id.eot_yearly_line2)
    TextView yearlyLine2;

    @BindView(R.id.eot_monthly)
    View monthlyButton;

    @BindView(R.id.eot_yearly)
    View annualButton;
    
    /**
     * Views that showPrices turns visible once prices arrive; the not-interested view is in this
     * group and is also bound to onNotInterestedClicked.
     */
    @BindViews({
            R.id.eot_column_body,
            R.id.eot_column_header,
            R.id.eot_no_upgrade
    })
    View[] priceViews;

    /**
     * Why the screen opened; the constant's name travels as a string extra and ends up inside
     * analytics labels.
     */
    public enum Reason
    {
        EXPIRED,
        TRIAL_EXPIRED,
        RESTRICTED_FEATURE
    }

    /**
     * Reason.TRIAL_EXPIRED, for example, is stored as the string "TRIAL_EXPIRED".
     */
    public static void start(Context context, Reason reason)
    {
        Intent intent = new Intent(context, EndOfTrialActivity.class);
        intent.putExtra(EXTRA_REASON, reason.name());
        context.startActivity(intent);
    }

    /**
     * Created in onCreate before the branch, so it is set on both paths by the time onDestroy
     * calls unbind.
     */
    PaymentsHelper paymentsHelper;

    /**
     * Label such as "Paywall TRIAL_EXPIRED" that every analytics event from this screen carries;
     * set once by setupAnalytics.
     */
    String analyticsType;
      
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before either logAnalytics call below, since both read analyticsType.
        setupAnalytics();

        //Initialize the payments helper
        paymentsHelper = new PaymentsHelper(this, new PaymentsHelperCallback());

        // Users whose payment type is handled outside Android billing never get this layout.
        if (isAndroidPayingUser()) {
            setContentView(R.layout.activity_end_of_trial);
            // Binding must follow setContentView so the views exist, and setupUi uses the bound
            // fields.
            ButterKnife.bind(this);
            setupUi();

            // Billing is only started for users who stay on this screen; prices come back through
            // the PaymentsHelperCallback passed to the helper.
            paymentsHelper.createInAppBillingService();

            logAnalytics(analyticsType);
        } else {
            redirectToWebBrowserAndFinish();

            // The suffix marks redirected users, e.g. "Paywall EXPIRED NON-ANDROID-SUBSCRIBER".
            logAnalytics(analyticsType + " NON-ANDROID-SUBSCRIBER");
        }

        // Send a freemium request; the response is ignored.
        RequestFactory.sendFreemium(new NetworkCallback(this)
        {
            @Override
            public void onSuccess(String response)
            {
            }

            @Override
            public void onFailure(int errorCode, String error)
            {
            }
        });
    }

    /**
     * The same label goes to Google Analytics as the event label and to Answers as the custom
     * event name.
     */
    private void logAnalytics(String analyticsType) {
        GoogleAnalytics.logEvent(this, "ANDROID_SIGNUP", "PAYWALL_SHOWN", analyticsType);
        final Answers answers = Answers.getInstance();
        final CustomEvent paywallShownEvent = new CustomEvent(analyticsType);
        answers.logCustom(paywallShownEvent);
    }

    /**
     * Unlike logAnalytics, the action forms the event name ("FREEMIUM select-monthly") and
     * analyticsType is attached as the type attribute.
     */
    private void logInteractionAnalytics(String action) {
        GoogleAnalytics.logEvent(this, "ANDROID_SIGNUP", "PAYWALL_ACTION", action);
        final Answers answers = Answers.getInstance();
        final CustomEvent actionEvent = new CustomEvent("FREEMIUM " + action);
        actionEvent.putCustomAttribute("type", analyticsType);

        answers.logCustom(actionEvent);
    }

    private void setupAnalytics() {
        // Example: freemium mode with TRIAL_EXPIRED gives "Non Paywall TRIAL_EXPIRED"; a missing
        // extra concatenates as "null".
        analyticsType = Global.isFreemium() ? "Non Paywall" : "Paywall";
        analyticsType += " " + getIntent().getStringExtra(EXTRA_REASON);
    }

    /**
     * False with no user. With a user, true when the payment type is null or anything other than
     * stripe, paypal or iOS, compared case-insensitively, so "PayPal" counts as non-Android.
     */
    private boolean isAndroidPayingUser() {
        boolean isPaying = false;
        final User user = Global.getUser();

        if (user != null) {
            final String paymentType = user.getPayment_type();
            if (paymentType == null) {
                isPaying = true;
            } else if (!(paymentType.equalsIgnoreCase("stripe")
                    || paymentType.equalsIgnoreCase("paypal")
                    || paymentType.equalsIgnoreCase("iOS"))) {
                isPaying = true;
            }
        }

        return isPaying;
    }

    /**
     * With no user this does nothing, so the activity is neither redirected nor finished.
     */
    private void redirectToWebBrowserAndFinish() {
        final User user = Global.getUser();

        if (user != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // The page receives the user's id and access token as query parameters.
            intent.setData(Uri.parse("https://sweat.example/en/reactive-subscription?user_id=" + user.getId() + "&access_token=" + user.getAccess_token()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Takes the price list from PaymentsHelper and moves all view work onto the UI thread.
     */
    class PaymentsHelperCallback implements PaymentsHelper.SubscriptionsCallback {

        @Override
        public void onSuccess(HashMap<String, PriceIAB> priceList) {
            // Plan products are looked up by product id; onActivityResult matches the same ids
            // again.
            final PriceIAB monthlyPrice = priceList.get("com.evvenix.iap.standard.v1");
            final PriceIAB annualPrice = priceList.get("com.evvenix.iap.oneyear.discount.test");

            // Weekly cost of the monthly plan is twelve months over 52 weeks, so 13.00 a month
            // formats as 3.00 a week. The value changes only while toString formats it and is then
            // restored, so later toString calls give the monthly fee.
            float originalMonthlyPrice = monthlyPrice.getValueMicros();
            monthlyPrice.setValueMicros(originalMonthlyPrice * 12f/52f);
            final String weeklyPriceMonthlyPlan = monthlyPrice.toString();
            monthlyPrice.setValueMicros(originalMonthlyPrice);

            final float originalYearPrice = annualPrice.getValueMicros();
            // Annual fee over 52 weeks, e.g. 52.00 a year formats as 1.00 a week, then the value
            // is restored.
            annualPrice.setValueMicros(originalYearPrice / 52f);
            final String weeklyPriceAnnualPlan = annualPrice.toString();
            annualPrice.setValueMicros(originalYearPrice);

            // View.post runs the update on the UI thread.
            monthlyButton.post(new Runnable() {
                @Override
                public void run() {
                    onResultReceived(weeklyPriceMonthlyPlan, monthlyPrice, weeklyPriceAnnualPlan, annualPrice);
                }
            });
        }

        private void onResultReceived(String weeklyPriceMonthlyPlan, final PriceIAB monthlyPrice, String weeklyPriceAnnualPlan, final PriceIAB annualPrice) {
            // Stored on the activity because onActivityResult needs the value and currency of
            // whichever plan was bought.
            EndOfTrialActivity.this.monthlyPrice = monthlyPrice;
            EndOfTrialActivity.this.annualPrice = annualPrice;
            showPrices(weeklyPriceMonthlyPlan, monthlyPrice.toString(), weeklyPriceAnnualPlan, annualPrice.toString());

            // The plan buttons get listeners only here, so taps before prices arrive start no
            // purchase.
            monthlyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentsHelper.buyMonth(monthlyPrice.getValue(), monthlyPrice.getCurrencyCode());
                    logInteractionAnalytics("select-monthly");
                }
            });
            annualButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentsHelper.buyYear(annualPrice.getValue(), annualPrice.getCurrencyCode());
                    logInteractionAnalytics("select-annual");
                }
            });


        }

        @Override
        public void onFailure(String errorCallback) { }

    }

    /**
     * Set by onResultReceived and read by onActivityResult for purchase tracking.
     */
    private PriceIAB monthlyPrice;
    private PriceIAB annualPrice;

    private void setupUi()
    {
        // Lets content draw under the status bar; on Lollipop and later the bar itself is tinted
        // dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_dark));
        }

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.toolbar_cross, getTheme());

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(vectorDrawableCompat);
        toolbar.setNavigationOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logging after finish still works, because finish only requests that the
                    // activity close.
                    finish();
                    logInteractionAnalytics("select-close");
                }
            });

        setTitle("");

        // SRC_IN keeps the drop's shape and fills it white.
        sweatDrop.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        setupRow(body1, R.drawable.ic_navigation_exercise);
        setupRow(body2, R.drawable.ic_navigation_food);
        setupRow(body3, R.drawable.ic_navigation_planner);
        setupRow(body4, R.drawable.ic_navigation_progress);
    }

    /**
     * The fee arguments are full PriceIAB strings; the per-week ones are the scaled strings made
     * in onSuccess.
     */
    private void showPrices(String monthlyPerWeekCost, String monthlyFee,
                            String annualPerWeekCost, String annualFee) {
        // Show the prices.
        for(View view : priceViews) {
            view.setVisibility(View.VISIBLE);
        }

        String temp = monthlyPerWeekCost + " " + getString(R.string.per_week);
        monthlyLine1.setText(temp);

        // Example: a fee "$13.00" becomes "($13.00", then the per-month string, then ")".
        temp = "(" + monthlyFee + getString(R.string.membership_per_month) + ")";
        monthlyLine2.setText(temp);

        temp =  annualPerWeekCost + " " + getString(R.string.per_week);
        yearlyLine1.setText(temp);

        // The upper-cased discount text starts the yearly line, so its length marks where the span
        // below ends.
        final String discount = getString(R.string.fifty_percent_off).toUpperCase();
        temp = discount + " " + "(" + annualFee  + getString(R.string.membership_per_year) + ")";

        SpannableString spannableString = new SpannableString(temp);
        // Normal style covers only characters 0 to the discount's length; the fee part keeps the
        // TextView's own style.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        yearlyLine2.setText(spannableString);
    }

    /**
     * Places a white vector icon at the start of a row and tints the row's background light_white.
     */
    private void setupRow(TextView view, @DrawableRes int drawableId)
    {
        Drawable bg = view.getBackground();

        VectorDrawableCompat vec = VectorDrawableCompat.create(getResources(), drawableId, getTheme());
        assert vec != null;

        int size = getResources().getDimensionPixelSize(R.dimen.end_of_trial_image_size);

        vec.setBounds(0, 0, size, size);
        vec.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        int padding = getResources().getDimensionPixelSize(R.dimen.end_of_trial_image_padding);
        // The inset adds padding on each side, so the bounds grow by twice the padding: a 24px
        // icon with 8px padding takes 40x40.
        Drawable drawable = new InsetDrawable(vec, padding);
        drawable.setBounds(0, 0, size + padding * 2, size + padding * 2);
        view.setCompoundDrawables(drawable, null, null, null);

        int bgColor = ContextCompat.getColor(this, R.color.light_white);

        bg.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);
    }


    @OnClick(R.id.eot_no_upgrade)
    void onNotInterestedClicked() {
        logInteractionAnalytics("select-not-interested");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the billing helper; it was created on both onCreate paths.
        paymentsHelper.unbind();
    }

    // BACK BUTTON
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Logged after super, which has already asked the activity to finish.
        logInteractionAnalytics("press-back");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1002 is handled here; other results are left to the superclass.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.log(TAG,"onActivityResult - success");
                logInteractionAnalytics("returned IAP success");

                // A missing RESPONSE_CODE extra defaults to 0 and is treated as success.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                if (responseCode == 0) {
                    try {
                        // A JSON error, including a missing productId, is sent to Crashlytics and
                        // skips tracking, but the receipt upload below still runs.
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");

                        // Track the purchase in Firebase Analytics
                        if (!TextUtils.isEmpty(sku) && sku.equalsIgnoreCase("com.evvenix.iap.seven_day_trial.v1")) {
                            // The trial product counts as a completed trial signup, and the two
                            // plan ids count as purchases using the prices stored by
                            // onResultReceived. Other products are not tracked.
                            FirebaseTracking.completeTrialSignup(this);
                        } else if(!TextUtils.isEmpty(sku) && sku.equalsIgnoreCase("com.evvenix.iap.standard.v1")) {
                            FirebaseTracking.purchase(this, monthlyPrice.getValue(), monthlyPrice.getCurrencyCode());
                        } else if(!TextUtils.isEmpty(sku) && sku.equalsIgnoreCase("com.evvenix.iap.oneyear.discount.test")) {
                            FirebaseTracking.purchase(this, annualPrice.getValue(), annualPrice.getCurrencyCode());
                        }

                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                    // Runs for every zero response code, whether or not tracking succeeded.
                    paymentsHelper.uploadReceipt(purchaseData);

                    LogUtils.log("Payment", "purchaseData : "+purchaseData);
                    LogUtils.log("Payment", "dataSignature : "+dataSignature);
                }
            } else {
                // Any result other than OK, including a user cancel, is logged as cancelled.
                LogUtils.log(TAG,"onActivityResult - cancelled");
                logInteractionAnalytics("returned IAP cancelled");
            }
        }
    }
}
