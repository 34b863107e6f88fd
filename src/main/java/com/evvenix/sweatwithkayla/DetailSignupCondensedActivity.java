/*
 * Collects a new user's first name, last name, date of birth, email and optional photo, then sends
 * them down one of three paths: an email update, a freemium free trial, or a paid plan bought
 * through in-app billing. onCreate restores or loads the shared Global user, and if none is in
 * memory it first saves the locale to the server and refetches the user, so initialize wires the
 * form only after that reply. Each path's button runs validateForm, which copies the fields into
 * the Global user, and then handleProcessUserEmailDetail, which saves the details on the server
 * and branches on a product code. Billing prices arrive asynchronously into static fields that the
 * purchase buttons and onActivityResult read later. The purchase result comes back through
 * onActivityResult, which logs analytics, uploads the receipt and opens TodayActivity.
 */
package com.evvenix.sweatwithkayla;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.DatePickerDialogFragmentCompat;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.LoginEdit;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.utils.AppsFlyerTracking;
import com.evvenix.sweatwithkayla.utils.FacebookTracking;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.GoogleAnalytics;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.PaymentsHelper;
import com.evvenix.sweatwithkayla.utils.PriceIAB;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class DetailSignupCondensedActivity extends SweatActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the Global user and onCreate reads it
     * back.
     */
    static final String STATE_USER = "swk_usr";
    private Context mContext;
    /**
     * Intent extra read in onCreate; when true, initialize shows only the email-update path and
     * skips both the trial and the billing setup.
     */
    public static final String USER_MISSING_EMAIL = "user_missing_email";
    private boolean userMissingEmail = false;
    private TextView mPageIconRight;
    private LoginEdit mFirstLoginEdit;
    private LoginEdit mLastLoginEdit;
    private LoginEdit mDOBLoginEdit;
    private LoginEdit mEmailLoginEdit;
    private ProgressBar mProgress;
    private View mSevenDayTrialButton;
    private View mThreeMonthTrialButton;
    private TextView mContinueButton;
    private TextView mSevenDaySubText;
    private TextView mSaveTenSubText;
    private User mUser;
    /**
     * These four product codes go to handleProcessUserEmailDetail, whose switch picks the action
     * after the details are saved; the values 0 to 3 are distinct, so the cases cannot clash.
     */
    private static final int FREE_TRIAL = 3;
    private static final int UPDATE_DETAIL = 2;
    private static final int SUBSCRIPTION_MONTHLY = 0;
    private static final int SUBSCRIPTION_QUARTERLY = 1;
    /**
     * These three fields are static, so every instance of this activity in the process shares
     * them; initBilling sets them, and the purchase buttons and onActivityResult read them later.
     */
    private static PaymentsHelper mPaymentsHelper;
    private static PriceIAB monthlyPrice;
    private static PriceIAB quarterlyPrice;
    private CircleImageView mProfileImage;
    /**
     * Photo picked through the image chooser, after ImageUtils crops it;
     * handleProcessUserEmailDetail uploads it, and it stays null when no photo was picked.
     */
    private Bitmap mProfileBitmap;
    /**
     * Makes sure "Completed Form Signup B" is logged at most once per instance, even though
     * checkCompleteForm runs on every pause and on every purchase tap.
     */
    private boolean mSendFeedBack;

    /**
     * All four fields share this listener. The right page indicator switches to its full-opacity
     * icon only when checkFieldsAreValid finds first name, last name and date of birth non-empty;
     * email plays no part in that check.
     */
    private LoginEdit.ValidationListener vl = new LoginEdit.ValidationListener() {
        @Override
        public void onValid() {
            if (checkFieldsAreValid()) {
                mPageIconRight.setText("\ue66c");
                mPageIconRight.setTypeface(FontUtils.getIcommon(mContext));
                mPageIconRight.setAlpha(1f);
            }
        }

        @Override
        public void onInValid() {
            // Any field that reports invalid puts back the dimmed icon, font and 0.7 alpha that
            // initialize starts with.
            mPageIconRight.setText("\uf1db");
            mPageIconRight.setTypeface(FontUtils.getFontAwesome(mContext));
            mPageIconRight.setAlpha(0.7f);
        }
    };

    @Override
    public void onLocaleChange() {
    }

    /**
     * The up arrow does not use default up navigation; it returns to NewLoginActivity with extra
     * "from" set to 2. CLEAR_TOP with SINGLE_TOP reuses an existing instance in the back stack,
     * and finish removes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(this, NewLoginActivity.class).putExtra("from", 2).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Releasing the back key takes the same route as the up arrow; every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyUp(int keycode, KeyEvent e) {
        boolean result = false;
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                startActivity(new Intent(this, NewLoginActivity.class).putExtra("from", 2).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                result = true;
                break;
            default:
                result = super.onKeyUp(keycode, e);
                break;
        }
        return result;
    }

    /**
     * Saves the Global user, not mUser, because the rest of the class reads and replaces the
     * Global copy; onCreate casts it back to User.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(STATE_USER, Global.getUser());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved user is restored before the null check below, so a recreated activity reuses
        // it instead of loading the stored user and calling the server.
        if (savedInstanceState != null) {
            Global.setUser((User) savedInstanceState.getSerializable(STATE_USER));
        }
        // Read here, before initialize runs, because initialize uses this flag to choose among the
        // three paths.
        userMissingEmail = getIntent().getBooleanExtra(USER_MISSING_EMAIL, false);

        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_signupdetail_condensed);

        Answers.getInstance().logCustom(new CustomEvent("Detail Signup Condensed Activity created"));

        // With no user in memory, the locally saved user is loaded first. saveLocaleThenLoadUser
        // then saves the locale on the server and refetches the user, and initialize runs only
        // after that reply, so the view fields stay null until then.
        if (Global.getUser() == null) {

            Global.setUser(User.load(getApplicationContext()));

            saveLocaleThenLoadUser();
        } else {
            initialize();
        }


        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw under the status bar while
        // the layout insets stay fixed; the title argument plays no part.
        initSystemUI("");
    }

    /**
     * initialisation step
     */
    private void initialize() {

        // A snapshot of the Global user at this moment; later steps mostly call Global.getUser()
        // directly, because server replies replace that object.
        mUser = Global.getUser();

        RelativeLayout layout = findViewById(R.id.activity_signup_condensed_layout);
        // Tapping the empty background closes the soft keyboard through hideKeyboard.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        mProgress = findViewById(R.id.detail_save_loading);
        // The progress bar stays hidden until a save or purchase starts, and every failure path
        // hides it again.
        mProgress.setVisibility(View.GONE);

        TextView profileAddIcon = findViewById(R.id.detail_add_profile_icon);
        profileAddIcon.setTypeface(FontUtils.getIcommon(this));
        profileAddIcon.setText("\ue673");

        TextView pageIconLeft = findViewById(R.id.login_page_indicator_left);
        pageIconLeft.setTypeface(FontUtils.getIcommon(this));
        pageIconLeft.setText("\ue66c");

        mPageIconRight = findViewById(R.id.login_page_indicator_right);
        mPageIconRight.setTypeface(FontUtils.getFontAwesome(this));
        mPageIconRight.setText("\uf1db");
        mPageIconRight.setAlpha(0.7f);

        // The photo view shows the user's image URL with a white border of width 10; a newly
        // picked bitmap replaces it in onActivityResult.
        mProfileImage = findViewById(R.id.detail_default);
        mProfileImage.setDefaultImageResId(R.drawable.kayla_user_img);
        mProfileImage.setImageUrl(Global.getUser().getImage_url());
        mProfileImage.setBorderWidth(10);
        mProfileImage.setBorderColor(Color.WHITE);

        mFirstLoginEdit = findViewById(R.id.login_first_name);
        // A name is prefilled only when it is non-blank after trimming, so a name made only of
        // spaces leaves the field empty for validateForm to catch.
        if (Global.getUser().getFirst_name() != null && Global.getUser().getFirst_name().trim().length() > 0)
            mFirstLoginEdit.setText(Global.getUser().getFirst_name());
        mFirstLoginEdit.setValidationListener(vl);

        mLastLoginEdit = findViewById(R.id.login_last_name);
        if (Global.getUser().getLast_name() != null && Global.getUser().getLast_name().trim().length() > 0)
            mLastLoginEdit.setText(Global.getUser().getLast_name());
        mLastLoginEdit.setValidationListener(vl);

        mDOBLoginEdit = findViewById(R.id.login_dob);
        // The stored date of birth uses the user date format, and uiDateOf turns it into the
        // display format; onDateSet does the reverse when a date is picked.
        if (!TextUtils.isEmpty(mUser.getDob())) {
            mDOBLoginEdit.setText(DetailSignupActivity.uiDateOf(mUser.getDob()));
        }
        // The date of birth is chosen through the picker dialog on a click, not typed in.
        mDOBLoginEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
        mDOBLoginEdit.setValidationListener(vl);

        mEmailLoginEdit = findViewById(R.id.login_email);
        mEmailLoginEdit.setText(Global.getUser().getEmail());
        mEmailLoginEdit.setValidationListener(vl);

        // The chooser is started only when some app can handle ACTION_GET_CONTENT for images,
        // because without one startActivityForResult would throw. Request code 1 is the one
        // onActivityResult matches for the photo.
        mProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickPhoto = new Intent();
                pickPhoto.setType("image/*");
                pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
                if (pickPhoto.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickPhoto, 1);
                }
            }
        });

        //plan buttons stay invisible until the prices have been loaded
        mSevenDayTrialButton = findViewById(R.id.newlogin_7_day_button);
        ((SweatTextView) mSevenDayTrialButton.findViewById(R.id.double_button_main_text)).setText(R.string.seven_day_free_trial);
        // The sub-text stays unset until initBilling's price callback fills it in.
        mSevenDaySubText = mSevenDayTrialButton.findViewById(R.id.double_button_sub_text);

        mThreeMonthTrialButton = findViewById(R.id.newlogin_3_month_button);
        ((SweatTextView) mThreeMonthTrialButton.findViewById(R.id.double_button_main_text)).setText(R.string.save_ten_percent);
        mSaveTenSubText = mThreeMonthTrialButton.findViewById(R.id.double_button_sub_text);

        // A tap first runs validateForm, which stops on the first empty field and writes the
        // fields into the Global user. checkCompleteForm then sends a partial save, and
        // handleProcessUserEmailDetail saves the details and starts the purchase.
        mSevenDayTrialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    checkCompleteForm();
                    mProgress.setVisibility(View.VISIBLE);
                    Answers.getInstance().logCustom(new CustomEvent("Started Payment Signup B")
                            .putCustomAttribute("plan_type", "7-day-trial"));
                    handleProcessUserEmailDetail(SUBSCRIPTION_MONTHLY);
                }
            }
        });
        // Same sequence as the seven-day button, but with the quarterly product code and its own
        // analytics attribute.
        mThreeMonthTrialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    checkCompleteForm();
                    mProgress.setVisibility(View.VISIBLE);
                    Answers.getInstance().logCustom(new CustomEvent("Started Payment Signup B")
                            .putCustomAttribute("plan_type", "3-month-plan"));

                    handleProcessUserEmailDetail(SUBSCRIPTION_QUARTERLY);
                }
            }
        });

        // INVISIBLE, not GONE, keeps the buttons' layout space, so the later fade-in does not
        // shift the form. They become visible only inside the price callback, after monthlyPrice
        // and quarterlyPrice are set.
        mSevenDayTrialButton.setVisibility(View.INVISIBLE);
        mThreeMonthTrialButton.setVisibility(View.INVISIBLE);

        mContinueButton = findViewById(R.id.signup_update_button);
        // Tints the continue button background half white; only initUpdateEmail and initFreemium
        // make this button visible and give it a click handler.
        ImageUtils.changeDrawableColor(this, mContinueButton.getBackground(), getResources().getColor(R.color.half_white), false);
        mContinueButton.setTextColor(Color.WHITE);

        // Exactly one setup runs, and a missing email wins over the freemium check, so such a user
        // never reaches the trial or billing buttons.
        if (userMissingEmail) {
            initUpdateEmail();
        } else {
            if (Global.isFreemium()) {
                initFreemium();
            } else {
                initBilling();
            }
        }
    }

    /**
     * initialise the user email update, prompting them to enter an email
     */
    private void initUpdateEmail() {
        Answers.getInstance().logCustom(new CustomEvent("Detail Signup - forcing user to update email address"));

        // Shows the valid-email prompt at once, using error code 0, the same code validateForm
        // uses for its local checks.
        processError(0, getString(R.string.enter_valid_email));
        ((LinearLayout) findViewById(R.id.login_page_indicator)).setVisibility(View.INVISIBLE);
        mContinueButton.setVisibility(View.VISIBLE);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    // UPDATE_DETAIL only opens TodayActivity once the server has saved the
                    // details.
                    handleProcessUserEmailDetail(UPDATE_DETAIL);
                }
            }
        });
    }

    /**
     * Initialise to the freemium version of the paywall
     */
    private void initFreemium() {
        Answers.getInstance().logCustom(new CustomEvent("Detail Signup - freemium option"));
        mContinueButton.setText(getResources().getString(R.string.seven_day_free_trial));
        mContinueButton.setVisibility(View.VISIBLE);
        // On the freemium path the continue button carries the seven-day trial text, but it starts
        // the free trial through the server rather than through billing.
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    handleProcessUserEmailDetail(FREE_TRIAL);
                }
            }
        });
    }

    /**
     * Initialise the version of the paywll which handles the paying users
     */
    private void initBilling() {
        // The price callback posts its view changes through runOnUiThread, so they work whichever
        // thread delivers it. The failure callback leaves the purchase buttons invisible.
        mPaymentsHelper = new PaymentsHelper(this, new PaymentsHelper.SubscriptionsCallback() {
            @Override
            public void onSuccess(HashMap<String, PriceIAB> priceList) {
                // Prices are looked up by product id; the seven-day trial product backs the
                // monthly button, and the quarter product backs the three-month button.
                monthlyPrice = priceList.get("com.evvenix.iap.seven_day_trial.v1");

                quarterlyPrice = priceList.get("com.evvenix.iap.quarter.v1");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSevenDayTrialButton.setVisibility(View.VISIBLE);
                        // Each button starts fully transparent and fades to opaque over 500 ms.
                        mSevenDayTrialButton.setAlpha(0f);
                        mSevenDayTrialButton.animate().alpha(1f).setDuration(500).start();
                        mThreeMonthTrialButton.setVisibility(View.VISIBLE);
                        mThreeMonthTrialButton.setAlpha(0f);
                        mThreeMonthTrialButton.animate().alpha(1f).setDuration(500).start();

                        // The price text comes from PriceIAB's string form; the quarterly label
                        // appends the plan tag, and the monthly label appends " / " and the
                        // per-month string.
                        String quarterlyPriceString = quarterlyPrice + " " + getString(R.string.s3_month_membership_plan_tag);
                        mSaveTenSubText.setText(quarterlyPriceString);
                        String monthlyPriceString = monthlyPrice + " / " + getString(R.string.per_month);
                        mSevenDaySubText.setText(monthlyPriceString);

                        Answers.getInstance().logCustom(new CustomEvent("Detail Signup - billing buttons setup finished"));
                    }
                });

            }

            @Override
            public void onFailure(String reason) {

            }
        });
        // Called only after the callback has been handed to the constructor, so the price reply
        // has a listener to reach.
        mPaymentsHelper.createInAppBillingService();
    }

    @SuppressWarnings("deprecation")
    private void initSystemUI(String title) {
        View decor = getWindow().getDecorView();

        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * With no focused view there is no window token to close the keyboard against, so nothing is
     * done.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing code 1002 is handled first, and every one of its branches returns. The
        // generic resultCode check further down therefore applies only to other request codes,
        // such as the photo picker.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("SIGNUP", "onActivityResult: resultCode:" + resultCode + " , requestCode:" + requestCode);

        // 1002: in-app billing purchase result
        if (requestCode == 1002) {
            if (resultCode != RESULT_OK) {
                mProgress.setVisibility(View.GONE);
                return;
            }

            // RESPONSE_CODE 0 counts as success here; any other value hides the progress bar and
            // returns before any tracking, receipt upload or navigation.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (responseCode != 0) {
                mProgress.setVisibility(View.GONE);
                return;//failed
            }

            // Tracking sits inside the try block, so a JSON error or any other exception is only
            // reported to Crashlytics, and the receipt upload and navigation below still run.
            try {
                Answers.getInstance().logCustom(new CustomEvent("Completed purchase"));
                JSONObject jo = new JSONObject(purchaseData);
                String mProductName = jo.getString("productId");
                // The purchased productId is compared, ignoring case, with three ids. The trial
                // records a zero-value registration in three trackers, the standard product
                // records a purchase at the monthly price, and the quarter product records one at
                // the quarterly price. An unmatched id records nothing.
                if (!TextUtils.isEmpty(mProductName) && mProductName.equalsIgnoreCase("com.evvenix.iap.seven_day_trial.v1")) {
                    FacebookTracking.completeRegistration(this, 0f, monthlyPrice.getCurrencyCode(), "7 day trial");
                    AppsFlyerTracking.completeRegistration(this, 0f,
                            monthlyPrice.getCurrencyCode(), "7 day trial");
                    FirebaseTracking.completeTrialSignup(this);
                } else if (!TextUtils.isEmpty(mProductName) && mProductName.equalsIgnoreCase("com.evvenix.iap.standard.v1")) {
                    FirebaseTracking.purchase(this, monthlyPrice.getValue(), monthlyPrice.getCurrencyCode());
                } else if (!TextUtils.isEmpty(mProductName) && mProductName.equalsIgnoreCase("com.evvenix.iap.quarter.v1")) {
                    FirebaseTracking.purchase(this, quarterlyPrice.getValue(), quarterlyPrice.getCurrencyCode());
                }

            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.STARTED_PAYMENT_SIGNUP_B,
                    new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                    new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));

            AnalyticsEventHelper.logFirebaseEvent(this, AnalyticsEventHelper.STARTED_PAYMENT_SIGNUP_B,
                    new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                    new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));

            // The upload result is only logged; the code below opens TodayActivity straight away,
            // without waiting for onFinished.
            mPaymentsHelper.uploadReceipt(purchaseData, new PaymentsHelper.ReceiptUploadCallback() {
                @Override
                public void onFinished() {
                    if (Global.isUploadReceiptSuccess()) {
                        LogUtils.log("SIGNUP", "Receipt - upload success");
                        Answers.getInstance().logCustom(new CustomEvent("Receipt Upload - NEW - Success"));
                    } else {
                        Answers.getInstance().logCustom(new CustomEvent("Receipt Upload - NEW - Failed"));
                        LogUtils.log("SIGNUP", "Receipt - upload failed");
                    }
                }
            });
            // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back from the today
            // screen cannot return to signup.
            startActivity(new Intent(this,
                    TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            mProgress.setVisibility(View.GONE);
            return;
        }

        // Reached only for request codes other than 1002; a cancelled photo pick just hides the
        // progress bar.
        if (resultCode != RESULT_OK) {
            mProgress.setVisibility(View.GONE);
            return;
        }

        switch (requestCode) {
            case 1:
                if (data != null) {
                    // The chosen image is cropped through ImageUtils with a size argument of 400.
                    // A null result, or a view that is not ready, leaves the previous photo in
                    // place, and a good bitmap also goes to Global for use elsewhere.
                    mProfileBitmap = ImageUtils.getCenterCroppedSquareBitmap(this, data.getData(), 400);
                    if (mProfileBitmap != null && mProfileImage != null) {
                        mProfileImage.setDefaultBitmap(mProfileBitmap);
                        Global.setProfileImage(mProfileBitmap);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handle starting the user on a free trial
     */
    private void handleStartFreeTrial() {
        // Asks the server to start the free trial. On success it opens the today screen, logs the
        // completed no-paywall signup to several trackers, and then stores the user returned by
        // the server.
        RequestFactory.setUserStartFreeTrialUrl(new NetworkCallback(this) {

            @Override
            public void onFailure(int errorCode, String message) {
                // The isFinishing check keeps a late failure from showing an error or touching
                // views on an activity that is already closing.
                if (!isFinishing()) {
                    processError(errorCode, message);
                    mProgress.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(String response) {
                startActivity(new Intent(DetailSignupCondensedActivity.this,
                        TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                String method = "Non Paywall - start 7 day trial";
                FirebaseTracking.completeLoginNoPaywall(mContext);
                GoogleAnalytics.logEvent(DetailSignupCondensedActivity.this, "ANDROID_SIGNUP", "SIGNUP_COMPLETE", method);
                Answers.getInstance().logCustom(new CustomEvent(method));
                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod(method)
                        .putSuccess(true));
                Gson gson = new Gson();
                // The reply replaces the Global user and is saved locally, so User.load in a later
                // onCreate finds the trial user.
                Global.setUser(gson.fromJson(response, User.class));
                User.save(getApplicationContext());
            }
        });
    }

    /**
     * Uploads a receipt through the debug request, then reloads the user and opens the today screen
     */
    private void purchaseInDebug(String dataSignature) {
        // Chains two requests: the debug receipt upload, then a fresh getUser. The today screen
        // opens only when both succeed, and a failure at either step shows an error only while
        // isShown is true.
        RequestFactory.uploadReceiptForDebug(dataSignature, new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                RequestFactory.getUser(new NetworkCallback(DetailSignupCondensedActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        if (!isFinishing()) {
                            Gson gson = new Gson();
                            Global.setUser(gson.fromJson(response, User.class));

                            startActivity(new Intent(DetailSignupCondensedActivity.this,
                                    TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LogUtils.log("SplashActivity", "getUser fail");
                        if (isShown()) {
                            processError(errorCode, message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isShown()) {
                    processError(errorCode, message);
                }
            }
        });
    }

    /**
     * Update user details
     *
     * @param product what to do once the details are saved (monthly, quarterly, update detail or free trial)
     */
    private void handleProcessUserEmailDetail(final int product) {
        // Saves the form details, with mProfileBitmap (null when no photo was picked), before any
        // purchase or trial starts, so the server already has the user's details when that step
        // begins.
        LogUtils.log("SIGNUP", "Updating details for email:" + Global.getUser().getEmail());
        RequestFactory.processUserEmailDetail(mProfileBitmap, new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                // On success the server's user replaces the Global one and is saved locally, the
                // progress bar is hidden, and only then does the switch run the chosen action.
                if (!isFinishing()) {
                    Gson gson = new Gson();
                    Global.setUser(gson.fromJson(response, User.class));
                    User.save(getApplicationContext());
                    mProgress.setVisibility(View.INVISIBLE);
                    String product_description = "unknown";
                    switch (product) {
                        case SUBSCRIPTION_MONTHLY:
                            product_description = "monthly";
                            // The monthly code buys through buyWeek, using the value and currency
                            // of the seven-day trial price loaded in initBilling.
                            mPaymentsHelper.buyWeek(monthlyPrice.getValue(), monthlyPrice.getCurrencyCode());
                            break;
                        case SUBSCRIPTION_QUARTERLY:
                            product_description = "quarterly";
                            mPaymentsHelper.buyQuarter(quarterlyPrice.getValue(), quarterlyPrice.getCurrencyCode());
                            break;

                        case FREE_TRIAL:
                            product_description = "free trial";
                            handleStartFreeTrial();
                            break;

                        case UPDATE_DETAIL:
                            startActivity(new Intent(DetailSignupCondensedActivity.this,
                                    TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            break;
                    }
                    // Both analytics events are logged for every product code after the switch.
                    // UPDATE_DETAIL sets no description, so it is logged as "unknown"; for
                    // example, product 2 reports product "unknown".
                    AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.COMPLETED_FORM_SIGNUP_B,
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_PRODUCT, product_description),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));

                    AnalyticsEventHelper.logFirebaseEvent(DetailSignupCondensedActivity.this, AnalyticsEventHelper.COMPLETED_FORM_SIGNUP_B,
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_PRODUCT, product_description),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                }
            }

            @Override
            public void onFailure(int error, String message) {
                if (!isFinishing()) {
                    processError(error, message);
                    mProgress.setVisibility(View.INVISIBLE);
                    LogUtils.log("SIGNUP", "Failed to update email details");
                }
            }
        });
    }

    /**
     * Check they've entered all important information accurately
     *
     * @return if all information is correct
     */
    public boolean checkFieldsAreValid() {
        // Controls only the page-indicator icon; email is checked later, in validateForm.
        return (mFirstLoginEdit.getText().length() > 0 &&
                mLastLoginEdit.getText().length() > 0 &&
                mDOBLoginEdit.getText().length() > 0);
    }

    /**
     * Set their date of birth, inciting the usage of the compat fragment
     */
    public void showDatePickerDialog() {
        // Any picker already shown under the tag is dismissed first, so at most one exists.
        // dismissAllowingStateLoss avoids an exception when state has already been saved.
        if (isShown()) {
            DialogFragment d = (DialogFragment) getSupportFragmentManager().findFragmentByTag("datePicker");
            if (d != null) {
                d.dismissAllowingStateLoss();
            }

            String text = mDOBLoginEdit.getText();
            DatePickerDialogFragmentCompat newFragment = null;
            // The date already in the field is parsed with the display format so the picker opens
            // on it. If parsing fails, the error is logged and a picker with no preset date is
            // created instead.
            if (!TextUtils.isEmpty(text)) {
                try {
                    Date date = DetailSignupActivity.UI_DATE_FORMAT.parse(text);
                    newFragment = DatePickerDialogFragmentCompat.createWithDate(date);
                } catch (ParseException e) {
                    Crashlytics.logException(e);
                    LogUtils.log("DetailSignupCondensedActivity", "failed to parse " + text, e);
                }
            }
            if (newFragment == null) {
                newFragment = DatePickerDialogFragmentCompat.create();
            }
            newFragment.show(getSupportFragmentManager(), "datePicker");

        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Attaching the listener here, rather than in showDatePickerDialog, also covers a picker
        // that the fragment manager recreates.
        super.onAttachFragment(fragment);
        // Also runs for a picker restored with the activity, which comes back without a listener.
        if ("datePicker".equals(fragment.getTag())) {
            ((DatePickerDialogFragmentCompat) fragment).setOnDateChangedListener(new DatePickerDialogFragmentCompat.OnDateChangedListener() {
                @Override
                public void onDateChanged(int year, int month, int day) {
                    // Every change writes the date into the field and the user at once, so no
                    // separate confirm step is needed.
                    onDateSet(year, month, day);
                }

                // OK has already set the date through onDateChanged.
                @Override
                public void onDateSelected(int year, int month, int dayOfMonth) {
                }

                @Override
                public void onDialogDismiss() {
                }
            });
        }
    }

    /**
     * Ensure that all of the information is correct
     *
     * @return true if all info is accurate and filled out
     */
    private boolean validateForm() {
        // Checks run in order (first name, last name, date of birth, email), and only the first
        // empty field is reported. For example, with a first name but an empty last name, "please
        // enter last" is shown and nothing is written to the user.
        if (mFirstLoginEdit.getText().length() == 0) {
            processError(0, getString(R.string.please_enter_first));
            return false;
        } else if (mLastLoginEdit.getText().length() == 0) {
            processError(0, getString(R.string.please_enter_last));
            return false;
        } else if (mDOBLoginEdit.getText().length() == 0) {
            processError(0, getString(R.string.please_enter_age));
            return false;
        } else if (mEmailLoginEdit.getText().length() == 0) {
            processError(0, getString(R.string.enter_valid_email));
            return false;
        }

        // The names and email are copied only after all four checks pass; the date of birth was
        // already set on the user by onDateSet.
        Global.getUser().setFirst_name(mFirstLoginEdit.getText());
        Global.getUser().setLast_name(mLastLoginEdit.getText());
        Global.getUser().setEmail(mEmailLoginEdit.getText());

        // The country falls back to "AU" only when the configuration has no locale. A locale
        // without a region gives an empty country string, and the user's country is set only if it
        // is still empty.
        Locale locale = getResources().getConfiguration().locale;
        String country = "AU";
        if (locale != null) country = locale.getCountry();

        if (TextUtils.isEmpty(Global.getUser().getCountry())) {
            Global.getUser().setCountry(country);
        }

        // Time zone and app locale are overwritten on every successful validation, so they follow
        // the device's current settings.
        Global.getUser().setTime_zone(TimeZone.getDefault().getID());
        Global.getUser().setLocale(LocaleUtils.getLocale());

        return true;
    }

    /**
     * Inititalise some variables which the user picked from the UI
     *
     * @param year  the year they selected
     * @param month the month they selected
     * @param day   the day they selected
     */
    public void onDateSet(int year, int month, int day) {

        // GregorianCalendar takes a zero-based month, so month 0 with day 15 means 15 January, at
        // local midnight.
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        Date d = calendar.getTime();

        if (mDOBLoginEdit != null) {
            mDOBLoginEdit.setText(DetailSignupActivity.UI_DATE_FORMAT.format(d));
        }

        // Two formats are in play: the display format goes into the field, and the user format is
        // what is stored on the user and sent to the server.
        final String out = DetailSignupActivity.USER_DATE_FORMAT.format(d);

        if (Global.getUser() != null) {
            Global.getUser().setDob(out);
        }
    }

    /**
     * Moves the view by offsetY pixels after a delay, over 500 ms, with an overshoot tension of
     * 0.5; every listener method is empty.
     */
    private void animateLoginButton(final View button, int delay, int offsetY) {

        button.animate().
                yBy(offsetY)
                .setDuration(500)
                .setInterpolator(new OvershootInterpolator(0.5f))
                .setStartDelay(delay)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the picked bitmap when the activity is destroyed.
        mProfileBitmap = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalNotification.getInstance().schedule(this, 2);

        // The fields stay null until initialize runs after the server load, so a pause before then
        // skips the partial save.
        if (mFirstLoginEdit != null) {
            checkCompleteForm();
        }
    }

    /**
     * Builds a partial user update from the form, leaving out empty or whitespace-only values. The
     * date of birth is put twice under the same key, so the map size counts distinct fields, and
     * four means all four are present. For example, with last name " ", the size is 3 and nothing
     * is sent. The save passes a null callback, so its result is ignored.
     */
    private void checkCompleteForm() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(Global.getUser().getDob())) {
            params.put("user[dob]", Global.getUser().getDob());
        }
        if (!TextUtils.isEmpty(mFirstLoginEdit.getText().toString().trim())) {
            params.put("user[first_name]", mFirstLoginEdit.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mLastLoginEdit.getText().toString().trim())) {
            params.put("user[last_name]", mLastLoginEdit.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(Global.getUser().getDob())) {
            params.put("user[dob]", Global.getUser().getDob());
        }
        if (!TextUtils.isEmpty(mEmailLoginEdit.getText().toString().trim())) {
            params.put("user[email]", mEmailLoginEdit.getText().toString().trim());
        }

        // dob, first name, last name and email all present
        if (params.size() >= 4) {
            if (!mSendFeedBack) {
                Answers.getInstance().logCustom(new CustomEvent("Completed Form Signup B"));
                mSendFeedBack = true;
            }
            RequestFactory.saveUser(params, null);
        }
    }

    private void saveLocaleThenLoadUser() {
        String systemLocale = LocaleUtils.getLocale();
        // Saves the system locale, then fetches the user, then calls initialize, each step only
        // while the activity is not finishing. A failure at either step shows an error (when
        // shown), and initialize then never runs.
        RequestFactory.saveUser("locale", systemLocale, new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                if (!isFinishing()) {
                    RequestFactory.getUser(new NetworkCallback(DetailSignupCondensedActivity.this) {
                        @Override
                        public void onSuccess(String response) {
                            if (!isFinishing()) {
                                Gson gson = new Gson();
                                Global.setUser(gson.fromJson(response, User.class));

                                initialize();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            LogUtils.log("SplashActivity", "getUser fail");
                            if (isShown()) {
                                processError(errorCode, message);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LogUtils.log("SplashActivity", "saveLocale fail");
                if (isShown()) {
                    processError(errorCode, message);
                }
            }
        });
    }
}
