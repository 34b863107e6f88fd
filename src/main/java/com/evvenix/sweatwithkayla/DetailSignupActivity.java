/*
 * Collects the profile details of a newly signed-up user and sends them to the server. The fields
 * are first and last name, date of birth and an optional photo, plus height, weight, diet and
 * email when Global.isFreemium() is true. All edits go into the user object held by Global.
 * onCreate builds the form at once if that user is in memory; otherwise it loads the stored copy,
 * saves the locale and fetches the user from the server before initialize builds it. On save, the
 * fields are validated and checkIfCompleteForm sends a partial update.
 * handleProcessUserEmailDetail then uploads the details and photo and moves on to the payment
 * screen or, in freemium mode, to a started free trial.
 */
package com.evvenix.sweatwithkayla;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.evvenix.sweatwithkayla.utils.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.GoogleAnalytics;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper;
import com.evvenix.sweatwithkayla.utils.UnitUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class DetailSignupActivity extends SweatActivity {
    /**
     * Key under which the global user is serialized in onSaveInstanceState and read back in
     * onCreate.
     */
    final static String STATE_USER = "swk_usr";
    /**
     * Server form of the date of birth, e.g. 1990-03-07; Locale.US keeps digits and layout the
     * same whatever the device language.
     */
    final static SimpleDateFormat USER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Long date style of the default locale, fixed when the class loads, so a later locale change
     * does not alter it; used for the age field's text and parsed back from it in
     * showDatePickerDialog.
     */
    final static DateFormat UI_DATE_FORMAT = SimpleDateFormat.getDateInstance(DateFormat.LONG);

    /** A stored (server-form) date of birth in the UI form; one that doesn't parse stays as stored. */
    static String uiDateOf(String dob) {
        // E.g. "1990-03-07" parses to a Date and formats in the long style, such as "March 7,
        // 1990" under US English; a string not in yyyy-MM-dd form raises ParseException and is
        // returned unchanged.
        try {
            return UI_DATE_FORMAT.format(USER_DATE_FORMAT.parse(dob));
        } catch (ParseException e) {
            return dob;
        }
    }

    private EditText mFirst;
    private EditText mLast;
    private CircleImageView mProfileImage;
    private TextView mAge;
    private TextView mProfile;
    private ProgressBar mProgress;
    /**
     * Set once the completion analytics in checkIfCompleteForm have been logged, so they go out at
     * most once per activity instance, even though that method runs on every save and pause.
     */
    private boolean mSendFeedBack;
    /**
     * Photo picked in onActivityResult and sent with handleProcessUserEmailDetail; it stays null
     * when no photo was chosen.
     */
    private Bitmap mProfileBitmap;
    /**
     * Taken from Global in initialize; the height, weight and diet pickers edit this object, and
     * after a server response replaces the global user, this field still points to the earlier
     * object.
     */
    private User mUser;

    private TextView mHeightValue;
    private TextView mWeightValue;
    private TextView mEmailView;
    private TextView mDietView;
    private TextView save;
    /**
     * Kept for FirebaseTracking in the free-trial callback, where "this" would be the callback.
     */
    private Context mContext;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes back to NewLoginActivity with "from" set to 2; CLEAR_TOP with
                // SINGLE_TOP reuses an instance already in the stack and removes what lies above
                // it, and finish closes this screen as well.
                startActivity(new Intent(this, NewLoginActivity.class).putExtra("from", 2).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                ret = true;
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key release is consumed here and never reaches the superclass, so the
            // default back handling does not run from it; only the toolbar's up button leaves the
            // screen.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Left empty, so a locale change does not rebuild or relabel the form.
     */
    @Override
    public void onLocaleChange() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the global user, not mUser, because the save button and date picker write to
        // Global's object.
        outState.putSerializable(STATE_USER, Global.getUser());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate, so the user is back in Global before the superclass
        // restores any fragments, such as the date picker, that later write to it.
        if (savedInstanceState != null) {
            Global.setUser((User) savedInstanceState.getSerializable(STATE_USER));
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_signupdetail);
        initSystemUI("");
        Answers.getInstance().logCustom(new CustomEvent("Detail Signup Activity created"));

        // With no user in memory, the stored copy is loaded and the form is built only after the
        // server round trip in saveLocaleThenLoadUser; until then the views are unset, which is
        // why checkIfCompleteForm checks them for null.
        if (Global.getUser() == null) {
            Global.setUser(User.load(getApplicationContext()));
            saveLocaleThenLoadUser();
        } else {
            initialize();
        }
    }

    private void initialize() {
        mUser = Global.getUser();


        // The freemium layout replaces the one set in onCreate and has extra rows, so initSystemUI
        // runs again to bind the new layout's toolbar.
        if (Global.isFreemium()) {
            TextView mHeightTitleView;

            setContentView(R.layout.activity_signupdetail_freetrial);
            initSystemUI("");
            mHeightTitleView = (TextView) findViewById(R.id.detail_fifth_title);
            mHeightTitleView.setTypeface(FontUtils.getOpenSansBold(this));
            mHeightValue = (TextView) findViewById(R.id.detail_fifth_button);
            mHeightValue.setTypeface(FontUtils.getOpenSansBold(this));
            // E.g. 170 cm shows as "170 cm"; when unit_system_id is 2, the value goes through
            // UnitUtils.cm2feet and ends in " ft".
            String height = Global.getUser().getHeight_cm() + " cm";
            if (Global.getUser().getUnit_system_id() == 2) {
                height = UnitUtils.cm2feet(Global.getUser().getHeight_cm()) + " ft";
            }
            mHeightValue.setText(height);
            mHeightValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only while isShown() is true.
                    if (DetailSignupActivity.this.isShown()) {
                        // The picker writes the new height into mUser; onUpdate re-renders the
                        // text from mUser in the same unit rule and turns it black.
                        ProfileSettingsHelper.createHeightPicker(DetailSignupActivity.this, mUser, false, new ProfileSettingsHelper.ProfileSettingsCallback() {
                            @Override
                            public void onUpdate() {
                                String heightText = mUser.getHeight_cm() + " cm";
                                if (mUser.getUnit_system_id() == 2) {
                                    heightText = UnitUtils.cm2feet(mUser.getHeight_cm()) + " ft";
                                }
                                mHeightValue.setText(heightText);
                                mHeightValue.setTextColor(Color.BLACK);
                            }
                        });
                    }
                }
            });

            TextView mWeightTitleView = (TextView) findViewById(R.id.detail_sixth_title);
            mWeightTitleView.setTypeface(FontUtils.getOpenSansBold(this));
            mWeightValue = (TextView) findViewById(R.id.detail_sixth_button);
            mWeightValue.setTypeface(FontUtils.getOpenSansBold(this));
            // Same unit rule as height: kilograms, or UnitUtils.kg2lbs with " lbs" when
            // unit_system_id is 2.
            String weight = Global.getUser().getWeight_kg() + " kg";
            if (Global.getUser().getUnit_system_id() == 2) {
                weight = UnitUtils.kg2lbs(Global.getUser().getWeight_kg()) + " lbs";
            }
            mWeightValue.setText(weight);
            mWeightValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DetailSignupActivity.this.isShown()) {
                        ProfileSettingsHelper.createWeightPicker(DetailSignupActivity.this, mUser, false, new ProfileSettingsHelper.ProfileSettingsCallback() {
                            @Override
                            public void onUpdate() {
                                String weightText = mUser.getWeight_kg() + " kg";
                                if (mUser.getUnit_system_id() == 2) {
                                    weightText = UnitUtils.kg2lbs(mUser.getWeight_kg()) + " lbs";
                                }
                                mWeightValue.setText(weightText);
                                mWeightValue.setTextColor(Color.BLACK);
                            }
                        });
                    }
                }
            });

            TextView mDietTitleView = (TextView) findViewById(R.id.detail_seventh_title);
            mDietTitleView.setTypeface(FontUtils.getOpenSansBold(this));
            mDietView = (TextView) findViewById(R.id.detail_seventh_button);
            mDietView.setTypeface(FontUtils.getOpenSansBold(this));
            mDietView.setText(Global.getUser().getFood_category_name());
            mDietView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShown()) {
                        // The chosen diet is written to mUser, and onUpdate shows its food
                        // category name.
                        ProfileSettingsHelper.showDietPicker(DetailSignupActivity.this, mUser, false, new ProfileSettingsHelper.ProfileSettingsCallback() {
                            @Override
                            public void onUpdate() {
                                mDietView.setText(mUser.getFood_category_name());
                                mDietView.setTextColor(Color.BLACK);
                            }
                        });
                    }
                }
            });

            TextView titlemailView = (TextView) findViewById(R.id.detail_eighth_title);
            titlemailView.setTypeface(FontUtils.getOpenSansBold(this));
            mEmailView = (TextView) findViewById(R.id.detail_eight_input);
            // The current email is only a hint, so the field stays empty unless the user types;
            // the save button treats empty text as keeping the stored email.
            mEmailView.setHint(Global.getUser().getEmail());
            mEmailView.setTypeface(FontUtils.getOpenSansBold(this));
        }
        // The views from here on exist in both layouts.
        TextView txtTitle = (TextView) findViewById(R.id.detail_title);
        txtTitle.setTypeface(FontUtils.getBebasNeueRegular(this));

        TextView mFirstTitle = (TextView) findViewById(R.id.detail_first_title);
        mFirstTitle.setTypeface(FontUtils.getOpenSansBold(this));

        TextView mSecondTitle = (TextView) findViewById(R.id.detail_second_title);
        mSecondTitle.setTypeface(FontUtils.getOpenSansBold(this));

        TextView mThirdTitle = (TextView) findViewById(R.id.detail_third_title);
        mThirdTitle.setTypeface(FontUtils.getOpenSansBold(this));

        TextView mFourthTitle = (TextView) findViewById(R.id.detail_fourth_title);
        mFourthTitle.setTypeface(FontUtils.getOpenSansBold(this));

        TextView cameraIcon = (TextView) findViewById(R.id.detail_camera_icon);
        cameraIcon.setTypeface(FontUtils.getFontAwesome(this));

        TextView cameraPolicy = (TextView) findViewById(R.id.detail_camera_policy);
        cameraPolicy.setTypeface(FontUtils.getOpenSansLight(this));

        mProgress = (ProgressBar) findViewById(R.id.detail_save_loading);
        // Tints the spinner white so it shows over the save button.
        ImageUtils.changeDrawableColor(this, mProgress.getIndeterminateDrawable(), Color.WHITE, false);

        save = (TextView) findViewById(R.id.detail_save_button);
        save.setTypeface(FontUtils.getBebasNeueRegular(this));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: first name, last name, date of birth, then email in
                // freemium mode. Each name is stored as soon as it passes, so a valid first name
                // is kept even if the last-name check then fails.
                if (Global.getUser() != null) {
                    if (TextUtils.isEmpty(mFirst.getText().toString().trim())) {
                        processError(0, getString(R.string.please_enter_first));
                        return;
                    }
                    Global.getUser().setFirst_name(mFirst.getText().toString());
                    if (TextUtils.isEmpty(mLast.getText().toString().trim())) {
                        processError(0, getString(R.string.please_enter_last));
                        return;
                    }
                    Global.getUser().setLast_name(mLast.getText().toString());
                    // The date of birth is only set through onDateSet, so null means the picker
                    // was never used.
                    if (Global.getUser().getDob() == null) {
                        processError(0, getString(R.string.please_enter_age));
                    } else {

                        if (Global.isFreemium()) {
                            String email = Global.getUser().getEmail();
                            if (email == null && (mEmailView.getText() == null || mEmailView.getText().toString().trim().equals(""))) {
                                processError(0, getString(R.string.enter_valid_email));
                                return;
                            }

                            if ((email == null || !mEmailView.getText().toString().trim().equals("")) && (!mEmailView.getText().toString().contains("@") || !mEmailView.getText().toString().contains("."))) {
                                processError(0, getString(R.string.enter_valid_email));
                                return;
                            }

                            if (!mEmailView.getText().toString().trim().equals("")) {
                                Global.getUser().setEmail(mEmailView.getText().toString().trim());
                            }
                        }

                        // The country comes from the current configuration locale, with "AU" used
                        // only when that locale is null; it is written only if the user has no
                        // country yet.
                        Locale currentLocale = getResources().getConfiguration().locale;
                        String country = "AU";
                        if (currentLocale != null){
                            country = currentLocale.getCountry();
                        }

                        if (TextUtils.isEmpty(Global.getUser().getCountry())) {
                            Global.getUser().setCountry(country);
                        }
                        Global.getUser().setTime_zone(TimeZone.getDefault().getID());
                        Global.getUser().setLocale(LocaleUtils.getLocale());
                        // The button is disabled and the spinner shown until a callback of
                        // handleProcessUserEmailDetail re-enables it, which blocks a second submit
                        // meanwhile.
                        DetailSignupActivity.this.save.setEnabled(false);
                        DetailSignupActivity.this.mProgress.setVisibility(View.VISIBLE);
                        // Sends the partial update without waiting for it, then starts the full
                        // upload with the photo.
                        checkIfCompleteForm();
                        handleProcessUserEmailDetail();
                    }
                }
            }
        });

        View layout = findViewById(R.id.detail_input_layout);
        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layout.setElevation(30f);
        }
        mProfileImage = (CircleImageView) findViewById(R.id.detail_default);
        mProfileImage.setDefaultImageResId(R.drawable.kayla_user_img);
        mProfileImage.setImageUrl(Global.getUser().getImage_url());

        mFirst = (EditText) findViewById(R.id.detail_first_input);
        mFirst.setTypeface(FontUtils.getOpenSansBold(this));
        mFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Names are prefilled only when not blank, so a blank stored name leaves the hint visible.
        if (Global.getUser().getFirst_name() != null && Global.getUser().getFirst_name().trim().length() > 0) {
            mFirst.setText(Global.getUser().getFirst_name());
        }
        mLast = (EditText) findViewById(R.id.detail_second_input);
        mLast.setTypeface(FontUtils.getOpenSansBold(this));
        if (Global.getUser().getLast_name() != null && Global.getUser().getLast_name().trim().length() > 0) {
            mLast.setText(Global.getUser().getLast_name());
        }
        mAge = (TextView) findViewById(R.id.detail_third_button);
        mAge.setTypeface(FontUtils.getOpenSansBold(this));
        // The stored date is in server form and is shown in the long UI form.
        if (!TextUtils.isEmpty(mUser.getDob())) {
            mAge.setText(uiDateOf(mUser.getDob()));
            mAge.setTextColor(Color.BLACK);
        }

        mAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        mProfile = (TextView) findViewById(R.id.detail_fourth_button);
        mProfile.setTypeface(FontUtils.getFontAwesome(this));
        mProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks any app that provides content to return an image; resolveActivity avoids
                // starting an intent no app can handle, and request code 1 is the one
                // onActivityResult handles.
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(photoPickerIntent, 1);
                }
            }
        });
    }


    private void handleProcessUserEmailDetail() {
        // The text is cleared while the spinner shows and is restored as "save" by either
        // callback.
        save.setText("");
        // The bitmap may be null when no photo was picked.
        RequestFactory.processUserEmailDetail(mProfileBitmap, new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                // If the activity is closing, the response is ignored and the views are not
                // touched.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                // The server's reply replaces the global user and is written to storage before
                // moving on.
                Global.setUser(gson.fromJson(response, User.class));
                User.save(getApplicationContext());

                mProgress.setVisibility(View.INVISIBLE);
                save.setEnabled(true);
                save.setText(getString(R.string.save));
                AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.SAVED_EMAIL_FORM_SIGNUP_A,
                        new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                        new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                        new Pair<String, String>(
                                AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE,
                                Global.getRegistrationType()));

                AnalyticsEventHelper.logFirebaseEvent(save.getContext(),
                        AnalyticsEventHelper.SAVED_EMAIL_FORM_SIGNUP_A,
                        new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                        new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_COUNTRY, Global.getUser().getCountry()),
                        new Pair<String, String>(
                                AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE,
                                Global.getRegistrationType()));

                // Freemium users start the trial at once; others go to PaymentActivity with "from"
                // set to 1002.
                if (Global.isFreemium()) {
                    handleStartFreeTrial();
                } else {
                    startActivity(new Intent(DetailSignupActivity.this, PaymentActivity.class).putExtra("from", 1002));
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                processError(errorCode, message);
                mProgress.setVisibility(View.INVISIBLE);
                save.setText(getString(R.string.save));
                save.setEnabled(true);
            }
        });
    }


    private void handleStartFreeTrial() {
        // On failure the error is shown and the button is re-enabled; its text stays as set in
        // handleProcessUserEmailDetail's success path.
        RequestFactory.setUserStartFreeTrialUrl(new NetworkCallback(this) {
            @Override
            public void onFailure(int errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                processError(errorCode, message);
                mProgress.setVisibility(View.INVISIBLE);
                save.setEnabled(true);
            }

            @Override
            public void onSuccess(String response) {
                // CLEAR_TASK with NEW_TASK makes TodayActivity the only activity in a fresh task,
                // which ends this signup flow.
                startActivity(new Intent(DetailSignupActivity.this, TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK));
                FirebaseTracking.completeLoginNoPaywall(mContext);
                GoogleAnalytics.logEvent(DetailSignupActivity.this, "ANDROID_SIGNUP", "SIGNUP_COMPLETE", "Non Paywall - start 7 day trial");
                Answers.getInstance().logCustom(new CustomEvent("Non Paywall - start 7 day trial"));
                Answers.getInstance().logSignUp(new SignUpEvent().putMethod("Non Paywall - start 7 day trial").putSuccess(true));
                Gson gson = new Gson();
                // The reply to the trial request replaces the global user and is saved to storage.
                Global.setUser(gson.fromJson(response, User.class));
                User.save(getApplicationContext());
            }
        });
    }


    private void initSystemUI(String title) {
        Toolbar tb = (Toolbar) findViewById(R.id.signup_app_bar);
        // Sets the dark app bar as the action bar with an empty title, white title text and an up
        // arrow.
        tb.setBackgroundColor(getResources().getColor(R.color.app_bar_dark));
        setSupportActionBar(tb);
        setTitle(title);
        tb.setTitleTextColor(Color.WHITE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the photo picker, is handled, and only when the picker returned OK
        // with data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The picked image is cropped to a centered square with 400 as the size
                        // argument; the bitmap is shown and stored in Global only if it and the
                        // image view are both non-null.
                        mProfileBitmap = ImageUtils.getCenterCroppedSquareBitmap(this, data.getData(), 400);
                        if (mProfileBitmap != null && mProfileImage != null) {
                            mProfileImage.setDefaultBitmap(mProfileBitmap);
                            Global.setProfileImage(mProfileBitmap);
                        }
                    }
                    break;
            }
        }
    }

    public void showDatePickerDialog() {
        if (isShown()) {
            // Any picker already shown under the tag is dismissed first, so only one is open;
            // AllowingStateLoss avoids an exception if state was already saved.
            DialogFragment f = (DialogFragment) getSupportFragmentManager().findFragmentByTag("datePicker");
            if (f != null) {
                f.dismissAllowingStateLoss();
            }

            final String dateStr = mAge.getText().toString();
            DatePickerDialogFragmentCompat newFragment = null;
            // The placeholder text (R.string.age) and empty text are skipped. Otherwise the shown
            // date is parsed back with the same long format that displayed it, e.g. "March 7,
            // 1990" presets the picker to that day.
            if (!TextUtils.isEmpty(dateStr) && !getString(R.string.age).equals(dateStr)) {
                try {
                    final Date d = UI_DATE_FORMAT.parse(dateStr);
                    newFragment = DatePickerDialogFragmentCompat.createWithDate(d);
                } catch (ParseException e) {
                    // If parsing fails, the error is logged and the picker falls back to its
                    // default date.
                    Crashlytics.logException(e);
                    LogUtils.log("DetailSignupActivity", "failed to parse " + dateStr, e);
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
        // Attaches a listener to every fragment tagged "datePicker", whether it was just created
        // in showDatePickerDialog or restored with the activity.
        super.onAttachFragment(fragment);
        // Also runs for a picker restored with the activity, which comes back without a listener.
        if ("datePicker".equals(fragment.getTag())) {
            ((DatePickerDialogFragmentCompat) fragment).setOnDateChangedListener(new DatePickerDialogFragmentCompat.OnDateChangedListener() {
                @Override
                public void onDateChanged(int year, int month, int dayOfMonth) {
                    // Each change in the picker goes straight to onDateSet, so the field and the
                    // user's date follow the picker before OK. Dismissing does not undo this,
                    // since onDialogDismiss is empty.
                    onDateSet(year, month, dayOfMonth);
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

    private void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        // Month is zero-based as in GregorianCalendar, so (1990, 2, 7) gives March 7, 1990 at
        // local midnight; it is shown in the long form and stored as "1990-03-07".
        GregorianCalendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        Date dob = cal.getTime();

        // mAge is null until initialize has built the form.
        if (mAge != null) {
            mAge.setText(UI_DATE_FORMAT.format(dob));
            mAge.setTextColor(Color.BLACK);
        }

        String userDate = USER_DATE_FORMAT.format(dob);
        if (Global.getUser() != null) {
            Global.getUser().setDob(userDate);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the picked photo when the activity is destroyed.
        mProfileBitmap = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Schedules a local notification with 2 as its argument, then sends whatever details are
        // complete so far when the user leaves the screen.
        LocalNotification.getInstance().schedule(this, 2);
        checkIfCompleteForm();
    }

    private void checkIfCompleteForm() {
        // The form is not built yet while the user is still being loaded
        if (mFirst == null || mLast == null) {
            return;
        }
        // Both names must be non-empty; untrimmed text counts, so a single space passes here.
        boolean formSubmitted = !TextUtils.isEmpty(mFirst.getText().toString()) && !TextUtils.isEmpty(mLast.getText().toString());

        if (formSubmitted) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user[dob]", Global.getUser().getDob());

            if (!TextUtils.isEmpty(mFirst.getText().toString())) {
                params.put("user[first_name]", mFirst.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(mLast.getText().toString())) {
                params.put("user[last_name]", mLast.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(Global.getUser().getDob())) {
                params.put("user[dob]", Global.getUser().getDob());
            }

            if (Global.isFreemium()) {
                String email = Global.getUser().getEmail();
                if (email == null && (mEmailView.getText() == null || mEmailView.getText().toString().trim().equals("")) ||
                        email == null && (!mEmailView.getText().toString().contains("@") || !mEmailView.getText().toString().contains(".")) ) {
                    return;
                }

                if(!mEmailView.getText().toString().trim().equals("")){
                    Global.getUser().setEmail(mEmailView.getText().toString().trim());
                }

            }

            // The update is sent only when the user has an email, and with a null callback, so its
            // result is not handled here.
            if (!TextUtils.isEmpty(Global.getUser().getEmail())) {
                params.put("user[email]", Global.getUser().getEmail());

                RequestFactory.saveUser(params, null);
                if (!mSendFeedBack) {
                    AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.COMPLETED_EMAIL_SIGNUP_A,
                            new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType())
                    );

                    AnalyticsEventHelper.logFirebaseEvent(this, AnalyticsEventHelper.COMPLETED_EMAIL_SIGNUP_A,
                            new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<String, String>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType())
                    );

                    mSendFeedBack = true;
                }
            }

        }
    }

    private void saveLocaleThenLoadUser() {
        // Saves the device locale first, then fetches the user; only when both calls succeed is
        // the reply stored in Global and the form built by initialize. After either failure the
        // form is never built, and the error is shown only while isShown() is true.
        String locale = LocaleUtils.getLocale();
        RequestFactory.saveUser("locale", locale, new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                RequestFactory.getUser(new NetworkCallback(DetailSignupActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        Gson gson = new Gson();
                        Global.setUser(gson.fromJson(response, User.class));
                        initialize();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LogUtils.log("SplashActivity", "getUser fail");
                        if (DetailSignupActivity.this.isShown()) {
                            processError(errorCode, message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LogUtils.log("SplashActivity", "saveLocale fail");
                if (DetailSignupActivity.this.isShown()) {
                    processError(errorCode, message);
                }
            }
        });
    }
}
