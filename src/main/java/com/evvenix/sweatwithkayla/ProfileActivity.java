/*
 * Shows and edits the signed-in user's profile as four TableView sections: photo, body
 * measurements, account, and preferences. onCreate reads the user from Global, copies height,
 * weight and unit system into fields, and gives each table an adapter that supplies its rows and a
 * click listener that opens a picker or dialog. Picker callbacks copy the changed values back from
 * the user and refresh only the affected tables. Choosing a photo goes through onActivityResult,
 * which crops and uploads it while the mLoading flag drives a loading state in the photo row. A
 * footer shows the date the user started working out.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.ui.widget.TableViewAdapter;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper;
import com.evvenix.sweatwithkayla.utils.TimeUtils;
import com.evvenix.sweatwithkayla.utils.UnitUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends SweatActivity {

    /**
     * The four section tables are created in onCreate; the photo, body and account ones are kept
     * as fields so callbacks can refresh them later.
     */
    private TableView mPhotoTable;
    private TableView mBodyTable;
    private TableView mAccountTable;

    /**
     * Profile bitmap, first taken from the user and replaced by the cropped picture after a
     * successful pick.
     */
    private Bitmap mProfileBitmap;
    /**
     * Red setting colour, used here only as the window background.
     */
    private int mColor;
    private User mUser;

    /**
     * Display copies of the user's height in cm, weight in kg and unit system id. The body-table
     * adapter reads these, and picker callbacks refresh them from mUser.
     */
    private int mHeight;
    private float mWeight;
    private int mUnit;
    private float mCurrentWeight;
    private float mGoalWeight;
    /**
     * True while a picked photo is being cropped or uploaded. The photo row shows loading from it,
     * and it blocks new picks.
     */
    private boolean mLoading;

    /**
     * The toolbar's up arrow (android.R.id.home) closes this screen. Other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles the photo picker result. Request code 1 matches the startActivityForResult call in
     * the photo table's click listener, and cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo picker request
                case 1:
                    if (data != null) {
                        // The loading state is set and drawn before the crop, because cropping and
                        // uploading take time.
                        mLoading = true;
                        mPhotoTable.refresh();
                        Uri selectedImage = data.getData();
                        // Crops the picked image to a 400 px centred square. A null result means
                        // it could not be decoded, so the loading state is cleared at once and
                        // nothing is uploaded.
                        mProfileBitmap = ImageUtils.getCenterCroppedSquareBitmap(this, selectedImage, 400);
                        if (mProfileBitmap == null) {
                            mLoading = false;
                            mPhotoTable.refresh();
                        } else {
                            // The new bitmap is stored globally before the upload starts, so it is
                            // kept even if the request later fails.
                            Global.setProfileImage(mProfileBitmap);
                            RequestFactory.setUserProfileImage(mProfileBitmap, new NetworkCallback(this) {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // The server's image_url replaces the user's URL only when
                                        // it is present and non-empty. A JSON error is logged and
                                        // the old URL is kept.
                                        if (!TextUtils.isEmpty(jsonObject.getString("image_url")))
                                            Global.getUser().setImage_url(jsonObject.getString("image_url"));
                                    } catch (JSONException e) {
                                        Crashlytics.logException(e);
                                        e.printStackTrace();
                                    }
                                    // The network callback can arrive after the activity has begun
                                    // finishing, so the table is refreshed only when it has not.
                                    if (!isFinishing()) {
                                        mLoading = false;
                                        mPhotoTable.refresh();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error) {
                                    if (!isFinishing()) {
                                        mLoading = false;
                                        mPhotoTable.refresh();
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        mColor = getResources().getColor(R.color.setting_red);
        getWindow().getDecorView().setBackgroundColor(mColor);

        // Without a global user, the method returns right after setting the layout and background.
        // The toolbar and tables are then never set up.
        mUser = Global.getUser();
        if (mUser == null) {
            return;
        }
        mProfileBitmap = mUser.getImage();

        Toolbar bar = (Toolbar) findViewById(R.id.profile_tool_bar);
        setTitle(mUser.getFirst_name() + " " + mUser.getLast_name());
        setSupportActionBar(bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Status bar colouring needs API 21 (Lollipop) or later, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }

        mPhotoTable = (TableView) findViewById(R.id.profile_table1);
        mPhotoTable.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        mPhotoTable.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        mPhotoTable.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        // A tap on the single photo row opens any app that handles ACTION_GET_CONTENT for images.
        // Taps are ignored while mLoading is true.
        mPhotoTable.setOnTableClickListener(new TableView.OnTableItemClickListener() {

            @Override
            public void onTableItemClick(int position) {
                if (position == 0 && !mLoading) {
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    // resolveActivity returns null when no app can handle the intent, so the tap
                    // does nothing instead of throwing.
                    if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(photoPickerIntent, 1);
                    }
                }
            }

            @Override
            public void onSwitchChange(int position, boolean isOn) {

            }
        });
        // One row of type 3. Its image comes from the global user's image_url, and its spinner
        // from mLoading.
        mPhotoTable.setAdapter(new TableViewAdapter() {

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public int getType(int position) {
                return 3;
            }

            @Override
            public String getTitle(int position) {
                return getString(R.string.profile_picture);
            }

            @Override
            public String getImageUrl(int position) {
                return Global.getUser().getImage_url();
            }

            @Override
            public boolean isLoading(int position) {
                return mLoading;
            }
        });


        // Values are copied into fields so the adapters can show them and the pickers can update
        // them.
        mHeight = mUser.getHeight_cm();
        mWeight = mUser.getWeight_kg();
        mUnit = mUser.getUnit_system_id();

        mBodyTable = (TableView) findViewById(R.id.profile_table2);
        mBodyTable.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        mBodyTable.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        mBodyTable.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        // Row 0 opens the height picker and row 1 the weight picker, each only when isShown() is
        // true. Each callback re-reads the value from mUser into the field before refreshing.
        mBodyTable.setOnTableClickListener(new TableView.OnTableItemClickListener() {

            @Override
            public void onTableItemClick(int position) {
                switch (position) {
                    case 0:
                        if(isShown()) {
                            ProfileSettingsHelper.createHeightPicker(ProfileActivity.this, mUser, true, new ProfileSettingsHelper.ProfileSettingsCallback() {
                                @Override
                                public void onUpdate() {
                                    mHeight = mUser.getHeight_cm();
                                    mBodyTable.refresh();
                                }
                            });
                        }
                        break;
                    case 1:
                        if(isShown()) {
                            ProfileSettingsHelper.createWeightPicker(ProfileActivity.this, mUser, true, new ProfileSettingsHelper.ProfileSettingsCallback() {
                                @Override
                                public void onUpdate() {
                                    mWeight = mUser.getWeight_kg();
                                    mBodyTable.refresh();
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onSwitchChange(int position, boolean isOn) {

            }
        });
        // Two rows of type 2, height then starting weight. Numbers come from getContent and unit
        // suffixes from getDimContent.
        mBodyTable.setAdapter(new TableViewAdapter() {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public int getType(int position) {
                return 2;
            }

            @Override
            public String getTitle(int position) {
                String title = "";
                switch (position) {
                    case 0:
                        title = getString(R.string.height);
                        break;
                    case 1:
                        title = getString(R.string.starting_weight);
                        break;
                    case 2:
                        title = getString(R.string.current_weight);
                        break;
                    case 3:
                        title = getString(R.string.goal_weight);
                        break;
                }

                return title;
            }

            // Builds the number shown for each row, converting stored metric values when mUnit is
            // 2.
            @Override
            public String getContent(int position) {
                String content = "";
                int height = mHeight;
                // unit system 2 is imperial
                switch (position) {
                    case 0:
                        // Imperial height is formatted by UnitUtils.cm2feet. Metric height is
                        // shown as plain whole centimetres.
                        if (mUnit == 2)
                            content = UnitUtils.cm2feet(height, true);
                        else
                            content = "" + height;
                        break;
                    case 1:
                        // Imperial weight is converted to whole pounds and limited to 55–550 for
                        // display only, so 20 kg (about 44 lbs) shows as 55.
                        if (mUnit == 2) {
                            int weight = UnitUtils.kg2lbs(mWeight);
                            if (weight < 55) {
                                weight = 55;
                            }
                            if (weight > 550) {
                                weight = 550;
                            }
                            content = "" + weight;
                        } else {
                            // The metric limit of 35.0–250.9 is written back into mWeight. For
                            // example, 30 kg becomes 35.0 and stays 35.0 in the field, which later
                            // goes to the unit picker. LocaleUtils formats the shown number.
                            if (mWeight < 35.0F) {
                                mWeight = 35.0F;
                            }
                            if (mWeight > 250.9F) {
                                mWeight = 250.9F;
                            }
                            content = "" + LocaleUtils.getNumber(mWeight);
                        }
                        break;
                    case 2:
                        if (mUnit == 2)
                            content = "" + UnitUtils.kg2lbs(mCurrentWeight);
                        else
                            content = "" + mCurrentWeight;
                        break;
                    case 3:
                        if (mUnit == 2)
                            content = "" + UnitUtils.kg2lbs(mGoalWeight);
                        else
                            content = "" + mGoalWeight;
                        break;
                }

                return content;
            }

            // Row 0 gets " ft" or " cm" and every other row " lbs" or " kg", depending on whether
            // mUnit is 2. The font and text size are the same for every row.
            @Override
            public Content getDimContent(int position) {
                Content dim = new Content();
                if (position == 0) {
                    if (mUnit == 2)
                        dim.dim = " ft";
                    else
                        dim.dim = " cm";
                } else {
                    if (mUnit == 2)
                        dim.dim = " lbs";
                    else
                        dim.dim = " kg";
                }

                dim.typeface = FontUtils.getOpenSansSemiBold(ProfileActivity.this);
                dim.size = getResources().getDimensionPixelSize(R.dimen.login_button_small);
                return dim;
            }
        });


        mAccountTable = (TableView) findViewById(R.id.profile_table3);
        mAccountTable.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        mAccountTable.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        mAccountTable.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        // Row 0 opens the diet picker, but for an expired account it goes to the end-of-trial
        // screen instead. Row 1 opens the unit picker with the current height and weight.
        mAccountTable.setOnTableClickListener(new TableView.OnTableItemClickListener() {

            @Override
            public void onTableItemClick(int position) {
                switch (position) {
                    case 0:
                        if(isShown()) {
                            if (Global.isAccountExpired()) {
                                showSignupDialog();
                            } else {
                                ProfileSettingsHelper.showDietPicker(ProfileActivity.this, mUser, true, new ProfileSettingsHelper.ProfileSettingsCallback() {
                                    @Override
                                    public void onUpdate() {
                                        mAccountTable.refresh();
                                    }
                                });
                            }
                        }
                        break;
                    case 1:
                        if(isShown()) {
                            // After a unit change, mUnit is re-read and both tables refresh: the
                            // body table redraws its converted numbers and suffixes, and the
                            // account table its unit label.
                            ProfileSettingsHelper.showUnitPicker(ProfileActivity.this, mUser, mHeight, mWeight, new ProfileSettingsHelper.ProfileSettingsCallback() {
                                @Override
                                public void onUpdate() {
                                    mUnit = mUser.getUnit_system_id();
                                    mBodyTable.refresh();
                                    mAccountTable.refresh();
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onSwitchChange(int position, boolean isOn) {

            }
        });
        // Four rows of type 1: diet, units, time zone and email. Only diet and units are
        // clickable, and the other two are read-only.
        mAccountTable.setAdapter(new TableViewAdapter() {

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public int getType(int position) {
                return 1;
            }

            @Override
            public boolean isClickable(int position) {
                switch (position) {
                    case 0:
                    case 1:
                        return true;
                }

                return false;
            }

            @Override
            public String getTitle(int position) {
                String title = "";
                switch (position) {
                    case 0:
                        title = getString(R.string.diet);
                        break;
                    case 1:
                        title = getString(R.string.units);
                        break;
                    case 2:
                        title = getString(R.string.time_zone);
                        break;
                    case 3:
                        title = getString(R.string.email);
                        break;
                }

                return title;
            }

            @Override
            public Content getDimContent(int position) {
                Content dim = new Content();
                switch (position) {
                    case 0:
                        dim.dim = Global.getUser().getFood_category_name();
                        break;
                    case 1:
                        // This label checks for id 1 (metric), so any other id shows the imperial
                        // label. The body table instead treats only id 2 as imperial.
                        if (mUnit == 1)
                            dim.dim = "Kg, cm, ml";
                        else
                            dim.dim = "lb, ft, fl.oz";
                        break;
                    case 2:
                        dim.dim = Global.getUser().getTime_zone();
                        break;

                    case 3:
                        dim.dim = Global.getUser().getEmail();
                        break;

                }

                dim.typeface = FontUtils.getOpenSansSemiBold(ProfileActivity.this);
                dim.size = getResources().getDimensionPixelSize(R.dimen.login_button_small);
                return dim;
            }
        });


        // Kept as a final local because the language callback and the switch handler refresh or
        // use it from anonymous classes.
        final TableView preferencesTable = (TableView) findViewById(R.id.profile_table4);
        preferencesTable.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        preferencesTable.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        preferencesTable.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        // Row 0 opens the language dialog. The notification switch row reports its changes through
        // onSwitchChange.
        preferencesTable.setOnTableClickListener(new TableView.OnTableItemClickListener() {

            @Override
            public void onTableItemClick(int position) {
                switch (position) {
                    case 0:
                        ProfileSettingsHelper.showLanguageDialog(ProfileActivity.this, mUser, true, new ProfileSettingsHelper.ProfileSettingsCallback() {
                            @Override
                            public void onUpdate() {
                                preferencesTable.refresh();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onSwitchChange(int position, boolean isOn) {
                // The preference is saved before any network call, so it stays changed even if the
                // server update fails.
                Global.setPushNotification(isOn, getApplicationContext());

                String deviceToken = "";
                // If fetching the Firebase token throws, the error is logged and deviceToken stays
                // empty, so no upload is attempted.
                try {
                    deviceToken = FirebaseInstanceId.getInstance().getToken();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                // Turning notifications on uploads the Firebase token only when it is non-empty.
                // Turning them off asks the server to remove this device's id. Both callbacks
                // ignore the result.
                if (isOn) {
                    if (!TextUtils.isEmpty(deviceToken)) {
                        RequestFactory.uploadToken(deviceToken, new NetworkCallback(ProfileActivity.this) {
                            @Override
                            public void onSuccess(String response) {

                            }

                            @Override
                            public void onFailure(int statusCode, String error) {

                            }
                        });
                    }
                } else {
                    RequestFactory.removeDeviceId(Global.getDeviceId(getApplicationContext()), new NetworkCallback(getApplicationContext()) {
                        @Override
                        public void onSuccess(String response) {

                        }

                        @Override
                        public void onFailure(int statusCode, String error) {

                        }
                    });
                }
            }
        });
        // Three rows: language, date of birth, and a type 4 notifications row. getStatus returns
        // the stored push preference for every position, and only the language row is clickable.
        preferencesTable.setAdapter(new TableViewAdapter() {

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean getStatus(int position) {
                return Global.getPushNotification(getApplicationContext());
            }

            @Override
            public int getType(int position) {
                if (position == 2) {
                    return 4;
                }
                return 1;
            }

            @Override
            public boolean isClickable(int position) {
                switch (position) {
                    case 0:
                        return true;
                }

                return false;
            }

            @Override
            public String getTitle(int position) {
                String title = "";
                switch (position) {
                    case 0:
                        title = getString(R.string.language);
                        break;
                    case 1:
                        title = getString(R.string.date_of_birth);
                        break;
                    case 2:
                        title = getString(R.string.notifications);
                        break;
                }

                return title;
            }

            @Override
            public Content getDimContent(int position) {
                Content dim = new Content();
                switch (position) {
                    case 0:
                        dim.dim = Global.getUser().getLanguage();
                        break;
                    // The stored yyyy-MM-dd date is parsed and reformatted with
                    // TimeUtils.getDobFormat, which gets the day of month. For example,
                    // "1990-03-21" passes 21. On a parse failure the raw string stays in dim.dim.
                    case 1:
                        dim.dim = Global.getUser().getDob();
                        if (!TextUtils.isEmpty(dim.dim)) {
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            try {
                                Date date = inputFormat.parse(Global.getUser().getDob());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(date.getTime());
                                SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.getDobFormat(ProfileActivity.this, calendar.get(Calendar.DAY_OF_MONTH)));
                                dim.dim = sdf.format(date);
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                        }
                        break;
                    // The notifications row also shows the user's time zone as its secondary text.
                    case 2:
                        dim.dim = Global.getUser().getTime_zone();
                        break;
                }

                dim.typeface = FontUtils.getOpenSansSemiBold(ProfileActivity.this);
                dim.size = getResources().getDimensionPixelSize(R.dimen.login_button_small);
                return dim;
            }
        });


        TextView bottom = (TextView) findViewById(R.id.profile_bottom_text);
        // started_workout_on holds seconds, and multiplying by 1000L gives long milliseconds
        // without int overflow. The day of month from date.getDate() picks the display format.
        Date date = new Date(mUser.getStarted_workout_on() * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.getDobFormat(this, date.getDate()));
        String dateFormat = sdf.format(date);
        bottom.setText(getString(R.string.joined_swk) + " " +
                dateFormat);
        // The footer uses a fixed 12sp size and the regular font, set in code rather than in the
        // layout.
        bottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bottom.setTypeface(FontUtils.getOpenSansRegular(this));
    }

    /**
     * Opens the end-of-trial screen with the EXPIRED reason. The diet row uses it when Global
     * reports the account expired.
     */
    private void showSignupDialog() {
        EndOfTrialActivity.start(this, EndOfTrialActivity.Reason.EXPIRED);
    }
}
