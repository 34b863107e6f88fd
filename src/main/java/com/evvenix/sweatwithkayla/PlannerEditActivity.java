/*
 * Shows a popup for adding, editing or deleting one planner entry, with five category pages
 * (resistance, cardio, recovery, challenge, lifestyle) in a ViewPager and tinted tab icons above
 * it. onCreate reads the entry and its week, day, position and time from the launching intent,
 * then loads the non-workout activity types from the Global cache or the network. Next,
 * getWorkouts fetches the week's workouts, sortWorkouts buckets them by category and initUI wires
 * the icons, buttons and pager. Each page is a PlannerActivityFragment built by
 * ScreenSlidePagerAdapter. A save or delete goes through the fragment on the current page and sets
 * the activity result; a later dashboard update closes the screen, and the saving and deleting
 * flags lock the buttons and back key until then.
 */
package com.evvenix.sweatwithkayla;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.PlannerItem;
import com.evvenix.sweatwithkayla.entities.PlannerWorkoutActivity;
import com.evvenix.sweatwithkayla.entities.UserActivityType;
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard;
import com.evvenix.sweatwithkayla.fragment.PlannerActivityFragment;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;
import com.evvenix.sweatwithkayla.utils.TextUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.parceler.Parcels;

/**
 * Allows user to choose workout type and add, edit, delete that activity to user's workout planner
 */
public class PlannerEditActivity extends SweatActivity implements Dashboard.OnDashboardUpdatedListener {

    /**
     * Request code that start passes to startActivityForResult, so the caller can match the result
     * that saveEvent or deleteEvent sets.
     */
    public static final int PLANNER_EDIT_REQUEST = 1011;
    /**
     * Result extra key holding the saved or deleted item, wrapped with Parceler.
     */
    public static final String PLANNER_ITEM_DATA = "planner_item";
    /**
     * Key used twice: in the launching intent it holds the wrapped entry, and in each fragment's
     * arguments it holds that page's list of workouts or activity types.
     */
    public static final String EXTRA_ARGS = "arg";
    public static final String EXTRA_ACTIVITY = "activity";
    public static final String EXTRA_POSITION = "p";
    public static final String EXTRA_WEEK = "w";
    public static final String EXTRA_DAY = "d";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TIME = "time";
    /**
     * Intent and fragment-argument key; when false, the add/save button is made invisible.
     */
    public static final String EXTRA_EDITABLE = "editable";
    public static final String EXTRA_SHOW_CURRENT_TIME = "show_current_time";

    private static final String TAG = PlannerEditActivity.class.getSimpleName();

    /**
     * Separate request codes keep the save and delete flows apart in onRequestPermissionsResult,
     * because both ask for the same calendar permissions.
     */
    private static final int PERMISSION_REQUEST_WRITE_CALENDAR = 6732;
    private static final int PERMISSION_REQUEST_ERASE_CALENDAR = 6733;

    @BindView(R.id.planner_cardview_cardio)
    protected ImageView cardioIcon;
    @BindView(R.id.planner_cardview_challenge)
    protected ImageView challengeIcon;
    @BindView(R.id.planner_cardview_recovery)
    protected ImageView recoveryIcon;
    @BindView(R.id.planner_cardview_resistance)
    protected ImageView resistanceIcon;
    @BindView(R.id.planner_cardview_lifestyle)
    protected ImageView lifestyleIcon;
    @BindView(R.id.planner_cardview_delete)
    protected TextView deleteButton;
    @BindView(R.id.planner_cardview_cancel)
    protected TextView cancelButton;
    @BindView(R.id.planner_cardview_add_save)
    protected TextView addSaveButton;
    @BindView(R.id.planner_cardview_viewpager)
    protected SlowViewPager viewPager;
    @BindView(R.id.drop_loading_gauge)
    protected View loading;
    @BindView(R.id.popup)
    CardView popup;
    @BindView(R.id.background)
    View background;

    /**
     * Workouts bucketed by sortWorkouts. The resistance and challenge lists keep every entry,
     * while cardio and recovery are keyed by name, so repeated names collapse into one entry.
     */
    private ArrayList<PlannerWorkoutActivity> mResistances = new ArrayList<>();
    private LinkedHashMap<String, PlannerWorkoutActivity> mCardiosUnique = new LinkedHashMap<>();
    private LinkedHashMap<String, PlannerWorkoutActivity> mRecoveryUnique = new LinkedHashMap<>();
    private ArrayList<PlannerWorkoutActivity> mChallenges = new ArrayList<>();

    /**
     * The entry being edited, or null when a new entry is being added. Null also keeps mExclusive
     * false and the delete button hidden.
     */
    private PlannerItem mCurrentActivity;
    /**
     * saving and deleting are true while a request runs and block further taps. mExclusive is set
     * by checkIfTemplate when an existing entry is edited, and it limits the pager to a single
     * page.
     */
    private boolean saving, deleting, mExclusive;
    private boolean editable = true;
    private boolean showCurrentTime = true;

    /**
     * Tint for the icons of unselected pages, read once in onCreate.
     */
    private int mGrey;

    /**
     * The week selects which workouts getWorkouts fetches. The day and position are only handed
     * back to the caller in the result intent.
     */
    private int mPosition, mDay, mWeek;
    private long mTime;

    /**
     * Built in onCreate but attached to the pager only in initUI, after the workouts have loaded.
     */
    private ScreenSlidePagerAdapter mPagerAdapter;
    /**
     * Activity types other than workouts (id 5 filtered out), handed to the lifestyle page.
     */
    private UserActivityType[] mActivityTypes;

    /**
     * Shortcut that opens the editor with the entry editable and showing the current time.
     */
    public static void start(Activity a, PlannerItem planned, int week, int day, int position, long time) {
        start(a, planned, week, day, position, time, true, true);
    }

    /**
     * Passing planned as null opens the editor in add mode. The "stay" transition is used for the
     * launch because onCreate plays its own fade and slide-up animations on the popup.
     */
    public static void start(Activity a, PlannerItem planned, int week, int day, int position, long time, boolean editable, boolean showCurrentTime) {
        Intent i = new Intent(a, PlannerEditActivity.class);
        i.putExtra(EXTRA_ARGS, Parcels.wrap(planned));
        i.putExtra(EXTRA_WEEK, week);
        i.putExtra(EXTRA_DAY, day);
        i.putExtra(EXTRA_POSITION, position);
        i.putExtra(EXTRA_TIME, time);
        i.putExtra(EXTRA_EDITABLE, editable);
        i.putExtra(EXTRA_SHOW_CURRENT_TIME, showCurrentTime);
        a.startActivityForResult(i, PLANNER_EDIT_REQUEST);
        a.overridePendingTransition(R.anim.stay, R.anim.stay);
    }
    
    /**
     * The Up button closes through the overridden finish, so the closing animation still plays.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every release except Android 8.0 (API 26), where the request is
        // skipped.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        WindowHelper.setUpImmersiveFullScreenAndStatusBar(this, Color.TRANSPARENT);

        setContentView(R.layout.planner_activity);
        ButterKnife.bind(this);

        // A recreated instance closes itself instead of restoring, because none of the loaded
        // state is saved in the bundle.
        if(savedInstanceState != null){
            finish();
            return;
        }

        mGrey = getResources().getColor(R.color.food_text_color);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());


        // Null when no entry was passed, which means add mode. Missing extras default to week 1,
        // day 0, the current time and position 0.
        mCurrentActivity = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ARGS));
        mWeek = getIntent().getIntExtra(EXTRA_WEEK, 1);
        mDay = getIntent().getIntExtra(EXTRA_DAY, 0);
        mTime = getIntent().getLongExtra(EXTRA_TIME, Calendar.getInstance().getTimeInMillis());
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        showCurrentTime = getIntent().getBooleanExtra(EXTRA_SHOW_CURRENT_TIME, true);
        editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, true);

        // Highlights the tab for the entry's category before the pager exists. Resistance, pwr and
        // yoga_flow give 0; liss and hiit give 1; rest and rehabilitation give 2; challenge gives
        // 3. An unknown workout category matches no case and leaves no tab highlighted.
        if (mCurrentActivity != null) {
            String type = mCurrentActivity.getCategoryType();
            // activity type id 5 is a workout
            if (mCurrentActivity.getUserActivityType().getId() == 5L) {
                switch (mCurrentActivity.getCategoryType()) {
                    case "resistance":
                    case "pwr":
                    case "yoga_flow":
                        selectPosition(0);
                        break;
                    case "liss":
                    case "hiit":
                        selectPosition(1);
                        break;
                    case "rest":
                    case "rehabilitation":
                        selectPosition(2);
                        break;
                    case "challenge":
                        selectPosition(3);
                        break;
                }
            } else {
                // Non-workout entries use the lifestyle tab. A recurring type whose recurring mode
                // is anything but "never" (compared case-insensitively) forces the entry editable
                // even if the caller passed false.
                selectPosition(4);
                editable = editable || (mCurrentActivity.getUserActivityType().isRecurring() && !"never".equalsIgnoreCase(mCurrentActivity.getRecurringType()));
            }
        } else {
            // New entries start on the resistance tab, with the add button greyed until the page
            // reports a valid selection.
            selectPosition(0);
            addSaveButton.setTextColor(getResources().getColorStateList(R.color.grey_light_colorstate));
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        addSaveButton.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);

        // Must run after mCurrentActivity is read and before getWorkouts, because sortWorkouts and
        // the adapter both depend on mExclusive.
        checkIfTemplate();

        // Activity types are fetched once and cached in Global. The gauge is shown and the pager
        // disabled until they arrive.
        if (Global.getPlannerType() == null) {
            loading.setVisibility(View.VISIBLE);
            viewPager.setEnabled(false);
            RequestFactory.getUserActivityTypes(new NetworkCallback(this) {
                @Override
                public void onSuccess(String response) {
                    // Parses the raw JSON response into the full array of types, including the
                    // workout type.
                    UserActivityType[] acitvities = new Gson().fromJson(response, UserActivityType[].class);
                    // Two passes: the first counts the non-workout types to size the array, and
                    // the second fills it. For example, ids 1, 5 and 7 give len 2 and the array
                    // [1, 7].
                    int len = 0;
                    for (UserActivityType activityType : acitvities) {
                        if (activityType.getId() != 5L) {
                            len++;
                        }
                    }
                    mActivityTypes = new UserActivityType[len];
                    int i = 0;
                    for (UserActivityType activityType : acitvities) {
                        if (activityType.getId() != 5L) {
                            mActivityTypes[i++] = activityType;
                        }
                    }
                    Global.setPlannerType(mActivityTypes);
                    loading.setVisibility(View.GONE);
                    viewPager.setEnabled(true);

                    // Workouts are loaded only after the types succeed. On failure getWorkouts is
                    // not called, so initUI never runs and the pager gets no adapter.
                    getWorkouts();
                }

                @Override
                public void onFailure(int code, String response) {
                    loading.setVisibility(View.GONE);
                    viewPager.setEnabled(true);
                    PlannerEditActivity.this.processError(code, response);
                }
            });
        } else {
            mActivityTypes = Global.getPlannerType();
            getWorkouts();
        }
        // Fades in the dim background and slides the popup up; finish plays the reverse before
        // closing.
        Animation backgroundAnimation = AnimationUtils.loadAnimation(PlannerEditActivity.this, R.anim.fade_in);

        background.startAnimation(backgroundAnimation);
        Animation animation = AnimationUtils.loadAnimation(PlannerEditActivity.this, R.anim.push_up_in);
        popup.startAnimation(animation);
        // Registered here and removed in onDestroy. While the screen is open, any dashboard update
        // closes it through onDashboardUpdated.
        Global.addDashboardUpdatedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a save or delete request is in flight, so the screen stays open
        // until the request succeeds or fails.
        if (!saving && !deleting) {
            super.onBackPressed();
        }
    }

    /**
     * Guards finish, so repeated calls from cancel, back or a dashboard update start the closing
     * animation only once.
     */
    private boolean finishing = false;

    @Override
    public void finish() {
        // Hides the views and starts the fade-out. The real Activity.finish runs only when the
        // background animation ends, again with the "stay" transition.
        if (!finishing) {
            finishing = true;
            background.setVisibility(View.INVISIBLE);
            popup.setVisibility(View.INVISIBLE);
            Animation backgroundAnimation = AnimationUtils.loadAnimation(PlannerEditActivity.this, R.anim.fade_out);
            backgroundAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    PlannerEditActivity.super.finish();
                    PlannerEditActivity.this.overridePendingTransition(R.anim.stay, R.anim.stay);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            background.startAnimation(backgroundAnimation);
            Animation animation = AnimationUtils.loadAnimation(PlannerEditActivity.this, R.anim.push_down_out_fast);
            popup.startAnimation(animation);
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Unregisters the listener added in onCreate, so a later dashboard update does not reach a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        Global.removeDashboardUpdatedListener(this);
        super.onDestroy();
    }

    /**
     * When editing, sets mExclusive and hides every category icon except the one for the entry,
     * using the same mapping as onCreate. For non-workout entries only the lifestyle icon stays.
     * The delete button becomes visible only here.
     */
    private void checkIfTemplate() {
        if (mCurrentActivity != null) {
            mExclusive = true;
            if (mCurrentActivity.getUserActivityType().getId() == 5L) {
                switch (mCurrentActivity.getCategoryType()) {
                    case "resistance":
                    case "pwr":
                    case "yoga_flow":
                        recoveryIcon.setVisibility(View.GONE);
                        cardioIcon.setVisibility(View.GONE);
                        challengeIcon.setVisibility(View.GONE);
                        lifestyleIcon.setVisibility(View.GONE);
                        break;
                    case "liss":
                    case "hiit":
                        recoveryIcon.setVisibility(View.GONE);
                        resistanceIcon.setVisibility(View.GONE);
                        challengeIcon.setVisibility(View.GONE);
                        lifestyleIcon.setVisibility(View.GONE);
                        break;
                    case "rest":
                    case "rehabilitation":
                        resistanceIcon.setVisibility(View.GONE);
                        cardioIcon.setVisibility(View.GONE);
                        challengeIcon.setVisibility(View.GONE);
                        lifestyleIcon.setVisibility(View.GONE);
                        break;
                    case "challenge":
                        recoveryIcon.setVisibility(View.GONE);
                        cardioIcon.setVisibility(View.GONE);
                        resistanceIcon.setVisibility(View.GONE);
                        lifestyleIcon.setVisibility(View.GONE);
                        break;
                }
            } else {
                recoveryIcon.setVisibility(View.GONE);
                cardioIcon.setVisibility(View.GONE);
                resistanceIcon.setVisibility(View.GONE);
                challengeIcon.setVisibility(View.GONE);
            }

            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the workouts for mWeek, caches them in Global, buckets them and then builds the UI.
     * initUI runs only after a successful response.
     */
    private void getWorkouts() {
        loading.setVisibility(View.VISIBLE);
        viewPager.setEnabled(false);

        getRetrofit()
                .create(Apis.UserWorkoutProgram.class)
                .getWorkoutsForWeek(mWeek)
                .enqueue(new com.evvenix.sweatwithkayla.utils.NetworkCallback<PlannerWorkoutActivity[]>(this) {
                    @Override
                    public void onResult(PlannerWorkoutActivity[] activities) {
                        // getWorkouts runs once per instance, so the bucket fields are still empty
                        // when sortWorkouts appends to them.
                        loading.setVisibility(View.GONE);
                        viewPager.setEnabled(true);
                        Global.setPlannerWorkouts(activities);
                        sortWorkouts(activities);
                        initUI();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loading.setVisibility(View.GONE);
                        viewPager.setEnabled(true);
                        ApiLogicHandler.processError(error, PlannerEditActivity.this);
                    }

                    @Override
                    public void onSubscriptionExpired(int errorCode) {

                    }
                });
    }

    /**
     * Reached after a successful save or delete asks for a dashboard update. It releases the lock
     * and closes the popup.
     */
    @Override
    public void onDashboardUpdated(Dashboard dashboard) {
        loading.setVisibility(View.GONE);
        viewPager.setEnabled(true);
        finish();
    }

    /**
     * Locks the UI and asks the fragment on the current page to commit its entry;
     * exportCalendarEvent tells the fragment whether to write to the device calendar as well. On
     * success, the result carries the item plus the caller's day and position, and saving stays
     * true so nothing can be tapped until the dashboard update closes the screen.
     */
    private void saveEvent(boolean exportCalendarEvent) {
        saving = true;
        loading.setVisibility(View.VISIBLE);
        viewPager.setEnabled(false);
        PlannerActivityFragment frag = mPagerAdapter.getFragment(viewPager.getCurrentItem());
        if (frag != null) {
            frag.commit(new PlannerActivityFragment.CalendarListener() {
                @Override
                public void onSave(PlannerItem activity) {
                    setResult(RESULT_OK,
                            new Intent()
                                    .putExtra(PLANNER_ITEM_DATA, Parcels.wrap(activity))
                                    .putExtra("day", mDay)
                                    .putExtra("position", mPosition));

                    updateDashboard();
                }

                @Override
                public void onFail(int apiCode, String response) {
                    saving = false;
                    loading.setVisibility(View.GONE);
                    viewPager.setEnabled(true);
                    // Error 100100 is not shown to the user; every other failure is passed to
                    // processError.
                    if (apiCode != 100100) {
                        processError(apiCode, response);
                    }
                }
            }, exportCalendarEvent);
        }
    }

    /**
     * Same flow as saveEvent, but through the fragment's delete call. The result intent carries
     * the returned item with the same day and position, and every failure is reported.
     */
    private void deleteEvent(boolean exportCalendarEvent) {
        deleting = true;
        loading.setVisibility(View.VISIBLE);
        viewPager.setEnabled(false);
        PlannerActivityFragment frag = mPagerAdapter.getFragment(viewPager.getCurrentItem());
        if (frag != null) {
            frag.delete(new PlannerActivityFragment.CalendarListener() {
                @Override
                public void onSave(PlannerItem activity) {
                    setResult(RESULT_OK,
                            new Intent()
                                    .putExtra(PLANNER_ITEM_DATA, Parcels.wrap(activity))
                                    .putExtra("day", mDay)
                                    .putExtra("position", mPosition));

                    updateDashboard();
                }

                @Override
                public void onFail(int apiCode, String response) {
                    loading.setVisibility(View.GONE);
                    viewPager.setEnabled(true);
                    processError(apiCode, response);
                    deleting = false;
                }
            }, exportCalendarEvent);
        }
    }

    /**
     * Called once the workouts are sorted. It attaches the listeners and the adapter, then moves
     * the pager to the entry's page.
     */
    private void initUI() {
        loading.setVisibility(View.GONE);
        viewPager.setEnabled(true);

        // Each icon jumps to its page, from resistance at 0 to lifestyle at 4. In exclusive mode
        // only the matching icon is visible.
        resistanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        cardioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        recoveryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });

        challengeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
            }
        });

        lifestyleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(4);
            }
        });

        View.OnClickListener addSaveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps during a request, or while the current page's selection is invalid.
                if (saving || deleting || !mPagerAdapter.getFragment(viewPager.getCurrentItem()).isValid() ){
                    return;
                }
                // With calendar sync on, the save starts here only when requestPermission returns
                // true. Otherwise onRequestPermissionsResult with
                // PERMISSION_REQUEST_WRITE_CALENDAR starts it once the user answers.
                if (Global.getSetting().getCalendarSync()) {
                    if (requestPermission(PERMISSION_REQUEST_WRITE_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
                        saveEvent(true);
                } else {
                    saveEvent(false);
                }
            }
        };

        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete has no validity check, only the in-flight guard.
                if (saving || deleting) {
                    return;
                }
                if (Global.getSetting().getCalendarSync()) {
                    if (requestPermission(PERMISSION_REQUEST_ERASE_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
                        deleteEvent(true);
                } else {
                    deleteEvent(false);
                }

            }
        };

        // New entries hide delete and label the button "Add"; editable existing entries relabel it
        // "Save". Only existing entries get a delete listener.
        if (mCurrentActivity == null) {
            deleteButton.setVisibility(View.GONE);
            addSaveButton.setText(TextUtils.capitaliseFirstLetter(getString(R.string.add)));
        } else {
            if (editable) {
                addSaveButton.setText(TextUtils.capitaliseFirstLetter(getString(R.string.save)));
            }
            deleteButton.setOnClickListener(deleteListener);
        }

        // A page change recolours the icons and buttons through selectPosition, then greys the
        // add/save button again if that page's fragment reports an invalid selection.
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
                if(mPagerAdapter.getFragment(position).isValid()){
                    addSaveButton.setTextColor(getButtonColor(position));
                }else{
                    addSaveButton.setTextColor(getResources().getColorStateList(R.color.grey_light_colorstate));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addSaveButton.setOnClickListener(addSaveListener);


        // Same category-to-page mapping as in onCreate. In exclusive mode the adapter has one
        // page, and ViewPager clamps any higher index to page 0.
        if (mCurrentActivity != null) {
            if (mCurrentActivity.getUserActivityType().getId() == 5L) {
                switch (mCurrentActivity.getCategoryType()) {
                    case "resistance":
                    case "pwr":
                    case "yoga_flow":
                        viewPager.setCurrentItem(0);
                        break;
                    case "liss":
                    case "hiit":
                        viewPager.setCurrentItem(1);
                        break;
                    case "rest":
                    case "rehabilitation":
                        viewPager.setCurrentItem(2);
                        break;
                    case "challenge":
                        viewPager.setCurrentItem(3);
                        break;
                }
            } else {
                viewPager.setCurrentItem(4);
            }
        } else {
            viewPager.setCurrentItem(0);
        }
        // Cancel is ignored during a request, like the back key.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!saving && !deleting) {
                    finish();
                }
            }
        });
    }

    /**
     * Tints the icon for the given page with its category colour and every other icon with mGrey,
     * then applies the matching button colours. A position outside 0 to 4 changes no icon.
     */
    private void selectPosition(int position) {
        int focused;
        switch (position) {
            case 0:
                focused = getResources().getColor(R.color.resistance_base_color);
                resistanceIcon.setColorFilter(new PorterDuffColorFilter(focused, PorterDuff.Mode.SRC_ATOP));
                cardioIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                recoveryIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                challengeIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                lifestyleIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                break;
            case 1:
                focused = getResources().getColor(R.color.cardio_base_color);
                cardioIcon.setColorFilter(new PorterDuffColorFilter(focused, PorterDuff.Mode.SRC_ATOP));
                resistanceIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                recoveryIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                challengeIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                lifestyleIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                break;
            case 2:
                focused = getResources().getColor(R.color.recovery_base_color);
                recoveryIcon.setColorFilter(new PorterDuffColorFilter(focused, PorterDuff.Mode.SRC_ATOP));
                cardioIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                resistanceIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                challengeIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                lifestyleIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                break;
            case 3:
                focused = getResources().getColor(R.color.challenge_base_color);
                challengeIcon.setColorFilter(new PorterDuffColorFilter(focused, PorterDuff.Mode.SRC_ATOP));
                cardioIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                recoveryIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                resistanceIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                lifestyleIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                break;
            case 4:
                focused = getResources().getColor(R.color.lifestyle_base_color);
                lifestyleIcon.setColorFilter(new PorterDuffColorFilter(focused, PorterDuff.Mode.SRC_ATOP));
                cardioIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                recoveryIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                challengeIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                resistanceIcon.setColorFilter(new PorterDuffColorFilter(mGrey, PorterDuff.Mode.SRC_ATOP));
                break;
        }

        // getButtonColor returns null only for a position outside 0 to 4 when the entry gives no
        // colour; the button colours are then left as they are.
        ColorStateList colors = getButtonColor(position);
        if (colors != null) {
            deleteButton.setTextColor(colors);
            cancelButton.setTextColor(colors);
            addSaveButton.setTextColor(colors);
        }
    }

    /**
     * For an existing entry the colour follows its category regardless of the page; for example, a
     * "hiit" entry gives the cardio colour on any page, and non-workout entries get lifestyle. A
     * new entry, or a workout with an unrecognised category, falls through to the colour of the
     * page index, and null beyond 4.
     */
    private ColorStateList getButtonColor(int position) {
        if (mCurrentActivity != null) {
            if (mCurrentActivity.getUserActivityType().getId() == 5L) {
                switch (mCurrentActivity.getCategoryType()) {
                    case "liss":
                    case "hiit":
                        return getResources().getColorStateList(R.color.cardio_pressable_light);
                    case "resistance":
                    case "pwr":
                    case "yoga_flow":
                        return getResources().getColorStateList(R.color.resistance_pressable_light);
                    case "rest":
                    case "rehabilitation":
                        return getResources().getColorStateList(R.color.recovery_pressable_light);
                    case "challenge":
                        return getResources().getColorStateList(R.color.challenge_pressable_light);
                }
            } else {
                return getResources().getColorStateList(R.color.lifestyle_pressable_light);
            }
        }

        switch (position) {
            case 0:
                return getResources().getColorStateList(R.color.resistance_pressable_light);
            case 1:
                return getResources().getColorStateList(R.color.cardio_pressable_light);
            case 2:
                return getResources().getColorStateList(R.color.recovery_pressable_light);
            case 3:
                return getResources().getColorStateList(R.color.challenge_pressable_light);
            case 4:
                return getResources().getColorStateList(R.color.lifestyle_pressable_light);
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permissions count as granted only when the result array is non-empty and every entry is
        // PERMISSION_GRANTED. An empty array, as from a cancelled request, counts as denied.
        boolean allPermissionsGranted = false;
        if (grantResults.length > 0) {
            allPermissionsGranted = true;
            for (int grantResult : grantResults) {
                allPermissionsGranted = allPermissionsGranted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
        }
        // A denial still saves or deletes the entry, just without exporting to the calendar.
        switch (requestCode) {
            case PERMISSION_REQUEST_WRITE_CALENDAR:
                if (allPermissionsGranted) {
                    saveEvent(true);
                } else {
                    saveEvent(false);
                }
                break;
            case PERMISSION_REQUEST_ERASE_CALENDAR:
                if (allPermissionsGranted) {
                    deleteEvent(true);
                } else {
                    deleteEvent(false);
                }
                break;
        }
    }

    /**
     * Without mExclusive every workout is kept. When editing, only workouts whose content id
     * equals the entry's are kept, except that a rehabilitation entry whose name matches the
     * rehabilitation string keeps all workouts. mCurrentActivity is read only when mExclusive is
     * true, and checkIfTemplate sets that flag only for a non-null entry.
     */
    private void sortWorkouts(PlannerWorkoutActivity[] activities) {
        for (PlannerWorkoutActivity a : activities) {
            if (!mExclusive || a.getWorkout_content_id() == mCurrentActivity.getWorkoutContentId()
                    || (
                    "rehabilitation".equalsIgnoreCase(mCurrentActivity.getCategoryType())
                            && mCurrentActivity.getName().equalsIgnoreCase(getString(R.string.rehabilitation)))) {
                switch (a.getCategory_type()) {
                    case "resistance":
                    case "pwr":
                    case "yoga_flow":
                        mResistances.add(a);
                        break;
                    case "liss":
                    case "hiit":
                        // Keyed by name: a later workout with the same name replaces the stored
                        // value but keeps the first one's place in the order. For example, A, B, A
                        // gives [A (the second one), B].
                        mCardiosUnique.put(a.getName(), a);
                        break;
                    case "rest":
                    case "rehabilitation":
                        mRecoveryUnique.put(a.getName(), a);
                        break;
                    case "challenge":
                        mChallenges.add(a);
                        break;

                }
            }
        }
    }

    /**
     * Builds each page's PlannerActivityFragment on demand and remembers it by position. The
     * activity looks up the current page's fragment this way for validity checks, save and delete.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Sized from getCount when the adapter is created in onCreate. That happens before
         * checkIfTemplate, so the capacity hint is 5.
         */
        private SparseArray<PlannerActivityFragment> fragments = new SparseArray<>(getCount());

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PlannerActivityFragment frag = new PlannerActivityFragment();
            Bundle bdl = new Bundle();

            String type = "";
            // In exclusive mode the single page gets the list for the entry's own category,
            // whatever the position. Otherwise the position picks the list, following the tab
            // mapping. Cardio and recovery lists are copied from their maps' values in insertion
            // order.
            if (mExclusive) {
                if (mCurrentActivity.getUserActivityType().getId() != 5L) {
                    bdl.putParcelableArray(EXTRA_ARGS, ParcelableUtils.writeParcelableArray(mActivityTypes));
                    type = "lifestyle";
                } else {
                    switch (mCurrentActivity.getCategoryType()) {
                        case "resistance":
                        case "pwr":
                        case "yoga_flow":
                            bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(mResistances));
                            type = "resistance";
                            break;
                        case "liss":
                        case "hiit":
                            bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(new ArrayList<>(mCardiosUnique.values())));
                            type = "cardio";
                            break;
                        case "rest":
                        case "rehabilitation":
                            bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(new ArrayList<>(mRecoveryUnique.values())));
                            type = "recovery";
                            break;
                        case "challenge":
                            bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(mChallenges));
                            type = "challenge";
                            break;
                    }
                }
            } else {
                switch (position) {
                    case 0:
                        bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(mResistances));
                        type = "resistance";
                        break;
                    case 1:
                        bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(new ArrayList<>(mCardiosUnique.values())));
                        type = "cardio";
                        break;
                    case 2:
                        bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(new ArrayList<>(mRecoveryUnique.values())));
                        type = "recovery";
                        break;
                    case 3:
                        bdl.putParcelableArrayList(EXTRA_ARGS, ParcelableUtils.wrap(mChallenges));
                        type = "challenge";
                        break;
                    case 4:
                        bdl.putParcelableArray(EXTRA_ARGS, ParcelableUtils.writeParcelableArray(mActivityTypes));
                        type = "lifestyle";
                        break;
                }
            }

            // Every page gets the same entry, week, day, time and flags; mExclusive is passed
            // under the "exiting" key.
            bdl.putString(EXTRA_TYPE, type);
            bdl.putParcelable(EXTRA_ACTIVITY, Parcels.wrap(mCurrentActivity));
            bdl.putInt(EXTRA_WEEK, mWeek);
            bdl.putInt(EXTRA_DAY, mDay);
            bdl.putLong(EXTRA_TIME, mTime);
            bdl.putBoolean("exiting", mExclusive);
            bdl.putBoolean(EXTRA_EDITABLE, editable);
            bdl.putBoolean(EXTRA_SHOW_CURRENT_TIME, showCurrentTime);
            frag.setArguments(bdl);
            // The fragment reports validity changes: valid restores this position's colour on the
            // add/save button, and invalid greys it.
            frag.setValidityListener(new PlannerActivityFragment.ValidityListener() {
                @Override
                public void isValid(boolean isValid) {
                    if(isValid){
                        addSaveButton.setTextColor(getButtonColor(position));
                    }else{
                        addSaveButton.setTextColor(getResources().getColorStateList(R.color.grey_light_colorstate));
                    }
                }
            });
            // Stored so getFragment can return it. getFragment returns null for a position whose
            // fragment has not been created yet.
            fragments.put(position, frag);
            return frag;
        }

        public PlannerActivityFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // One page when editing an existing entry, five when adding.
            return mExclusive ? 1 : 5;
        }
    }
}
