/*
 * Shows a workout's pre-start overview. It works out which workout to load from a deeplink URI,
 * from Parceler-wrapped intent extras or from an assessment code, then fetches the workout and its
 * equipment in parallel, adding a 1RM results request when the workout has an assessment. The
 * loaded workout and a fresh NOT_STARTED session are stored in GlobalWorkout, where the start,
 * settings and warm-up flows read them later. The field activeWorkoutApiCalls counts pending
 * requests, each success decrements it, and the header, equipment and section rows are built once
 * it reaches zero, while any failure shows the retry view. Loading starts from onResume through
 * init, which runs once until retry or a recreate intent clears initialised, and launch and
 * launchWithDeeplink first check for a post-pregnancy program mismatch.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.HealthEducateActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.screenlytics.Screenlytics;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.WorkoutInformation;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.planner.EventEditPopup;
import com.evvenix.sweatwithkayla.planner.OverviewPlannerTooltip;
import com.evvenix.sweatwithkayla.planner.PlannerEditor;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.model.PlannerInformation;
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.dialog.SingleButtonDialog;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Benchmarker;
import com.evvenix.sweatwithkayla.utils.FloatingButtonHelper;
import com.evvenix.sweatwithkayla.utils.HealthEducateHelper;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.GlossaryCard;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Headers;

import org.parceler.Parcels;

public class NewWorkoutOverviewActivity extends SweatActivity implements PlannerEditor, EventEditPopup.PlannerEventUpdater {

    /**
     * Prefix that marks workout breadcrumbs in Crashlytics logs; the message replaces %s.
     */
    private final static String CRASHLYTICS_WORKOUT_CRASH_TRACE_FORMAT = "WorkoutCrashTrace: %s";

    /**
     * Adds a breadcrumb to the Crashlytics log that is attached to crash reports; it does not
     * create a report by itself.
     */
    public static void logWorkoutTrace(String msg) {
        FirebaseCrashlytics.getInstance().log(String.format(CRASHLYTICS_WORKOUT_CRASH_TRACE_FORMAT, msg));
    }

    /**
     * Logs the workout id and the sizes of its phase, warm-up and cooldown lists, writing -1 for a
     * null list so it can be told from an empty one. For example, 3 phases, null warm-ups and an
     * empty cooldown list log 3, -1 and 0.
     */
    public static void logCheckWorkout(String tag, Workout workout) {
        if (workout == null) {
            logWorkoutTrace(tag + " Workout is null");
        } else {
            ArrayList phases = workout.getPhases();
            ArrayList warmups = workout.getWarmups();
            ArrayList cooldowns = workout.getCooldowns();
            logWorkoutTrace(String.format(tag + " WorkoutId: %d , No Phases: %d, No Warmups: %d, No cooldowns: %d", workout.getId(),
                    phases == null ? -1 : phases.size(),
                            warmups == null ? -1 : warmups.size(),
                                    cooldowns == null ? -1 : cooldowns.size()));
        }
    }

    /**
     * Bundle key under which launchWithDeeplink hands the deeplink URI to the post-pregnancy
     * warning dialog.
     */
    public static final String ARG_URI = "overview_uri";

    public static final String EXTRA_WORKOUT = "workout_param";
    public static final String EXTRA_RECREATE = "recreate";
    public static final String ARG_WORKOUT_INFORMATION = "workout_information";
    /**
     * EXTRA_ keys name intent extras and ARG_ keys name entries in the warning dialog's bundle.
     * The category and dashboard pairs share one string, so either name reads the same value.
     */
    public static final String EXTRA_CATEGORY_CODE = "category_code";
    public static final String ARG_CATEGORY_CODE = "category_code";
    public static final String EXTRA_DASHBOARD_ITEM = "dashboard_item";
    public static final String ARG_DASHBOARD_ITEM = "dashboard_item";
    public static final String EXTRA_FROM_PLANNER = "from_planner";

    /**
     * Only createNewEvent reads these, to prefill a new planner event; launchers that don't set
     * them leave false and 0.
     */
    private static final String EXTRA_RECOMMENDED_WORKOUT = "recommended_workout";
    private static final String EXTRA_RECOMMENDED_WEEK = "recommended_week";
    private static final String EXTRA_RECOMMENDED_WEEKDAY = "recommended_weekday";

    /**
     * A non-null assessment code name switches init to the assessment loading path.
     */
    public static final String EXTRA_ASSESSMENT_CODE_NAME = "assessment_code_name";
    public static final String EXTRA_WORKOUT_AFTER_ASSESSMENT = "workout_after_assessment";

    /**
     * Fragment tag of the post-pregnancy warning dialog shown by launchWithDeeplink and launch.
     * The dialog's bundle carries the data needed to open this screen afterwards.
     */
    public static final String POST_PREGNANCY_WORKOUT_WARNING_TAG = "post_pregnancy_workout_warning_tag";

    /**
     * Source label that createNewEvent and editEvent pass to EventEditPopup.
     */
    private static final String SOURCE = "workout_overview";

    /**
     * Request code for the health education screen; onActivityResult calls startWorkout again when
     * that screen returns.
     */
    public static final int HEALTH_EDUCATE_REQUEST_CODE = 1001;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.list)
    public RecyclerView list;

    @BindView(R.id.right_button)
    public AppCompatImageView settingIcon;

    @BindView(R.id.loading)
    public DropLoadingGauge loading;

    @BindView(R.id.retry)
    public View retry;

    @BindView(R.id.retry_icon)
    public AppCompatImageView retryIcon;

    @BindView(R.id.white_toolbar_title)
    public SweatTextView title;

    @BindView(R.id.toolbar_background)
    public View toolbarBackground;

    @BindView(R.id.underline)
    public View underline;

    @BindView(R.id.start)
    public SweatTextView startButton;

    /**
     * Passed to OverviewPlannerTooltip.show. While it is clickable, onBackPressed sends back
     * presses to its click handler instead of closing the screen.
     */
    @BindView(R.id.tooltips_page_lock)
    public FrameLayout pageLock;

    @BindView(R.id.top_back_arrow)
    public AppCompatImageView backButton;

    @BindView(R.id.toolbar)
    public View toolbar;

    /**
     * Set by the details or assessment callback and null until a load succeeds; several click
     * handlers check it before use.
     */
    public Workout workout;
    /**
     * Taken from the URI or the WorkoutInformation extra. A programId of -1 means none, and
     * getWorkout sends it to the API as null.
     */
    public long workoutId;
    public long programId;
    public String categoryCode;
    /**
     * Raw workout_session_id response header stored by onHeaderResult. It is parsed to a long when
     * the session is built and when a planner event is created, so it must be numeric by then.
     */
    String sessionId;
    String workoutName;
    /**
     * De-duplicated result of the equipment request, shown in the equipment row.
     */
    ArrayList<Equipment> workoutEquipment;
    ArrayList<Equipment> recommendedEquipment;
    /**
     * Rebuilt from scratch by buildOverviewItems on each refresh and then handed to the adapter.
     */
    ArrayList<OverviewAdapter.OverviewItem> overviewItems;
    public OverviewAdapter overviewAdapter;

    /**
     * Workout to offer after the assessment; it is attached to the assessment session.
     */
    WorkoutSummary workoutAfterAssessment;

    /**
     * Total vertical scroll in pixels, summed from onScrolled deltas since the last reset; it
     * drives the toolbar fade.
     */
    float scrollY = 0;
    /**
     * Category colour resolved in init from categoryCode. It tints the toolbar icons and start
     * button and is passed to the settings and warm-up screens.
     */
    int color;
    boolean isYogaFlow;
    boolean isAssessment;
    /**
     * Stops init, which onResume calls on every return to the screen, from loading more than once.
     * Retry and recreate intents clear it.
     */
    public boolean initialised = false;
    boolean isOtherWorkout;
    /**
     * Session built for the loaded workout. buildOverviewItems reads its running phases, and
     * openSetting does nothing while it is null.
     */
    WorkoutSession workoutSession;
    private String dashboardItem;

    /**
     * dispatchTouchEvent feeds it every touch, only so that swipes and taps can be logged for
     * screen analytics.
     */
    private GestureDetectorCompat detectorCompat;

    private Screenlytics screenlytics = new Screenlytics();

    /**
     * Parses program_id from the URI; a non-numeric value throws NumberFormatException here. If a
     * user on a post-pregnancy program opens a workout from another program, the URI is placed in
     * the warning dialog's bundle and the screen does not open. Passing
     * isFromRevertedWarningDialog true skips this check. On the warning path the context must be a
     * SweatActivity, because it is cast to reach the fragment manager.
     */
    public static void launchWithDeeplink(Context context, Uri uri, boolean isFromRevertedWarningDialog) {
        String programIdParam = uri.getQueryParameter("program_id");
        Long programId = programIdParam == null ? null : Long.parseLong(programIdParam);
        User user = GlobalUser.getUser();
        if (!isFromRevertedWarningDialog && programId != null && user != null && !user.isProgramAgnostic() && user.getProgram().isPostPregnancy() && user.getProgram().getId() != programId) {
            SweatActivity activity = (SweatActivity) context;
            Bundle bundle = new Bundle();
            bundle.putParcelable(ARG_URI, uri);
            SingleButtonDialog.popup(activity.getSupportFragmentManager(),
                    activity.getString(R.string.post_pregnancy_workout_warning_title),
                    activity.getString(R.string.post_pregnancy_workout_warning_details),
                    activity.getString(R.string.post_pregnancy_workout_warning_continue),
                    POST_PREGNANCY_WORKOUT_WARNING_TAG,
                    bundle);

            EventLogger.log("SWKAppEventNamePostPregnancyWarning");
        } else {
            // The URI becomes the intent data, from which init reads id, category, program_id and
            // dashboard_item.
            context.startActivity(new Intent(context, NewWorkoutOverviewActivity.class)
                    .setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Plain entry point with the warning check on and no planner or recommendation data.
     */
    public static void launch(Context context, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem) {
        launch(context, workoutInformation, categoryCode, dashboardItem, false, false, false, 0, 0);
    }

    /**
     * Same as launch, but marks the screen as opened from the planner and carries the
     * recommendation data that createNewEvent reuses.
     */
    public static void launchFromPlanner(Context context, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem, boolean isRecommendedWorkout, int recommendedWeek, int recommendedWeekDay) {
        launch(context, workoutInformation, categoryCode, dashboardItem, false, true, isRecommendedWorkout, recommendedWeek, recommendedWeekDay);
    }


    public static void launch(Context context, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem, boolean isFromRevertedWarningDialog ) {
        launch(context, workoutInformation, categoryCode, dashboardItem, isFromRevertedWarningDialog, false, false, 0, 0);
    }

    /**
     * Same post-pregnancy check as launchWithDeeplink, compared against the workout's program id.
     * The dialog bundle stores the wrapped WorkoutInformation, the category and the dashboard item
     * under the ARG_ keys. The planner and recommendation arguments are passed on only when the
     * screen opens directly.
     */
    public static void launch(Context context, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem, boolean isFromRevertedWarningDialog, boolean isFromPlanner, boolean isRecommendedWorkout, int recommendedWeek, int recommendedWeekDay) {
        User user = GlobalUser.getUser();
        if (!isFromRevertedWarningDialog && user != null && !user.isProgramAgnostic() && user.getProgram().isPostPregnancy() && user.getProgram().getId() != workoutInformation.getProgramId()) {
            SweatActivity activity = (SweatActivity) context;
            Bundle bundle = new Bundle();
            bundle.putParcelable(ARG_WORKOUT_INFORMATION, Parcels.wrap(workoutInformation));
            bundle.putString(ARG_CATEGORY_CODE, categoryCode);
            bundle.putString(ARG_DASHBOARD_ITEM, dashboardItem);
            SingleButtonDialog.popup(activity.getSupportFragmentManager(),
                    activity.getString(R.string.post_pregnancy_workout_warning_title),
                    activity.getString(R.string.post_pregnancy_workout_warning_details),
                    activity.getString(R.string.post_pregnancy_workout_warning_continue),
                    POST_PREGNANCY_WORKOUT_WARNING_TAG,
                    bundle);

            EventLogger.log("SWKAppEventNamePostPregnancyWarning");
        } else {
            launchRecreateable(context, workoutInformation, categoryCode, dashboardItem, false, isFromPlanner, isRecommendedWorkout, recommendedWeek, recommendedWeekDay);
        }
    }

    /**
     * Builds the intent that init reads. CLEAR_TOP removes any screens above an existing overview
     * in the task. If the intent reaches an existing instance, isRecreating true makes onNewIntent
     * reset it and load the new workout.
     */
    public static void launchRecreateable(Context context, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem, boolean isRecreating, boolean isFromPlanner, boolean isRecommendedWorkout, int recommendedWeek, int recommendedWeekDay) {
        context.startActivity(new Intent(context, NewWorkoutOverviewActivity.class)
                .putExtra(EXTRA_WORKOUT, Parcels.wrap(workoutInformation))
                .putExtra(EXTRA_CATEGORY_CODE, categoryCode)
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem)
                .putExtra(EXTRA_FROM_PLANNER, isFromPlanner)
                .putExtra(EXTRA_RECOMMENDED_WORKOUT, isRecommendedWorkout)
                .putExtra(EXTRA_RECOMMENDED_WEEK, recommendedWeek)
                .putExtra(EXTRA_RECOMMENDED_WEEKDAY, recommendedWeekDay)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(EXTRA_RECREATE, isRecreating));
    }

    /**
     * Starts the assessment path: init sees the code name and loads the assessment workout instead
     * of a regular one. init reads workoutAfterAssessment back with Parcels.unwrap into a
     * WorkoutSummary, so callers pass a Parcels.wrap result.
     */
    public static <T extends Parcelable> void launchAssessmentWorkout(Activity context, String assessmentCodeName, T workoutAfterAssessment, String categoryCode) {
        context.startActivity(new Intent(context, NewWorkoutOverviewActivity.class)
                .putExtra(EXTRA_ASSESSMENT_CODE_NAME, assessmentCodeName)
                .putExtra(EXTRA_WORKOUT_AFTER_ASSESSMENT, workoutAfterAssessment)
                .putExtra(EXTRA_CATEGORY_CODE, categoryCode));
    }

    /**
     * Bound both to the system back key and to the toolbar back arrow.
     */
    @Override
    @OnClick(R.id.top_back_arrow)
    public void onBackPressed() {
        // While the tooltip's page lock is clickable, a back press triggers its click instead of
        // leaving the screen.
        if (pageLock.isClickable()) {
            pageLock.performClick();
        } else {
            super.onBackPressed();
            // Leaving the overview stops and resets the shared music player and clears the chosen
            // playlist, so music picked here does not carry over.
            ActiveMusicPlayer.getInstance().stop();
            ActiveMusicPlayer.getInstance().reset();
            GlobalMusic.saveSelectPlaylist(null);
            screenlytics.logBackPress(getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Timer for the whole load; refreshList stops it and prints the results at its end.
        Benchmarker.startTimer("WorkoutOverview_totalLoad");
        super.onCreate(savedInstanceState);

        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, Color.TRANSPARENT);

        setContentView(R.layout.activity_new_workout_overview);
        ButterKnife.bind(this);

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Deltas add up to an absolute offset with no clamping. Opacity is the offset
                // divided by twice the toolbar height: a 200 px toolbar gives 0.25 at 100 px
                // scrolled and full opacity at 400 px.
                scrollY += dy;
                updateToolbarTransparency((scrollY / toolbarBackground.getMeasuredHeight()) / 2);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only settled positions are logged. A list too short to scroll either way can't
                // scroll down, so it logs the bottom only.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        screenlytics.logReachListBottom();
                    } else if (!recyclerView.canScrollVertically(-1)) {
                        screenlytics.logReachListTop();
                    }
                }
            }
        });

        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // Adds 2dp to the title's existing bottom padding instead of replacing it.
        title.setPadding(title.getPaddingLeft(),
                title.getPaddingTop(),
                title.getPaddingRight(),
                title.getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.dimen_2dp));

        settingIcon.setImageResource(R.drawable.settings);

        // Starts fully transparent, matching a scrollY of 0.
        updateToolbarTransparency(0);

        SoundEffectsPlayer.loadWorkoutSounds(getApplicationContext());

        // These listeners return true only for the detector's own bookkeeping. dispatchTouchEvent
        // ignores the result, so logging never consumes a touch.
        detectorCompat = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                screenlytics.logSwipe(e1, e2);
                return true;
            }
        });
        detectorCompat.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                screenlytics.logSingleTap(event);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                screenlytics.logDoubleTap(event);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Intents without EXTRA_RECREATE are ignored, and getIntent keeps the old one. A recreate
     * intent replaces it and drops the adapter so refreshList builds a new one. It also resets the
     * toolbar fade and clears initialised, so the next onResume reloads from the new extras.
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent.getBooleanExtra(EXTRA_RECREATE, false)) {
            setIntent(newIntent);
            overviewAdapter = null;
            scrollY = 0;
            updateToolbarTransparency(0);
            initialised = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Updates the music row of a list that is already built when the screen comes back.
        if (overviewAdapter != null) {
            overviewAdapter.updateMusic();
        }

        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code counts, and startWorkout checks the health education requirement again
        // before going on. Without a loaded workout nothing happens.
        if (requestCode == HEALTH_EDUCATE_REQUEST_CODE && workout != null) {
            startWorkout();
        }
    }

    /**
     * Reads the intent and starts loading the workout. Runs only once until {@code initialised} is reset.
     */
    private void init() {
        // initialised is set before loading, so a parse failure that finishes the screen still
        // leaves it true.
        if (initialised) return;

        initialised = true;

        String assessmentCodeName = getIntent().getStringExtra(EXTRA_ASSESSMENT_CODE_NAME);
        isAssessment = assessmentCodeName != null;
        dashboardItem = getIntent().getStringExtra(EXTRA_DASHBOARD_ITEM);
        // The assessment path skips the planner lookup and goes straight to the assessment
        // requests.
        if (isAssessment) {
            categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
            workoutAfterAssessment = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_WORKOUT_AFTER_ASSESSMENT));
            getAssessmentWorkout(assessmentCodeName);
        } else {
            // Deeplink path: the URI carries the ids as query parameters.
            if(getIntent().getData() != null) {
                Uri intentData = getIntent().getData();
                try {
                    // A missing or non-numeric id throws, and the screen closes without loading.
                    // It returns before the colour and icon tints below are set.
                    workoutId = Long.parseLong(intentData.getQueryParameter("id"));
                } catch (Exception e) {
                    finish();
                    return;
                }

                categoryCode = intentData.getQueryParameter("category");
                String programIdParam = intentData.getQueryParameter("program_id");
                // With no program_id the value is -1, which getWorkout sends as null.
                programId = programIdParam == null ? -1 : Long.parseLong(programIdParam);
                isOtherWorkout = false;
                dashboardItem = intentData.getQueryParameter("dashboard_item");
                // Any other dashboard item, or none, counts as a regular workout. Case is ignored,
                // so "Other_Workouts" matches.
                isOtherWorkout = "other_programs".equalsIgnoreCase(dashboardItem) || "other_workouts".equalsIgnoreCase(dashboardItem);
            }
            else {
                categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
                WorkoutInformation workoutInformation = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_WORKOUT));
                // With no workout data there is nothing to load, so the app restarts at the
                // dashboard as a new task with the back stack cleared.
                if (workoutInformation == null) {
                    startActivity(new Intent(this, NewTodayActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                    return;
                }
                programId = workoutInformation.getProgramId();
                workoutId = workoutInformation.getId();
                workoutName = workoutInformation.getName();
                // The comparison ignores case; a null sub-category type would throw here.
                isYogaFlow = workoutInformation.getSubCategoryType().equalsIgnoreCase("yoga_flow");
                isOtherWorkout = workoutInformation.isOtherWorkout();
            }

            // The planner event is looked up first because its saved session id is sent with the
            // workout request.
            getPlannerEventAndWorkout();
        }

        // The colour depends only on categoryCode, so both paths set it while their requests are
        // still pending.
        color = getResources().getColor(Category.getCategoryColorResId(categoryCode));

        backButton.setImageTintList(StateListCreator.createColor(color));
        settingIcon.setImageTintList(StateListCreator.createColor(color));
    }

    @SuppressWarnings("deprecation")
    private void updateToolbarTransparency(float toolbarOpacity) {
        // The background stays white and only its alpha changes, clamped to 255: opacity 0.25
        // gives 63 and 1.5 gives 255. The underline and title take the opacity directly.
        toolbarBackground.setBackgroundColor(Color.argb(Math.min((int) (255 * toolbarOpacity), 255), 255, 255, 255));
        underline.setAlpha(toolbarOpacity);
        title.setAlpha(toolbarOpacity);
    }

    /**
     * Number of requests still pending in the current load; refreshList runs when
     * onWorkoutApiComplete brings it to zero. Failures never decrement it, so retry sets it back
     * to 0.
     */
    public int activeWorkoutApiCalls;

    /**
     * Get workout details
     * @param workoutSessionId the session id of workout for my sessions
     */
    private void getWorkout(final long workoutId, final long programId, final String dashboardItem, long workoutSessionId) {
        // A load is already in flight, for example when the planner lookup reports a second time,
        // so this call is dropped.
        if(activeWorkoutApiCalls >= 1){
            return;
        }

        logWorkoutTrace("WorkoutOverview: Getting workout id: " + workoutId + ", program: " + programId
                + ", dashboardItem: " + dashboardItem + ", workoutSessionId: " + workoutSessionId);

        showLoading();

        // Set to 1, not increased, for the details request; getEquipment below adds the second
        // request.
        activeWorkoutApiCalls = 1;

        NewRelicHelper.addTimer("WorkoutSelection", new NewRelicHelper.NewRelicTimer(true));
        Benchmarker.startTimer("WorkoutOverview_getNewWorkoutDetails", false);
        // A programId of -1 and a session id of 0 or less are both sent as null, so a workout
        // opened without a planner event sends no session id.
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(workoutId, programId == -1 ? null : programId, dashboardItem, workoutSessionId <= 0 ? null : workoutSessionId)
                .enqueue(new NetworkCallback<Workout>(this) {
                    @Override
                    public void onResult(Workout workout) {
                        NewWorkoutOverviewActivity.this.workout = workout;
                        logCheckWorkout("WorkoutOverview: getWorkout:", workout);
                        // Rest days have their own screen. This one closes without building the
                        // list, and the equipment response then leaves the counter at 1, so
                        // refreshList never runs here.
                        if ("rest".equals(NewWorkoutOverviewActivity.this.workout.getSubcategory().getCodeName())) {
                            RestOverviewActivity.launch(NewWorkoutOverviewActivity.this, workoutId, programId, dashboardItem);
                            finish();
                        } else {
                            workout.markWarmupsAndCooldowns();

                            // The session below is initialised from the stored copy, so the
                            // workout must be saved first.
                            GlobalWorkout.saveNewActiveWorkout(workout);
                            WorkoutConstants.clearWorkoutState();

                            workoutSession = new WorkoutSession();
                            workoutSession.setState(WorkoutSession.State.NOT_STARTED);
                            // parseLong throws if the workout_session_id header was absent or not
                            // a number.
                            workoutSession.setSessionId(Long.parseLong(sessionId));
                            // With no planner event the session gets event id 0 and today's date;
                            // otherwise it gets the event's id and date.
                            workoutSession.setPlannerInformation(new PlannerInformation(plannerEvent == null ? 0L : plannerEvent.getId(), getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false),
                                    plannerEvent == null ? DateHelper.getYear(System.currentTimeMillis()) : plannerEvent.getYear(),
                                    plannerEvent == null ? DateHelper.getMonth(System.currentTimeMillis()) : plannerEvent.getMonth(),
                                    plannerEvent == null ? DateHelper.getDay(System.currentTimeMillis()) : plannerEvent.getDay()));
                            workoutSession.initWorkout(GlobalWorkout.getNewActiveWorkout());

                            GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

                            // Screen analytics are switched on or off per trainer, then set up
                            // with the screen's pixel size and where the overview was opened from.
                            screenlytics.setScreenlyticEnabled(GlobalWorkout.isWorkoutScreenlyticEnabled(workout.getTrainer()));
                            screenlytics.logWorkoutLoaded(NewWorkoutOverviewActivity.this.workout.getId());
                            screenlytics.setCanvas(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                            screenlytics.setSource(tellSource());

                            settingIcon.setVisibility(View.VISIBLE);

                            // Music keeps playing through audio ducking only for yoga workouts in
                            // the resistance category; in every other case it pauses.
                            if (workout.isYoga() && "resistance".equalsIgnoreCase(categoryCode)) {
                                ActiveMusicPlayer.getInstance().pauseOnDuck(false);
                            } else {
                                ActiveMusicPlayer.getInstance().pauseOnDuck(true);
                            }

                            if (workout.hasAssessment()) {
                                // Incremented before this callback's own onWorkoutApiComplete
                                // below, so the count can't reach zero before the 1RM results
                                // arrive. Trace: details sets 1 and equipment makes 2; if
                                // equipment finishes first the count is 1. Details with an
                                // assessment then raise it to 2 and lower it to 1, and the results
                                // bring it to 0 and build the list.
                                activeWorkoutApiCalls += 1;
                                Benchmarker.startTimer("WorkoutOverview_getAssessmentResult", false);
                                getRetrofit().create(Apis.UserWorkoutProgram.class)
                                        .getAssessmentResult(workout.getAssessmentType())
                                        .enqueue(new NetworkCallback<ArrayList<AssessmentResult1RM>>(NewWorkoutOverviewActivity.this) {
                                            @Override
                                            public void onResult(ArrayList<AssessmentResult1RM> results) {
                                                // The results are stored globally in GlobalDashboard
                                                // before this request counts as complete.
                                                GlobalDashboard.setOneRmResults(results);
                                                Benchmarker.stopTimer("WorkoutOverview_getAssessmentResult");
                                                onWorkoutApiComplete();
                                            }

                                            @Override
                                            public void onSubscriptionExpired(int responseCode) {

                                            }

                                            @Override
                                            public void handleError(ApiError error) {
                                                showRetry();
                                            }
                                        });
                            }
                            Benchmarker.stopTimer("WorkoutOverview_getNewWorkoutDetails");
                            onWorkoutApiComplete();
                            NewRelicHelper.logWorkoutSelectionEvent("WorkoutSelection", workout.getId(), null /*success*/);
                            NewRelicHelper.logChallengeSelection("ChallengeSelection", workout.getId(), null /*success*/);
                        }
                    }

                    @Override
                    public void onHeaderResult(Headers headers) {
                        // Keeps the raw header; it is parsed only when the session or a planner
                        // event is built.
                        sessionId = headers.get("workout_session_id");
                    }

                    @Override
                    public void onSubscriptionExpired(int responseCode) {
                    }

                    @Override
                    public void handleError(ApiError error) {
                        // Both selection events are logged with the error message against the
                        // requested id, since no workout came back.
                        NewRelicHelper.logWorkoutSelectionEvent("WorkoutSelection", workoutId, error.getMessage());
                        NewRelicHelper.logChallengeSelection("ChallengeSelection", workoutId, error.getMessage());
                        showRetry();
                    }
                });
        // Equipment is requested in parallel with the details, right after they are queued rather
        // than after they return.
        getEquipment(workoutId);
    }

    /**
     * The planner takes priority, so a planner opening of an other-programs workout reports
     * "planner".
     */
    private String tellSource() {
        if (getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false)) {
            return "planner";
        } else if (isOtherWorkout) {
            return "other_workouts";
        } else {
            return "dashboard";
        }
    }

    /**
     * How many overview screens are started: the screen counts as in the foreground from the first
     * start until the last stop, so moving between two overviews logs neither.
     */
    private static int visibilityCount;

    /**
     * logStart needs a loaded workout, so the first start, which comes before onResume runs init,
     * logs only the foreground. After that the shared count goes up.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (workout != null) {
            screenlytics.logStart(workout.getId());
        }
        if (visibilityCount == 0) {
            screenlytics.logForeground();
        }
        visibilityCount++;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before normal dispatch, and its result is ignored, so
        // logging never changes what the views receive.
        detectorCompat.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the overview analytics session in GlobalWorkout whenever the system saves this
        // screen's state.
        GlobalWorkout.saveWorkoutOverviewAnalyticSession();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clamped at 0 so an unmatched stop can't push the shared count below zero; a count of 0
        // means no overview is started any more.
        visibilityCount = Math.max(0, visibilityCount - 1);
        if (visibilityCount == 0) {
            screenlytics.logBackground();
        }
    }

    /**
     * Adds its own request to the counter, so it has to run after getWorkout has set the counter
     * to 1.
     */
    private void getEquipment(long workoutId) {
        activeWorkoutApiCalls += 1;

        Benchmarker.startTimer("WorkoutOverview_getWorkoutEquipment", false);
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getWorkoutEquipment(workoutId)
                .enqueue(new NetworkCallback<ArrayList<Equipment>>(this) {
                    @Override
                    public void onResult(ArrayList<Equipment> equipmentList) {
                        workoutEquipment = new ArrayList<>();
                        // Drops repeats by Equipment.equals while keeping the order of first
                        // occurrence, so [A, B, A] becomes [A, B].
                        for (Equipment eq : equipmentList) {
                            if (!workoutEquipment.contains(eq)) {
                                workoutEquipment.add(eq);
                            }
                        }

                        Benchmarker.stopTimer("WorkoutOverview_getWorkoutEquipment");
                        onWorkoutApiComplete();
                    }

                    @Override
                    public void onSubscriptionExpired(int responseCode) {
                    }

                    @Override
                    public void handleError(ApiError error) {
                        showRetry();
                    }
                });
    }

    /**
     * Assessment version of getWorkout. It sets the counter to 1 without the in-flight check and
     * has no rest-day branch or planner data. It marks the session as an assessment that carries
     * the follow-up workout.
     */
    private void getAssessmentWorkout(String assessmentCodeName) {
        showLoading();

        activeWorkoutApiCalls = 1;

        NewRelicHelper.addTimer("WorkoutSelection", new NewRelicHelper.NewRelicTimer(true));
        Benchmarker.startTimer("WorkoutOverview_getNewAssessmentWorkout", false);
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewAssessmentWorkout(assessmentCodeName)
                .enqueue(new NetworkCallback<Workout>(this) {
                    @Override
                    public void onResult(Workout newWorkout) {
                        workout = newWorkout;
                        workout.markWarmupsAndCooldowns();
                        GlobalWorkout.saveNewActiveWorkout(workout);
                        WorkoutConstants.clearWorkoutState();

                        settingIcon.setVisibility(View.VISIBLE);

                        workoutSession = new WorkoutSession();
                        workoutSession.setState(WorkoutSession.State.NOT_STARTED);
                        // Long.valueOf throws if the workout_session_id header was missing or not
                        // numeric.
                        workoutSession.setSessionId(Long.valueOf(sessionId));
                        workoutSession.initWorkout(GlobalWorkout.getNewActiveWorkout());
                        workoutSession.markAssessmentWorkout();
                        workoutSession.setWorkoutAfterAssessment(workoutAfterAssessment);

                        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
                        Benchmarker.stopTimer("WorkoutOverview_getNewAssessmentWorkout");
                        onWorkoutApiComplete();
                    }

                    @Override
                    public void onSubscriptionExpired(int responseCode) {
                    }

                    @Override
                    public void onHeaderResult(Headers headers) {
                        sessionId = headers.get("workout_session_id");
                    }

                    @Override
                    public void handleError(ApiError error) {
                        showRetry();
                    }
                });
        // Queued right after the workout request, which takes the counter to 2.
        getEquipmentForAssessment(assessmentCodeName);
    }

    /**
     * Same de-duplication as getEquipment, but the request is keyed by the assessment code name.
     */
    private void getEquipmentForAssessment(String assessmentCodeName) {
        activeWorkoutApiCalls += 1;

        Benchmarker.startTimer("WorkoutOverview_getAssessmentEquipment", false);
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getAssessmentEquipment(assessmentCodeName)
                .enqueue(new NetworkCallback<ArrayList<Equipment>>(this) {
                    @Override
                    public void onResult(ArrayList<Equipment> equipmentList) {
                        workoutEquipment = new ArrayList<>();
                        for (Equipment eq : equipmentList) {
                            if (!workoutEquipment.contains(eq)) {
                                workoutEquipment.add(eq);
                            }
                        }

                        Benchmarker.stopTimer("WorkoutOverview_getAssessmentEquipment");
                        onWorkoutApiComplete();
                    }

                    @Override
                    public void onSubscriptionExpired(int responseCode) {
                    }

                    @Override
                    public void handleError(ApiError error) {
                        showRetry();
                    }
                });
    }

    /**
     * Runs the whole load again from the intent, including the planner lookup, after clearing the
     * guards that a failed load leaves set.
     */
    @OnClick(R.id.retry)
    public void retry() {
        initialised = false;
        activeWorkoutApiCalls = 0;
        init();
    }

    /**
     * The loading, retry and list states are exclusive. INVISIBLE keeps each view's layout space,
     * so nothing shifts when they swap.
     */
    public void showRetry() {
        retry.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);
        list.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        retry.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        list.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
    }

    private void showList() {
        retry.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.INVISIBLE);
        list.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called once for each successful request, so only the request that finishes last builds the
     * list. The check uses <= 0, so a count that has gone below zero still builds.
     */
    private void onWorkoutApiComplete() {
        activeWorkoutApiCalls -= 1;
        if (activeWorkoutApiCalls <= 0) {
            refreshList();
        }
    }

    private void refreshList() {
        // Without a workout, only the adapter and the list state are updated.
        if (workout != null) {
            title.setText(workout.getWorkoutName());

            buildOverviewItems(workout);

            // With workout preview on for the trainer, the button floats over the list; otherwise
            // it gets a square-cornered background in the category colour.
            if (GlobalWorkout.isWorkoutPreviewEnabled(workout.getTrainer())) {
                makeStartButtonFloating();
            } else {
                startButton.setBackground(StateListCreator.createButtonBackground(color, 0));
            }

            HashMap<String, String> params = new HashMap<>();

            // Emarsys view event. GlobalUser.getUser() must be non-null here, because its week is
            // read.
            params.put("SWKAppEventParameterProgram", workout.getProgram().getCodeName());
            params.put("SWKAppEventParameterProgramId", String.valueOf(workout.getProgram().getId()));
            params.put("SWKAppEventParameterCategory", workout.getSubcategory().getCodeName());
            params.put("SWKAppEventParameterName", workout.getName());
            params.put("SWKAppEventParameterId", String.valueOf(workout.getId()));
            params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
            params.put("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgram(workout));

            EmarsysHelper.track("SWKAppEventNameViewWorkout", params);
        }

        // The adapter is created once. Later refreshes only swap the items; the bottom/top scroll
        // logging is set up with the list in onCreate.
        if (overviewAdapter == null) {
            overviewAdapter = new OverviewAdapter(this::showGlossary, this, overviewItems);
            overviewAdapter.setWorkoutPreviewEnabled(GlobalWorkout.isWorkoutPreviewEnabled(workout.getTrainer()));
            // Confirming the dialog goes through CompleteWorkoutDialogListener, and the dialog is
            // tinted with the workout's category colour.
            overviewAdapter.setCompleteWorkoutListener(() -> SweatDialogFragment.popUp(getSupportFragmentManager(),
                    6,
                    getString(R.string.warning_complete_message),
                    new CompleteWorkoutDialogListener(this))
                    .setColor(getResources().getColor(workout.getCategory().getColorResId())));
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            list.setAdapter(overviewAdapter);

        } else {
            overviewAdapter.setItems(overviewItems);
        }

        // Shows the list, then stops the total-load timer started in onCreate and prints every
        // benchmark recorded during the load.
        showList();
        Benchmarker.stopTimer("WorkoutOverview_totalLoad");
        Benchmarker.printBenchmarks();
    }

    /**
     * Lets the list run to the container bottom under the button, puts 20dp margins around the
     * button and rounds its corners by 5dp. The helper then keeps the last row clear of the
     * floating button.
     */
    private void makeStartButtonFloating() {
        int margin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.setMargin(startButton.getId(), ConstraintSet.START, margin);
        constraintSet.setMargin(startButton.getId(), ConstraintSet.END, margin);
        constraintSet.setMargin(startButton.getId(), ConstraintSet.BOTTOM, margin);
        constraintSet.connect(list.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
        constraintSet.setMargin(list.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(container);

        startButton.setBackground(StateListCreator.createButtonBackground(color, getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));

        FloatingButtonHelper.makeLastItemInRecyclerViewAboveFloatingButton(startButton, list);
    }

    private void buildOverviewItems(Workout workout) {
        // This local colour comes from the workout's own category, not from categoryCode, and only
        // the RPE row uses it.
        int color = getResources().getColor(workout.getCategory().getColorResId());

        overviewItems = new ArrayList<>();

        // Rows always start with the header and equipment, followed by an optional RPE explanation
        // and then the sections.
        overviewItems.add(new OverviewAdapter.OverviewHeaderItem(workout, isAssessment, plannerEvent, this) {});

        overviewItems.add(new OverviewAdapter.OverviewEquipmentItem(workoutEquipment, recommendedEquipment));

        if (workout.hasResultLogging()) {
            overviewItems.add(new OverviewAdapter.OverviewRpeExplanationItem(color));
        }

        // Also closes the screen when the stored workout or session is missing, keeping only the
        // rows added so far.
        if (isWorkoutSessionAvailable()) {
            if(GlobalWorkout.isWorkoutPreviewEnabled(workout.getTrainer()) && workout.getSectionCount() > 0) {
                // The section header appears only when preview is on and the workout has at least
                // one section.
                overviewItems.add(new OverviewAdapter.OverviewSectionHeaderItem(workout.getSectionCount(), workout.getExerciseCount()));
            }

            // Warm-up and cooldown phases are skipped, so each remaining section gets one row, in
            // phase order.
            for (WorkoutPhaseSession workoutPhaseSession : workoutSession.getRunningPhases()) {
                if (workoutPhaseSession.isWarmup() || workoutPhaseSession.isCooldown()) {
                    continue;
                }

                for (WorkoutSectionSession workoutSectionSession : workoutPhaseSession.getSectionSessions()) {
                    overviewItems.add(new OverviewAdapter.OverviewSectionItem(workoutPhaseSession.getPhase(), workoutSectionSession.getSection()));
                }
            }
        }
    }

    /**
     * Side effect: when either global value is missing, it logs a null-session event and finishes
     * the activity.
     */
    private boolean isWorkoutSessionAvailable(){
        if( GlobalWorkout.getNewActiveWorkoutSession() == null || GlobalWorkout.getNewActiveWorkout() == null ){
            EventLogger.log(new AppEvent.Builder("SWKNullWorkoutSession").addField("SWKWhere", "NewWorkoutOverviewActivity.refreshList()").build());
            finish();
            return false;
        }
        return true;
    }

    /**
     * Health education comes first when required. Its result returns through onActivityResult,
     * which calls this method again.
     */
    @OnClick(R.id.start)
    public void startWorkout() {
        if (HealthEducateHelper.isShowHealthEducateRequired(this)) {
            startActivityForResult(new Intent(this, HealthEducateActivity.class)
                    .putExtra("from", "select_workout"), HEALTH_EDUCATE_REQUEST_CODE);
        } else {
            // Warm-up selection appears only when the workout has warm-ups; a null or empty list
            // goes straight to the active workout.
            if (workout.getWarmups() == null || workout.getWarmups().isEmpty()) {
                NewActiveWorkoutActivity.startWorkout(this);
            } else {
                startActivity(new Intent(this, WarmUpSelectionActivity.class).putExtra("extra_color", color));
            }
        }
        // Logged on every tap, so a start that goes through health education first is logged
        // twice.
        screenlytics.logStartWorkout();
    }

    @OnClick(R.id.right_button)
    public void openSetting() {
        // Does nothing until both a workout and a session exist.
        if (workoutSession == null || GlobalWorkout.getNewActiveWorkout() == null) {
            return;
        }
        Category category = GlobalWorkout.getNewActiveWorkout().getCategory();
        startActivity(new Intent(this, WorkoutSettingsActivity.class)
                .putExtra("color", color)
                .putExtra("yoga", workoutSession.isYoga())
                .putExtra("show_connect_google_fit", true)
                .putExtra("connecting_google_fit_from", "workout_overview_settings")
                .putExtra("more_info", true)
                .putExtra("Category", Parcels.wrap(category))
        );

        overridePendingTransition(R.anim.slide_in_right_without_fade, R.anim.slide_out_left_without_fade);
        screenlytics.logOpenSetting();
    }

    /**
     * Planner event for this workout, or null. It is read when the session's planner information
     * is built and is passed to the header row.
     */
    private PlannerEvent plannerEvent;

    /**
     * The lookup result gives getWorkout the event's stored session id. The observer can fire more
     * than once: getWorkout's guard drops a report that comes while a load is in flight, and one
     * after a finished load reloads. A result that is neither success nor error leaves the loading
     * view up.
     */
    private void getPlannerEventAndWorkout() {
        showLoading();

        new PlannerEventRepository(getApplication()).getEventForWorkout(workoutId, false).observe(this, result -> {
            if (result.isSuccess()) {
                plannerEvent = result.getData();
                getWorkout(workoutId, programId, dashboardItem, plannerEvent == null ? 0 : plannerEvent.getWorkoutSessionId());
            } else if (result.isError()) {
                // A failed lookup is treated as having no planner event.
                plannerEvent = null;
                getWorkout(workoutId, programId, dashboardItem, 0);
            }
        });
    }

    void showGlossary(Exercise exercise, WorkoutSection section) {
        // Taps are ignored while the screen is not shown.
        if (!isShown()) {
            return;
        }

        EventLogger.log(new AppEvent.Builder("SWKAppEventNameViewedExercise")
                .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
                .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
                .addField("SWKAppEventParameterName", workout.getName())
                .addField("SWKAppEventParameterExerciseName", exercise.getName())
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))
                .addField("SWKAppScreenParameterType", getClass().getSimpleName())
                .build());

        ArrayList<GlossaryCard.Glossary> glossaries = new ArrayList<>();
        // Stays null when the exercise has no alternative and is passed to GlossaryCard as it is.
        ArrayList<GlossaryCard.Glossary> alternativeGlossaries = null;
        Exercise.getGlossaryListFromExercise(this, glossaries, exercise);
        if (exercise.hasAlternativeExercise()) {
            alternativeGlossaries = new ArrayList<>();
            Exercise.getGlossaryListFromExercise(this, alternativeGlossaries, exercise.getAlternativeExercise());
        }

        int sectionColor = WorkoutSessionHelper.getSectionColor(section);
        GlossaryCard.popUp(getSupportFragmentManager(), sectionColor, glossaries, alternativeGlossaries);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Builds an unscheduled workout event from the loaded workout. The recommendation fields come
     * from the planner extras and default to false and 0. It needs a loaded workout and a numeric
     * sessionId.
     */
    @Override
    public void createNewEvent() {
        PlannerEvent plannerEvent = new PlannerEvent();
        plannerEvent.setEventType("workout");
        plannerEvent.setDashboardItem(dashboardItem);
        plannerEvent.setWorkoutId(workoutId);
        plannerEvent.setProgramId(programId);
        plannerEvent.setMyProgram(workout);
        plannerEvent.setWorkoutName(workout.getWorkoutName());
        plannerEvent.setWorkoutSessionId(Long.parseLong(sessionId));
        plannerEvent.setRecommended(getIntent().getBooleanExtra(EXTRA_RECOMMENDED_WORKOUT, false));
        plannerEvent.setEventState("unscheduled");
        plannerEvent.setRecommendedProgramWeek(getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEK, 0));
        plannerEvent.setRecommendedWeekDay(getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEKDAY, 0));
        EventEditPopup.popup(getSupportFragmentManager(), plannerEvent,
                Category.getCategoryColorResId(categoryCode), SOURCE);
    }

    @Override
    public void editEvent(PlannerEvent plannerEvent) {
        // Attaches the loaded workout and its name to an existing event before it is edited.
        plannerEvent.setMyProgram(workout);
        plannerEvent.setWorkoutName(workout.getWorkoutName());
        EventEditPopup.popup(getSupportFragmentManager(), plannerEvent,
                Category.getCategoryColorResId(categoryCode), SOURCE);
    }

    @Override
    public void onAddEventButtonReady(View button) {
        // The page lock is handed to the tooltip; while it is clickable it takes back presses.
        OverviewPlannerTooltip.show(this, container, button, pageLock);
    }

    @Override
    public void onEventDeleted() {
        // Reloads the planner event and the workout. The counter is 0 after a finished load, so
        // getWorkout runs again and refreshList replaces the rows on the existing adapter.
        getPlannerEventAndWorkout();
    }

    @Override
    public void onEventUpdated(PlannerEvent event) {
        // Once the event is scheduled, music stops, the overview closes and the timeline opens on
        // the event's date.
        ActiveMusicPlayer.stopMusic();
        finish();
        TimelineViewActivity.launch(this, event.getYear(), event.getMonth(), event.getDay());
        screenlytics.logScheduleWorkout();
    }
}
