/*
 * Fills the profile rows from the stored user and hands each row tap to a ProfileClickListener
 * with a row number. Pickers that change the user call onUpdate, and screens started for a result
 * trigger a redraw in onActivityResult; both end in showUser. A photo is picked through a content
 * chooser, cropped square and uploaded, and the answer's image URL is stored on the user. A
 * guest's Facebook login goes through a CallbackManager registered in onCreate and unregistered in
 * onDestroy. The notification switch stores the choice and registers or removes the device with
 * the device-token API.
 */
package com.evvenix.sweatwithkayla.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.settings.ui.SettingItemRow;
import com.evvenix.sweatwithkayla.settings.ui.SettingSwitchRow;
import com.evvenix.sweatwithkayla.settings.ui.SettingValueRow;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper;
import com.evvenix.sweatwithkayla.utils.TimeUtils;
import com.evvenix.sweatwithkayla.utils.UnitUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile, opened from settings: photo, name, email, date of birth, body measurements,
 * diet, units, time zone, language and notifications. Each row opens its picker or screen through
 * ProfileClickListener; a picker saves the change to the API and tells this screen through
 * onUpdate. A guest account gets the buttons to turn it into a Facebook or email account instead
 * of the email row.
 */
public class ProfileActivity extends SweatActivity implements ProfileSettingsHelper.ProfileSettingsCallback {

    private static final String TAG = "ProfileActivity";

    /** Request codes ProfileClickListener starts the screens with. */
    static final int REQUEST_NAME = 3;
    static final int REQUEST_GUEST_LOGIN = 4;
    static final int REQUEST_PRENATAL_SURVEY = 10095;
    static final int REQUEST_PHOTO = 1;

    /**
     * Edge length passed to the square crop in uploadPhoto.
     */
    private static final int PHOTO_SIZE = 400;
    /**
     * Device type sent with both the create and the delete device-token calls.
     */
    private static final String DEVICE_TYPE = "android";

    /**
     * These views are used right after ButterKnife.bind in onCreate, so that call must set them.
     */
    NewToolBar toolBar;
    CircleImageView profileImage;
    AppCompatImageView profileImageAdd;
    SettingValueRow nameRow;
    SettingValueRow heightRow;
    SettingValueRow startingWeightRow;
    SettingValueRow currentWeightRow;
    SettingValueRow goalWeightRow;
    SettingValueRow dietRow;
    SettingValueRow unitsRow;
    SettingValueRow timezoneRow;
    SettingValueRow emailRow;
    SettingValueRow languageRow;
    SettingValueRow dateOfBirthRow;
    SettingSwitchRow notificationsRow;
    View connectFacebook;
    SweatTextView connectEmail;
    LinearLayout progressLayout;
    DropLoadingGauge progress;
    CardView signUpButtonsLayout;
    SweatTextView memberIdTextView;

    private Unbinder unbinder;
    /**
     * Receives the Facebook login result through onActivityResult; unregistered in onDestroy.
     */
    private CallbackManager callbackManager;
    /** True while a picked photo is being uploaded; pickers and another pick wait for it. */
    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_profile_activity);
        // Must run before anything touches the view fields, starting with toolBar just below.
        unbinder = ButterKnife.bind(this);

        toolBar.showBackButton();
        // So the toolbar's back arrow finishes with RESULT_OK, the same as onBackButtonClicked.
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                onBackButtonClicked();
            }
        });

        SettingItemRow pregnancySurvey = findViewById(R.id.profile_pregnancy_survey);
        pregnancySurvey.setOnClickListener(new ProfileClickListener(this, 7));
        SettingItemRow deleteAccount = findViewById(R.id.profile_delete_account);
        deleteAccount.setOnClickListener(new ProfileClickListener(this, 8));

        // The switch starts from the stored preference; the listener is set afterwards, so this
        // initial state does not call onNotificationsChanged.
        notificationsRow.setSwitchState(Global.getPushNotification());
        notificationsRow.setSwitchListener((buttonView, isChecked) -> onNotificationsChanged(isChecked));

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A login result can arrive while the screen is closing; isFinishing keeps it from
                // starting a request or showing an error then.
                if (!isFinishing()) {
                    connectFacebookAccount(loginResult.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                if (!isFinishing()) {
                    processError(0, error.getMessage());
                }
            }
        });

        showUser();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an onCreate that stopped before these fields were set.
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "ViewedProfile";
    }

    /**
     * Told by the pickers after they changed the user.
     */
    @Override
    public void onUpdate() {
        showUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook CallbackManager first, which picks out its own login
        // result; the switch below then handles this screen's request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHOTO:
                // A cancelled pick, or one without a URI, is ignored.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    uploadPhoto(data.getData());
                }
                break;
            case REQUEST_NAME:
            case REQUEST_GUEST_LOGIN:
            case REQUEST_PRENATAL_SURVEY:
                // The screens store the changed user themselves; the rows are redrawn from it.
                showUser();
                break;
            default:
                break;
        }
    }

    /**
     * The row values, from the stored user.
     */
    private void showUser() {
        User user = GlobalUser.getUser();
        // nameRow is null once unbind has cleared the views, for example if onUpdate arrives after
        // onDestroy; nothing is drawn then.
        if (user == null || nameRow == null) {
            return;
        }
        // Only unit_system_id 2 switches height and weights to feet and pounds; every other value
        // is drawn as metric.
        boolean imperial = user.getUnit_system_id() == 2;
        // Without a last name only the first name is shown, with no trailing space.
        String name = TextUtils.isEmpty(user.getLast_name()) ? user.getFirst_name()
                : user.getFirst_name() + " " + user.getLast_name();
        nameRow.setValue(name);
        // A height of 0 or less counts as unset and leaves the row blank.
        heightRow.setValue(user.getHeight_cm() <= 0 ? ""
                : imperial ? UnitUtils.cm2feet(user.getHeight_cm()) : user.getHeight_cm() + " cm");
        startingWeightRow.setValue(formatWeight(user.getWeight_kg(), imperial));
        currentWeightRow.setValue(formatWeight(user.getCurrent_weight(), imperial));
        goalWeightRow.setValue(formatWeight(user.getGoal_weight(), imperial));
        dietRow.setValue(user.getFood_category_name());
        unitsRow.setValue(getString(imperial ? R.string.profile_units_imperial : R.string.profile_units_metric));
        timezoneRow.setValue(user.getTime_zone());
        languageRow.setValue(formatLanguage(user.getLanguage()));
        dateOfBirthRow.setValue(formatDob(user.getDob()));

        // A guest gets the sign-up buttons in place of the email row; the email value is still
        // set, so the row is filled if it is shown later.
        boolean guest = GlobalUser.getLoginType() == GlobalUser.LoginMethod.GUEST;
        signUpButtonsLayout.setVisibility(guest ? View.VISIBLE : View.GONE);
        emailRow.setVisibility(guest ? View.GONE : View.VISIBLE);
        emailRow.setValue(user.getEmail());
        // The member id is the user's numeric id, placed into the string resource.
        memberIdTextView.setText(getString(R.string.profile_member_id, String.valueOf(user.getId())));

        profileImage.setDefaultImageResId(R.drawable.kayla_user_img);
        profileImage.setImageUrl(user.getImageUrl());
        // The add badge shows only while the user has no image URL.
        profileImageAdd.setVisibility(TextUtils.isEmpty(user.getImageUrl()) ? View.VISIBLE : View.GONE);
    }

    private static String formatWeight(float kg, boolean imperial) {
        // Zero or negative weights count as unset; metric is rounded to whole kilograms, so 61.6
        // becomes 62 kg.
        if (kg <= 0) {
            return "";
        }
        return imperial ? UnitUtils.kg2lbs(kg) + " lbs" : Math.round(kg) + " kg";
    }

    private static String formatLanguage(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // The language name is given in that language itself, so the tag fr shows as français; an
        // empty display name, as for a tag with no language part, falls back to the stored code.
        Locale locale = Locale.forLanguageTag(code);
        String display = locale.getDisplayLanguage(locale);
        return TextUtils.isEmpty(display) ? code : display;
    }

    /**
     * The stored "yyyy-MM-dd" date of birth in the user's date format; shown as stored when it
     * does not parse.
     */
    private String formatDob(String dob) {
        if (TextUtils.isEmpty(dob)) {
            return "";
        }
        try {
            // Locale.US keeps the stored digits readable whatever the device locale; for
            // 1990-03-07 the day of month 7 goes with the context to TimeUtils.getDobFormat for
            // the output pattern.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return new SimpleDateFormat(TimeUtils.getDobFormat(this, calendar.get(Calendar.DAY_OF_MONTH)),
                    Locale.getDefault()).format(date);
        } catch (Exception e) {
            Log.w(TAG, "Unreadable date of birth " + dob, e);
            return dob;
        }
    }

    /**
     * The pickers are not opened while the screen is closing or a photo upload is running.
     */
    public boolean canEditProfile() {
        // A missing stored user also blocks editing.
        return !isFinishing() && !uploading && GlobalUser.getUser() != null;
    }

    public void onBackButtonClicked() {
        // Back always finishes with RESULT_OK, whatever was or was not changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The profile photo row: lets the user pick a new photo from their images.
     */
    public static void handleProfileOption(ProfileActivity activity) {
        // A second pick while an upload is running is dropped, not queued.
        if (activity.uploading) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Without an app that can supply images, the tap does nothing.
        if (pick.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(pick, REQUEST_PHOTO);
        }
    }

    // Row clicks, bound by ProfileActivity_ViewBinding.

    void nameRowClicked() {
        new ProfileClickListener(this, 10).onClick(nameRow);
    }

    void heightRowClicked() {
        new ProfileClickListener(this, 11).onClick(heightRow);
    }

    void startingWeightRowClicked() {
        new ProfileClickListener(this, 12).onClick(startingWeightRow);
    }

    void currentWeightRowClicked() {
        new ProfileClickListener(this, 13).onClick(currentWeightRow);
    }

    void goalWeightRowClicked() {
        new ProfileClickListener(this, 1).onClick(goalWeightRow);
    }

    void dietRowClicked() {
        new ProfileClickListener(this, 2).onClick(dietRow);
    }

    void unitsRowClicked() {
        new ProfileClickListener(this, 3).onClick(unitsRow);
    }

    /**
     * The email of an account can't be changed here; a guest, who has none, is offered to add one.
     */
    void emailClicked() {
        if (GlobalUser.getLoginType() == GlobalUser.LoginMethod.GUEST) {
            new ProfileClickListener(this, 4).onClick(emailRow);
        }
    }

    void languageRowClicked() {
        new ProfileClickListener(this, 5).onClick(languageRow);
    }

    void dateOfBirthRowClicked() {
        new ProfileClickListener(this, 6).onClick(dateOfBirthRow);
    }

    void connectFacebookClicked() {
        // Asks Facebook for the public profile and email; the answer comes back via
        // onActivityResult to the callback registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    void connectEmailClicked() {
        new ProfileClickListener(this, 4).onClick(connectEmail);
    }

    void profileImageClicked() {
        new ProfileClickListener(this, 9).onClick(profileImage);
    }

    /**
     * Turns the guest account into a Facebook account; the answer is the updated user.
     */
    private void connectFacebookAccount(String facebookToken) {
        // The loading state is cleared in both callbacks.
        setLoading(true);
        getRetrofit().create(Apis.Users.class).facebookGuestLogin(facebookToken).enqueue(new NetworkCallback<User>(this) {
            @Override
            public void onResult(User user) {
                setLoading(false);
                // A null user leaves the stored account and login flags unchanged; the rows are
                // redrawn either way.
                if (user != null) {
                    GlobalUser.setUser(user);
                    Global.setIsFacebook(true);
                    Global.setRegistrationType("facebook");
                }
                showUser();
            }

            @Override
            public void handleError(ApiError error) {
                setLoading(false);
                ApiLogicHandler.processError(error, ProfileActivity.this);
            }
        });
    }

    /**
     * Crops the picked image to a square and uploads it as the profile photo; the row shows the
     * progress until the server answers.
     */
    private void uploadPhoto(Uri uri) {
        // A URI that can't be turned into a bitmap stops here, before the uploading flag is set.
        Bitmap bitmap = ImageUtils.getCenterCroppedSquareBitmap(this, uri, PHOTO_SIZE);
        if (bitmap == null) {
            return;
        }
        setUploading(true);
        // The cropped bitmap is shown at once; showUser in either callback then draws the stored
        // URL again.
        profileImage.setImageBitmap(bitmap);
        getRetrofit().create(Apis.Users.class).setUserProfileImage(ImageUtils.toMultipartBody(bitmap))
                .enqueue(new NetworkCallback<JsonObject>(this) {
                    @Override
                    public void onResult(JsonObject result) {
                        setUploading(false);
                        User user = GlobalUser.getUser();
                        JsonElement url = result == null ? null : result.get("image_url");
                        // The URL is stored only when the answer has a non-null, non-empty
                        // image_url; otherwise the user is kept and showUser draws the previous
                        // photo.
                        if (user != null && url != null && !url.isJsonNull() && !TextUtils.isEmpty(url.getAsString())) {
                            user.setImage_url(url.getAsString());
                            GlobalUser.setUser(user);
                        }
                        showUser();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        // Uploading is cleared before the error is shown, so the pickers work
                        // again.
                        setUploading(false);
                        showUser();
                        ApiLogicHandler.processError(error, ProfileActivity.this);
                    }
                });
    }

    private void setUploading(boolean uploading) {
        this.uploading = uploading;
        // These views are null once unbound; the flag is updated regardless.
        if (progressLayout != null) {
            progressLayout.setVisibility(uploading ? View.VISIBLE : View.GONE);
            progress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stored at once; turning on uploads the device's push token (when it can be read), turning
     * off removes the device id from push notifications. A failed request leaves the stored
     * choice as it is.
     */
    private void onNotificationsChanged(boolean on) {
        Global.setPushNotification(on);
        Apis.UserDeviceTokens api = getRetrofit().create(Apis.UserDeviceTokens.class);
        if (on) {
            // Starts empty, so a failed token read skips the create call.
            String deviceToken = "";
            try {
                deviceToken = FirebaseInstanceId.getInstance().getToken();
            } catch (Exception e) {
                // A failure to read the token is reported to Crashlytics and not shown to the
                // user.
                Crashlytics.logException(e);
            }
            if (!TextUtils.isEmpty(deviceToken)) {
                api.createDeviceToken(DEVICE_TYPE, deviceToken, null).enqueue(new LoggingCallback<>());
            }
        } else if (!TextUtils.isEmpty(Global.getDeviceId())) {
            // Without a stored device id there is nothing to remove, and no request is sent.
            api.deleteDeviceToken(Global.getDeviceId(), DEVICE_TYPE).enqueue(new LoggingCallback<>());
        }
    }

    /**
     * A fire-and-forget callback: a non-2xx answer or a network failure is only logged.
     */
    private static class LoggingCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (!response.isSuccessful()) {
                Log.w(TAG, "Device registration answered " + response.code());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Log.w(TAG, "Device registration failed", t);
        }
    }
}
