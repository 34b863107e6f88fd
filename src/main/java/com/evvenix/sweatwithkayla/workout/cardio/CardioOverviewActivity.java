/*
 * Shows the overview of one cardio workout and hands off to a HIIT or LISS length page. readIntent
 * copies the ids and type from the intent, and loadWorkout fetches the workout. On success the
 * workout and a fresh NOT_STARTED session are saved as the global active workout and session, and
 * showOverview builds a one-page pager. The start button forwards to that page's onStartClicked.
 * Because both launchers use SINGLE_TOP with CLEAR_TOP, a later launch reaches onNewIntent: the
 * complete extra ends the workout through finishCardio, and any other intent reloads.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.WorkoutInformation;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.EventEditPopup;
import com.evvenix.sweatwithkayla.planner.PlannerEditView;
import com.evvenix.sweatwithkayla.planner.entities.ui.PlannerWorkoutInformation;
import com.evvenix.sweatwithkayla.planner.model.PlannerInformation;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.NoSwipeViewPager;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;
import com.google.android.material.tabs.TabLayout;

import org.parceler.Parcels;

import java.util.Calendar;

/**
 * The overview of a cardio workout (HIIT or LISS): the workout is loaded, then the page to set its
 * length (HiitWorkoutFragment or LissWorkoutFragment) leads to the timer. It also books the
 * workout in the planner, and finishes the workout with its trophy when the user marks it done.
 */
public class CardioOverviewActivity extends SweatActivity {

    /**
     * Intent keys. The public ones are shared with callers, and EXTRA_COMPLETE is checked only in
     * onNewIntent.
     */
    public static final String EXTRA_WORKOUT_ID = "workout_id";
    public static final String EXTRA_PROGRAM_ID = "program_id";
    public static final String EXTRA_WORKOUT_TYPE = "type";
    public static final String EXTRA_WORKOUT_INFORMATION = "workout_information";
    public static final String EXTRA_DASHBOARD_ITEM = "dashboard_item";
    public static final String EXTRA_FROM_PLANNER = "from_planner";
    public static final String EXTRA_COMPLETE = "complete";
    public static final String EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION = "dashboard_workout_attribution";
    /**
     * Written only by launchFromPlanner; editPlannerEvent reads the week and weekday back,
     * defaulting to 0.
     */
    private static final String EXTRA_RECOMMENDED_WORKOUT = "recommended_workout";
    private static final String EXTRA_RECOMMENDED_WEEK = "recommended_week";
    private static final String EXTRA_RECOMMENDED_WEEKDAY = "recommended_weekday";
    private static final String SOURCE = "cardio_overview";
    /**
     * Length bounds in seconds handed to the page: HIIT 600 to 1200 (10 to 20 minutes), LISS 1800
     * to 3600 (30 to 60 minutes).
     */
    private static final int HIIT_MIN_SECONDS = 10 * 60;
    private static final int HIIT_MAX_SECONDS = 20 * 60;
    private static final int LISS_MIN_SECONDS = 30 * 60;
    private static final int LISS_MAX_SECONDS = 60 * 60;

    /**
     * Filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.content) View content;
    @BindView(R.id.retry) View retryLayout;
    @BindView(R.id.content_and_header) View contentAndHeader;
    @BindView(R.id.loading) DropLoadingGauge loadingGauge;
    @BindView(R.id.overview_tab_bar) TabLayout tabLayout;
    @BindView(R.id.overview_app_bar) Toolbar tb;
    @BindView(R.id.overview_title_layout) RelativeLayout appBar;
    @BindView(R.id.tab_viewpager) NoSwipeViewPager viewPager;
    @BindView(R.id.overview_tab_layout) View mCountDownView;
    @BindView(R.id.overview_text) TextView overviewText;
    @BindView(R.id.overview_start_button) TextView mStart;
    @BindView(R.id.overview_get_ready) TextView timer;
    @BindView(R.id.container) ViewGroup container;
    @BindView(R.id.tooltips_page_lock) FrameLayout pageLock;

    /**
     * Set by readIntent, with 0 when an extra is missing. A programId of 0 is sent to the API as
     * null; workoutType can be null until the loaded workout supplies it.
     */
    private long workoutId;
    private long programId;
    private String workoutType;
    private String dashboardItem;
    private Workout workout;
    private boolean countDownRunning;

    /**
     * Opens the overview of a cardio workout picked from the dashboard or a workout list.
     */
    public static void launch(Activity activity, WorkoutInformation workoutInformation, String dashboardItem,
                              DashboardWorkoutAttribution attribution) {
        // The two flags make Android reuse an instance already in the task instead of stacking a
        // second one: activities above it are cleared and it receives onNewIntent.
        activity.startActivity(intent(activity, workoutInformation, dashboardItem)
                .putExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION, attribution)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Shared base for both launchers. The type comes from getSubCategoryType and may be null, in
     * which case onResult takes it from the loaded workout's subcategory.
     */
    private static Intent intent(Activity activity, WorkoutInformation workoutInformation, String dashboardItem) {
        return new Intent(activity, CardioOverviewActivity.class)
                .putExtra(EXTRA_WORKOUT_ID, workoutInformation.getId())
                .putExtra(EXTRA_PROGRAM_ID, workoutInformation.getProgramId())
                .putExtra(EXTRA_WORKOUT_TYPE, workoutInformation.getSubCategoryType())
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem);
    }

    /**
     * Opens the overview of a cardio workout booked in the planner.
     */
    public static void launchFromPlanner(Activity activity, PlannerWorkoutInformation workoutInformation, String dashboardItem,
                                         boolean recommendedWorkout, int recommendedWeek, int recommendedWeekDay,
                                         DashboardWorkoutAttribution attribution) {
        // The planner information also goes through intent(), so it supplies the same id, program
        // and type extras. It is additionally wrapped whole with Parceler so editPlannerEvent can
        // reuse it unchanged.
        activity.startActivity(intent(activity, workoutInformation, dashboardItem)
                .putExtra(EXTRA_WORKOUT_INFORMATION, Parcels.wrap(workoutInformation))
                .putExtra(EXTRA_FROM_PLANNER, true)
                .putExtra(EXTRA_RECOMMENDED_WORKOUT, recommendedWorkout)
                .putExtra(EXTRA_RECOMMENDED_WEEK, recommendedWeek)
                .putExtra(EXTRA_RECOMMENDED_WEEKDAY, recommendedWeekDay)
                .putExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION, attribution)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before readIntent and the visibility calls. Start stays hidden until
        // showOverview has a page that can handle the tap.
        setContentView(R.layout.cardio_overview_activity);
        ButterKnife.bind(this);
        readIntent(getIntent());
        mStart.setVisibility(View.GONE);
        timer.setVisibility(View.GONE);
        loadWorkout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent's extras, such as FROM_PLANNER in
        // onResult and the planner extras in editPlannerEvent.
        setIntent(intent);
        // The countdown screen comes back here once a cardio round is over.
        if (intent.getBooleanExtra(EXTRA_COMPLETE, false)) {
            // Uses the workout already loaded into this instance; the intent's other extras are
            // not read.
            finishCardio();
        } else {
            // Any other relaunch, for example a different workout, replaces the ids and reloads
            // from scratch.
            readIntent(intent);
            loadWorkout();
        }
    }

    private void readIntent(Intent intent) {
        workoutId = intent.getLongExtra(EXTRA_WORKOUT_ID, 0);
        programId = intent.getLongExtra(EXTRA_PROGRAM_ID, 0);
        workoutType = intent.getStringExtra(EXTRA_WORKOUT_TYPE);
        dashboardItem = intent.getStringExtra(EXTRA_DASHBOARD_ITEM);
    }

    private void loadWorkout() {
        // The gauge covers the screen until onResult, onSubscriptionExpired or handleError changes
        // the state.
        showState(loadingGauge);
        // The remaining arguments are fixed: only the workout id, the optional program id and the
        // dashboard item vary.
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(workoutId, programId == 0 ? null : programId, dashboardItem, null, false, null)
                .enqueue(new NetworkCallback<Workout>(this) {
                    @Override
                    public void onResult(Workout result) {
                        workout = result;
                        // The workout is saved as the active workout before the session that is
                        // built from it.
                        GlobalWorkout.saveNewActiveWorkout(result);
                        // The page's start reads and fills the new active session.
                        WorkoutSession session = new WorkoutSession();
                        session.setState(WorkoutSession.State.NOT_STARTED);
                        long now = System.currentTimeMillis();
                        // The planner id is 0L. The from-planner flag comes from the current
                        // intent, and today's year, month and day are taken from the same
                        // millisecond reading.
                        session.setPlannerInformation(new PlannerInformation(0L, getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false),
                                DateHelper.getYear(now), DateHelper.getMonth(now), DateHelper.getDay(now)));
                        session.initWorkout(result);
                        GlobalWorkout.saveNewActiveWorkoutSession(session);
                        // Only fills a missing type; a type given in the intent always wins.
                        if (workoutType == null && result.getSubcategory() != null) {
                            workoutType = result.getSubcategory().getCodeName();
                        }
                        showOverview();
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        // An expired subscription and an API error both lead to the retry layout,
                        // whose button calls loadWorkout again.
                        showState(retryLayout);
                    }

                    @Override
                    public void handleError(ApiError error) {
                        showState(retryLayout);
                    }
                });
    }

    /**
     * Shows exactly one of the gauge, the retry layout and the content, and hides the other two.
     * For example, showState(retryLayout) sets the gauge GONE, the retry layout VISIBLE and the
     * content GONE.
     */
    private void showState(View visible) {
        loadingGauge.setVisibility(visible == loadingGauge ? View.VISIBLE : View.GONE);
        retryLayout.setVisibility(visible == retryLayout ? View.VISIBLE : View.GONE);
        contentAndHeader.setVisibility(visible == contentAndHeader ? View.VISIBLE : View.GONE);
    }

    private void showOverview() {
        showState(contentAndHeader);
        overviewText.setText(workout.getName());
        appBar.setBackgroundColor(getPrimaryColor());
        // Case-insensitive, so "HIIT" also matches. Any other value, including null, gets the LISS
        // page.
        final boolean hiit = "hiit".equalsIgnoreCase(workoutType);
        // Only one page, and only the current page is resumed. getItemId returns workoutId because
        // FragmentPagerAdapter tags and reuses fragments by item id. When a relaunch loads another
        // workout, a new page is therefore created instead of the old workout's page being reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return hiit
                        ? HiitWorkoutFragment.create(workout.getName(), HIIT_MIN_SECONDS, HIIT_MAX_SECONDS, workoutId, programId)
                        : LissWorkoutFragment.create(workout.getName(), LISS_MIN_SECONDS, LISS_MAX_SECONDS, workoutId, programId);
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public long getItemId(int position) {
                return workoutId;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.overview);
            }
        });
        // The tab bar mirrors the pager, giving a single tab titled with the overview string.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getPrimaryColor());
        mStart.setVisibility(View.VISIBLE);
        mStart.setBackgroundColor(getPrimaryColor());
        // Set on every showOverview, so a reload leaves one listener in place rather than stacking
        // them.
        mStart.setOnClickListener(v -> onStartTap());
    }

    /**
     * The page that sets the workout's length starts it.
     */
    public void onStartTap() {
        // Walks all fragments in the support manager and calls onStartClicked on each HIIT or LISS
        // page found, ignoring all others. If no such page is attached yet, the tap does nothing.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof HiitWorkoutFragment) {
                ((HiitWorkoutFragment) page).onStartClicked();
            } else if (page instanceof LissWorkoutFragment) {
                ((LissWorkoutFragment) page).onStartClicked();
            }
        }
    }

    @OnClick(R.id.retry_button)
    public void onRetryTap() {
        loadWorkout();
    }

    public String getWorkoutType() {
        return workoutType;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public long getProgramId() {
        return programId;
    }

    public boolean isCountDownRunning() {
        return countDownRunning;
    }

    /**
     * The colour of the workout's subcategory (the cardio colour).
     */
    public int getPrimaryColor() {
        // Falls back to the "liss" colour while the type is unknown, for example before the
        // workout has loaded for an intent without a type.
        return Subcategory.getColor(this, workoutType == null ? "liss" : workoutType);
    }

    /**
     * Offers to book the workout in the planner: the page's add button takes the workout colour
     * and opens the planner popup.
     */
    public void renderPlannerEventUi(PlannerEditView plannerEditView) {
        int color = getPrimaryColor();
        // Hides the event details and shows only the add button. The click listener is attached
        // only if the view actually has an add button.
        plannerEditView.showEventDetailView(View.GONE);
        plannerEditView.setAddEventButtonColor(color);
        plannerEditView.setEditIconColor(color);
        plannerEditView.setEditButtonTextColor(color);
        plannerEditView.showAddEventButton(View.VISIBLE);
        if (plannerEditView.getAddEventButton() != null) {
            plannerEditView.getAddEventButton().setOnClickListener(v -> editPlannerEvent());
        }
    }

    /**
     * Opens the planner popup to book this workout.
     */
    public void editPlannerEvent() {
        // Planner launches carry their own information. Otherwise one is built from the current
        // fields, using an empty name if the workout has not loaded yet. The recommended week and
        // weekday default to 0.
        PlannerWorkoutInformation information = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_WORKOUT_INFORMATION));
        if (information == null) {
            information = new PlannerWorkoutInformation(workoutId, workout == null ? "" : workout.getName(), programId, workoutType, false);
        }
        EventEditPopup.popup(getSupportFragmentManager(), information, dashboardItem,
                getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEK, 0), getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEKDAY, 0),
                getPrimaryColor(), SOURCE);
    }

    /**
     * Marks the workout done and shows its trophy.
     */
    public void finishCardio() {
        // Missing data is passed as empty strings: the program name when there is no workout or
        // program, and the name and trainer when there is no workout. The date is the current
        // time. finish then closes the overview.
        CompleteTrophyActivity.startFromWorkoutType(this, workoutId,
                workout != null && workout.getProgram() != null ? workout.getProgram().getProgramName() : "",
                workoutType, workout != null ? workout.getName() : "",
                workout != null ? workout.getTrainerName() : "", 0, Calendar.getInstance(), true);
        finish();
    }

    public void logCardioStart() {
        // Logs a start event carrying the workout id, the type (possibly null) and the name, which
        // is empty before the workout loads.
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameStartWorkout")
                .addField("SWKAppEventParameterId", workoutId)
                .addField("SWKAppEventParameterCategory", workoutType)
                .addField("SWKAppEventParameterName", workout != null ? workout.getName() : "")
                .build());
    }
}
