/*
 * Drives the home dashboard: it loads the day's workout categories, reshapes them into carousel
 * cards, and adds a weather widget. onCreateView and onResume call getToday, which uses the Today
 * cached in Global or fetches it, passes it through reOrganizeWorkout, and then runs mLoad (builds
 * views through initUI) or mReload (refreshUI on existing views). Either runnable may first show a
 * week welcome dialog, then starts initLocationData. That tries an IP lookup, then the fused GPS
 * client, then the time zone name, and feeds the weather request whose callback fills the widget.
 * Card taps pass through showDialog and needDialog before a workout screen opens.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.evvenix.sweatwithkayla.entities.CategoryToday;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.ScheduledActivities;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.entities.UpdateEntity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.WorkoutContent;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.RehabActivity;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.VideoContentTourActivity;
import com.evvenix.sweatwithkayla.WorkoutIntroActivity;
import com.evvenix.sweatwithkayla.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.ui.widget.CarouselAdapter;
import com.evvenix.sweatwithkayla.ui.widget.DashboardCarousel;
import com.evvenix.sweatwithkayla.ui.widget.FixList;
import com.evvenix.sweatwithkayla.ui.widget.IndicatorView;
import com.evvenix.sweatwithkayla.ui.widget.ProgressBoard;
import com.evvenix.sweatwithkayla.ui.widget.WeatherView;
import com.evvenix.sweatwithkayla.utils.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.LocationUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.TimeUtils;
import com.evvenix.sweatwithkayla.utils.WeatherUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DashboardFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code passed to requestPermissions in onConnected and matched in
     * onRequestPermissionsResult; the two must stay the same value for the permission answer to be
     * handled.
     */
    private static final int LOCATION_REQUEST = 100;
    private LayoutInflater mInflater;
    /**
     * The Today on screen. getToday sets it and stores it back in Global, reOrganizeWorkout
     * reshapes its category list in place, every adapter callback reads it, and onPause removes
     * the invite card from that same list.
     */
    private Today mToday;
    private TitleBarListener mTitleBarListener;
    private DashboardCarousel mCarousel;
    private IndicatorView indicators;
    private SwipeRefreshLayout mRefresher;
    private FixList foodList;
    /**
     * True while getToday's request is in flight. The pull-to-refresh listener ignores pulls while
     * it is set, so a second fetch cannot start over the first; both the success and failure
     * callbacks clear it.
     */
    private boolean mIsRefreshingData;
    /**
     * Set at the start of refreshUI and cleared only after mToday has been pushed into the views.
     * While it is set, updateWeatherAfterCarouselSwipe sends every selection to its same-position
     * branch, which shows the weather again.
     */
    private boolean mIsRefreshingUI;
    /**
     * Either the progress dialog opened by a pull refresh or the warning dialog opened by
     * showDialog. refreshUI and mLoad report success to it and drop the reference; the failure
     * path of getToday drops it without dismissing it.
     */
    private SweatDialogFragment mDialog;
    private ProgressBoard mProgress;
    private static final String TAG = "Dashhoard";
    private View mView;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Coordinates are kept as strings because WeatherUtils.lookupWeatherLocation takes them that
     * way. The IP lookup, the last known GPS location or onLocationChanged sets them, always just
     * before handleLocationUpdates runs.
     */
    private String mLat;
    private String mLon;
    private LocationRequest mLocationRequest;
    private Location mLastLocation;

    private User mUser;

    private LinearLayout mWeatherLayout;
    private TextView mWeatherDesc;
    private TextView mWeatherDegrees;
    private WeatherView mWeatherImage;

    private ValueAnimator valueAnimator;

    /**
     * Last parsed weather response. When a later response fails to parse, the catch leaves this
     * value in place, so the earlier weather is drawn again.
     */
    WeatherUtils.WeatherModel weatherModel;

    /**
     * weatherCurrentlyHidden records whether the widget was last faded out. weatherOffscreenHidden
     * is written by the adapter each time it builds a card (true for a sentinel card, false
     * otherwise), so it reflects the last card built, which need not be the selected one.
     */
    private boolean weatherCurrentlyHidden = false;
    private boolean weatherOffscreenHidden = false;

    /**
     * Last carousel position handled by updateWeatherAfterCarouselSwipe. It starts at 0, so
     * selecting the first card goes through the same-position branch and simply shows the weather.
     */
    private int currentPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks onboarding in Global and keeps the activity's inflater, which the carousel adapter
        // and the chooser buttons use later. With no user in Global the bare layout is returned
        // and nothing is loaded. Otherwise getToday runs before this method returns, which is why
        // it reaches the layout through the getView override.
        Global.setOnboardWorkout(getActivity(), true);
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        if (Global.getUser() == null) {
            return mView;
        }
        mUser = Global.getUser();
        getToday(mLoad);
        return mView;
    }

    /**
     * Falls back to the inflated view while the fragment's own view is not available.
     * */
    @Override
    public View getView() {
        // While onCreateView is still running, the Fragment's own view is null, so getToday and
        // initUI, which run from there, would get null without this fallback to mView.
        return super.getView() == null ? mView : super.getView();
    }

    /**
     * Pulses v forever: 200 ms after the start, its scale rises from 1.0 to 1.1 over 500 ms with
     * acceleration, then reverses, endlessly. Any earlier animator is cancelled first so only one
     * pulse runs at a time. The repeat count is infinite, so onDestroy must cancel it.
     */
    private void playAnimation(final View v) {
        if (valueAnimator != null)
            valueAnimator.cancel();
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);

        // Add a listener to get update notifications on updates
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (v != null) {
                    // Scale is 1 + 0.1 × value; for example, value 0.5 halfway through a cycle
                    // gives 1.05 on both axes.
                    v.setScaleX(0.1f * value + 1f);
                    v.setScaleY(0.1f * value + 1f);
                }
            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setStartDelay(200);
        valueAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (valueAnimator != null)
            valueAnimator.cancel();
    }

    /**
     * Decides what the dashboard shows. Users at certain signup steps get a full-screen
     * first-workout overlay and no data. Otherwise a cached Today is shown at once and, if Global
     * asks for a refresh or nothing is cached, a fresh one is fetched. onLoaded then runs on the
     * UI thread once the fetched Today is reorganized and stored.
     */
    private void getToday(final Runnable onLoaded) {
        if (getActivity() == null)
            return;

        // The overlay is in the layout in every case; it is made visible for the onboarding steps
        // below and set to GONE on the normal path further down.
        final View firstWorkoutScreen = getView().findViewById(R.id.first_workout_screen);
        if(Global.getUser() != null) {
            LogUtils.log("DASHBOARD", Global.getUser().getCurrent_step());
            // Case-insensitive match of the user's step against three values. Those users get only
            // the overlay, with the drawer locked and the action bar hidden. The method returns
            // before any Today is read or fetched, so initUI never runs for them here.
            if (!TextUtils.isEmpty(Global.getUser().getCurrent_step())
                    && (Global.getUser().getCurrent_step().equalsIgnoreCase("complete") || Global.getUser().getCurrent_step()
                    .equalsIgnoreCase("payment") || Global.getUser().getCurrent_step().equalsIgnoreCase("details"))) {
                LogUtils.log("DASHBOARD", "complete");
                ((TodayActivity) getActivity()).setDrawerState(false);
                firstWorkoutScreen.setVisibility(View.VISIBLE);
                Drawable logo = getResources().getDrawable(R.drawable.kayla_logo);
                // SRC_ATOP with opaque white paints every visible pixel of the logo white while
                // keeping its transparency.
                logo.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP));
                ImageView logoView = (ImageView) getView().findViewById(R.id.sweat_logo);
                logoView.setImageDrawable(logo);

                final View button = firstWorkoutScreen.findViewById(R.id.start_now);
                ImageUtils.changeDrawableColor(getActivity(), button.getBackground(), getResources().getColor(R.color.button_black), false);

                // The start button pulses until the fragment is destroyed or playAnimation runs
                // again.
                playAnimation(button);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(getActivity(), WorkoutIntroActivity.class), WorkoutIntroActivity.INTRO_REQUEST);
                        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.stay);
                    }
                });

                ((SweatActivity) getActivity()).getSupportActionBar().hide();

                // Global.isNewSignupTrial picks one of two signup-completed events. The event goes
                // to both Crashlytics and Firebase with the app version and registration type.
                // This runs every time getToday reaches this branch, not once per signup.
                if (Global.isNewSignupTrial()) {
                    AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.COMPLETED_SIGNUP_B, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                    AnalyticsEventHelper.logFirebaseEvent(firstWorkoutScreen.getContext(), AnalyticsEventHelper.COMPLETED_SIGNUP_B, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                } else {
                    AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.COMPLETED_SIGNUP_A, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                    AnalyticsEventHelper.logFirebaseEvent(firstWorkoutScreen.getContext(), AnalyticsEventHelper.COMPLETED_SIGNUP_A, new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                            new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                }

                return;
            }
        }

        // Normal users: the overlay is removed and the action bar shown again, undoing what the
        // onboarding branch may have done earlier.
        firstWorkoutScreen.setVisibility(View.GONE);
        ((SweatActivity) getActivity()).getSupportActionBar().show();

        // Cached path. reOrganizeWorkout runs again on the Today held by Global, the result is
        // stored back, and the views are built at once. When Global says no refresh is needed,
        // only the location and weather chain starts and no request is made. Otherwise execution
        // falls through to the fetch, and onLoaded later runs on top of the views built here.
        if (Global.getToday() != null) {
            LogUtils.log("DASHBOARD", "today");
            mToday = Global.getToday();
            reOrganizeWorkout();
            Global.setToday(mToday);
            initUI();
            if (!Global.needRefresh()) {
                initLocationData();
                return;
            }
        }
        // Set before the request so a pull refresh during the fetch is ignored by the listener in
        // initUI.
        mIsRefreshingData = true;
        RequestFactory.getToday(new NetworkCallback(getActivity()) {

            @Override
            public void onSuccess(String response) {
                // A response that arrives after the activity is gone is dropped before any state
                // changes.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                LogUtils.log("Dashboard", "getToday");
                mIsRefreshingData = false;
                Gson gson = new Gson();
                // The force-refresh flag is cleared as soon as a fresh Today arrives, so the next
                // needRefresh check can treat this data as current.
                Global.setForceDashboardRefresh(false);
                mToday = gson.fromJson(response, Today.class);
                Global.setToday(mToday);
                reOrganizeWorkout();
                // Activity.runOnUiThread runs onLoaded directly when already on the UI thread and
                // posts it otherwise, so the runnables can always touch views.
                getActivity().runOnUiThread(onLoaded);
                FragmentActivity activity = getActivity();
                // Only a TodayActivity host gets its sweat drop updated; any other host skips this
                // step.
                if (activity instanceof TodayActivity) {
                    ((TodayActivity) activity).updateSweatDrop();
                }
            }

            @Override
            public void onFailure(int code, String errorCode) {
                // Cleared before the lifecycle check, so even a failure that arrives while paused
                // lets a later pull refresh start.
                mIsRefreshingData = false;
                if (getActivity() == null || getActivity().isFinishing() || !isResumed()) {
                    return;
                }
                // The refresh dialog reference is dropped without being dismissed; the host's
                // processError reports the error.
                mDialog = null;
                ((SweatActivity) getActivity()).processError(code, errorCode);
            }
        });
    }

    /**
     * Reshapes mToday's category list in place. Sub types are tagged first. When both partners
     * exist, id 2 and id 4 are merged into one id 2 card, and id 5 and id 8 into one id 5 card.
     * The list is then sorted, and the week-complete and invite sentinel cards are added again.
     * Callers store the result in Global, and the adapter, needDialog and weekComplete all depend
     * on these tags and merged ids.
     */
    private void reOrganizeWorkout() {
        ArrayList<CategoryToday> categories = mToday.getCategories();
        boolean rest = false;
        boolean rehab = false;
        boolean liss = false;
        boolean hiit = false;
        // First pass tags the first content of id 2 with sub type 2, unless it is already tagged 1,
        // and every content of id 4 with sub type 1, so the two kinds can still be told apart after
        // they share one list.
        // weekComplete, needDialog and the remaining-goal count in the carousel read these tags.
        // Only the first id-2 content is tagged; the rest keep the sub type the data gave them.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == 2) {
                if (categories.get(i).getWorkout_contents().get(0).getSub_type() != 1)
                    categories.get(i).getWorkout_contents().get(0).setSub_type(2);
                rest = true;
            }
            if (categories.get(i).getId() == 4) {
                for (WorkoutContent content : categories.get(i).getWorkout_contents()) {
                    content.setSub_type(1);
                }
                rehab = true;
            }
            if (categories.get(i).getId() == 5) {
                liss = true;
            }
            if (categories.get(i).getId() == 8) {
                hiit = true;
            }
        }
        // Merge pass. For example, [1, 2, 4, 5, 8, 9] with all four flags set becomes [1, R, C,
        // 9], where R holds the contents of 2 and 4 under id 2, and C holds those of 5 and 8 under
        // id 5.
        CategoryToday restCategory = null;
        CategoryToday cardioCategory = null;
        for (int i = 0; i < categories.size(); i++) {
            // Both flags are required: a lone id 2 or a lone id 4 stays untouched, and likewise a
            // lone 5 or 8.
            if ((categories.get(i).getId() == 2 || categories.get(i).getId() == 4) && rest && rehab) {
                CategoryToday old = categories.get(i);
                // The first match puts the new merged card into the freed slot, so i already
                // points past it. A later match only removes, so i-- makes the loop look again at
                // the index that now holds the next element. In the example, removing 4 at index 2
                // moves 5 into index 2, and i-- with the loop's i++ lands on it.
                categories.remove(i);
                if (restCategory == null) {
                    restCategory = new CategoryToday();
                    categories.add(i, restCategory);
                } else {
                    i--;
                }
                newCategory(restCategory, old);
            } else if ((categories.get(i).getId() == 5 || categories.get(i).getId() == 8) && hiit && liss) {
                CategoryToday old = categories.get(i);
                categories.remove(i);
                if (cardioCategory == null) {
                    cardioCategory = new CategoryToday();
                    categories.add(i, cardioCategory);
                } else {
                    i--;
                }
                newCategory(cardioCategory, old);
            }
        }

        // Ordering rules: id 9 goes after anything, id 1 before anything, id 5 before 2 and 9 but
        // after 1, and id 2 after 5 and 1 but before 9. Every other pair returns 0. For the merged
        // example [1, 2, 5, 9], the result is [1, 5, 2, 9], so the cardio card comes before the
        // recovery card.
        Collections.sort(categories, new Comparator<CategoryToday>() {
            @Override
            public int compare(CategoryToday lhs, CategoryToday rhs) {
                int i = 0;
                if (lhs.getId() == 9) {
                    i = 1;
                } else if (lhs.getId() == 1) {
                    i = -1;
                } else if (lhs.getId() == 5) {
                    if (rhs.getId() == 2) {
                        i = -1;
                    } else if (rhs.getId() == 9) {
                        i = -1;
                    } else if (rhs.getId() == 1) {
                        i = 1;
                    }
                } else if (lhs.getId() == 2) {
                    if (rhs.getId() == 5) {
                        i = 1;
                    } else if (rhs.getId() == 1) {
                        i = 1;
                    } else if (rhs.getId() == 9) {
                        i = -1;
                    }
                }
                return i;
            }
        });

        // Sentinel cards: id 0 is the week-complete card and id -1 the invite card. Both go in at
        // index 0, the invite last, so it ends up first. Sentinels left by an earlier run are
        // removed first, because getToday can run this method again on the Today already held by
        // Global.
        ArrayList<CategoryToday> stale = new ArrayList<CategoryToday>();
        for (CategoryToday ct : categories) {
            if (ct.getId() == 0 || ct.getId() == -1)
                stale.add(ct);
        }
        categories.removeAll(stale);
        // The week card's completed name is the week string plus the number, for example the week
        // label followed by " 5" for week 5. The share dialog reads it later.
        if (weekComplete()) {
            CategoryToday weekCategory = new CategoryToday();
            weekCategory.setId(0);
            weekCategory.setCompleted_name(getString(R.string.week) + " " + mToday.getWeek());
            categories.add(0, weekCategory);
        }

        // Added at index 0 after the week card, so when both appear the invite card is first and
        // the week card second.
        if (needInvite()) {
            CategoryToday inviteCategory = new CategoryToday();
            inviteCategory.setId(-1);
            categories.add(0, inviteCategory);
        }
    }

    private boolean showInvite = false;

    /**
     * Compares the current time with the time Global stored for the invite. onPause stores that
     * time when it removes the invite card, so the card returns only when at least 14 days have
     * passed since the user last left the dashboard with it showing. For example, a stamp 13 days
     * old yields false. The result is also kept in showInvite.
     */
    private boolean needInvite() {
        long lasttime = Global.getFacebookInviteTime(getActivity());
        long current = System.currentTimeMillis();
        // 14 days since the invite card was last shown
        if (current - lasttime >= 1209600000L) {
            this.showInvite = true;
        } else {
            this.showInvite = false;
        }
        return showInvite;
    }

    /**
     * Decides whether the week-complete card is shown: all three progress goals must be met. The
     * resistance goal (progress id 3) and the cardio goal (progress id 2) compare completed
     * against total. The recovery goal (progress id 1) is rebuilt from the tagged contents of id 2
     * cards.
     */
    private boolean weekComplete() {
        boolean rsist = false;
        boolean cardio = false;
        boolean recovery = false;
        boolean complete = true;
        ArrayList<CategoryToday> categories = mToday.getCategories();
        int rehab = 0;
        boolean rest = false;
        for (CategoryToday ct : categories) {
            if (ct.getId() == 2) {
                for (WorkoutContent wc : ct.getWorkout_contents()) {
                    // Only completed, non-optional contents in id 2 cards count. Sub type 1 adds
                    // to the rehab count and sub type 2 marks the rest as done. These tags come
                    // from reOrganizeWorkout, so that must run first.
                    if (wc.isCompleted() && wc.isOptional() == false) {
                        if (wc.getSub_type() == 1)
                            rehab++;
                        else if (wc.getSub_type() == 2)
                            rest = true;
                    }
                }
            }
        }
        ArrayList<ProgressToday> progressList = mToday.getProgress();
        for (ProgressToday progress : progressList) {
            if (progress.getId() == 3) {
                if (progress.getCompleted() >= progress.getTotal())
                    rsist = true;
            } else if (progress.getId() == 1) {
                // The rest day counts as one unit toward the recovery total: with total 3, a
                // completed rest plus 2 rehab gives 2 + 1 ≥ 3. Without a completed rest this check
                // never passes, whatever the rehab count.
                if (rest && rehab + 1 >= progress.getTotal())
                    recovery = true;
            } else if (progress.getId() == 2) {
                if (progress.getCompleted() >= progress.getTotal())
                    cardio = true;
            }
        }
        // A progress id that is absent from the list leaves its flag false, so the method returns
        // false and no week card is added.
        if (recovery && rsist && cardio)
            return complete;
        else
            return !complete;
    }

    /**
     * Stamps each content with its category's min and max time and with the category id as focus
     * id. After a cardio merge, that focus id is what tells 5 and 8 contents apart. add,
     * addWorkoutButton, the cardio click path and needDialog all branch on it. Null or empty lists
     * are skipped.
     */
    private void fillWorkoutContents(final CategoryToday category) {
        ArrayList<WorkoutContent> workoutContents = category.getWorkout_contents();
        if (workoutContents != null && !workoutContents.isEmpty()) {
            for (WorkoutContent content : workoutContents) {
                content.setMax_time(category.getMax_time());
                content.setMin_time(category.getMin_time());
                content.setFocus_id(category.getId());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Asks the server for an app update at most once per two hours (7,200,000 ms) and whenever no
     * check time is stored. The new time is saved before the request, so a failed request also
     * waits the full interval.
     */
    private void checkUpdates() {
        final int twohours = 2 * 60 * 60 * 1000;
        long lastCheckTime = Global.getLastCheckUpdateTime(getActivity());
        if (lastCheckTime == 0 || Calendar.getInstance().getTimeInMillis() - lastCheckTime >= twohours) {
            Global.setLastCheckUpdateTime(getActivity(), Calendar.getInstance().getTimeInMillis());
            RequestFactory.checkUpdate(new NetworkCallback(getActivity()) {
                @Override
                public void onSuccess(String response) {
                    LogUtils.log("TAG", response);
                    if (getActivity() == null || !isResumed()) {
                        return;
                    }
                    Gson gson = new Gson();
                    UpdateEntity update = gson.fromJson(response, UpdateEntity.class);
                    // The popup appears only when the server version is above 145 and above
                    // Global.getLastMissingUpdate; a null parse result skips it.
                    if (update != null && 145 < update.getVersion() && Global.getLastMissingUpdate(getActivity()) < update.getVersion()) {
                        UpdateAppFragment.popUp(update, getChildFragmentManager());
                    }
                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
        }
    }

    /**
     * Pushes the current mToday into the existing views without fetching anything.
     */
    public void refresh() {
        refreshUI();
    }

    /**
     * Folds source into the merged target card. The id 2 and id 4 pair becomes id 2 with the
     * recovery name; the id 5 and id 8 pair becomes id 5 with the cardio name. The first call
     * hands the source's own content list to the target, and later calls append to it.
     * workout_left is summed, for example 1 + 3 gives 4, while completed, completed_name and
     * min/max time end up taken from the last source.
     */
    private void newCategory(CategoryToday target, CategoryToday source) {
        target.setCompleted(source.getCompleted());
        target.setCompleted_name(source.getCompleted_name());
        if (source.getId() == 2 || source.getId() == 4) {
            target.setName(getString(R.string.recovery));
            target.setId(2);
        } else if (source.getId() == 5 || source.getId() == 8) {
            target.setName(getString(R.string.cardio));
            // Only the cardio sources are stamped here, before their contents join the shared
            // list, so each content keeps 5 or 8 as its focus id.
            fillWorkoutContents(source);
            target.setId(5);
        }
        target.setMax_time(source.getMax_time());
        target.setMin_time(source.getMin_time());
        target.setWorkout_left(target.getWorkout_left() + source.getWorkout_left());
        if (target.getWorkout_contents() == null) {
            target.setWorkout_contents(source.getWorkout_contents());
        } else {
            target.getWorkout_contents().addAll(source.getWorkout_contents());
        }
    }

    /**
     * Brings the existing views up to date with mToday: stops the refresh spinner, reports success
     * to a pending dialog, then updates the title bar, carousel, indicators, food list and
     * progress board. Each widget is skipped while null, so calling this before initUI only
     * handles the spinner and the dialog.
     */
    private void refreshUI() {
        mIsRefreshingUI = true;
        if (mRefresher != null) {
            mRefresher.setRefreshing(false);
        }
        if (mDialog != null) {
            mDialog.notifySuccess("");
            mDialog = null;
        }
        if (mToday != null) {
            if (mTitleBarListener != null) {
                mTitleBarListener.setTitle(getWeekday(mToday.getWday()));
                mTitleBarListener.setImage(Global.getUser().getImage_url());
            }
            if (mCarousel != null) {
                mCarousel.notifyDataSetChange();
            }
            if (indicators != null) {
                // The indicator count is reset because sentinel cards can change the list size
                // between loads.
                indicators.initTab(mToday.getCategories().size(), -1);
                indicators.refresh();
            }
            if (foodList != null) {
                foodList.notifyDataSetChange();
            }
            if (mProgress != null) {

                // Title by workout type: "standard" gives the week label, number and goals label;
                // "training" adds the beginner-training prefix; "introduction" uses the
                // introduction-week string. Any other type leaves the title empty.
                String title = "";
                if (mToday.getWorkout_type().equalsIgnoreCase("standard")) {
                    title = getString(R.string.week) + " " + mToday.getWeek() + " " + getResources().getString(R.string.goals);
                } else if (mToday.getWorkout_type().equalsIgnoreCase("training")) {
                    title = getString(R.string.beginner_training) + " " + getString(R.string.week) + " " + mToday.getWeek() + " " + getResources().getString(R.string.goals);
                }else if(Global.getToday().getWorkout_type().equalsIgnoreCase("introduction")){
                    title = getString(R.string.introduction_week);
                }
                mProgress.setTitle(title);
                mProgress.setProgress(mToday.getProgress());
            }
            mIsRefreshingUI = false;
        }
    }

    /**
     * Maps 0..6 to Monday..Sunday; for example, wday 2 gives the Wednesday string. Any other
     * value, negative ones included, gives an empty string.
     */
    private String getWeekday(int day) {
        String string;
        switch (day) {
            case 0:
                string = getString(R.string.monday);
                break;
            case 1:
                string = getString(R.string.tuesday);
                break;
            case 2:
                string = getString(R.string.wednesday);
                break;
            case 3:
                string = getString(R.string.thursday);
                break;
            case 4:
                string = getString(R.string.friday);
                break;
            case 5:
                string = getString(R.string.saturday);
                break;
            case 6:
                string = getString(R.string.sunday);
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Runs after a fetch when the views already exist (pull refresh, or onResume with a refresh
     * pending), so refreshUI is enough. When the loaded week differs from the stored one, the
     * stored week is updated before the welcome popup so it appears only once. Location lookup and
     * cached-video cleanup wait for the popup to finish. This path does not check for updates;
     * onResume does that itself.
     */
    private Runnable mReload = new Runnable() {
        @Override
        public void run() {
            refreshUI();
            if (mToday.getWeek() != Global.getWeek(getActivity())) {
                LogUtils.log("WEEK", "Reload");
                Global.setWeek(mToday.getWeek(), getActivity());
                WeekWelcomeFragment.popUp(getChildFragmentManager(), mToday.getWeek(), null, new WeekWelcomeFragment.WelcomeWeekDialogCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onFinish(boolean tomorrow) {
                        initLocationData();
                        ImageUtils.deleteCachedVideoDirectory(getActivity());
                    }
                }, "week_welcome");
            } else {
                initLocationData();
            }

        }
    };

    /**
     * Runs after the first fetch started from onCreateView and builds the views through initUI. If
     * the fragment is not resumed yet when the response arrives, nothing is built here. The week
     * check matches mReload's, but here the update check also runs after the popup. A pending
     * dialog is then dismissed with state loss allowed, since this can run close to a state save.
     */
    private Runnable mLoad = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing() || !isResumed()) {
                return;
            }
            initUI();
            Global.setInit(false);
            LogUtils.log(TAG, "init");
            if (mToday.getWeek() != Global.getWeek(getActivity())) {
                LogUtils.log("WEEK", "Load");
                Global.setWeek(mToday.getWeek(), getActivity());
                WeekWelcomeFragment.popUp(getChildFragmentManager(), mToday.getWeek(), null, new WeekWelcomeFragment.WelcomeWeekDialogCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onFinish(boolean tomorrow) {
                        initLocationData();
                        ImageUtils.deleteCachedVideoDirectory(getActivity());
                        checkUpdates();
                    }
                }, "week_welcome");
            } else {
                initLocationData();
                checkUpdates();
            }
            if (mDialog != null) {
                mDialog.notifySuccess("");
                mDialog.dismissAllowingStateLoss();
                mDialog = null;
            }
        }
    };

    /**
     * The title bar image is refreshed on every resume. Then one branch runs. Users at the
     * "complete" step get the week selection popup. A refresh pending in Global runs getToday with
     * mReload plus an update check. A week change since the stored week shows the welcome popup.
     * Otherwise only the update check runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Global.getUser() != null && mTitleBarListener != null) {
            mTitleBarListener.setImage(Global.getUser().getImage_url());
        }
        if (Global.getUser() == null) {
            return;
        }
        if (Global.getUser().getCurrent_step().equalsIgnoreCase("complete")) {
            SelectWeekFragment.popUp(getChildFragmentManager());
        } else if (Global.needRefresh()) {
            getToday(mReload);
            checkUpdates();
        } else if (mToday != null && mToday.getWeek() != Global.getWeek(getActivity())) {
            LogUtils.log("WEEK", "Resume");
            Global.setWeek(mToday.getWeek(), getActivity());
            WeekWelcomeFragment.popUp(getChildFragmentManager(), mToday.getWeek(), null, new WeekWelcomeFragment.WelcomeWeekDialogCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onFinish(boolean tomorrow) {
                    initLocationData();
                    ImageUtils.deleteCachedVideoDirectory(getActivity());
                    checkUpdates();
                }
            }, "week_welcome");
        } else {

            checkUpdates();
        }
    }

    /**
     * Fetches the user again, replaces it in Global, then calls getToday with mReload. The pull
     * refresh that leads here has cleared Global's Today, so that getToday always goes to the
     * network.
     */
    private void getUser() {
        RequestFactory.getUser(new NetworkCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null || getActivity().isFinishing() || !isResumed()) {
                    return;
                }
                Gson gson = new Gson();
                Global.setUser(gson.fromJson(response, User.class));
                LogUtils.log("Dashboard", "get User");
                getToday(mReload);
                Global.setCrashlyticsUserInfo();
            }

            @Override
            public void onFailure(int code, String errorCode) {
                if (getActivity() == null || getActivity().isFinishing() || !isResumed()) {
                    return;
                }
                SweatActivity activity = (SweatActivity) getActivity();
                activity.processError(code, errorCode);
            }
        });
    }

    /**
     * Builds the whole view tree for mToday: refresh listener, indicator adapter, carousel
     * listeners and adapter, and weather view references. refreshUI relies on the fields set here,
     * so this must run once per view before refreshUI has an effect.
     */
    private void initUI() {
        if (mTitleBarListener != null) {
            mTitleBarListener.setTitle(getWeekday(mToday.getWday()));
            mTitleBarListener.setImage(Global.getUser().getImage_url());
        }
        mRefresher = (SwipeRefreshLayout) getView().findViewById(R.id.dashboard_refresh);
        mRefresher.setRefreshing(false);
        mRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is ignored while a fetch is running or the activity is going away.
                // Otherwise the spinner is replaced by a dialog that mReload's refreshUI later
                // completes.
                if (mIsRefreshingData || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mDialog = SweatDialogFragment.popUp(getActivity().getSupportFragmentManager(), 4, getString(R.string.latest_data));
                mRefresher.setRefreshing(false);
                Global.setForceDashboardRefresh(false);
                // Clearing Global's Today makes the getToday at the end of this chain fetch
                // instead of reusing the cache.
                Global.setToday(null);
                // save the current locale, then reload the user
                String systemLocale = LocaleUtils.getLocale();
                LogUtils.log("USER", systemLocale);
                // Chain of calls: save the locale, then getUser, then getToday with mReload, whose
                // refreshUI closes the dialog. A failed save goes to the host's processError, and
                // the user is not reloaded.
                RequestFactory.saveUser("locale", systemLocale, new NetworkCallback(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        getUser();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (getActivity() == null || getActivity().isFinishing() || !isResumed()) {
                            return;
                        }
                        SweatActivity activity = (SweatActivity) getActivity();
                        activity.processError(errorCode, message);
                    }
                });
            }
        });

        indicators = (IndicatorView) getView().findViewById(R.id.dashboard_indicator);
        // Each indicator callback returns false for positions outside the current list, because
        // the list grows and shrinks as sentinel cards are added and removed.
        indicators.initTab(mToday.getCategories().size(), -1);
        indicators.setAdapter(new IndicatorView.IndicatorAdapter() {
            @Override
            public boolean isComplete(int position) {
                if (position < 0 || position >= mToday.getCategories().size())
                    return false;
                return mToday.getCategories().get(position).getCompleted();
            }

            @Override
            public boolean isWeekComplete(int position) {
                if (position < 0 || position >= mToday.getCategories().size())
                    return false;
                return mToday.getCategories().get(position).getId() == 0;
            }

            @Override
            public boolean isFacebookInvite(int position) {
                if (position < 0 || position >= mToday.getCategories().size())
                    return false;
                return mToday.getCategories().get(position).getId() == -1;
            }
        });
        indicators.refresh();
        mCarousel = (DashboardCarousel) getView().findViewById(R.id.dashboard_carousel);

        // A selection moves the indicator and decides whether the weather widget shows for that
        // card.
        mCarousel.setOnSelectListener(new DashboardCarousel.OnSelectListener() {
            @Override
            public void onSelect(int position, View v) {
                indicators.setSelection(position);
                updateWeatherAfterCarouselSwipe(position);
            }
        });

        // Pull-to-refresh is disabled while the carousel scrolls, so a drag during a horizontal
        // swipe cannot start a refresh; it is enabled again when scrolling ends.
        mCarousel.setScrollListener(new DashboardCarousel.OnScrollListener() {
            @Override
            public void onStartScroll() {
                if (mRefresher != null) {
                    mRefresher.setEnabled(false);
                }
            }

            @Override
            public void onEndScroll() {
                if (mRefresher != null) {
                    mRefresher.setEnabled(true);
                }
            }
        });
        mCarousel.setAdapter(new CarouselAdapter() {
            @Override
            public int getCount() {
                return mToday == null || mToday.getCategories() == null ? 0 : mToday.getCategories().size();
            }

            @Override
            public int getImageUrl(int position) {
                int imageUrl = 0;
                if (position < mToday.getCategories().size()) {
                    CategoryToday category = mToday.getCategories().get(position);
                    // Card image by id: 0 gives the week-complete image, -1 the invite image, 1
                    // resistance, 5 or 8 cardio, 2 or 4 recovery, and any other id the challenge
                    // image. A position past the end returns 0.
                    imageUrl = category.getId() == 0 ? R.drawable.kayla_weekcomplete : (category.getId() == -1 ? R.drawable.kayla_invite_friends : (category.getId() == 1 ? R.drawable.kayla_resistance : (category.getId() == 5 || category.getId() == 8 ? R.drawable.kayla_cardio
                            : ((category.getId() == 2 || category.getId() == 4) ? R.drawable.kayla_recovery : R.drawable.kayla_challenge))));
                }
                return imageUrl;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // While the fragment is not resumed, no card is built; Global is flagged for a
                // forced dashboard refresh and null is returned.
                if (getActivity() == null || !isResumed()) {
                    Global.setForceDashboardRefresh(true);
                    return null;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                final ViewGroup itemView;
                final ViewHolder holder;
                // A new card gets a ViewHolder stored as its tag, fonts applied once, and the
                // optional title padded with spaces. Recycled cards reuse that holder, so each
                // branch below must reset every field the other branch changes.
                if (convertView == null) {
                    itemView = (ViewGroup) mInflater.inflate(R.layout.layout_workout_item, parent, false);
                    holder = new ViewHolder();
                    holder.nameText = (TextView) itemView.findViewById(R.id.dashboard_workout_name);
                    holder.nameText.setTypeface(FontUtils.getBebasNeueRegular(getActivity()));
                    holder.introText = (TextView) itemView.findViewById(R.id.dashboard_workout_introduction);
                    holder.introText.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
                    holder.statusText = (TextView) itemView.findViewById(R.id.dashboard_workout_left);
                    holder.statusText.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
                    holder.firstPanel = (ViewGroup) itemView.findViewById(R.id.dashboard_first_panel);
                    holder.button = itemView.findViewById(R.id.dashboard_workout_button);
                    ImageUtils.changeDrawableColor(getActivity(), holder.button.getBackground(), getResources().getColor(R.color.button_black), false);
                    holder.optionalTitle = (TextView) itemView.findViewById(R.id.optional_title);
                    String optionalText = (String) holder.optionalTitle.getText();
                    holder.optionalTitle.setText("    " + optionalText + "     ");
                    itemView.setTag(holder);
                } else {
                    itemView = (ViewGroup) convertView;
                    holder = (ViewHolder) itemView.getTag();
                }
                final View challengeIcon = itemView.findViewById(R.id.dashboard_challenge_icon);
                final CategoryToday category = mToday.getCategories().get(position);
                // Sentinel cards hide the weather, disable the main button, hide the intro and
                // remove any chooser. completeLayout is inflated per holder and card kind, then reused.
                // firstPanel is faded and scaled to 0 so only the completion or invite content
                // shows.
                if (category.getId() == 0 || category.getId() == -1) {
                    weatherOffscreenHidden = true;
                    weatherCurrentlyHidden = true;
                    showWeather(false);
                    if (holder.button != null)
                        holder.button.setEnabled(false);
                    holder.introText.setVisibility(View.GONE);
                    if (holder.chooseLayout != null) {
                        itemView.removeView(holder.chooseLayout);
                        holder.chooseLayout = null;
                    }
                    // completeLayout's tag holds the sentinel id it was built for. It is reused
                    // only for the same kind, because the invite branch changes the icon, margins,
                    // text sizes and trophy visibility, and the week branch does not reset them.
                    if (holder.completeLayout != null && !Integer.valueOf(category.getId()).equals(holder.completeLayout.getTag())) {
                        itemView.removeView(holder.completeLayout);
                        holder.completeLayout = null;
                    }
                    if (holder.completeLayout == null) {
                        holder.completeLayout = (ViewGroup) mInflater.inflate(R.layout.layout_complete, null, false);
                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dashboard_trophy_height));
                        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
                        itemView.addView(holder.completeLayout, rl);
                    }
                    holder.completeLayout.setVisibility(View.VISIBLE);
                    holder.completeLayout.setTag(category.getId());
                    if (category.getId() == -1) {
                        TextView icon = (TextView) holder.completeLayout.findViewById(R.id.complete_icon);
                        icon.setText("\ue636");
                        icon.setVisibility(View.VISIBLE);

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                        if (lp != null) {
                            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.facebook_invite_dashboard_gap1);
                        }
                        icon.setLayoutParams(lp);
                        ImageView trophy = (ImageView) holder.completeLayout.findViewById(R.id.complete_trophy);
                        trophy.setVisibility(View.GONE);
                    }
                    TextView t = (TextView) holder.completeLayout.findViewById(R.id.complete_workout_name);
                    if (category.getId() == 0) {
                        t.setTypeface(FontUtils.getOpenSansBold(getActivity()));
                        t.setText(getString(R.string.week) + " " + mToday.getWeek() + "!");
                    } else if (category.getId() == -1) {
                        t.setTypeface(FontUtils.getOpenSansRegular(getActivity()));
                        t.setText(getString(R.string.invite_friends_dashboard_content) + "!");
                        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) t.getLayoutParams();
                        if (lp != null) {
                            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.facebook_invite_dashboard_gap);
                            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.facebook_invite_dashboard_margin);
                            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.facebook_invite_dashboard_margin);
                        }
                        t.setLayoutParams(lp);

                    }
                    TextView t1 = (TextView) holder.completeLayout.findViewById(R.id.complete_static_text);
                    if (category.getId() == -1) {
                        t1.setTypeface(FontUtils.getBebasNeueRegular(getActivity()));
                        t1.setText(getString(R.string.invite_friends_dashboard));
                        t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
                    } else if (category.getId() == 0) {
                        t1.setTypeface(FontUtils.getOpenSansLight(getActivity()));
                    }

                    TextView shareButton = (TextView) holder.completeLayout.findViewById(R.id.complete_share);
                    ImageUtils.changeDrawableColor(getActivity(), shareButton.getBackground(), 0xff000000, false);
                    if (category.getId() == 0) {
                        shareButton.setText(getString(R.string.share));
                    } else if (category.getId() == -1) {
                        shareButton.setText(getString(R.string.invite));
                    }

                    shareButton.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() == null) {
                                return;
                            }
                            SweatActivity activity = (SweatActivity) getActivity();

                            if (category.getId() == 0) {
                                activity.popupShareDialog(category.getId(), category.getCompleted_name(), category.getName());
                            } else if (category.getId() == -1) {
                                String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
                                if (AppInviteDialog.canShow()) {
                                    AppInviteContent content = new AppInviteContent.Builder()
                                            .setApplinkUrl(appLinkUrl)
                                            .build();
                                    AppInviteDialog.show(getActivity(), content);
                                }
                            }
                        }
                    });

                    // firstPanel is collapsed with alpha and scale rather than visibility; the
                    // normal branch restores all three values.
                    holder.firstPanel.setAlpha(0f);
                    holder.firstPanel.setScaleX(0f);
                    holder.firstPanel.setScaleY(0f);
                    return itemView;
                } else {
                    String title = "";
                    // Title and intro text by id, with 2 and 4, and 5 and 8, sharing text. For any
                    // other id the title stays empty and the intro keeps whatever text a recycled
                    // card had.
                    switch (category.getId()) {
                        case 1: {
                            title = category.getName();
                            holder.introText.setText(getResources().getString(R.string.what_is_resistance));
                        }
                        break;
                        case 2:
                        case 4: {
                            title = category.getName();
                            holder.introText.setText(getResources().getString(R.string.what_is_recovery));
                            break;
                        }
                        case 5:
                        case 8: {
                            title = category.getName();
                            holder.introText.setText(getResources().getString(R.string.what_is_cardio));
                            break;
                        }
                        case 9: {
                            title = getResources().getString(R.string.challenge);
                            holder.introText.setText(getResources().getString(R.string.what_is_challenge));
                            break;
                        }

                    }
                    holder.nameText.setText(title);
                    holder.introText.setVisibility(View.VISIBLE);
                    if (holder.button != null)
                        holder.button.setEnabled(true);
                    if (holder.completeLayout != null) {
                        holder.completeLayout.setVisibility(View.GONE);
                    }
                    if (holder.chooseLayout != null) {
                        itemView.removeView(holder.chooseLayout);
                        holder.chooseLayout = null;
                    }

                    holder.nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.nameText.setEnabled(true);
                        }
                    });

                    holder.introText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() == null || getActivity().isFinishing() || !isResumed()) {
                                return;
                            }
                            SweatPopupFragment.popUp(getActivity().getSupportFragmentManager(), category.getId(), category.getName(), "", true);
                        }
                    });

                    // Remaining weekly goals. Among uncompleted contents, sub type 2 adds one
                    // goal, sub type 1 adds to rehabCount, and any other non-optional content adds
                    // one goal. For example, an uncompleted rest, 3 uncompleted rehab and 1
                    // optional content give count 1 plus 1 for the rehab threshold, so the card
                    // shows 2 remaining.
                    int count = 0;
                    int rehabCount = 0;
                    String last = "";
                    for (int i = 0; i < category.getWorkout_contents().size(); i++) {
                        if (!category.getWorkout_contents().get(i).isCompleted()) {
                            if (category.getWorkout_contents().get(i).getSub_type() == 2)
                                count++;
                            else if (category.getWorkout_contents().get(i).getSub_type() == 1)
                                rehabCount++;
                            else if (!category.getWorkout_contents().get(i).isOptional())
                                count++;
                        }
                    }

                    // Three or more unfinished rehab sessions together count as a single goal;
                    // fewer add nothing.
                    if (rehabCount >= 3) {
                        count++;
                    }

                    // Counts above 1 use the plural string, 1 the singular string, and 0 the
                    // complete string.
                    if (count > 1) {
                        holder.statusText.setText(getString(R.string.weekly_goal) + ": " + count + " " + getString(R.string.remains));
                    } else if (count > 0) {
                        holder.statusText.setText(getString(R.string.weekly_goal) + ": " + count + " " + getString(R.string.remains_singular));
                    } else {
                        holder.statusText.setText(getString(R.string.weekly_goal) + ": " + getString(R.string.complete));
                    }
                    holder.statusText.setVisibility(View.VISIBLE);

                    // A normal card clears the offscreen flag that sentinel cards set, and
                    // updateWeatherAfterCarouselSwipe reads it.
                    weatherOffscreenHidden = false;
                    if (category.getId() == 9) {
                        challengeIcon.setVisibility(View.VISIBLE);
                        if (category.getWorkout_contents().isEmpty()) {
                            holder.statusText.setVisibility(View.INVISIBLE);
                        } else {
                            // For the challenge card, the status line shows how many people took
                            // the first challenge content and is hidden when there are none or no
                            // contents.
                            int count_ppl = category.getWorkout_contents().get(0).getCompleted_count();
                            if (count_ppl > 0) {
                                holder.statusText.setVisibility(View.VISIBLE);
                                String formatedCount = count_ppl + "";
                                // Grouped with the default locale's separators except for the
                                // zh-CN app locale; for example, 12345 becomes "12,345" in an
                                // English locale and stays "12345" for zh-CN.
                                if (!(LocaleUtils.getLocale().equalsIgnoreCase("zh-CN"))) {
                                    DecimalFormat formatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault()));
                                    formatedCount = formatter.format(count_ppl);
                                }

                                holder.statusText.setText(formatedCount + " " + getResources().getString(R.string.taken_challenge));
                            } else {
                                holder.statusText.setVisibility(View.INVISIBLE);
                            }

                        }

                    } else {
                        challengeIcon.setVisibility(View.GONE);
                    }


                    // last stays empty in this loop, so every content counts and types equals the
                    // list size; any category with two or more contents gets the chooser.
                    int types = 0;
                    for (int i = 0; i < category.getWorkout_contents().size(); i++) {
                        if (TextUtils.isEmpty(last) || !category.getWorkout_contents().get(i).getName().equalsIgnoreCase(last)) {
                            types++;
                        }
                    }
                    // The chooser is inserted at child index 0, behind the other children, and
                    // starts transparent and scaled to 0 until the main button reveals it.
                    if (types > 1) {
                        // more than one workout: let the user choose which one to do
                        TextView main = (TextView) holder.button.findViewById(R.id.dashboard_button_main_text);
                        main.setText(getString(R.string.choose_workout));
                        TextView sub = (TextView) holder.button.findViewById(R.id.dashboard_button_sub_text);
                        sub.setVisibility(View.GONE);

                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
                        holder.chooseLayout = (LinearLayout) add(category, null);
                        itemView.addView(holder.chooseLayout, 0, rl);
                        holder.chooseLayout.setAlpha(0f);
                        holder.chooseLayout.setScaleX(0f);
                        holder.chooseLayout.setScaleY(0f);
                    } else {
                        // With at most one content here, the main button shows that content's name
                        // (or the challenge text for id 9) and keeps its index as tag.
                        last = "";
                        for (int i = 0; i < category.getWorkout_contents().size(); i++) {
                            if (TextUtils.isEmpty(last) || !category.getWorkout_contents().get(i).getName().equalsIgnoreCase(last)) {
                                last = category.getWorkout_contents().get(i).getName();
                                View r = holder.button;
                                ImageUtils.changeDrawableColor(getActivity(), r.getBackground(), getResources().getColor(R.color.button_black), false);
                                r.setTag(i);
                                TextView main = (TextView) r.findViewById(R.id.dashboard_button_main_text);
                                if (category.getId() == 9) {
                                    challengeIcon.setVisibility(View.VISIBLE);
                                    main.setText(getString(R.string.take_the_challenge));
                                } else {
                                    main.setText(category.getWorkout_contents().get(i).getName());
                                }
                                TextView sub = (TextView) r.findViewById(R.id.dashboard_button_sub_text);
                                sub.setVisibility(View.GONE);
                                // For a completed content, the sub line shows the challenge time
                                // when Global has one, otherwise the weekday it was completed; a
                                // negative completed day leaves the sub line hidden.
                                if (category.getWorkout_contents().get(i).isCompleted()) {
                                    if (category.getId() == 9) {
                                        if (Global.getChallengeCompleteTime() > 0) {
                                            sub.setVisibility(View.VISIBLE);
                                            sub.setText(getString(R.string.completed) + " " + getString(R.string.in) + " " + TimeUtils.getTime(Global.getChallengeCompleteTime()));
                                        } else {
                                            int day = category.getWorkout_contents().get(i).getCompleted_day();
                                            if (day >= 0) {
                                                sub.setVisibility(View.VISIBLE);
                                                sub.setText(getString(R.string.completed) + " " + getWeekday(day));
                                            }
                                        }
                                    } else {
                                        int day = category.getWorkout_contents().get(i).getCompleted_day();
                                        if (day >= 0) {
                                            sub.setVisibility(View.VISIBLE);
                                            sub.setText(getString(R.string.completed) + " " + getWeekday(day));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Restores the panel in case this recycled card last showed a sentinel, which
                    // collapsed it.
                    holder.firstPanel.setAlpha(1f);
                    holder.firstPanel.setScaleX(1f);
                    holder.firstPanel.setScaleY(1f);

                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reveals the chooser: the panel shrinks away over 300 ms, and the
                            // chooser grows in after a 300 ms delay so the two do not overlap. Its
                            // buttons are enabled only now, since addWorkoutButton creates them
                            // disabled, and the weather is hidden.
                            if (holder.chooseLayout != null) {
                                holder.chooseLayout.bringToFront();
                                for (int i = 0; i < holder.chooseLayout.getChildCount(); i++) {
                                    holder.chooseLayout.getChildAt(i).setEnabled(true);
                                }
                                holder.firstPanel.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(300).start();
                                holder.chooseLayout.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).setStartDelay(300).start();
                                showWeather(false);
                                weatherCurrentlyHidden = true;
                            } else {
                                // Without a chooser the single workout starts directly. Only the
                                // challenge goes through showDialog's warning check; the id 5 and
                                // id 1 branches open their screens at once.
                                if (category.getId() == 9) {
                                    showDialog(9, new SweatDialogFragment.DialogListener() {
                                        @Override
                                        public void onPositiveButtonClicked() {

                                            Bundle arg = new Bundle();
                                            arg.putString("challenge_title", category.getWorkout_contents().get(0).getName());
                                            arg.putInt("type", 9);
                                            arg.putInt("workout_id", category.getWorkout_contents().get(0).getId());
                                            arg.putInt("user_activity_id", getClosestScheduledActivity(9, category.getWorkout_contents().get(0).getName()));
                                            // When Global reports content not yet chosen, the
                                            // video tour opens with the same bundle; otherwise the
                                            // workout overview opens.
                                            if (!Global.ifContentChosen(getActivity())) {
                                                VideoContentTourActivity.start(getActivity(), arg);
                                            } else {
                                                startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                                            }
                                        }

                                        @Override
                                        public void onNegativeButtonClicked() {
                                        }
                                    });
                                } else if (category.getId() == 5) {
                                    // Picks the first uncompleted content, or the last one when
                                    // all are completed.
                                    WorkoutContent wc = null;
                                    for (int i = 0; i < category.getWorkout_contents().size(); i++) {

                                        wc = category.getWorkout_contents().get(i);
                                        if (!wc.isCompleted()) {
                                            break;
                                        }


                                    }

                                    // The content's focus id picks the bundle type (21 or 22), the
                                    // scheduled-activity lookup id, and which intro flag decides
                                    // between the tour and the overview.
                                    if(wc.getFocus_id() == 5) {
                                        Bundle arg = new Bundle();
                                        arg.putString("title", wc.getName());
                                        arg.putInt("max_time", wc.getMax_time());
                                        arg.putInt("min_time", wc.getMin_time());
                                        arg.putInt("type", 21);
                                        arg.putInt("workout_id", wc.getId());
                                        arg.putInt("user_activity_id", getClosestScheduledActivity(5, wc.getName()));

                                        if (Global.ifLISSIntroNeeded(getActivity())) {
                                            VideoContentTourActivity.start(getActivity(), arg);
                                        } else {
                                            getActivity().startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                                        }
                                    } else if (wc.getFocus_id() == 8) {
                                        Bundle arg = new Bundle();
                                        arg.putString("title", wc.getName());
                                        arg.putInt("max_time", wc.getMax_time());
                                        arg.putInt("min_time", wc.getMin_time());
                                        arg.putInt("type", 22);
                                        arg.putInt("workout_id", wc.getId());
                                        arg.putInt("user_activity_id", getClosestScheduledActivity(8, wc.getName()));

                                        if (Global.ifHIITIntroNeeded(getActivity())) {
                                            VideoContentTourActivity.start(getActivity(), arg);
                                        } else {
                                            getActivity().startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                                        }
                                    }
                                } else if (category.getId() == 1) {
                                    // Resistance starts with its first content; an empty list does
                                    // nothing.
                                    if (category.getWorkout_contents().isEmpty())
                                        return;

                                    WorkoutContent wc = category.getWorkout_contents().get(0);
                                    if (wc != null) {
                                        Bundle arg = new Bundle();
                                        arg.putString("title", wc.getName());
                                        arg.putInt("type", 1);
                                        arg.putInt("workout_id", wc.getId());
                                        arg.putInt("user_activity_id", getClosestScheduledActivity(1, wc.getName()));
                                        if (Global.ifResisatanceIntroNeeded(getActivity())) {
                                            VideoContentTourActivity.start(getActivity(), arg);
                                        } else {
                                            getActivity().startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                                        }
                                    }
                                }
                            }
                        }
                    });
                    return itemView;
                }
            }

            // Per-card view references kept in the card's tag. chooseLayout and completeLayout are
            // added or removed by getView as the card changes kind, so they may be null.
            class ViewHolder {
                public TextView nameText;
                public TextView introText;
                public TextView statusText;
                public View button;
                public LinearLayout chooseLayout;
                public ViewGroup completeLayout;
                public ViewGroup firstPanel;
                public ViewGroup panel;
                public TextView optionalTitle;
            }
        });
        // Weather views are looked up after the adapter is set; showWeather and
        // createWeatherWidget use them.
        mWeatherLayout = (LinearLayout) getView().findViewById(R.id.dashboard_weather);
        mWeatherDesc = (TextView) getView().findViewById(R.id.dashboard_weather_desc);
        mWeatherDegrees = (TextView) getView().findViewById(R.id.dashboard_weather_degrees);
        mWeatherImage = (WeatherView) getView().findViewById(R.id.dashboard_weather_image);
    }

    /**
     * Searches only categories whose id equals type, and only contents whose name matches
     * workoutName case-insensitively. It returns the id of the first uncompleted scheduled
     * activity found, or -1 when none exists.
     */
    private int getClosestScheduledActivity(final int type, final String workoutName) {
        for (final CategoryToday category : mToday.getCategories()) {
            if (category.getId() == type) {
                for (final WorkoutContent content : category.getWorkout_contents()) {
                    if (content.getName().equalsIgnoreCase(workoutName)) {
                        if (content.getSchedule_activities() != null
                                && content.getSchedule_activities().size() > 0) {
                            for (final ScheduledActivities activity : content.getSchedule_activities()) {
                                if (!activity.isCompleted()) {
                                    return activity.getId();
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * First step of the weather chain. An IP-based lookup runs, and any failure falls back to GPS.
     */
    private void initLocationData() {
        // Find IP Location
        LocationUtils.lookupIPLocation(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                initGPSLocationData();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null model or missing latitude or longitude also falls back to GPS. A good
                // result is stored in Global and becomes the coordinates for the weather lookup.
                LocationUtils.IPLocationModel model = LocationUtils.getModelFromJSON(response);
                if (model == null || model.lat == null || model.lon == null) {
                    initGPSLocationData();
                    return;
                }

                Global.setIPLocation(model);

                mLat = Global.getIPLocation().lat;
                mLon = Global.getIPLocation().lon;
                handleLocationUpdates();
            }
        });
    }

    /**
     * Builds the Play services client once, with this fragment as connection and failure listener,
     * and prepares a high-accuracy request at a 10 s interval with 3 s fastest. Connecting leads
     * to onConnected, where the location is actually read.
     */
    private void initGPSLocationData() {
        if (getActivity() == null) {
            return;
        }
        // create the google api client to find the GPS location of the user.
        if (mGoogleApiClient == null && getActivity() != null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Create the LocationRequest object
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)        // 10 seconds, in milliseconds
                .setFastestInterval(3 * 1000); // 3 seconds, in milliseconds
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    /**
     * Shows or hides the weather for the selected card. Sentinel cards always hide it. Selecting
     * the same position again, or any selection while refreshUI runs, shows it. A new position
     * follows the offscreen flag: if it is set, the widget is hidden, and the flag is cleared
     * unless the widget was already hidden. If it is not set, the widget is shown, and the flag is
     * set when the widget had been hidden.
     */
    private void updateWeatherAfterCarouselSwipe(int position) {

        CategoryToday category = mToday.getCategories().get(position);

        if (category.getId() == 0 || category.getId() == -1) {
            showWeather(false);
        } else {
            if (currentPosition != position && !mIsRefreshingUI) {

                currentPosition = position;

                if (weatherOffscreenHidden) {
                    showWeather(false);

                    if (!weatherCurrentlyHidden) {
                        weatherOffscreenHidden = false;
                    }

                    weatherCurrentlyHidden = true;

                } else {
                    showWeather(true);

                    if (weatherCurrentlyHidden) {
                        weatherOffscreenHidden = true;
                    }

                    weatherCurrentlyHidden = false;
                }


            } else {
                LogUtils.log("WEATHER", "refreshing UI with same position: " + position);
                showWeather(true);
                weatherCurrentlyHidden = false;
            }
        }
    }

    /**
     * Builds the chooser column: a "select your" heading, the category name, then buttons from
     * addWorkoutButton. In a merged cardio card only one LISS and one HIIT button appear; every
     * other content gets its own button.
     */
    private ViewGroup add(CategoryToday category, ViewGroup container) {

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(getActivity());
        title.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setAllCaps(true);
        title.setText(getString(R.string.select_your));
        title.setTextColor(0xffffffff);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(title, ll);

        TextView name = new TextView(getActivity());
        name.setTypeface(FontUtils.getBebasNeueRegular(getActivity()));
        name.setText(category.getName());
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dashboard_category_name_size));
        name.setTextColor(0xffffffff);
        LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll1.bottomMargin = 40;
        ll1.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(name, ll1);

        if (category.getId() == 2) {
            // place the workouts without a focus id last.
            Collections.sort(category.getWorkout_contents(), new Comparator<WorkoutContent>() {

                @Override
                public int compare(WorkoutContent lhs, WorkoutContent rhs) {
                    return lhs.getFocus_id() == 0 ? 1 : (rhs.getFocus_id() == 0 ? -1 : 0);
                }
            });
        }

        // Counts LISS (focus 5) and HIIT (focus 8) totals and completions, only inside id 5 or 8
        // cards, for the "completed x of y" sub text.
        int lisscomplete = 0;
        int hiitcomplete = 0;
        int lisstotal = 0;
        int hiittotal = 0;
        if (category.getWorkout_contents() != null) {
            for (int i = 0; i < category.getWorkout_contents().size(); i++) {
                if (category.getWorkout_contents().get(i).getFocus_id() == 5
                        && (category.getId() == 5 || category.getId() == 8)) {
                    lisstotal++;
                    if (category.getWorkout_contents().get(i).isCompleted())
                        lisscomplete++;
                }
                if (category.getWorkout_contents().get(i).getFocus_id() == 8
                        && (category.getId() == 5 || category.getId() == 8)) {
                    hiittotal++;
                    if (category.getWorkout_contents().get(i).isCompleted())
                        hiitcomplete++;
                }
            }

            boolean lissadded = false;
            boolean hiitadded = false;

            for (int i = 0; i < category.getWorkout_contents().size(); i++) {
                if (category.getWorkout_contents().get(i).getFocus_id() == 5
                        && (category.getId() == 5 || category.getId() == 8)) {
                    // One button per kind: the first uncompleted content when some remain,
                    // otherwise the first content of that kind. For example, with 3 LISS and 1
                    // done, the first undone one gets a button labelled 1 of 3.
                    if (lisscomplete < lisstotal) {
                        if (!category.getWorkout_contents().get(i).isCompleted()) {
                            if (!lissadded) {
                                LogUtils.log("LISS", "total" + lisstotal);
                                addWorkoutButton(i, category, layout, lisscomplete, lisstotal);
                                lissadded = true;
                            }
                        }
                    } else if (!lissadded) {
                        LogUtils.log("LISS", "total" + lisstotal);
                        addWorkoutButton(i, category, layout, lisscomplete, lisstotal);
                        lissadded = true;
                    }
                } else if (category.getWorkout_contents().get(i).getFocus_id() == 8
                        && (category.getId() == 5 || category.getId() == 8)) {
                    if (hiitcomplete < hiittotal) {
                        if (!category.getWorkout_contents().get(i).isCompleted()) {
                            if (!hiitadded) {
                                LogUtils.log("LISS", "hiit total" + hiittotal);
                                addWorkoutButton(i, category, layout, hiitcomplete, hiittotal);
                                hiitadded = true;
                            }
                        }
                    } else if (!hiitadded) {
                        LogUtils.log("LISS", "hiit total" + hiittotal);
                        addWorkoutButton(i, category, layout, hiitcomplete, hiittotal);
                        hiitadded = true;
                    }
                } else {
                    addWorkoutButton(i, category, layout, 0, 0);
                }
            }
        }

        return layout;
    }

    /**
     * Inflates one chooser button for the content at index. The sub text depends on focus and
     * completion, and a tap runs the warning check and launches the matching screen. The index is
     * kept in the tag and read back on tap.
     */
    private void addWorkoutButton(final int index, final CategoryToday category, final ViewGroup layout, final int complete, final int total) {
        final View button = mInflater.inflate(R.layout.layout_dashboard_button, null);
        ImageUtils.changeDrawableColor(getActivity(), button.getBackground(), getResources().getColor(R.color.button_black), false);
        // Created disabled so a tap on the invisible chooser does nothing; the main button's
        // handler enables these when it reveals the chooser.
        button.setEnabled(false);
        button.setTag(index);
        TextView main = (TextView) button.findViewById(R.id.dashboard_button_main_text);
        main.setText(category.getWorkout_contents().get(index).getName());
        TextView sub = (TextView) button.findViewById(R.id.dashboard_button_sub_text);
        sub.setVisibility(View.GONE);

        if (category.getWorkout_contents().get(index).getFocus_id() == 5
                && (category.getId() == 5 || category.getId() == 8)) {
            sub.setVisibility(View.VISIBLE);
            // if the user have not completed all  LISS  in this category and this workout is optional, then set sub text to be  " optional ".
            if (complete < total
                    && category.getWorkout_contents().get(index).isOptional()) {
                sub.setText(getString(R.string.optional));
            }
            // otherwise show how many LISS workouts have been completed
            else {
                sub.setText(getString(R.string.completed) + " " + complete + " " + getString(R.string.of) + " " + total);
            }
        } else if (category.getWorkout_contents().get(index).getFocus_id() == 8
                && (category.getId() == 5 || category.getId() == 8)) {
            sub.setVisibility(View.VISIBLE);
            // if the user have not completed all HIIT in this category and this workout is optional, then set sub text to be  " optional ".
            if (complete < total
                    && category.getWorkout_contents().get(index).isOptional()) {
                sub.setText(getString(R.string.optional));
            }
            // otherwise show how many HIIT workouts have been completed
            else {
                sub.setText(getString(R.string.completed) + " " + complete + " " + getString(R.string.of) + " " + total);
            }
        } else {
            // show complete only if the workout  is complete.
            if (category.getWorkout_contents().get(index).isCompleted()) {
                sub.setVisibility(View.VISIBLE);
                if (category.getId() == 9) {
                    // The challenge branch prints Global's raw completion time value, while other
                    // cards print the weekday from getWeekday.
                    sub.setText(getString(R.string.completed) + " " + getString(R.string.in) + " " + Global.getChallengeCompleteTime());
                } else {
                    int day = category.getWorkout_contents().get(index).getCompleted_day();
                    sub.setText(getString(R.string.completed) + " " + getWeekday(day));
                }
            }
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                final WorkoutContent wc = category.getWorkout_contents().get(i);
                // Cardio taps call showDialog with the focus id, then launch with type 21 or 22
                // and store the content id as the current cardio id. id 1 uses showDialog(1). id 2
                // splits on focus id.
                if (category.getId() == 5) {
                    if (wc.getFocus_id() == 5) {

                        showDialog(5, new SweatDialogFragment.DialogListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                Bundle arg = new Bundle();
                                arg.putString("title", wc.getName());
                                arg.putInt("max_time", wc.getMax_time());
                                arg.putInt("min_time", wc.getMin_time());
                                arg.putInt("type", 21);
                                arg.putInt("workout_id", wc.getId());
                                arg.putInt("user_activity_id", getClosestScheduledActivity(5, wc.getName()));

                                if (Global.ifLISSIntroNeeded(getActivity())) {
                                    VideoContentTourActivity.start(getActivity(), arg);
                                } else {
                                    getActivity().startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                                }
                                Global.setmCardioId(wc.getId());
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        });
                    } else if (wc.getFocus_id() == 8) {
                        showDialog(8, new SweatDialogFragment.DialogListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                Bundle arg = new Bundle();
                                arg.putString("title", wc.getName());
                                arg.putInt("max_time", wc.getMax_time());
                                arg.putInt("min_time", wc.getMin_time());
                                arg.putInt("type", 22);
                                arg.putInt("workout_id", wc.getId());
                                arg.putInt("user_activity_id", getClosestScheduledActivity(8, wc.getName()));

                                if (Global.ifHIITIntroNeeded(getActivity())) {
                                    VideoContentTourActivity.start(getActivity(), arg);
                                } else {
                                    getActivity().startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                                }
                                Global.setmCardioId(wc.getId());

                            }

                            @Override
                            public void onNegativeButtonClicked() {
                            }
                        });
                    }
                } else if (category.getId() == 1) {

                    showDialog(1, new SweatDialogFragment.DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            Bundle arg = new Bundle();
                            arg.putString("title", wc.getName());
                            arg.putInt("type", 1);
                            arg.putInt("workout_id", wc.getId());
                            arg.putInt("user_activity_id", getClosestScheduledActivity(1, wc.getName()));
                            if (Global.ifResisatanceIntroNeeded(getActivity())) {
                                VideoContentTourActivity.start(getActivity(), arg);
                            } else {
                                getActivity().startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                            }
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                        }
                    });
                } else if (category.getId() == 2) {
                    // Focus id 0 in a recovery card goes through showDialog(2), stores the rest id
                    // in Global and opens RehabActivity with workout id -1 and type 3. Other
                    // recovery contents go through showDialog(4) and the recovery intro flag.
                    if (wc.getFocus_id() == 0) {
                        showDialog(2, new SweatDialogFragment.DialogListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                Global.setRestId(wc.getId());
                                getActivity().startActivity(
                                        new Intent(getActivity(), RehabActivity.class)
                                                .putExtra("user_activity_id", getClosestScheduledActivity(3, wc.getName()))
                                                .putExtra("workout_id", -1)
                                                .putExtra("type", 3));
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                            }
                        });
                    } else {
                        showDialog(4, new SweatDialogFragment.DialogListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                Bundle arg = new Bundle();
                                arg.putInt("workout_id", wc.getId());
                                arg.putInt("user_activity_id", getClosestScheduledActivity(3, wc.getName()));
                                arg.putInt("type", 3);
                                if (Global.ifRecoveryIntroNeeded(getActivity())) {
                                    VideoContentTourActivity.start(getActivity(), arg);
                                } else {
                                    getActivity().startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", arg));
                                }
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                            }
                        });
                    }
                }
            }
        });

        // Buttons use fixed dimension resources, centred, with a 10 px top margin between them.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(
                R.dimen.dashboard_workout_button_width),
                getResources().getDimensionPixelSize(R.dimen.dashboard_workout_button_height)
        );
        ll.topMargin = 10;
        ll.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(button, ll);
    }

    /**
     * Level 0 runs onPositiveButtonClicked at once with no dialog. Otherwise a warning dialog is
     * shown with the listener, and its message depends on the level. needDialog only returns 0 to
     * 3.
     */
    private void showDialog(int id, SweatDialogFragment.DialogListener l) {
        int ret = needDialog(id);
        if (ret == 0) {
            if (l != null) {
                l.onPositiveButtonClicked();
            }
            return;
        }

        String message = "";
        if (ret == 1) {
            message = getString(R.string.workout_warning_high) ;
        } else if (ret ==2) {
            message = getString(R.string.workout_warning_good) ;
        } else if (ret ==3) {
            message = getString(R.string.workout_warning_rest) ;
        }

        mDialog = SweatDialogFragment.popUp(getChildFragmentManager(), 6, message, l);
    }

    /**
     * Returns a warning level for starting workout id today. The day's completions are counted,
     * plus the one about to start. A rest done today gives 3. Challenge or resistance together
     * with HIIT gives 1. Two or more resistance gives 2. Otherwise, or with no Today in Global, it
     * gives 0. For example, starting id 1 after one resistance today gives resistance 2, so level
     * 2.
     */
    private int needDialog(int id) {
        Today today = Global.getToday();
        // Categories come from Global's Today, but the day compared against completed_day comes
        // from mToday.
        int day = mToday.getWday();
        boolean challenge = false;
        int resistance = 0;
        int hiit = 0;
        int liss = 0;
        int rehab = 0;
        boolean rest = false;

        if (id == 9) {
            challenge = true;
        }else if (id == 1) {
            resistance = 1;
        }else if (id == 5) {
            liss = 1;
        }else if(id == 8){
            hiit = 1;
        }else if(id == 4){
            rehab = 1;
        }
        if (today != null) {
            ArrayList<CategoryToday> categories = today.getCategories();
            for (CategoryToday category : categories) {
                // check for challenges and resistance.
                if (category.getId() == 9) {
                    if (!category.getWorkout_contents().isEmpty()) {
                        WorkoutContent wc = category.getWorkout_contents().get(0);
                        if (wc.isCompleted() && wc.getCompleted_day() == day) {

                            challenge = true;

                        }
                    }
                } else if (category.getId() == 1) {
                    for (WorkoutContent wc : category.getWorkout_contents()) {
                        if (wc.isCompleted() && wc.getCompleted_day() == day) {

                            resistance ++;

                        }
                    }
                }
                // check HIIT and LISS
                else if (category.getId() == 5) {
                    for (WorkoutContent wc : category.getWorkout_contents()) {
                        if (wc.isCompleted() && wc.getCompleted_day() == day) {
                            if (wc.getFocus_id() == 5) {
                                liss ++;
                            }else if (wc.getFocus_id() == 8) {
                                hiit ++;
                            }
                        }
                    }
                }
                // check recovery and rest day
                else if (category.getId() == 2) {
                    for (WorkoutContent wc : category.getWorkout_contents()) {
                        if (wc.isCompleted() && wc.getCompleted_day() == day) {
                            if (wc.getSub_type() == 1) {
                                rehab++;
                            } else if (wc.getSub_type() == 2) {
                                rest = true;
                            }
                        }
                    }
                }
            }
            // Checked in this order, so a rest day outranks every other warning.
            if (rest) {
                return 3;
            }else if ((challenge || resistance >0 ) && hiit > 0) {
                return 1;
            }else if (resistance >1) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public void onPause() {
        // Location updates are removed and the client disconnected only while connected; the next
        // onResume does not reconnect it, only a later initGPSLocationData does.
        super.onPause();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        // Leaving the screen removes the invite card and stamps the time, so needInvite hides it
        // for 14 days. The carousel is notified only when a card was actually removed.
        if (mToday != null) {
            ArrayList<CategoryToday> categories = mToday.getCategories();
            ArrayList<CategoryToday> delete = new ArrayList<CategoryToday>();
            for (CategoryToday ct : categories) {
                if (ct.getId() == -1)
                    delete.add(ct);
            }
            categories.removeAll(delete);
            if (mCarousel != null && !delete.isEmpty()) {
                Global.setFacebookInviteTime(System.currentTimeMillis(), getActivity());
                mCarousel.notifyDataSetChange();
            }

        }
    }

    // GPS region
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Both fine and coarse permission are required. With them, the last known location is used
        // directly; with none known, a one-shot update is requested and a city lookup from the
        // time zone runs meanwhile. Without them, permission is requested and
        // onRequestPermissionsResult continues.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                handleLookupWeatherFromCity();
            } else {
                mLat = String.valueOf(mLastLocation.getLatitude());
                mLon = String.valueOf(mLastLocation.getLongitude());
                handleLocationUpdates();
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST: {
                // Only the first result is checked. A grant reconnects the client, which leads
                // back to onConnected; a refusal falls back to the city lookup.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mGoogleApiClient.connect();
                } else {
                    handleLookupWeatherFromCity();
                }
            }
        }
    }

    /**
     * Shared by both weather lookups. Failures are only logged. Non-successful responses are
     * skipped, and the finally block closes every non-null response, including after
     * createWeatherWidget has read its body.
     */
    private Callback weatherCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.e("WEATHER", "Weather lookup failed: " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {

            if (response == null) {
                return;
            }
            try {
                if (!response.isSuccessful()) {
                    return;
                }

                createWeatherWidget(response);
            } finally {
                response.close();
            }
        }
    };

    /**
     * Parses the weather body on the calling thread, then fills the widget on the UI thread.
     * Nothing happens without an activity or user. The UI step is skipped unless resumed and the
     * model has at least one weather entry, and any exception there goes to Crashlytics instead of
     * crashing.
     */
    private void createWeatherWidget(final Response response) {

        if (getActivity() == null || mUser == null) {
            return;
        }

        Gson gson;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        try {
            weatherModel = gson.fromJson(response.body().charStream(), WeatherUtils.WeatherModel.class);
        } catch (JsonParseException jpe) {
            Crashlytics.logException(jpe);
            Log.e("WEATHER", jpe.getMessage());
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (weatherModel != null && mWeatherDesc != null && isResumed()
                            && weatherModel.weather != null && weatherModel.weather.length > 0) {
                        int weatherIdentifier = Integer.parseInt(weatherModel.weather[0].id);
                        mWeatherDesc.setText(weatherModel.weather[0].description);

                        // Unit system 2 shows Fahrenheit, anything else Celsius, both converted
                        // from the response temperature.
                        if (mUser.getUnit_system_id() == 2)
                            mWeatherDegrees.setText(WeatherUtils.convertToFahrenheit(weatherModel.main.temp));
                        else
                            mWeatherDegrees.setText(WeatherUtils.convertToCelcius(weatherModel.main.temp));

                        // The old animation is cleared first; ids from 700 to 799, and any below
                        // 200, get no new animation.
                        mWeatherImage.clearAnimation();

                        // Map the weather type identifier to animations.
                        if (weatherIdentifier >= 200 && weatherIdentifier < 300) {
                            mWeatherImage.applyAnimationLightning();

                        } else if (weatherIdentifier >= 300 && weatherIdentifier < 500) {
                            mWeatherImage.applyAnimationDrizzle();

                        } else if (weatherIdentifier >= 500 && weatherIdentifier < 600) {
                            mWeatherImage.applyAnimationRain();

                        } else if (weatherIdentifier >= 600 && weatherIdentifier < 700) {
                            mWeatherImage.applyAnimationSnow();

                        } else if (weatherIdentifier == 800) {
                            mWeatherImage.applyAnimationSun();

                        } else if (weatherIdentifier > 800 && weatherIdentifier < 900) {
                            mWeatherImage.applyAnimationCloud();

                        } else if (weatherIdentifier >= 900) {
                            mWeatherImage.applyAnimationAtmosphere();
                        }

                        // The widget fades in from 0 only when the carousel has not hidden it;
                        // otherwise the data is filled in but stays invisible until the next
                        // showWeather(true).
                        if (!weatherCurrentlyHidden) {
                            mWeatherLayout.setAlpha(0);
                            showWeather(true);
                            mWeatherLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            }
        });
    }

    /**
     * Animates alpha only, over 300 ms; visibility is unchanged, so a faded widget keeps its place
     * in the layout.
     */
    private void showWeather(boolean show) {
        if (show) {
            mWeatherLayout.animate().alpha(1).setDuration(300).start();
        } else {
            mWeatherLayout.animate().alpha(0).setDuration(300).start();
        }
    }

    /**
     * Requests weather for mLat and mLon with the user's unit system and adjusted locale.
     */
    private void handleLocationUpdates() {
        String unitTypeDegree = getUnitType().trim();
        String locale = mUser.getLocale();
        WeatherUtils.lookupWeatherLocation(mLon, mLat, unitTypeDegree, getLocale(locale), weatherCallback);
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtils.log("DASHBOARD", "Connection Suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("DASHBOARD", "Connection Failed");
    }

    @Override
    public void onLocationChanged(Location location) {
        // A one-shot fix: updates are removed after the first location, then the weather is looked
        // up once.
        mLat = String.valueOf(location.getLatitude());
        mLon = String.valueOf(location.getLongitude());
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        handleLocationUpdates();
    }

    /**
     * Fallback by time zone: the zone ID with underscores turned into spaces is sent as the city,
     * for example "Europe/Isle_of_Man" becomes "Europe/Isle of Man". A plain "GMT" zone gives no
     * usable place, so no request is made.
     */
    private void handleLookupWeatherFromCity() {
        String unitTypeDegree = getUnitType();
        String locale = mUser.getLocale();
        TimeZone timezone = TimeZone.getDefault();
        String location = timezone.getID().replace("_", " ");
        LogUtils.log("WEATHER", "Users locale / timezone is: " + location);
        if (location.trim().equalsIgnoreCase("GMT")) {
            Log.e("WEATHER", "Unable to determine the users location");
        } else {
            WeatherUtils.lookupWeatherCity(location, unitTypeDegree, getLocale(locale), weatherCallback);
        }
    }

    @NonNull
    private String getUnitType() {
        // Unit system 2 maps to "imperial"; every other value maps to "metric".
        String unitTypeDegree = "metric";
        if (mUser.getUnit_system_id() == 2) {
            unitTypeDegree = "imperial";
        }
        return unitTypeDegree;
    }

    @NonNull
    private String getLocale(String locale) {
        // Any locale starting with "pt", in any case, becomes "pt", for example "pt-BR"; exactly
        // "zh-CN" becomes "zh_cn". Others pass through unchanged.
        if (locale.toLowerCase().startsWith("pt")) {
            locale = "pt";
        } else if (locale.equals("zh-CN")) {
            locale = "zh_cn";
        }
        return locale;
    }

    // GPS region end.

    public void setTitleBarListener(TitleBarListener listener) {
        // The listener must be set before data loads for initUI to set the title and image;
        // refreshUI and onResume also use it when present.
        mTitleBarListener = listener;
    }

    /**
     * Host callbacks for the title bar: initUI and refreshUI set the weekday as title, and those
     * methods and onResume set the user's image URL.
     */
    public interface TitleBarListener {

        public void setTitle(String name);

        public void setImage(String src);

        public void move(int distance);

    }

}
