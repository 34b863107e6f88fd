/*
 * Shows the overview of one workout from a SYFW trainer program and lets the user schedule it in
 * the planner or skip to the dashboard. On resume, init reads the ids from the parcelled program
 * and looks up any planner event for the workout. It then fetches workout details, equipment and,
 * when needed, assessment results in parallel, counting pending requests in activeWorkoutApiCalls.
 * When that count drops to zero, refreshList builds the overview items into an OverviewAdapter and
 * shows the list; any failed request shows the retry view instead. The loaded workout and its new
 * session are stored in GlobalWorkout, which later steps such as completion read back.
 */
package com.evvenix.sweatwithkayla.workout.syfw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.planner.EventEditPopup;
import com.evvenix.sweatwithkayla.planner.PlannerEditor;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.model.PlannerInformation;
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper;
import com.evvenix.sweatwithkayla.utils.FloatingButtonHelper;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.GlossaryCard;
import com.evvenix.sweatwithkayla.workout.activeworkout.ExerciseItemHandler;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter.OverviewEquipmentItem;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter.OverviewHeaderItem;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter.OverviewItem;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter.OverviewRpeExplanationItem;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter.OverviewSectionHeaderItem;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewAdapter.OverviewSectionItem;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RestOverviewActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Headers;

import org.parceler.Parcels;

/**
 * Acts as the PlannerEditor and PlannerEventUpdater for the planner popup, so creating, editing,
 * updating or deleting the event is routed back into this screen.
 */
public class SyfwWorkoutOverviewActivity extends SweatActivity implements PlannerEditor, EventEditPopup.PlannerEventUpdater {

    /**
     * Crashlytics breadcrumb template; logWorkoutTrace substitutes each message into its %s.
     */
    private static final String CRASHLYTICS_WORKOUT_CRASH_TRACE_FORMAT = "WorkoutCrashTrace: %s";
    public static final String EXTRA_FROM_PLANNER = "from_planner";
    private static final String EXTRA_RECOMMENDED_WEEK = "recommended_week";
    private static final String EXTRA_RECOMMENDED_WEEKDAY = "recommended_weekday";
    private static final String EXTRA_RECOMMENDED_WORKOUT = "recommended_workout";
    public static final String EXTRA_RECREATE = "recreate";
    public static final String EXTRA_SYFW_PROGRAM = "syfw_program_param";
    /**
     * Request code checked in onActivityResult; a result for it triggers scheduling once a workout
     * is loaded.
     */
    public static final int HEALTH_EDUCATE_REQUEST_CODE = 1001;
    public static final String SOURCE = "syfw_overview";
    /**
     * Number of network requests still pending for the current load. getWorkout sets it to 1, each
     * extra request adds one and each success takes one away through onWorkoutApiComplete.
     * Failures leave it raised, which is why retry resets it to 0.
     */
    int activeWorkoutApiCalls;
    String categoryCode;
    int color;
    @BindView(R.id.container)
    ConstraintLayout container;
    private String dashboardItem;
    boolean isAssessment;
    boolean isOtherWorkout;
    boolean isYogaFlow;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.loading)
    DropLoadingGauge loading;
    OverviewAdapter overviewAdapter;
    ArrayList<OverviewItem> overviewItems;
    @BindView(R.id.tooltips_page_lock)
    FrameLayout pageLock;
    /**
     * Planner event already linked to this workout, or null when none was found or the lookup
     * failed; it decides between editing and creating an event.
     */
    private PlannerEvent plannerEvent;
    long programId;
    ArrayList<Equipment> recommendedEquipment;
    @BindView(R.id.retry)
    View retry;
    @BindView(R.id.retry_icon)
    AppCompatImageView retryIcon;
    @BindView(R.id.right_text_button)
    SweatTextView rightTextButton;
    /**
     * Raw workout session id taken from the workout details response header, parsed to a long when
     * the session and a new planner event are built.
     */
    String sessionId;
    @BindView(R.id.scheduleNow)
    SweatTextView startButton;
    SyfwTrainerProgram syfwProgram;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.toolbar_background)
    View toolbarBackground;
    @BindView(R.id.top_back_arrow)
    View topBackButton;
    @BindView(R.id.underline)
    View underline;
    Workout workout;
    WorkoutSummary workoutAfterAssessment;
    ArrayList<Equipment> workoutEquipment;
    long workoutId;
    String workoutName;
    WorkoutSession workoutSession;
    /**
     * Total vertical scroll of the list in pixels, built up from each onScrolled delta and used to
     * drive the toolbar fade.
     */
    float scrollY = 0;
    /**
     * Guards init so that repeated onResume calls don't start the loading again; retry and a
     * recreate intent clear it.
     */
    boolean initialised = false;

    /**
     * Rebuilds overviewItems in display order: header, equipment, an RPE explanation only when the
     * workout logs results, then the section rows. Section rows are added only if the global
     * session is present. For example, a workout with two running phases of three sections each,
     * plus a warmup and a cooldown, gives one section header and six section items.
     */
    private void buildOverviewItems(final Workout workout) {
        // Category colour passed to the RPE explanation row; this local shadows the colour field.
        int color = getResources().getColor(workout.getCategory().getColorResId());
        overviewItems = new ArrayList<>();
        overviewItems.add(new OverviewHeaderItem(workout, isAssessment, plannerEvent, this) {

        });
        overviewItems.add(new OverviewEquipmentItem(workoutEquipment, recommendedEquipment));
        if (workout.hasResultLogging()) {
            overviewItems.add(new OverviewRpeExplanationItem(color));
        }
        // Side effect: when the global workout or session is missing, this call finishes the
        // activity and the list stops after the equipment rows.
        if (isWorkoutSessionAvailable()) {
            if (workout.getSectionCount() > 0) {
                overviewItems.add(new OverviewSectionHeaderItem(workout.getSectionCount(), workout.getExerciseCount(), workout.getCategory().isResistance(), WorkoutSessionHelper.isYogaOrLongFormProgram(workout)));
            }
            // Warmup and cooldown phases are skipped, so only main phases contribute section rows.
            for (WorkoutPhaseSession session : workoutSession.getRunningPhases()) {
                if (!session.isWarmup() && !session.isCooldown()) {
                    for (WorkoutSectionSession sectionSession : session.getSectionSessions()) {
                        overviewItems.add(new OverviewSectionItem(session, sectionSession));
                    }
                }
            }
        }
    }

    /**
     * Fetches the equipment list as one of the counted requests. On failure the retry view is
     * shown and the counter is not reduced, so the list is never built from a partial load.
     */
    private void getEquipment(long workoutId) {
        activeWorkoutApiCalls++;
        getRetrofit().create(Apis.UserWorkoutProgram.class).getWorkoutEquipment(workoutId).enqueue(new NetworkCallback<ArrayList<Equipment>>(this) {

            @Override
            public void handleError(ApiError apiError) {
                showRetry();
            }

            @Override
            public void onSubscriptionExpired(int responseCode) {
            }

            @Override
            public void onResult(ArrayList<Equipment> equipment) {
                // Removes duplicates with contains, which relies on Equipment's equals; the first
                // occurrence of each keeps its position.
                workoutEquipment = new ArrayList<>();
                for (Equipment e : equipment) {
                    if (!workoutEquipment.contains(e)) {
                        workoutEquipment.add(e);
                    }
                }
                onWorkoutApiComplete();
            }
        });
    }

    /**
     * gets the planner event for this workout, if one exists, and then loads the workout
     */
    private void getPlannerEventAndWorkout() {
        showLoading();
        new PlannerEventRepository(getApplication()).getEventForWorkout(workoutId, false).observe(SyfwWorkoutOverviewActivity.this, (Result<PlannerEvent> result) -> {
            if (result.isSuccess()) {
                plannerEvent = result.getData();
                getWorkout(workoutId, programId, dashboardItem, plannerEvent == null ? 0 : plannerEvent.getWorkoutSessionId());
            } else if (result.isError()) {
                plannerEvent = null;
                getWorkout(workoutId, programId, dashboardItem, 0);
            }
        });
    }

    /**
     * Starts the workout details request and the equipment request together. A call made while any
     * request is still pending returns at once, so repeated planner results do not start a second
     * load. After a full load the counter is back at 0, so a later call, for example from
     * onEventDeleted, fetches again.
     */
    private void getWorkout(long workoutId, long programId, String dashboardItem, long workoutSessionId) {
        if (activeWorkoutApiCalls >= 1) {
            return;
        }
        logWorkoutTrace("WorkoutOverview: Getting workout id: " + workoutId + ", program: " + programId + ", dashboardItem: " + dashboardItem + ", workoutSessionId: " + workoutSessionId);
        showLoading();
        // Counts the details request itself; getEquipment then raises the count to 2 before either
        // response can arrive.
        activeWorkoutApiCalls = 1;
        NewRelicHelper.addTimer("WorkoutSelection",
                new NewRelicHelper.NewRelicTimer(true));
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(workoutId,
                        programId == -1 ? null : programId,
                        dashboardItem,
                        null,
                        workoutSessionId <= 0 ? null : workoutSessionId
                )
                .enqueue(new NetworkCallback<Workout>(this) {
                    @Override
                    public void handleError(ApiError apiError) {
                        NewRelicHelper.logWorkoutSelectionEvent("WorkoutSelection",
                                workoutId,
                                apiError.getMessage());
                        NewRelicHelper.logChallengeSelection("ChallengeSelection",
                                workoutId,
                                apiError.getMessage());
                        showRetry();
                    }

                    @Override
                    public void onHeaderResult(Headers headers) {
                        // Stores the session id from the response header for onResult and
                        // createNewEvent to parse.
                        sessionId = headers.get("workout_session_id");
                    }

                    @Override
                    public void onSubscriptionExpired(int responseCode) {
                    }

                    @Override
                    public void onResult(final Workout workout) {
                        SyfwWorkoutOverviewActivity.this.workout = workout;
                        logCheckWorkout("WorkoutOverview: getWorkout:", workout);
                        // A rest-day workout is handed to RestOverviewActivity with the same ids,
                        // and this screen closes without building its own list.
                        if ("rest".equals(SyfwWorkoutOverviewActivity.this.workout.getSubcategory().getCodeName())) {
                            RestOverviewActivity.launch(SyfwWorkoutOverviewActivity.this,
                                    workoutId, programId, dashboardItem,null);
                            finish();
                            return;
                        }
                        // Marks warmups and cooldowns before the workout is saved and the session
                        // is initialised, so the running phases read back in buildOverviewItems
                        // can tell them apart.
                        workout.markWarmupsAndCooldowns();
                        GlobalWorkout.saveNewActiveWorkout(workout);
                        WorkoutConstants.clearWorkoutState();

                        // A fresh NOT_STARTED session is built for every load, using the header
                        // session id.
                        workoutSession = new WorkoutSession();
                        workoutSession.setState(WorkoutSession.State.NOT_STARTED);
                        workoutSession.setSessionId(Long.parseLong(sessionId));

                        // initial plannerInfo
                        workoutSession.setPlannerInformation(new PlannerInformation(plannerEvent == null ? 0 : plannerEvent.getId(),
                                getIntent().getBooleanExtra(EXTRA_FROM_PLANNER, false),
                                plannerEvent == null ? DateHelper.getYear(System.currentTimeMillis()) : plannerEvent.getYear(),
                                plannerEvent == null ? DateHelper.getMonth(System.currentTimeMillis()) : plannerEvent.getMonth(),
                                plannerEvent == null ? DateHelper.getDay(System.currentTimeMillis()) : plannerEvent.getDay()));


                        // The session is initialised from the workout just saved in GlobalWorkout,
                        // not from the local parameter.
                        workoutSession.initWorkout(GlobalWorkout.getNewActiveWorkout());

                        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

                        // The assessment request is counted before this response's own decrement
                        // below, so the list waits for the 1RM results as well.
                        if (workout.hasAssessment()) {
                            activeWorkoutApiCalls++;
                            getRetrofit().create(Apis.UserWorkoutProgram.class).getAssessmentResult(workout.getAssessmentType())
                                    .enqueue(new NetworkCallback<ArrayList<AssessmentResult1RM>>(SyfwWorkoutOverviewActivity.this) {
                                        @Override
                                        public void handleError(ApiError apiError) {
                                            showRetry();
                                        }

                                        @Override
                                        public void onSubscriptionExpired(int responseCode) {
                                        }

                                        @Override
                                        public void onResult(ArrayList<AssessmentResult1RM> assessmentResult1RMs) {
                                            GlobalDashboard.setOneRmResults(assessmentResult1RMs);
                                            onWorkoutApiComplete();
                                        }
                                    });
                        }

                        // Takes away this response's own request; the list is built here only if
                        // equipment, and any assessment results, have already arrived.
                        onWorkoutApiComplete();
                        NewRelicHelper.logWorkoutSelectionEvent("WorkoutSelection",
                                workout.getId(),
                                null);
                        NewRelicHelper.logChallengeSelection("ChallengeSelection",
                                workout.getId(),
                                null);
                    }
                });
        // Equipment is requested straight away, in parallel with the workout details rather than
        // after them.
        getEquipment(workoutId);
    }


    /**
     * Launches the dashboard, clearing all back stack
     */
    private void gotoDashboard() {
        // Clearing the task means back from the dashboard does not return here; the extras mark
        // the selected program as confirmed.
        startActivity(new Intent(this, NewTodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("onboarding_program_confirmed", true)
                .putExtra("programCodeName", syfwProgram.getProgramCode()));
        finish();
    }

    /**
     * Runs once per load because of the initialised flag. It takes the program, workout id and
     * name from syfwProgram, fixes the dashboard item to my_program and the category to
     * resistance, then starts the planner lookup and workout load.
     */
    private void init() {

        if (initialised){
            return;
        }
        initialised = true;
        programId = syfwProgram.getProgramId();
        workoutId = syfwProgram.getWorkoutId();
        workoutName = syfwProgram.getWorkoutName();
        isYogaFlow = false;
        isOtherWorkout = false;
        dashboardItem = "my_program";
        categoryCode = "resistance";
        getPlannerEventAndWorkout();
        // Set after the loading starts; the network results arrive later through callbacks, and
        // makeStartButtonFloating reads this colour then.
        color = getResources().getColor(Category.getCategoryColorResId(categoryCode));
    }

    /**
     * Returns false and finishes the activity when either the global workout or session is
     * missing, logging an app event that names where it happened.
     */
    private boolean isWorkoutSessionAvailable() {
        if (GlobalWorkout.getNewActiveWorkoutSession() == null || GlobalWorkout.getNewActiveWorkout() == null) {
            EventLogger.log(new AppEvent.Builder("SWKNullWorkoutSession").addField("SWKWhere", "NewWorkoutOverviewActivity.refreshList()").build());
            finish();
            return false;
        }
        return true;
    }

    /**
     * CLEAR_TOP brings an existing instance of this screen to the front, removing activities above
     * it, rather than stacking a second one.
     */
    public static void launch(Context context, SyfwTrainerProgram program) {
        context.startActivity(new Intent(context, SyfwWorkoutOverviewActivity.class)
                .putExtra(EXTRA_SYFW_PROGRAM, Parcels.wrap(program)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Writes a breadcrumb with the workout id and the sizes of its phase, warmup and cooldown
     * lists, using -1 for any list that is null. For example, a workout with 3 phases, no warmup
     * list and 1 cooldown logs 3, -1 and 1.
     */
    public static void logCheckWorkout(String tag, Workout workout) {
        if (workout == null) {
            logWorkoutTrace(tag + " Workout is null");
            return;
        }
        ArrayList<WorkoutPhase> phases = workout.getPhases();
        ArrayList<WorkoutPhase> warmups = workout.getWarmups();
        ArrayList<WorkoutPhase> cooldown = workout.getCooldowns();

        String data = tag + " WorkoutId: %d , No Phases: %d, No Warmups: %d, No cooldowns: %d";
        int xor = 1 ^ 2;
        logWorkoutTrace(String.format(data, workout.getId(), phases == null ? -1 : phases.size(), warmups == null ? -1 : warmups.size(), cooldown == null ? -1 : cooldown.size()));
    }

    public static void logWorkoutTrace(String format) {
         // The message is passed as the argument to the %s template, so any percent signs in it
         // are not read as format codes.
         FirebaseCrashlytics.getInstance().log(String.format(CRASHLYTICS_WORKOUT_CRASH_TRACE_FORMAT, format));
    }


    /**
     * Reworks the constraints so the start button floats: 20dp start, end and bottom margins on
     * the button. The list is stretched to the container bottom with no margin, so it runs behind
     * the button.
     */
    private void makeStartButtonFloating() {
        int margin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.setMargin(startButton.getId(), ConstraintSet.START, margin);
        set.setMargin(startButton.getId(), ConstraintSet.END, margin);
        set.setMargin(startButton.getId(), ConstraintSet.BOTTOM, margin);
        set.connect(list.getId(), ConstraintSet.BOTTOM, container.getId(), ConstraintSet.BOTTOM);
        set.setMargin(this.list.getId(), ConstraintSet.BOTTOM, 0);
        set.applyTo(container);
        // Button background uses the resistance category colour set in init, with a 5dp corner
        // radius.
        startButton.setBackground(StateListCreator.createButtonBackground(color, getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));
        FloatingButtonHelper.makeLastItemInRecyclerViewAboveFloatingButton(startButton, list);
    }

    /**
     * Called once for each successful request; the list is built only when no request is left
     * pending.
     */
    private void onWorkoutApiComplete() {
        activeWorkoutApiCalls--;
        if (activeWorkoutApiCalls <= 0) {
            refreshList();
        }
    }

    /**
     * Builds the items and sends the view-workout analytics only when a workout is loaded. The
     * adapter is created on the first call and only given new items on later calls. It then
     * switches the screen to the list state.
     */
    private void refreshList() {
        if (workout != null) {
            buildOverviewItems(workout);
            makeStartButtonFloating();

            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("SWKAppEventParameterProgram", workout.getProgram().getCodeName());
            eventParams.put("SWKAppEventParameterProgramId", String.valueOf(workout.getProgram().getId()));
            eventParams.put("SWKAppEventParameterCategory", workout.getSubcategory().getCodeName());
            eventParams.put("SWKAppEventParameterName", workout.getName());
            eventParams.put("SWKAppEventParameterId", String.valueOf(workout.getId()));
            eventParams.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
            eventParams.put("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgram(workout));
            EmarsysHelper.track("SWKAppEventNameViewWorkout", eventParams);
        }

        if (overviewAdapter == null) {
            // Substitution is a no-op here and is also disabled below. Glossary requests are
            // ignored while the activity is not shown; otherwise they log a viewed-exercise event
            // before opening the glossary card.
            overviewAdapter = new OverviewAdapter(new ExerciseItemHandler() {
                @Override
                public void showExerciseSubstitution(long exerciseId, long exerciseTypeId, long substitutionId) {
                }

                @Override
                public void showGlossary(WorkoutActivitySession session, WorkoutSection section, boolean isSwapMode) {
                    if (!SyfwWorkoutOverviewActivity.this.isShown()) {
                        return;
                    }
                    EventLogger.log(new AppEvent.Builder("SWKAppEventNameViewedExercise")
                            .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
                            .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
                            .addField("SWKAppEventParameterName", workout.getName())
                            .addField("SWKAppEventParameterExerciseName", session.getName())
                            .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                            .addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))
                            .addField("SWKAppScreenParameterType", SyfwWorkoutOverviewActivity.this.getClass().getSimpleName())
                            .build());
                    GlossaryCard.popUp(getSupportFragmentManager(),
                            section.getId(), session.getId(), session.getExerciseId(), isSwapMode);
                }
            }, this, overviewItems, true);

            overviewAdapter.setExerciseSubstitutionEnabled(false);

            // Completing from the overview asks for confirmation first. Only the positive button
            // completes the active workout from GlobalWorkout and records a workout-started event.
            overviewAdapter.setCompleteWorkoutListener(() -> SweatDialogFragment.popUp(
                    getSupportFragmentManager(),
                    6,
                    getString(R.string.warning_complete_message),
                    new SweatDialogFragment.DialogListener() {
                        @Override
                        public void onNegativeButtonClicked() {

                        }

                        @Override
                        public void onPositiveButtonClicked() {
                            CompleteTrophyActivity.completeWorkout(SyfwWorkoutOverviewActivity.this, GlobalWorkout.getNewActiveWorkout());
                            AppsFlyerHelper.trackWorkoutStarted(SyfwWorkoutOverviewActivity.this);
                        }
                    }).setColor(getResources().getColor(workout.getCategory().getColorResId())));
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            list.setAdapter(overviewAdapter);
        } else {
            overviewAdapter.setItems(overviewItems);
        }
        showList();
    }

    /**
     * List state: retry and loading hidden, list, toolbar and start button visible.
     */
    private void showList() {
        retry.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.INVISIBLE);
        list.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }

    /**
     * Loading state: only the loading gauge is visible, so the start button cannot be pressed
     * before a workout exists.
     */
    private void showLoading() {
        retry.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        list.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The view at top of the overview screen will be transparent most of the time,
     * but will show when the user scrolls the recyclerview
     *
     * @param transparency value from 0 to 1
     */
    private void updateToolbarTransparency(float transparency) {
        // Maps 0 to 1 onto white with alpha 0 to 255, capped at 255. For example, 0.5 gives alpha
        // 127, since 127.5 is truncated.
        toolbarBackground.setBackgroundColor(Color.argb(Math.min((int) (255 * transparency), 255), 255, 255, 255));
        underline.setAlpha(transparency);
    }

    /**
     * Builds an unscheduled workout event from this screen's ids and the header session id.
     * Recommendation extras default to false and 0 when the intent lacks them. The event then
     * opens in the planner popup with the resistance colour.
     */
    @Override
    public void createNewEvent() {
        PlannerEvent event = new PlannerEvent();
        event.setEventType("workout");
        event.setDashboardItem(dashboardItem);
        event.setWorkoutId(workoutId);
        event.setProgramId(programId);
        event.setMyProgram(workout);
        event.setWorkoutSessionId(Long.parseLong(sessionId));

        event.setRecommended(getIntent().getBooleanExtra(EXTRA_RECOMMENDED_WORKOUT, false));
        event.setEventState("unscheduled");
        event.setRecommendedProgramWeek(getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEK, 0));
        event.setRecommendedWeekDay(getIntent().getIntExtra(EXTRA_RECOMMENDED_WEEKDAY, 0));

        EventEditPopup.popup(getSupportFragmentManager(), event, Category.getCategoryColorResId(categoryCode), SOURCE);
    }

    @Override
    public void editEvent(PlannerEvent event) {
        // Attaches the loaded workout to the existing event before opening it in the popup.
        event.setMyProgram(workout);
        EventEditPopup.popup(getSupportFragmentManager(), event, Category.getCategoryColorResId(categoryCode), SOURCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);

        // Scheduling runs only once a workout has loaded, since the event needs it.
        if (requestCode == HEALTH_EDUCATE_REQUEST_CODE && workout != null) {
            scheduleWorkout();
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onAddEventButtonReady(View eventButton) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout draws under the status bar, so the toolbar starts transparent and fades in as
        // the list scrolls.
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, 0);
        setContentView(R.layout.activity_syfw_workout_overview);
        ButterKnife.bind(this);

        topBackButton.setVisibility(View.GONE);
        toolbar.setBackgroundColor(0);

        this.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                SyfwWorkoutOverviewActivity.this.scrollY += (float) dy;
                // Transparency is the scroll distance divided by the toolbar background height,
                // then halved. For example, a 200px toolbar reaches 0.5 after 200px of scroll and
                // 1 after 400px.
                SyfwWorkoutOverviewActivity.this.updateToolbarTransparency(SyfwWorkoutOverviewActivity.this.scrollY / ((float) SyfwWorkoutOverviewActivity.this.toolbarBackground.getMeasuredHeight()) / 2.0f);
            }
        });

        updateToolbarTransparency(0);


        if (getIntent() != null) {
            // syfwProgram is read only here; init depends on it for every later load.
            syfwProgram = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SYFW_PROGRAM));
        }
        // The right toolbar button acts as Skip. It logs the skip action and then goes to the
        // dashboard, clearing the task.
        rightTextButton.setText(getResources().getString(R.string.skip));
        rightTextButton.setTextColor(getResources().getColor(R.color.sweat_pink));
        rightTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(new AppEvent.Builder("SWKAppEventNameSYFWScreen")
                        .addField("SWKAppEventParameterAction", "skip")
                        .addField("SWKAppEventParameterScreen", "syfw_overview_screen")
                        .addField("SWKAppEventParameterScreenLocation", "post_program_selection")
                        .build());
                gotoDashboard();
            }
        });
        SoundEffectsPlayer.loadWorkoutSounds(getApplicationContext());
    }

    @Override
    public void onEventDeleted() {
        // After the event is deleted, the planner lookup and the workout are loaded again so the
        // screen reflects that no event remains.
        getPlannerEventAndWorkout();
    }

    @Override
    public void onEventUpdated(PlannerEvent event) {
        // A saved event ends the flow by moving to the dashboard.
        gotoDashboard();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a recreate intent resets the screen. Dropping the adapter makes refreshList build a
        // new one, and the toolbar fade returns to transparent.
        if (intent.getBooleanExtra(EXTRA_RECREATE, false)) {
            setIntent(intent);
            overviewAdapter = null;
            updateToolbarTransparency(0);
            initialised = false; // let init() run again on the next resume

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init does the loading only on the first resume after creation, a retry or a recreate
        // intent.
        init();
    }

    @OnClick(R.id.retry)
    public void retry() {
        initialised = false;
        activeWorkoutApiCalls = 0;
        init();
    }

    @OnClick(R.id.scheduleNow)
    public void scheduleWorkout() {
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameSYFWScreen")
                .addField("SWKAppEventParameterAction", "schedule_now")
                .addField("SWKAppEventParameterScreen", "syfw_overview_screen")
                .addField("SWKAppEventParameterScreenLocation", "post_program_selection")
                .build());
        if (plannerEvent != null) {
            editEvent(plannerEvent);
        } else {
            createNewEvent();
        }

    }

    /**
     * Error state: the toolbar stays visible with the retry view, while the list and start button
     * are hidden.
     */
    public void showRetry() {
        this.retry.setVisibility(View.VISIBLE);
        this.loading.setVisibility(View.INVISIBLE);
        this.list.setVisibility(View.INVISIBLE);
        this.startButton.setVisibility(View.INVISIBLE);
        this.toolbar.setVisibility(View.VISIBLE);
    }


}
