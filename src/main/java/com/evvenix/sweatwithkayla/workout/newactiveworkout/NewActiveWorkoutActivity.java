/*
 * Runs the live workout screen. It reads the shared workout session from the global workout store
 * and walks it phase by phase and section by section. For each section it builds a list of UI
 * activities and runs them one at a time, with an optional section-wide timer that counts down for
 * time-based circuits or up for challenges. One of two ActiveWorkoutView implementations is picked
 * in onCreate from the current orientation: the portrait view with a pause menu, or the landscape
 * floor-mode view driven by fling gestures. All other code calls through that view. Shared state
 * (uiState, sectionState, currentUiActivity, the section time counters and values saved in
 * WorkoutConstants) carries the flow across lifecycle callbacks, popups and recreation. When a
 * section ends, control passes to an intra-workout, section-complete or trophy screen with the
 * next phase and section indexes, and onNewIntent can restart the section UI at new indexes.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Data;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.abtest.featureflagtests.FloorModeTest;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutUiActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.asset.AudioAsset;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviourCircuit;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.music.MusicService;
import com.evvenix.sweatwithkayla.music.PlayerCallback;
import com.evvenix.sweatwithkayla.music.PlayerState;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.support.ZendeskChat;
import com.evvenix.sweatwithkayla.ui.widget.EqualizerView;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.ProgramUtils;
import com.evvenix.sweatwithkayla.utils.Vibrator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.GlossaryCard;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.VideoCache;
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutTimer;
import com.evvenix.sweatwithkayla.workout.activeworkout.AudioCuePlayer;
import com.evvenix.sweatwithkayla.workout.assessments.AssessmentResultsActivity;
import com.evvenix.sweatwithkayla.workout.music.MusicPopupActivity;
import com.evvenix.sweatwithkayla.workout.music.PlaylistDetailActivity;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Activity that hosts the whole active-workout flow. Lifecycle callbacks, popups, list selection
 * and timer ticks all change the same fields, so every handler checks uiState, sectionState or the
 * session state before acting.
 */
public class NewActiveWorkoutActivity extends SweatActivity {


    /**
     * Keys shared by the launch intents and the saved-instance bundle, so onCreate reads the same
     * names from either source.
     */
    private static final String EXTRA_UI_STATE = "uiState";
    private static final String EXTRA_PHASE_INDEX = "extra_phase_index";
    private static final String EXTRA_SECTION_INDEX = "extra_section_index";
    private static final String EXTRA_IDLE_NOTIFICATION_FIRED = "extra_idle_notification_fired";
    private static final String EXTRA_IDLE_NOTIFICATION_CANCELLED = "extra_idle_notification_cancelled";
    private static final String EXTRA_SKIP_SECTION = "extra_skip_section";

    /**
     * Starts at the first phase and section without skipping. After the launch it logs the start
     * to analytics and attribution, but only when a global active workout exists. The trainer
     * attribute is looked up from the workout's program id.
     */
    public static void startWorkout(Activity context) {
        startWorkout(context, 0, 0);

        Workout workout = GlobalWorkout.getNewActiveWorkout();
        if (workout != null) {
            AnalyticsEventHelper.logAnalyticsEvent(context, AnalyticsEventHelper.START_WORKOUT_SWEAT,
                    new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, GlobalApp.getAppVersion()),
                    new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_WORKOUT, workout.getName()),
                    new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_TRAINER,
                            ProgramUtils.getTrainerFromProgram(workout.getProgram().getId())));
            AppsFlyerHelper.trackWorkoutStarted(context);
        }

    }

    /**
     * Same as the four-argument overload with skipSection false, so the section runs normally
     * instead of being completed at once in onResume.
     */
    public static void startWorkout(Activity context, int phaseIndex, int sectionIndex) {
        startWorkout(context, phaseIndex, sectionIndex, false);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any screens stacked above an existing instance of this
     * activity in the task. The slow fade-in is used only for the very first section (phase 0,
     * section 0); later sections use the default transition.
     */
    public static void startWorkout(Activity context, int phaseIndex, int sectionIndex, boolean skipSection) {
        context.startActivity(new Intent(context, NewActiveWorkoutActivity.class)
                .putExtra(EXTRA_PHASE_INDEX, phaseIndex)
                .putExtra(EXTRA_SECTION_INDEX, sectionIndex)
                .putExtra(EXTRA_SKIP_SECTION, skipSection)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (phaseIndex == 0 && sectionIndex == 0) {
            context.overridePendingTransition(R.anim.fade_in_slow, 0);
        }
    }

    /**
     * Clears the whole task and starts this screen in a new one, so back navigation cannot return
     * to whatever launched it. Unlike startWorkout, no fade transition is applied.
     */
    public static void startWorkoutInNewTask(Activity context, int phaseIndex, int sectionIndex, boolean skipSection) {
        context.startActivity(new Intent(context, NewActiveWorkoutActivity.class)
                .putExtra(EXTRA_PHASE_INDEX, phaseIndex)
                .putExtra(EXTRA_SECTION_INDEX, sectionIndex)
                .putExtra(EXTRA_SKIP_SECTION, skipSection)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Views below are injected by ButterKnife.bind in onCreate and are null before that call. Some
     * exist only in the portrait or only in the landscape layout, depending on which view strategy
     * uses them.
     */
    @BindView(R.id.parent_container)
    View parentContainer;
    @BindView(R.id.pause_menu)
    View pauseMenu;
    @BindView(R.id.pause)
    ShadowCardView pause;
    @BindView(R.id.next)
    ShadowCardView next;
    @BindView(R.id.previous)
    ShadowCardView previous;
    @BindView(R.id.workout_container)
    View workoutContainer;
    @BindView(R.id.up_next)
    TextView upNext;
    @BindView(R.id.activity_list)
    ActiveWorkoutHorizontalList activityList;
    @BindView(R.id.activity_list_landscape)
    ActivityListInFloorMode activityListInFloorMode;
    @BindView(R.id.timer_portrait)
    TextView timer;
    @BindView(R.id.timer_landscape)
    TextView timerLandscape;
    @BindView(R.id.activity_information)
    TextView activityInformation;
    @BindView(R.id.section_information)
    TextView sectionInformation;
    @BindView(R.id.section_details_landscape)
    TextView sectionDetailLandscape;
    @BindView(R.id.countdown)
    TextView countdown;
    @BindView(R.id.trainer_image)
    TopCropImageView trainerImage;
    @BindView(R.id.workout_info)
    TextView workoutInfo;
    @BindView(R.id.live_chat_support)
    PauseMenuButton liveChatSupport;
    @BindView(R.id.pause_end)
    PauseMenuButton pauseEnd;

    /**
     * Order matters: animateActiveWorkoutToPauseMenu staggers the buttons in list order, and
     * clears animatingPause when the last one finishes. animatePauseMenuToActiveWorkout measures
     * the element at index 3 to size the slide-out distance.
     */
    @BindViews({R.id.pause_skip, R.id.pause_restart, R.id.live_chat_support, R.id.pause_settings, R.id.pause_end, R.id.pause_resume})
    List<PauseMenuButton> pauseMenuButtons;

    @BindView(R.id.pause_skip)
    PauseMenuButton pauseSkip;
    @BindView(R.id.pause_restart)
    PauseMenuButton pauseRestart;
    @BindView(R.id.pause_settings)
    PauseMenuButton pauseSettings;
    @BindView(R.id.pause_resume)
    PauseMenuButton pauseResume;

    @BindView(R.id.countdown_container)
    View countdownContainer;
    @BindView(R.id.active_workout_container)
    View activeWorkoutContainer;
    @BindView(R.id.top_information_bar)
    View topInformationBar;
    @BindView(R.id.bottom_information_bar)
    View bottomInformationBar;
    @BindView(R.id.exercise_indicator_landscape)
    ExerciseIndicatorInFloorMode exerciseIndicatorInFloorMode;

    @BindView(R.id.album_art)
    AppCompatImageView albumArt;
    @BindView(R.id.equalizer)
    EqualizerView equalizer;
    @BindView(R.id.add_music)
    AppCompatImageView addMusic;
    @BindView(R.id.music_button)
    View musicButton;
    @BindView(R.id.up_next_title_landscape)
    TextView upNextTitleLandscape;

    @BindView(R.id.circle_background)
    CircleBackground circleBackground;


    /**
     * Activity currently running. Usually an entry of activeActivities, but it can be a later part
     * of a multi-part cell, such as the right half of a left/right exercise or a later exercise in
     * a yoga cell. Many helpers dereference it without a null check.
     */
    private WorkoutUiActivity currentUiActivity;
    /**
     * COUNTDOWN until the intro countdown finishes or the screen is restored mid-workout, then
     * WORKOUT. Back handling, onResume, activity selection and timer start all branch on it.
     */
    UiState uiState = UiState.COUNTDOWN;
    /**
     * Tracks the section's run state: READY before the UI list is built, STARTING once
     * startSection has built it and the first activity start is pending, RUNNING once
     * StartActivityDelayed has run, and PAUSED after pauseSection.
     */
    SectionState sectionState = SectionState.READY;
    /**
     * True while the pause menu is animating in or out. It blocks pause menu buttons, re-entry
     * into either animation, starting a newly selected activity, and automatic advancing, which is
     * deferred through autoNextDelayedByAnimatingPause.
     */
    boolean animatingPause = false;
    /**
     * Set when a pause is requested while the section is still STARTING. StartActivityDelayed.run
     * then pauses right after starting the activity and clears it.
     */
    boolean pauseWorkoutAfterStart = false;
    boolean pauseWorkoutSessionAfterStart = false;
    ActiveWorkoutView activeWorkoutView;

    /**
     * A list selection during the intro countdown is stored here and replayed by
     * setUiReadyFromCountDown once the workout UI is showing.
     */
    private boolean selectActivityDuringCountDown;
    private int pendingCurrentActivityIndex;
    private int pendingPreActivityIndex;
    private GlossaryCard glossaryCard;
    private WorkoutIdlePopup workoutIdlePopup;
    private FloorModeInstructionPopup floorModeInstructionPopup;
    /**
     * Behaviour code from getPhaseBehaviourType for the current phase (0 to 5, or -1). It picks
     * how the list is built, which timer runs and what the section header shows.
     */
    int currentPhaseBehaviourType;
    /**
     * True when the section timer counts down (time-based circuit), false when it counts up
     * (challenge time).
     */
    boolean sectionCountDown;
    private int currentPhaseIndex, currentSectionIndex;
    /**
     * Property driven by countdownAnimator through setCountdownNumber. startCountdown sets it to 3
     * before the animation begins.
     */
    int countdownNumber = 8;
    ObjectAnimator countdownAnimator;
    /**
     * Keeps onResume from starting the countdown a second time once the animator has been created
     * or is pending.
     */
    boolean countdownStarted = false;
    /**
     * True while the list scrolls to a neighbouring activity. The portrait pause button is ignored
     * while it is true. It is cleared 150 ms after startWorkoutActivity, or at once by
     * resetUIState.
     */
    boolean listScrolling;

    /**
     * Horizontal offsets of the list cells on either side of the current one, saved before the
     * pause animation slides them out so animatePauseMenuToActiveWorkout can put them back.
     */
    float leftViewOriginalTranslateX = 0;
    float rightViewOriginalTranslateX = 0;

    /**
     * Wall-clock milliseconds when pauseWorkout ran. resumeWorkout turns the gap into whole pause
     * seconds.
     */
    private long pauseWorkoutTimeStamp;
    /**
     * Number of sets in a set-based section, shown as the total by updateSetCount.
     */
    private int circuitSets;
    /**
     * Section title used as the prefix of the section info line, joined to lap text with a bullet
     * separator.
     */
    String sectionName;
    String lapCount;
    String lapNumber;

    /**
     * Timer registered with the shared ActiveWorkoutTimer. Null means no ticks arrive;
     * onSectionTimerUpdate returns at once when it is null, and startSectionTimer does nothing
     * when it is already set.
     */
    private ActiveWorkoutTimer.WorkoutTimer sectionTimer;
    /**
     * Section seconds used before the screen was last stopped, read back from WorkoutConstants.
     * For time-based circuits it is subtracted from the circuit time to restore the remaining
     * time.
     */
    private int sectionTimeElapsedBeforeBackground;

    /**
     * time currently shown on the section timer
     */
    int displaySectionTime;

    /**
     * remaining time for countdown or counted up time
     */
    int sectionTime;
    /**
     * Lap count of a lap-based circuit. It limits how many laps onLastActivityStart appends and is
     * the total in the lap label.
     */
    int circuitLaps;
    /**
     * Rest seconds passed on to the next screen after a section ends: section rest within a phase,
     * phase rest across phases.
     */
    int sectionCompleteRestTime;
    /**
     * Session shared with the global store. It is saved on stop and at section end, and its state
     * (RUNNING, PAUSED, IDLE, STOPPING and so on) decides how startWorkoutUi restores the screen.
     */
    private WorkoutSession workoutSession;
    /**
     * Whole seconds the running workout spent off screen, added to count-up challenge time or
     * taken from countdown time. For idle sessions it is capped at 600.
     */
    private int timeElapsedInBackground;
    /**
     * Main-looper handler used to post delayed activity starts, the scroll-flag reset and
     * floor-mode section completion.
     */
    private Handler handler;

    /**
     * Top-level entries of the current section's list, in list order. An entry's getPosition()
     * minus 1 is its index here. Parts of a multi-part cell are reached only through next-in-cell
     * links from the first part, not stored here.
     */
    private ArrayList<WorkoutUiActivity> activeActivities = new ArrayList<>();
    NewWorkoutListAdapter activityListAdapter;
    /**
     * Set when the session was already running or idle on return, so the first activity to become
     * current refreshes its timer once. It is cleared after that refresh.
     */
    private boolean updateActivityTimerWhenWorkoutActivityReady;
    /**
     * Created only by FloorModeView.initialize. The portrait view never uses it.
     */
    private GestureDetectorCompat gestureDetector;

    /**
     * Floor mode consumes touches through its gesture detector. The portrait view returns false,
     * so touches fall through to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (activeWorkoutView != null && activeWorkoutView.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Builds the screen from the global session, chooses the view strategy by orientation,
     * restores indexes and flags, and decides whether to run the intro countdown or go straight to
     * the workout UI. Section setup itself waits for onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_active_workout);

        ButterKnife.bind(this);

        SoundEffectsPlayer.loadWorkoutSounds(this);
        workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        // Without a session, its workout or its running phases nothing can be shown, so the screen
        // leaves through restartToDashboard and finishes before any view setup.
        if (workoutSession == null || workoutSession.getWorkout() == null || workoutSession.getRunningPhases() == null) {
            restartToDashboard();
            finish();
            return;
        }

        // On first creation the screen is locked to portrait. Rotation to floor mode is unlocked
        // later by enableScreenRotation only when floor mode applies.
        if (null == savedInstanceState) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A rotation recreates the activity, so the view strategy is picked again from the new
        // orientation. A floor-mode entered or exited event is logged on every creation in that
        // orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activeWorkoutView = new FloorModeView();

            // floor mode has started
            AppEvent appEvent = new AppEvent.Builder("SWKAppEventNameFloorModeEntered")
                    .addField("SWKAppEventParameterWorkoutSessionId", workoutSession.getSessionId())
                    .build();
            EventLogger.log(appEvent);
        } else {
            activeWorkoutView = new PortraitWorkoutView();
            // floor mode has ended
            AppEvent appEvent = new AppEvent.Builder("SWKAppEventNameFloorModeExited")
                    .addField("SWKAppEventParameterWorkoutSessionId", workoutSession.getSessionId())
                    .build();
            EventLogger.log(appEvent);
        }

        handler = new Handler(getMainLooper());

        // After recreation the saved bundle wins over the launch intent. onSaveInstanceState
        // always writes the ui-state key, so valueOf receives a valid enum name here.
        if (null != savedInstanceState) {
            currentPhaseIndex = savedInstanceState.getInt(EXTRA_PHASE_INDEX, 0);
            currentSectionIndex = savedInstanceState.getInt(EXTRA_SECTION_INDEX, 0);
            sectionSkipped = savedInstanceState.getBoolean(EXTRA_SKIP_SECTION, false);
            uiState = UiState.valueOf(savedInstanceState.getString(EXTRA_UI_STATE));
            workoutIdleNotificationStarted = savedInstanceState.getBoolean(EXTRA_IDLE_NOTIFICATION_FIRED, false);
            workoutIdleNotificationCancelled = savedInstanceState.getBoolean(EXTRA_IDLE_NOTIFICATION_CANCELLED, false);
        } else {
            currentPhaseIndex = getIntent().getIntExtra(EXTRA_PHASE_INDEX, 0);
            currentSectionIndex = getIntent().getIntExtra(EXTRA_SECTION_INDEX, 0);
            sectionSkipped = getIntent().getBooleanExtra(EXTRA_SKIP_SECTION, false);
            uiState = UiState.COUNTDOWN;
        }

        activeWorkoutView.initialize();

        // Request audio focus
        if (workoutSession.isYoga()) {
            AudioCuePlayer.getInstance(this).requestPermanentAudioFocus();
        }

        // Only a session that has not started and is still in countdown logs a start to the
        // server. Any other combination skips the countdown and shows the workout UI without
        // animation.
        if (workoutSession.getState() == WorkoutSession.State.NOT_STARTED && uiState == UiState.COUNTDOWN) {
            logWorkoutStart();
        } else {
            uiState = UiState.WORKOUT;
            activeWorkoutView.transitionCountdownToActiveWorkout(false);
            // A stopped session begins its next section fresh, so no background time or earlier
            // section time is carried over.
            if (workoutSession.getState() == WorkoutSession.State.STOPPED) {
                currentUiActivity = null;
                resetUIState();
                timeElapsedInBackground = 0;
                sectionTimeElapsedBeforeBackground = 0;
            } else {
                // Background time is the gap since the stored stop stamp in whole seconds. For
                // example, a stop 95,400 ms ago gives 95. A negative stamp, written when the
                // session was not running, gives 0.
                long stopTimeStamp = WorkoutConstants.getTimeStampWhenActiveWorkoutStop();
                timeElapsedInBackground = (int) ((stopTimeStamp >= 0 ? Math.max(0, (System.currentTimeMillis() - stopTimeStamp)) : 0) / 1000);
                // An idle session counts at most 600 seconds of background time, so an abandoned
                // workout does not run its timers far ahead.
                if (workoutSession.isIdle()) {
                    timeElapsedInBackground = timeElapsedInBackground > 600 ? 600 : timeElapsedInBackground;
                }
                sectionTimeElapsedBeforeBackground = WorkoutConstants.getSectionTimeElapsedBeforeBackground();
            }
        }
        // READY makes startWorkoutUi, called from onStart, build the section again for the
        // restored indexes.
        sectionState = SectionState.READY;
    }

    /**
     * Re-entry with new phase and section indexes, for example after an intra-workout screen.
     * Per-section UI state and background counters are cleared, the session is reloaded from the
     * global store and the section is started straight away.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        currentPhaseIndex = intent.getIntExtra(EXTRA_PHASE_INDEX, 0);
        currentSectionIndex = intent.getIntExtra(EXTRA_SECTION_INDEX, 0);
        sectionSkipped = intent.getBooleanExtra(EXTRA_SKIP_SECTION, false);

        workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        resetUIState();
        activeWorkoutView.setUiToActiveWorkout();
        currentUiActivity = null;
        timeElapsedInBackground = 0;
        sectionTimeElapsedBeforeBackground = 0;
        sectionState = SectionState.READY;

        startWorkoutUi();
    }

    /**
     * Restores the UI from the session's state. It is called from onStart and onNewIntent, so the
     * section is built only while sectionState is still READY.
     */
    private void startWorkoutUi() {
        switch (workoutSession.getState()) {
            case NOT_STARTED:
            case STOPPED:
                startSection();
                break;

            // A paused session rebuilds the section if needed, then either shows the pause menu
            // again or resumes when the pause came from the music screen. If the section is still
            // STARTING, the pause is deferred through pauseWorkoutAfterStart.
            case PAUSED:
                if (sectionState == SectionState.READY) {
                    startSection();
                }
                if (WorkoutConstants.isPauseMenuOn()) {
                    activeWorkoutView.setUiToPauseMenu();
                    if (sectionState == SectionState.STARTING) {
                        pauseWorkoutAfterStart = true;
                    }
                } else if (WorkoutConstants.isWorkoutSessionResumeFromPause()) {
                    workoutSession.setState(WorkoutSession.State.RUNNING);
                    enableScreenRotation(true);
                    WorkoutConstants.resumeWorkoutSessionFromPause(false);
                }
                // stateChanged true ignores background time, since a paused workout's timers must
                // not move while off screen.
                updateSectionTimer(true);
                break;

            // Running or idle sessions count the time spent off screen (idle capped at 600
            // seconds). The current activity's timer is refreshed once it is ready.
            case IDLE:
            case RUNNING:
                if (sectionState == SectionState.READY) {
                    startSection();
                }
                updateActivityTimerWhenWorkoutActivityReady = true;
                updateSectionTimer(false);
                break;

            // A completed session goes straight to the completion screen.
            case COMPLETED:
                launchCompleteTrophy();
                break;

            // The section was ending when the screen went away. Marking it skipped lets onResume
            // or onSectionComplete finish it instead of running it again.
            case STOPPING:
                sectionSkipped = true;
                if (sectionState == SectionState.READY) {
                    startSection();
                } else {
                    onSectionComplete(true);
                }
                break;
        }
    }

    /**
     * A glossary card, idle popup or floor-mode instruction popup can still be referenced here
     * after recreation. The section is paused again so it does not run under the dialog. An idle
     * session keeps its IDLE state so the idle popup's dismiss listener can resume it.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (uiState == UiState.WORKOUT && !workoutSession.isStopping() && (glossaryCard != null || workoutIdlePopup != null || floorModeInstructionPopup != null)) {
            switch (sectionState) {
                case RUNNING:
                    if (!workoutSession.isIdle()) {
                        workoutSession.setState(WorkoutSession.State.PAUSED);
                    }
                    pauseSection();
                    cancelIdleCountDown();
                    break;

                case STARTING:
                    pauseWorkoutAfterStart = true;
                    break;
            }
        }

    }

    /**
     * Registers for EventBus events, including sticky ones posted while the screen was stopped. It
     * also cancels the timer-complete notification, since the user is back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        TimerCompleteNotification.cancel(this);
        // An idle session has already fired its idle notification, so the idle countdown is
        // cancelled and marked not started. A countdown that was running and then cancelled is
        // started again.
        if (workoutSession.isIdle()) {
            cancelIdleCountDown();
            workoutIdleNotificationStarted = false;
        } else if (workoutIdleNotificationStarted && workoutIdleNotificationCancelled) {
            startIdleCountDown();
        }
        startWorkoutUi();

        // The intra-workout reward flag is cleared on each start, except while a skipped section
        // is being completed.
        if (!sectionSkipped) {
            workoutSession.setIntraRewardPlayed(false);
        }

        // The floor-mode hint pops up at most until WorkoutConstants records it as shown, and only
        // when floor mode applies to this phase.
        if (uiState == UiState.WORKOUT && WorkoutConstants.needToShowFloorModeInstruction() && isFloorModeEnabled()) {
            showFloorModeInstructionPopup();
        }
    }

    /**
     * Keeps one reference per popup type. If a new popup of a type arrives while one is held (for
     * example one restored by the fragment manager), the older one is dismissed so only the newest
     * stays.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof GlossaryCard) {
            if (glossaryCard != null) {
                glossaryCard.dismissAllowingStateLoss();
            }
            glossaryCard = (GlossaryCard) fragment;
            // On dismiss, a paused session runs again and the idle countdown restarts. When
            // isShown() is false the listener returns early and leaves the field set.
            glossaryCard.setOnDismissListener(dialog -> {
                if (!isShown()) return;
                if (workoutSession.isPaused()) {
                    workoutSession.setState(WorkoutSession.State.RUNNING);
                    resumeSection();
                    startIdleCountDown();
                }
                glossaryCard = null;
                enableScreenRotation(true);
            });
        } else if (fragment instanceof WorkoutIdlePopup) {
            if (workoutIdlePopup != null) {
                workoutIdlePopup.dismissAllowingStateLoss();
            }
            workoutIdlePopup = (WorkoutIdlePopup) fragment;
            // The idle popup resumes only from IDLE, unlike the other two popups, which resume
            // from PAUSED.
            workoutIdlePopup.setOnDismissListener(dialog -> {
                if (!isShown()) return;
                if (workoutSession.isIdle()) {
                    workoutSession.setState(WorkoutSession.State.RUNNING);
                    resumeSection();
                    startIdleCountDown();
                }
                workoutIdlePopup = null;
                enableScreenRotation(true);
            });
        } else if (fragment instanceof FloorModeInstructionPopup) {
            if (floorModeInstructionPopup != null) {
                floorModeInstructionPopup.dismissAllowingStateLoss();
            }
            floorModeInstructionPopup = (FloorModeInstructionPopup) fragment;
            floorModeInstructionPopup.setOnDismissListener(dialog -> {
                if (!isShown()) return;
                if (workoutSession.isPaused()) {
                    workoutSession.setState(WorkoutSession.State.RUNNING);
                    resumeSection();
                    startIdleCountDown();
                }
                floorModeInstructionPopup = null;
                enableScreenRotation(true);
            });
        }
    }

    /**
     * Completes a skipped section, runs or resumes the intro countdown, or resumes a section that
     * onPause paused, in that order of priority.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (sectionSkipped) {
            // If the current activity was not rebuilt, the selected list entry (or its active
            // part) is used. With no entries at all, the screen routes onward without stopping a
            // section.
            if (currentUiActivity == null && activeActivities != null && !activeActivities.isEmpty()) {
                currentUiActivity = findActiveActivity(activeActivities.get(activeWorkoutView.getSelectedActivityIndex()));
            }
            if (currentUiActivity != null) {
                onSectionComplete(true);
            } else {
                goStraightFinish();
            }
        } else if (uiState == UiState.COUNTDOWN) {
            // The countdown runs only in portrait. In landscape the countdown is not started or
            // resumed.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
            if (countdownAnimator == null) {
                if (!countdownStarted) {
                    startCountdown();
                }
            } else {
                resumeCountdown();
            }
        } else if (uiState == UiState.WORKOUT && !workoutSession.isStopping() && !workoutSession.isPaused() && !workoutSession.isQuit()) {
            activeWorkoutView.updateMusic();
            if (sectionState == SectionState.PAUSED) {
                if (activeActivities.isEmpty()) {
                    goStraightFinish();
                } else {
                    resumeSection();
                }
            }
        }
    }

    /**
     * Only the countdown animator or a running section is paused. The session state is left as is,
     * so onResume resumes the section.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (uiState == UiState.COUNTDOWN) {
            pauseCountdown();
        } else if (uiState == UiState.WORKOUT && sectionState == SectionState.RUNNING) {
            pauseSection();
        }
    }

    /**
     * Saves the session and stores everything a later onCreate or updateSectionTimer needs to
     * rebuild the timers: the stop stamp, the section time used, and the current phase, section
     * and activity indexes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

        // Only a running time-based circuit (behaviour 1) schedules a notification for when its
        // countdown would reach zero while the screen is away.
        if (1 == currentPhaseBehaviourType && !sectionSkipped && workoutSession.isRunning()) {
            startTimerCompleteNotification();
        } else {
            TimerCompleteNotification.cancel(this);
        }

        if (sectionTimer != null) {
            ActiveWorkoutTimer.getInstance().unregister(sectionTimer);
            sectionTimer = null;
        }

        // Section time used is stored so it can be restored. For a challenge it is the count-up
        // since the saved challenge time; otherwise it is circuit time minus remaining time, for
        // example 600 - 420 = 180. The stop stamp is -1 when not running, so no background time is
        // counted later.
        sectionTime = displaySectionTime;
        WorkoutConstants.setTimeStampWhenActiveWorkoutStop(workoutSession.isRunning() ? System.currentTimeMillis() : -1);
        WorkoutConstants.setSectionTimeElapsedBeforeBackground(isChallengeWorkout() ? sectionTime - workoutSession.getChallengeTime() : getCurrentPhaseSession().getCircuitTime() - sectionTime);

        WorkoutConstants.setCurrentPhaseIndex(currentPhaseIndex);
        WorkoutConstants.setCurrentSectionIndex(currentSectionIndex);
        if (currentUiActivity != null) {
            WorkoutConstants.setCurrentActivityIndex(currentUiActivity.getActivitySession().getPosition() - 1);
        }
    }

    /**
     * Picks the selected list entry (or its active part) when there is no current activity. An
     * idle session shows the idle popup instead of resuming.
     */
    private void resumeSection() {
        if (currentUiActivity == null) {
            currentUiActivity = findActiveActivity(activeActivities.get(activeWorkoutView.getSelectedActivityIndex()));
        }
        if (updateActivityTimerWhenWorkoutActivityReady) {
            currentUiActivity.updateTimer();
            updateActivityTimerWhenWorkoutActivityReady = false;
        }
        if (workoutSession.isIdle()) {
            showWorkoutIdle();
        } else {
            resumeWorkout();
        }
    }

    /**
     * Stops the timer and the current activity first, then marks the section PAUSED.
     */
    private void pauseSection() {
        pauseWorkout();
        sectionState = SectionState.PAUSED;
    }

    /**
     * Only time-based circuits and challenges have a section timer to restart. Other behaviours
     * run on per-activity timing alone.
     */
    private void resumeWorkout() {
        if (1 == currentPhaseBehaviourType || isChallengeWorkout()) {
            startSectionTimer();
        }
        currentUiActivity.resume(this);
        sectionState = SectionState.RUNNING;
        workoutSession.setState(WorkoutSession.State.RUNNING);
        // Whole seconds since pauseWorkout, e.g. 12.9 s becomes 12. The section, activity and
        // workout totals add this pause to their running sums.
        float pauseSeconds = (int) ((System.currentTimeMillis() - pauseWorkoutTimeStamp) / 1000);
        getCurrentSectionSession().setPauseDuration(getCurrentSectionSession().getPauseDuration() + pauseSeconds);
        getCurrentActivitySession().setPauseDuration(getCurrentActivitySession().getPauseDuration() + pauseSeconds);
        workoutSession.setPauseDuration(workoutSession.getPauseDuration() + pauseSeconds);
    }

    /**
     * The behaviour type must be computed before prepareForSection, because the list building and
     * timer setup switch on it. The section stays STARTING until StartActivityDelayed runs.
     */
    private void startSection() {
        currentPhaseBehaviourType = getPhaseBehaviourType(getCurrentPhaseSession());
        prepareForSection();
        sectionState = SectionState.STARTING;
        activeWorkoutView.enableControlButton(pause, true);
        activeWorkoutView.enableControlButton(next, true);
        activeWorkoutView.enableControlButton(previous, true);
        activeWorkoutView.enableUpNext();
    }

    /**
     * During the countdown back leaves the screen. Afterwards the view strategy decides, and floor
     * mode ignores it.
     */
    @Override
    public void onBackPressed() {
        if (uiState == UiState.COUNTDOWN) {
            super.onBackPressed();
            return;
        }

        activeWorkoutView.onBackPressed();
    }

    /**
     * Resume from the pause menu. It is ignored while a menu animation runs or when the session is
     * not paused. The state is set to RUNNING first because startIdleCountDown only starts for a
     * running session.
     */
    private void resume() {
        if (!animatingPause && workoutSession.isPaused()) {
            workoutSession.setState(WorkoutSession.State.RUNNING);
            enableScreenRotation(true);
            startIdleCountDown();
            resumeSection();

            animatePauseMenuToActiveWorkout();
            WorkoutConstants.showPauseMenu(false);
        }
    }

    /**
     * Everything onCreate needs to rebuild the same section and idle-notification state after
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRA_UI_STATE, uiState.name());
        outState.putInt(EXTRA_PHASE_INDEX, currentPhaseIndex);
        outState.putInt(EXTRA_SECTION_INDEX, currentSectionIndex);
        outState.putBoolean(EXTRA_SKIP_SECTION, sectionSkipped);
        outState.putBoolean(EXTRA_IDLE_NOTIFICATION_FIRED, workoutIdleNotificationStarted);
        outState.putBoolean(EXTRA_IDLE_NOTIFICATION_CANCELLED, workoutIdleNotificationCancelled);
    }

    /**
     * Recomputes the section timer value from the stored stop stamp and elapsed time. stateChanged
     * true discards background time.
     */
    private void updateSectionTimer(boolean stateChanged) {
        long stopTimeStamp = WorkoutConstants.getTimeStampWhenActiveWorkoutStop();
        long elapsed = stopTimeStamp >= 0 ? Math.max(0, (System.currentTimeMillis() - stopTimeStamp)) : 0;
        timeElapsedInBackground = (int) (!stateChanged ? elapsed / 1000 : 0);
        if (workoutSession.isIdle()) {
            timeElapsedInBackground = timeElapsedInBackground > 600 ? 600 : timeElapsedInBackground;
        }
        sectionTimeElapsedBeforeBackground = WorkoutConstants.getSectionTimeElapsedBeforeBackground();

        // Lap circuits, lists and sets (0, 2, 3) show a timer only for challenges, counting up
        // from the saved challenge time. Yoga types 4 and 5 get no section timer here.
        switch (currentPhaseBehaviourType) {
            case 0:
            case 2:
            case 3:
                if (isChallengeWorkout()) {
                    sectionCountDown = false;
                    sectionTime = workoutSession.getChallengeTime() + timeElapsedInBackground;
                    displaySectionTime = sectionTime;
                    activeWorkoutView.updateSectionTimer(WorkoutTimeFormat.time(sectionTime));
                }
                break;

            // Remaining time is circuit time minus time used before background minus background
            // time, not below 0. For example 600 - 180 - 95 gives 325.
            case 1:
                sectionCountDown = true;
                int displaySectionTime = Math.max(0, getCurrentPhaseSession().getCircuitTime() - sectionTimeElapsedBeforeBackground - timeElapsedInBackground);
                sectionTime = displaySectionTime;
                this.displaySectionTime = displaySectionTime;
                activeWorkoutView.updateSectionTimer(WorkoutTimeFormat.time(displaySectionTime));
                break;
        }
    }

    /**
     * The music callback is added to the player returned by ActiveMusicPlayer.getInstance(), so it
     * is removed here. On a configuration change the current activity skips its transition for the
     * coming rebuild.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicCallback != null) {
            ActiveMusicPlayer.getInstance().removePlaybackCallback(musicCallback);
        }
        if (isChangingConfigurations()) {
            currentUiActivity.skipTransitionForChangeToFloorMode();
        }
    }

    /**
     * Handles the three pause-menu confirmations. Each acts only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The skip itself happens in onResume, which sees sectionSkipped and completes the
            // section as skipped.
            case PauseConfirmationActivity.REQUEST_CODE_SKIP:
                if (RESULT_OK == resultCode) {
                    resetUIToActiveWorkout();
                    sectionSkipped = true;
                }
                break;

            // Ending quits the workout. It stamps end dates, cancels a pending activity start,
            // stops the activity, timer and music, saves the QUIT state, then returns to the
            // planner day the workout came from or to a fresh dashboard task, forwarding any exit
            // reason.
            case PauseConfirmationActivity.REQUEST_CODE_END:
                if (RESULT_OK == resultCode) {
                    workoutSession.setEndDate(getCurrentTimeStampInSeconds());
                    getCurrentSectionSession().setEndDate(getCurrentTimeStampInSeconds());
                    getCurrentActivitySession().setEndDate(getCurrentTimeStampInSeconds());
                    if (startActivityDelayed != null) {
                        startActivityDelayed.setCancelled(true);
                        handler.removeCallbacks(startActivityDelayed);
                        startActivityDelayed = null;
                    }
                    currentUiActivity.stop(this);
                    ActiveWorkoutTimer.getInstance().unregister(sectionTimer);
                    sectionTimer = null;
                    ActiveMusicPlayer.stopMusic();
                    workoutSession.setState(WorkoutSession.State.QUIT);
                    GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
                    if (workoutSession != null && workoutSession.getPlannerInformation() != null && workoutSession.getPlannerInformation().isFromPlanner()) {
                        TimelineViewActivity.launch(this, workoutSession.getPlannerInformation().getYear(),
                                workoutSession.getPlannerInformation().getMonth(),
                                workoutSession.getPlannerInformation().getDay());
                    } else {
                        if (data != null && data.getStringExtra("exitReason") != null) {
                            startActivity(new Intent(this, NewTodayActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("exitReason", data.getStringExtra("exitReason")));
                        } else {
                            startActivity(new Intent(this, NewTodayActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    }
                }
                break;

            // Restarting the section clears the activity sessions and the stored elapsed time
            // before updateSectionTimer runs. Because of that order, a time-based circuit starts
            // again from its full circuit time.
            case PauseConfirmationActivity.REQUEST_CODE_RESTART:
                if (RESULT_OK == resultCode) {
                    resetWorkoutSession();
                    resetActiveWorkout();
                    updateSectionTimer(true);
                    restartWorkout();
                    WorkoutConstants.showPauseMenu(false);
                    updateNextButton(null);
                    activeWorkoutView.setUiToActiveWorkout();
                    pauseWorkoutAfterStart = false;
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Zeroes only dates and pause totals of the current section's activity sessions. Reps, weights
     * and other fields are left as they are.
     */
    private void resetWorkoutSession() {
        List<WorkoutActivitySession> activitySessions = getCurrentSectionSession().getActivitySessions();
        WorkoutActivitySession activitySession;
        for (int index = 0; index < activitySessions.size(); index++) {
            activitySession = activitySessions.get(index);
            activitySession.setStartDate(0);
            activitySession.setEndDate(0);
            activitySession.setPauseDuration(0);
        }
    }

    /**
     * Stamps the session start in seconds and reports it to the server. Assessments use a separate
     * endpoint keyed by assessment type. Both calls are fire-and-forget.
     */
    private void logWorkoutStart() {
        workoutSession.setStartDate(getCurrentTimeStampInSeconds());
        if (workoutSession.isAssessmentWorkout()) {
            getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .startAssessmentWorkout(workoutSession.getWorkout().getAssessmentType(), workoutSession)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {

                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {

                        }
                    });
        } else {
            getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .startNewWorkout(workoutSession.getWorkout().getId(), workoutSession)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {

                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {

                        }
                    });
        }
    }

    /**
     * Unix time in whole seconds, the unit used for every session start and end date here.
     */
    private long getCurrentTimeStampInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Landscape (floor mode) UI, driven by fling gestures on the activity view
     */
    public class FloorModeView implements ActiveWorkoutView,
            GestureDetector.OnGestureListener {
        /**
         * Makes the navigation bar transparent and enters immersive mode. When the system bars
         * come back (the fullscreen flag is cleared), they are hidden again 2 seconds later. The
         * gesture detector used by onTouchEvent is created here.
         */
        @Override
        public void initialize() {
            WindowHelper.setNavigationBarColor(NewActiveWorkoutActivity.this, Color.TRANSPARENT);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                // hide the system bars again shortly after they reappear
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    handler.postDelayed(this::hideSystemUI, 2000);
                }
            });
            hideSystemUI();
            exerciseIndicatorInFloorMode.setColor(getCurrentSectionSession().getColor());
            gestureDetector = new GestureDetectorCompat(NewActiveWorkoutActivity.this, this);
        }

        private void hideSystemUI() {
            // Sticky immersive mode.
            getWindow().getDecorView().setSystemUiVisibility(
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        @Override
        public void finalize() {
        }

        @Override
        public void updateSectionTimer(String time) {
            timerLandscape.setText(time);
        }

        /**
         * Floor mode has no activity-info line, pause menu, up-next marquee or control buttons, so
         * these members do nothing or return placeholders.
         */
        @Override
        public void updateActivityInfo(String info) {

        }

        @Override
        public String getCurrentSectionInfo() {
            return "";
        }

        @Override
        public void updateSectionInfo(String info) {
            sectionDetailLandscape.setText(info);
        }

        @Override
        public void updateUiWhenSectionReady() {

        }

        @Override
        public boolean isFloorMode() {
            return true;
        }

        @Override
        public void updateExercisePosition(int position, int size) {
            exerciseIndicatorInFloorMode.updateExercisePosition(position, size);
        }

        @Override
        public void enableUpNext() {

        }

        @Override
        public void transitionCountdownToActiveWorkout(boolean animate) {

        }

        @Override
        public void updateMusic() {

        }

        @Override
        public void setUiToPauseMenu() {
        }

        @Override
        public void updateUpNext(String upNextText) {
            upNextTitleLandscape.setText(upNextText);
        }

        /**
         * Back is consumed and ignored in floor mode, because the activity's onBackPressed does
         * not call super outside the countdown.
         */
        @Override
        public void onBackPressed() {

        }

        @Override
        public void enableControlButton(ShadowCardView button, boolean enable) {
        }

        /**
         * A negative selection, meaning nothing selected, is read as the first entry.
         */
        @Override
        public int getSelectedActivityIndex() {
            return Math.max(0, activityListInFloorMode.getSelection());
        }

        @Override
        public void setUiToActiveWorkout() {
            exerciseIndicatorInFloorMode.setColor(getCurrentSectionSession().getColor());
        }

        @Override
        public void moveToActivityAtIndex(int index) {
            activityListInFloorMode.moveToIndex(index);
        }

        /**
         * Floor mode has no portrait list holders. Callers check for null before preparing an
         * activity with a holder.
         */
        @Override
        public NewWorkoutListAdapter.ActivityHolder getActivityHolder(int index) {
            return null;
        }

        /**
         * The initial selection is the current activity's zero-based index. Selection changes are
         * ignored while a section is being skipped.
         */
        @Override
        public void initActivityList(Context context, WorkoutSectionSession sectionSession, ArrayList<WorkoutUiActivity> activities) {
            activityListInFloorMode.setActivityList(activities);
            activityListInFloorMode.setSelectionCallback((pendingCurrentActivityIndex, pendingPreActivityIndex) -> {
                if (!sectionSkipped) {
                    onActivitySelected(pendingCurrentActivityIndex, pendingPreActivityIndex);
                }
            });
            activityListInFloorMode.setSelection(currentUiActivity == null ? 0 : currentUiActivity.getPosition() - 1);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            return false;
        }

        @Override
        public ActivityListInFloorMode.ViewHolder getViewHolderInFloorMode() {
            return activityListInFloorMode.getSelectedView();
        }

        /**
         * Returning true from the gesture callbacks marks the touch as consumed through
         * onTouchEvent.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         * Only the sign of velocityX is checked: negative goes to the next activity, anything else
         * to the previous one. The forward sound follows the same rule as the portrait next
         * button.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (velocityX < 0) {
                // For non-yoga exercises the sound plays when transitions are on or the activity
                // is not completed. It is skipped for the left half of a left/right exercise.
                // Result-logging activities always play it.
                if (!workoutSession.isYoga() && currentUiActivity.getActivitySession().getWorkoutActivity() instanceof Exercise) {
                    ExerciseVolume volume = ((Exercise) currentUiActivity.getActivitySession().getWorkoutActivity()).getVolume();
                    boolean enableTransition = GlobalApp.getSetting().getExerciseTransitions() || currentUiActivity.getActivitySession().getState() != WorkoutActivitySession.State.COMPLETED;
                    if (enableTransition && (!volume.needLeftAndRight() || !currentUiActivity.isLeftSide())) {
                        SoundEffectsPlayer.playSound(3);
                    }
                } else if (currentUiActivity.getActivitySession().getWorkoutActivity().getType() == WorkoutActivity.Type.WORKOUT_RESULT_EXERCISE) {
                    SoundEffectsPlayer.playSound(3);
                }
                nextActivity();
            } else {
                previous();
            }
            return true;
        }
    }

    /**
     * Portrait UI with the pause menu, control buttons, music button and horizontal activity list.
     * Its initialize wires every listener once per creation.
     */
    public class PortraitWorkoutView implements ActiveWorkoutView {

        @Override
        public void initialize() {
            liveChatSupport.setOnClickListener(v -> ZendeskChat.startChat(NewActiveWorkoutActivity.this, "active_workout"));
            // Challenges and assessments label the end button as quitting rather than ending.
            pauseEnd.setLabel(getString(workoutSession.getCategory().isChallenge() || isAssessmentWorkout() ? R.string.quit_workout : R.string.end_workout));

            // Pausing is ignored while the list is scrolling or the current activity is
            // transitioning, so the pause never lands between two activities.
            pause.setOnClickListener(v -> {
                if ( listScrolling || (currentUiActivity != null && currentUiActivity.isTransitioning()) )
                    return;
                Vibrator.playHaptic(NewActiveWorkoutActivity.this);
                pulseButton(v);
                showPauseMenu();
            });

            // Ignored when the screen is not shown or no activity is current, because the sound
            // rule reads the current activity.
            next.setOnClickListener(v -> {
                if (!NewActiveWorkoutActivity.this.isShown() || currentUiActivity == null) return;
                Vibrator.playHaptic(NewActiveWorkoutActivity.this);
                if (!workoutSession.isYoga() && currentUiActivity.getActivitySession().getWorkoutActivity() instanceof Exercise) {
                    ExerciseVolume volume = ((Exercise) currentUiActivity.getActivitySession().getWorkoutActivity()).getVolume();
                    boolean enableTransition = GlobalApp.getSetting().getExerciseTransitions() || currentUiActivity.getActivitySession().getState() != WorkoutActivitySession.State.COMPLETED;
                    if (enableTransition && (!volume.needLeftAndRight() || !currentUiActivity.isLeftSide())) {
                        SoundEffectsPlayer.playSound(3);
                    }
                } else if (currentUiActivity.getActivitySession().getWorkoutActivity().getType() == WorkoutActivity.Type.WORKOUT_RESULT_EXERCISE) {
                    SoundEffectsPlayer.playSound(3);
                }
                pulseButton(v);
                next();
            });

            previous.setOnClickListener(v -> {
                if (!NewActiveWorkoutActivity.this.isShown() || currentUiActivity == null) return;
                Vibrator.playHaptic(NewActiveWorkoutActivity.this);
                pulseButton(v);
                previous();
            });
            // Runs once after layout. The circle is sized to half the parent height, and if the
            // screen comes back into the pause menu, the circle is put at its expanded pause
            // position. Returning false cancels the current frame's draw, so the next frame uses
            // the new layout.
            circleBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    circleBackground.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.LayoutParams circleBackgroundLayoutParams = circleBackground.getLayoutParams();
                    circleBackgroundLayoutParams.height = parentContainer.getMeasuredHeight() / 2;
                    circleBackground.setLayoutParams(circleBackgroundLayoutParams);

                    if (workoutSession.isPaused() && WorkoutConstants.isPauseMenuOn() && uiState == UiState.WORKOUT) {
                        // Offset that lifts the circle to just below the top bar. For example,
                        // parent 1920, top bar 200, 48dp 144 and status margin 72 give 960 - 416 =
                        // 544, so the circle moves up 544 px.
                        int translateY = parentContainer.getMeasuredHeight() / 2 - (topInformationBar.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.dimen_48dp) + getResources().getDimensionPixelSize(R.dimen.margin_for_status_bar));
                        circleBackground.setScaleX(1.8f);
                        circleBackground.setTranslationY(-translateY);
                    }

                    return false;
                }
            });


            // Skip, restart and end open a confirmation screen. Its result comes back through
            // onActivityResult with the matching request code. All are ignored while a menu
            // animation runs.
            pauseSkip.setOnClickListener(v -> {
                if (animatingPause) return;
                PauseConfirmationActivity.skipConfirmation(NewActiveWorkoutActivity.this, getCurrentSectionSession().getName(), getCurrentSectionSession().getColor());
            });

            pauseRestart.setOnClickListener(v -> {
                if (animatingPause) return;
                PauseConfirmationActivity.restartConfirmation(NewActiveWorkoutActivity.this, getCurrentSectionSession().getName(), getCurrentSectionSession().getColor());
            });

            pauseSettings.setOnClickListener(v -> {
                if (animatingPause) return;
                startActivity(new Intent(NewActiveWorkoutActivity.this, WorkoutSettingsActivity.class)
                        .putExtra("color", getCurrentSectionSession().getColor())
                        .putExtra("yoga", workoutSession.isYoga())
                        .putExtra("show_connect_google_fit", true)
                        .putExtra("connecting_google_fit_from", "active_workout_settings")
                );
            });

            pauseEnd.setOnClickListener(v -> {
                if (animatingPause) return;
                PauseConfirmationActivity.endConfirmation(NewActiveWorkoutActivity.this, getCurrentSectionSession().getColor(), !workoutSession.getCategory().isChallenge() && !isAssessmentWorkout());
            });

            pauseResume.setOnClickListener(v -> resume());

            // Opening music pauses the session and sets the resume-from-pause flag, so
            // startWorkoutUi resumes the workout on return. With a selected playlist its detail
            // opens; otherwise the music picker opens.
            musicButton.setOnClickListener(v -> {
                NewRelicHelper.addTimer("WorkoutOptions", new NewRelicHelper.NewRelicTimer(true, "music_from_spotify"));

                Vibrator.playHaptic(NewActiveWorkoutActivity.this);
                workoutSession.setState(WorkoutSession.State.PAUSED);
                enableScreenRotation(false);
                cancelIdleCountDown();
                WorkoutConstants.resumeWorkoutSessionFromPause(true);
                SweatPlaylist selectedPlaylist = GlobalMusic.getSelectedPlaylist();
                if (selectedPlaylist == null) {
                    startActivity(new Intent(NewActiveWorkoutActivity.this, MusicPopupActivity.class)
                            .putExtra("show_as_popup", true));
                } else {
                    startActivity(new Intent(NewActiveWorkoutActivity.this, PlaylistDetailActivity.class)
                            .putExtra("extra_playlist", Parcels.wrap(selectedPlaylist))
                            .putExtra("extra_playlist_mode", 2)
                            .putExtra("show_as_popup", true));
                }
                overridePendingTransition(R.anim.push_up_in, R.anim.stay);
            });

            // Challenge and assessment workouts can't skip sections
            if (workoutSession.getCategory().isChallenge() || workoutSession.isAssessmentWorkout()) {
                pauseSkip.setVisibility(View.GONE);
            }

            // Header of the countdown screen: trainer image and workout name.
            Images.loadImage(workoutSession.getProgram().getImage(), trainerImage, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);

            workoutInfo.setText(workoutSession.getWorkout().getName());
        }

        @Override
        public void updateSectionTimer(String timeString) {
            timer.setText(timeString);
        }

        @Override
        public void updateActivityInfo(String info) {
            activityInformation.setText(info);
        }

        @Override
        public String getCurrentSectionInfo() {
            return (String) sectionInformation.getText();
        }

        @Override
        public void updateSectionInfo(String info) {
            sectionInformation.setText(info);
        }

        /**
         * Re-themes the pause menu, section labels, status bar and circle for each new section's
         * name and colour.
         */
        @Override
        public void updateUiWhenSectionReady() {
            PauseMenuButton.updateButtonsWithColor(pauseMenu, getCurrentSectionSession().getColor());
            pauseSkip.setLabel(getString(R.string.skip_with_variable, getCurrentSectionName()));
            pauseRestart.setLabel(getString(R.string.restart_with_variable, getCurrentSectionName()));
            WindowHelper.setUpImmersiveFullScreenAndStatusBar(NewActiveWorkoutActivity.this, 0);
            circleBackground.setColor(getCurrentSectionSession().getColor());
        }

        @Override
        public void finalize() {

        }

        @Override
        public void updateUpNext(String upNextText) {
            upNext.setText(upNextText);
        }

        /**
         * A disabled button also takes the disabled colour; an enabled one uses the current
         * section's colour.
         */
        @Override
        public void enableControlButton(ShadowCardView button, boolean enable) {
            button.setEnabled(enable);
            button.setColor(enable ? getCurrentSectionSession().getColor() : getResources().getColor(R.color.control_button_disable_color));
        }

        @Override
        public int getSelectedActivityIndex() {
            return Math.max(0, activityList.getSelectIndex());
        }

        /**
         * Places the pause menu and circle in their paused positions at once, without animation,
         * as used when restoring into the pause menu.
         */
        @Override
        public void setUiToPauseMenu() {
            pauseMenu.setVisibility(View.VISIBLE);
            pauseMenu.setAlpha(1f);
            pauseMenu.setTranslationY(0);

            workoutContainer.setVisibility(View.INVISIBLE);
            workoutContainer.setAlpha(0f);
            workoutContainer.setScaleX(0.8f);
            workoutContainer.setScaleY(0.8f);

            int translateY = parentContainer.getMeasuredHeight() / 2 - (topInformationBar.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.dimen_48dp) + getResources().getDimensionPixelSize(R.dimen.margin_for_status_bar));
            circleBackground.setScaleX(1.8f);
            circleBackground.setTranslationY(-translateY);
        }

        /**
         * Instantly returns every pause-menu view to its workout position and resets the list. The
         * timer text is cleared until the next timer update.
         */
        @Override
        public void setUiToActiveWorkout() {
            activeWorkoutView.updateSectionTimer("");

            pauseMenu.setVisibility(View.INVISIBLE);
            pauseMenu.setAlpha(1f);
            pauseMenu.setTranslationY(0);

            circleBackground.setTranslationY(0f);
            circleBackground.setScaleX(1.0f);

            workoutContainer.setVisibility(View.VISIBLE);
            workoutContainer.setAlpha(1f);
            workoutContainer.setScaleX(1.0f);
            workoutContainer.setScaleY(1.0f);

            activityList.reset();
        }

        /**
         * Pins the up-next text view's width to its first measured width, so later text changes
         * keep the same width.
         */
        @Override
        public void enableUpNext() {
            upNext.setSelected(true);
            upNext.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    upNext.getViewTreeObserver().removeOnPreDrawListener(this);
                    int textWidth = upNext.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = upNext.getLayoutParams();
                    layoutParams.width = textWidth;
                    upNext.setLayoutParams(layoutParams);
                    return false;
                }
            });
        }

        @Override
        public void moveToActivityAtIndex(int index) {
            activityList.smoothScrollToPosition(index);
        }

        @Override
        public NewWorkoutListAdapter.ActivityHolder getActivityHolder(int index) {
            return (NewWorkoutListAdapter.ActivityHolder) activityList.findHolderByPosition(index);
        }

        /**
         * Taps on an exercise card open its glossary. The initial selection is set before the
         * adapter is attached. Swipe direction is allowed only while the matching control button
         * is enabled.
         */
        @Override
        public void initActivityList(Context context, WorkoutSectionSession sectionSession, ArrayList<WorkoutUiActivity> activities) {
            activityListAdapter = new NewWorkoutListAdapter(context, activities, sectionSession.getColor(), workoutActivity -> {
                if (workoutActivity instanceof Exercise) {
                    NewRelicHelper.addTimer("WorkoutOptions", new NewRelicHelper.NewRelicTimer(true, "default_exercise"));
                    showGlossary((Exercise) workoutActivity);
                }
            });
            activityList.setSelection(currentUiActivity == null ? 0 : currentUiActivity.getPosition() - 1);
            activityList.setAdapter(activityListAdapter);
            activityList.setSwipeListener(new ActiveWorkoutHorizontalList.SwipeListener() {
                @Override
                public void onSwipe(boolean forward) {
                    Vibrator.playHaptic(NewActiveWorkoutActivity.this);
                    if (forward) {
                        if (!workoutSession.isYoga() && currentUiActivity.getActivitySession().getWorkoutActivity() instanceof Exercise) {
                            ExerciseVolume volume = ((Exercise) currentUiActivity.getActivitySession().getWorkoutActivity()).getVolume();
                            boolean enableTransition = GlobalApp.getSetting().getExerciseTransitions() || currentUiActivity.getActivitySession().getState() != WorkoutActivitySession.State.COMPLETED;
                            if (enableTransition && (!volume.needLeftAndRight() || !currentUiActivity.isLeftSide())) {
                                SoundEffectsPlayer.playSound(3);
                            }
                        } else if (currentUiActivity.getActivitySession().getWorkoutActivity().getType() == WorkoutActivity.Type.WORKOUT_RESULT_EXERCISE) {
                            SoundEffectsPlayer.playSound(3);
                        }
                        next();
                    } else {
                        previous();
                    }
                }

                @Override
                public boolean forwardScrollEnabled() {
                    return next.isEnabled();
                }

                @Override
                public boolean backwardScrollEnabled() {
                    return previous.isEnabled();
                }
            });
            // Every list selection change goes through onActivitySelected unless a skip is in
            // progress.
            activityList.setSelectionCallback((view, pendingCurrentActivityIndex, pendingPreActivityIndex) -> {
                if (!sectionSkipped) {
                    onActivitySelected(pendingCurrentActivityIndex, pendingPreActivityIndex);
                }
            });
        }

        /**
         * Without animation the workout UI is shown at once. With animation the countdown, workout
         * name and trainer image fade out over 400 ms, and the trainer animation's end switches to
         * the workout UI.
         */
        @Override
        public void transitionCountdownToActiveWorkout(boolean animate) {
            if (!animate) {
                setUiReadyFromCountDown(false);
            } else {
                countdown.animate()
                        .alpha(0f)
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .setDuration(animate ? 400 : 0)
                        .setListener(null)
                        .start();
                workoutInfo.animate()
                        .alpha(0f)
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .setDuration(animate ? 400 : 0)
                        .setListener(null)
                        .start();
                final ViewPropertyAnimator trainerImageAnimation = trainerImage.animate()
                        .alpha(0f)
                        .translationY(getResources().getDimensionPixelSize(R.dimen.dimen_48dp))
                        .setDuration(animate ? 400 : 0);
                trainerImageAnimation.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        trainerImageAnimation.setListener(null);
                        setUiReadyFromCountDown(animate);
                    }
                });
                trainerImageAnimation.start();
            }
        }

        /**
         * Swaps the countdown for the workout UI, sets uiState to WORKOUT, then applies what was
         * deferred during the countdown: the section start date, a pending list selection, and
         * either the pause menu or the delayed section timer start.
         */
        private void setUiReadyFromCountDown(boolean animate) {
            countdownContainer.setVisibility(View.GONE);
            activeWorkoutContainer.setVisibility(View.VISIBLE);
            topInformationBar.setAlpha(0f);
            topInformationBar.animate().alpha(1f).setDuration(animate ? 400 : 0).start();
            bottomInformationBar.setAlpha(0f);
            bottomInformationBar.animate().alpha(1f).setDuration(animate ? 400 : 0).start();
            workoutContainer.setAlpha(0f);
            workoutContainer.setScaleX(0.8f);
            workoutContainer.setScaleY(0.8f);
            workoutContainer.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(animate ? 400 : 0)
                    .start();
            uiState = UiState.WORKOUT;
            // In portrait, either the floor-mode hint is shown (which keeps rotation locked) or
            // rotation is unlocked.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (WorkoutConstants.needToShowFloorModeInstruction() && isFloorModeEnabled()) {
                    showFloorModeInstructionPopup();
                } else {
                    enableScreenRotation(true);
                }
            }
            if (delaySetSectionStateDate) {
                delaySetSectionStateDate = false;
                getCurrentSectionSession().setStartDate(getCurrentTimeStampInSeconds());
            }
            if (selectActivityDuringCountDown) {
                selectActivityDuringCountDown = false;
                onActivitySelected(pendingCurrentActivityIndex, pendingPreActivityIndex);
            }
            if (workoutSession.isPaused() && WorkoutConstants.isPauseMenuOn()) {
                int translateY = parentContainer.getMeasuredHeight() / 2 - (topInformationBar.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.dimen_48dp) + getResources().getDimensionPixelSize(R.dimen.margin_for_status_bar));
                circleBackground.setScaleX(1.8f);
                circleBackground.setTranslationY(-translateY);
                activeWorkoutView.setUiToPauseMenu();
            } else if (delaySectionTimerStart) {
                delaySectionTimerStart = false;
                startSectionTimer();
            }
            updateMusic();
        }

        @Override
        public boolean isFloorMode() {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        @Override
        public ActivityListInFloorMode.ViewHolder getViewHolderInFloorMode() {
            return null;
        }

        @Override
        public void updateExercisePosition(int position, int size) {
        }

        /**
         * While the floor-mode hint is up back does nothing. With the pause menu on, back resumes
         * a paused section; otherwise it opens the pause menu.
         */
        @Override
        public void onBackPressed() {
            if (floorModeInstructionPopup != null) {
                return;
            }
            if (WorkoutConstants.isPauseMenuOn()) {
                if (!animatingPause && SectionState.PAUSED == sectionState) {
                    resume();
                }
            } else {
                showPauseMenu();
            }
        }

        @Override
        public void updateMusic() {
            // With no music service login or no active playback, the add-music prompt shows in the
            // section colour. Otherwise the equalizer shows and animates only while the player
            // reports playing.
            if (MusicService.getService().isLoggedOut() || ActiveMusicPlayer.getInstance().getPlayerState().isNotActivePlaying()) {
                addMusic.setVisibility(View.VISIBLE);
                addMusic.setColorFilter(getCurrentSectionSession().getColor());
                equalizer.setVisibility(View.INVISIBLE);
                albumArt.setBackgroundColor(getCurrentSectionSession().getColor());
                albumArt.setImageResource(R.drawable.workout_no_music);
                albumArt.setColorFilter(Color.WHITE);
            } else {
                addMusic.setVisibility(View.INVISIBLE);
                equalizer.setVisibility(View.VISIBLE);
                equalizer.setBarColor(getCurrentSectionSession().getColor());
                // 3: playing
                if (ActiveMusicPlayer.getInstance().getPlayerState().code == 3) {
                    equalizer.animateBars();
                } else {
                    equalizer.stopBars();
                }
                // The playback callback is created and added only once. onDestroy removes it.
                if (musicCallback == null) {
                    musicCallback = new PlayerCallback() {
                        @Override
                        public void onTrackReady() {
                            if (!equalizer.isAnimating()) {
                                equalizer.animateBars();
                            }
                            updateAlbumArt();
                        }

                        @Override
                        public void onPlay() {
                            if (!equalizer.isAnimating()) {
                                equalizer.animateBars();
                            }
                        }

                        @Override
                        public void onPaused() {
                            equalizer.stopBars();
                        }

                        @Override
                        public void onStop() {
                            equalizer.stopBars();
                        }

                        @Override
                        public void onPlayerError() {
                            equalizer.stopBars();
                        }
                    };
                    ActiveMusicPlayer.getInstance().addPlaybackCallback(musicCallback);
                }
                updateAlbumArt();
            }
        }

        /**
         * Clears the no-music tint and background before loading the current track's image.
         */
        private void updateAlbumArt() {
            PlayerState playerState = ActiveMusicPlayer.getInstance().getPlayerState();
            albumArt.setColorFilter(null);
            albumArt.setBackgroundColor(Color.TRANSPARENT);
            Images.loadImage(playerState.trackImage, albumArt, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN);
        }
    }

    /**
     * Playback callback from the portrait updateMusic, kept so onDestroy can remove it from the
     * player.
     */
    PlayerCallback musicCallback;

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    private enum UiState {
        COUNTDOWN,
        WORKOUT
    }

    private enum SectionState {
        READY,
        STARTING,
        RUNNING,
        PAUSED
    }

    /**
     * Completion callback passed to every started activity. It advances automatically unless a
     * pause animation is running, in which case the advance is deferred. It then plays sounds or
     * vibrates by activity type.
     */
    private void doOnActivityCompletion() {
        if (isFinishing()) {
            return;
        }

        if (animatingPause) {
            autoNextDelayedByAnimatingPause = true;
        } else {
            autoNextIfNecessary();
        }

        switch (currentUiActivity.getType()) {
            case POSE:
            case CARDIO:
            case EXERCISE:
            case EXERCISE_WITH_LOAD:
                Exercise exercise = (Exercise) currentUiActivity.getActivitySession().getWorkoutActivity();
                ExerciseVolume volume = exercise.getVolume();
                // The completion sound is skipped for a unilateral exercise that is transitioning,
                // and always for yoga.
                if (!volume.isUnilateral() || !exercise.isTransitioning()) {
                    if (!workoutSession.isYoga()) {
                        SoundEffectsPlayer.playSound(3);
                    }
                }
                if (ExerciseVolume.Type.TIME == volume.getType()) {
                    Vibrator.vibrate(this);
                }
                break;

            // Rest completion always vibrates. The sound depends on whether rest transitions are
            // on.
            case WORKOUT_REST:
                Vibrator.vibrate(this);
                Settings setting = GlobalApp.getSetting();
                if (setting.getRestTransitions()) {
                    SoundEffectsPlayer.playSound(3);
                } else {
                    SoundEffectsPlayer.playSound(1);
                }
                break;
        }
    }

    /**
     * Shown only while the fragment manager has not saved state, since showing a dialog after that
     * throws. It records the hint as shown and pauses, or defers the pause if the section is still
     * starting.
     */
    private void showFloorModeInstructionPopup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            FloorModeInstructionPopup.popUp(fragmentManager);
            WorkoutConstants.setShowFloorModeInstruction(false);
            workoutSession.setState(WorkoutSession.State.PAUSED);
            enableScreenRotation(false);
            if (sectionState == SectionState.STARTING) {
                pauseWorkoutAfterStart = true;
            } else {
                pauseSection();
                cancelIdleCountDown();
            }
        }
    }

    /**
     * Delayed start of the current activity, posted by startWorkoutActivity. Setting cancelled
     * makes a run that still executes do nothing except clear the shared reference.
     */
    class StartActivityDelayed implements Runnable {


        boolean cancelled;
        int index;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public void run() {
            if ( cancelled ) {
                startActivityDelayed = null;
                return;
            }
            NewWorkoutListAdapter.ActivityHolder activityHolder = null;
            // The activity starts with the portrait list holder at the stored index, or the
            // floor-mode selected view. Then it is either sent into the idle popup, paused as
            // requested during STARTING, or marked RUNNING with the idle countdown and rotation
            // enabled.
            if (!activeWorkoutView.isFloorMode()) {
                activityHolder = activityListAdapter.getHolder(index);
            }
            ActivityListInFloorMode.ViewHolder activityListInFloorModeHolder = activeWorkoutView.getViewHolderInFloorMode();
            currentUiActivity.start(NewActiveWorkoutActivity.this, activityHolder, activityListInFloorModeHolder, () -> doOnActivityCompletion());
            if (updateActivityTimerWhenWorkoutActivityReady) {
                currentUiActivity.updateTimer();
                updateActivityTimerWhenWorkoutActivityReady = false;
            }
            if (workoutSession.isIdle()) {
                cancelIdleCountDown();
                showWorkoutIdle();
            } else if (pauseWorkoutAfterStart) {
                enableScreenRotation(false);
                pauseSection();
                pauseWorkoutAfterStart = false;
            } else {
                sectionState = SectionState.RUNNING;
                workoutSession.setState(WorkoutSession.State.RUNNING);
                startIdleCountDown();
                enableScreenRotation(true);
            }
            // When left paused, the neighbours' current offsets are saved so the later resume
            // animation returns them to the right place.
            if (!activeWorkoutView.isFloorMode() && workoutSession.isPaused()) {
                ActiveWorkoutHorizontalList.ViewHolder left = activityList.findHolderByPosition(getCurrentActivityIndex() - 1);
                if (left != null) {
                    leftViewOriginalTranslateX = left.itemView.getTranslationX();
                }
                ActiveWorkoutHorizontalList.ViewHolder right = activityList.findHolderByPosition(getCurrentActivityIndex() + 1);
                if (right != null) {
                    rightViewOriginalTranslateX = right.itemView.getTranslationX();
                }
            }
            startActivityDelayed = null;
        }
    }

    /**
     * Pending delayed start. Null once it has run or been cancelled; startWorkoutActivity and
     * showPauseMenu replace or cancel it.
     */
    private StartActivityDelayed startActivityDelayed = new StartActivityDelayed();
    /**
     * Set when an activity completes during a pause animation. animatePauseMenuToActiveWorkout
     * runs the auto-advance after its animation.
     */
    private boolean autoNextDelayedByAnimatingPause;
    /**
     * True while the current section is being skipped. It turns off list selection handling and
     * floor mode, and makes onResume complete the section.
     */
    private boolean sectionSkipped = false;
    /**
     * Idle notification bookkeeping. Started without cancelled means a countdown is pending;
     * started and cancelled allows startIdleCountDown to begin another.
     */
    private boolean workoutIdleNotificationStarted;
    private boolean workoutIdleNotificationCancelled;

    /**
     * During the countdown the selection is only remembered. During the workout the old activity
     * is stopped and reset when the index changed, and the new entry is resolved to its active
     * part.
     */
    private void onActivitySelected(int pendingCurrentActivityIndex, int pendingPreActivityIndex) {
        switch (uiState) {
            case COUNTDOWN:
                selectActivityDuringCountDown = true;
                this.pendingCurrentActivityIndex = pendingCurrentActivityIndex;
                this.pendingPreActivityIndex = pendingPreActivityIndex;
                break;

            case WORKOUT:
                if (workoutSession.isQuit() || workoutSession.isStopping()) {
                    return;
                }
                if (currentUiActivity != null && pendingCurrentActivityIndex != pendingPreActivityIndex) {
                    onActivityStop(currentUiActivity);
                    currentUiActivity.reset(this);
                }
                ArrayList<WorkoutUiActivity> activityList = activeActivities;
                WorkoutUiActivity newActivity = activityList.get(pendingCurrentActivityIndex);
                currentUiActivity = findActiveActivity(newActivity);
                // Moving backward onto a multi-part cell lands on its last part, for example the
                // right half of a left/right exercise.
                if (pendingCurrentActivityIndex < pendingPreActivityIndex && currentUiActivity.getLastActivityInCell() != null) {
                    currentUiActivity = currentUiActivity.getLastActivityInCell();
                }
                // While the pause menu animates, the activity becomes current but is not started.
                if (!animatingPause) {
                    startWorkoutActivity(pendingCurrentActivityIndex);
                }
                break;
        }
    }

    /**
     * Walks a cell's next-in-cell chain to the first part whose session is active. If that session
     * is a left/right exercise already past the left side, the right half is used. If no part is
     * active, the entry passed in is returned.
     */
    private WorkoutUiActivity findActiveActivity(WorkoutUiActivity newActivity) {
        WorkoutUiActivity workoutUiActivity = newActivity;
        while (workoutUiActivity != null) {
            WorkoutActivitySession activitySession = workoutUiActivity.getActivitySession();
            if (!activitySession.isActive()) {
                workoutUiActivity = workoutUiActivity.getNextActivityInCell();
            } else {
                if (workoutUiActivity.isExercise() && ((Exercise) activitySession.getWorkoutActivity()).getVolume().needLeftAndRight() && !activitySession.isAtLeftSide()) {
                    workoutUiActivity = workoutUiActivity.getNextActivityInCell();
                }
                break;
            }
        }
        return workoutUiActivity == null ? newActivity : workoutUiActivity;
    }

    /**
     * Starts an idle countdown only for a running session, and only when none is pending (never
     * started, or started then cancelled).
     */
    private void startIdleCountDown() {
        if (workoutSession.isRunning() && (!workoutIdleNotificationStarted || (workoutIdleNotificationStarted && workoutIdleNotificationCancelled))) {
            startANewIdleCountDown();
        }
    }

    /**
     * Restarts the idle countdown for a running session whatever its pending state. next and
     * previous call it so each manual move gives a fresh idle window.
     */
    private void startANewIdleCountDown() {
        if (workoutSession.isRunning()) {
            WorkoutIdleNotification.start();
            workoutIdleNotificationStarted = true;
            workoutIdleNotificationCancelled = false;
        }
    }

    /**
     * Marks the countdown cancelled, so startIdleCountDown may start a new one later.
     */
    private void cancelIdleCountDown() {
        WorkoutIdleNotification.cancel(this);
        workoutIdleNotificationCancelled = true;
    }

    /**
     * Schedules a notification for sectionTime seconds ahead. It carries what follows: more
     * sections in this phase (section rest), a next phase (phase rest, section 0), or the end of
     * the workout. For example, in a phase of 3 sections at index 2, the next section 3 is not
     * below 3, so the phase index goes up.
     */
    private void startTimerCompleteNotification() {
        int nextSectionIndex = currentSectionIndex + 1;
        boolean noMorePhases = false;
        boolean noMoreSections = false;
        int restTime = 0;
        int nextPhaseIndex = currentPhaseIndex;
        String completionMessage = null;
        if ( nextSectionIndex < getCurrentPhaseSession().getSectionsCount() ) {
            noMorePhases = false;
            noMoreSections = true;
            restTime = getCurrentPhaseSession().getSectionRest();
            completionMessage = getString(R.string.workout_completed, getCurrentSectionName());
        } else {
            nextSectionIndex = 0;
            nextPhaseIndex++;
            if ( nextPhaseIndex < workoutSession.getRunningPhases().size() ) {
                restTime = getCurrentPhaseSession().getPhaseRest();
                completionMessage = getString(R.string.workout_completed, getCurrentSectionName());
                noMorePhases = false;
                noMoreSections = true;
            } else {
                completionMessage = getString(R.string.workout_completed, workoutSession.getWorkoutName());
                noMorePhases = true;
                noMoreSections = false;
            }
        }
        Data data = new Data.Builder()
                .putString("notification_message", completionMessage)
                .putInt("next_phase_index", nextPhaseIndex)
                .putInt("next_section_index", nextSectionIndex)
                .putBoolean("is_workout_complete", noMorePhases)
                .putBoolean("is_section_complete", noMoreSections)
                .putInt("intra_workout_rest", restTime)
                .build();
        TimerCompleteNotification.start(data, sectionTime);
    }

    /**
     * Stops the activity and stamps its session's end date in seconds.
     */
    private void onActivityStop(WorkoutUiActivity activityToBeStopped) {
        activityToBeStopped.stop(this);
        activityToBeStopped.getActivitySession().setEndDate(getCurrentTimeStampInSeconds());
    }

    /**
     * Stores logged reps and weight, with negative weight stored as 0, and clears the temporary
     * copies. Next is enabled only for a positive weight. The sticky event is removed so it is not
     * delivered again on the next register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateWeightLog(WeightLogger.UpdateWeightLogEvent event) {
        WorkoutActivitySession activitySession = getCurrentActivitySession();
        activitySession.setReps(event.reps);
        activitySession.setWeight(event.weight <= 0 ? 0 : event.weight);
        activitySession.setTempWeight(0);
        activitySession.setTempReps(0);
        activeWorkoutView.enableControlButton(next, event.weight > 0);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Moves the logged values into the temporary fields, zeroes the real ones, marks the activity
     * skipped and advances.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void skipWeightLog(WeightLogger.SkipWeightLoggingEvent event) {
        WorkoutActivitySession activitySession = getCurrentActivitySession();
        activitySession.setTempWeight(activitySession.getWeight());
        activitySession.setTempReps(activitySession.getReps());
        activitySession.setReps(0);
        activitySession.setWeight(0);
        activitySession.setSkipped(true);
        next();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Fired when the idle countdown expires. A running session becomes IDLE and shows the idle
     * popup; a paused session is left alone. Both idle flags are reset so a new countdown can
     * start after the popup.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showIdlePopup(WorkoutIdleNotification.EnterWorkoutIdleEvent event) {
        if (workoutSession.isRunning()) {
            workoutSession.setState(WorkoutSession.State.IDLE);
        }
        if (workoutSession.isIdle()) {
            workoutIdleNotificationStarted = false;
            workoutIdleNotificationCancelled = false;
            showWorkoutIdle();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void next() {
        nextActivity();
    }

    /**
     * Goes back within a multi-part cell with a backward transition, or otherwise scrolls the list
     * one entry left. The list's selection callback then reaches onActivitySelected. At the first
     * entry of the section with no earlier part nothing moves.
     */
    public void previous() {
        startANewIdleCountDown();

        // A running transition is cancelled unless this is the very first activity of the section,
        // where there is nothing to go back to.
        if (currentUiActivity.isTransitioning() && (currentUiActivity.getPrevActivityInCell() != null || !isCurrentActivityFirstInSection())) {
            currentUiActivity.cancelTransition();
        }

        if (currentUiActivity.getPrevActivityInCell() != null) {
            int currentActivityPosition = currentUiActivity.getPosition() - 1;
            // The holder is captured before reset so the earlier part can be prepared in the same
            // list cell once it is ready to display.
            NewWorkoutListAdapter.ActivityHolder activityHolder = activeWorkoutView.getActivityHolder(currentActivityPosition);
            currentUiActivity.reset(this);
            currentUiActivity = currentUiActivity.getPrevActivityInCell();
            currentUiActivity.transitionBackward(getCurrentSectionSession().getColor(), new WorkoutActivity.ActivityTransitionCallback() {
                @Override
                public void onNextActivityReadyToDisplay() {
                    if (currentUiActivity.isExercise()) {
                        if (activityHolder != null) {
                            currentUiActivity.prepare(activityHolder);
                        }
                        startWorkoutActivity(currentUiActivity.getPosition() - 1);
                    }
                }

                @Override
                public void onTransitionFinished() {

                }
            });
        } else {
            currentUiActivity.getActivitySession().setEndOfCell(false);
            if (!isCurrentActivityFirstInSection()) {
                updateNextButton(getPreviousActivityInArray());
                // The pending scroll-flag reset is removed so listScrolling stays true until the
                // next startWorkoutActivity schedules it again.
                if (handler != null) {
                    handler.removeCallbacks(resetListScrollFlag);
                }
                listScrolling = true;
                activeWorkoutView.moveToActivityAtIndex(getCurrentActivityIndex() - 1);

            }
        }
    }

    /**
     * Goes forward within a multi-part cell with a forward transition, or scrolls the list one
     * entry right. At the last entry of the section the section completes.
     */
    public void nextActivity() {
        startANewIdleCountDown();
        if (currentUiActivity.isTransitioning()) {
            currentUiActivity.cancelTransition();
        }

        if (currentUiActivity.getNextActivityInCell() != null) {
            // Only the part being left gets an end date here. A list move stops and stamps the old
            // entry in onActivitySelected.
            getCurrentActivitySession().setEndDate(getCurrentTimeStampInSeconds());
            int currentActivityPosition = currentUiActivity.getPosition() - 1;
            NewWorkoutListAdapter.ActivityHolder activityHolder = activeWorkoutView.getActivityHolder(currentActivityPosition);
            currentUiActivity.reset(this);
            currentUiActivity = currentUiActivity.getNextActivityInCell();

            currentUiActivity.transitionForward(getCurrentSectionSession().getColor(), new WorkoutActivity.ActivityTransitionCallback() {
                @Override
                public void onNextActivityReadyToDisplay() {
                    if (currentUiActivity.isExercise()) {
                        if (activityHolder != null) {
                            currentUiActivity.prepare(activityHolder);
                        }
                        startWorkoutActivity(currentUiActivity.getPosition() - 1);
                    }
                }

                @Override
                public void onTransitionFinished() {

                }
            });
        } else {
            // End-of-cell is set only when leaving the last part of a cell with several parts.
            currentUiActivity.getActivitySession().setEndOfCell(currentUiActivity.getPrevActivityInCell() != null);
            if (!isLastInActivityArray(currentUiActivity)) {
                updateNextButton(getNextActivityInArray());
                if (handler != null) {
                    handler.removeCallbacks(resetListScrollFlag);
                }
                listScrolling = true;
                activeWorkoutView.moveToActivityAtIndex(getCurrentActivityIndex() + 1);

            } else {
                onSectionComplete(false);
            }
        }
    }

    /**
     * A result-logging activity coming next enables Next only when a weight, real or temporary, is
     * already logged. Any other activity, or none, enables it.
     */
    private void updateNextButton(WorkoutUiActivity upNextActivity) {
        if (upNextActivity != null && upNextActivity.getType() == WorkoutActivity.Type.WORKOUT_RESULT_EXERCISE) {
            activeWorkoutView.enableControlButton(next, upNextActivity.getActivitySession().getWeight() > 0 || upNextActivity.getActivitySession().getTempWeight() > 0);
        } else {
            activeWorkoutView.enableControlButton(next, true);
        }
    }

    /**
     * Exercises and rest advance only when their transition setting is on. Other types, such as
     * rewards and result logging, always advance.
     */
    private void autoNextIfNecessary() {
        boolean autoNext = true;
        Settings setting = GlobalApp.getSetting();
        switch (currentUiActivity.getType()) {
            case EXERCISE:
            case EXERCISE_WITH_LOAD:
            case POSE:
            case CARDIO:
                autoNext = setting.getExerciseTransitions();
                break;

            case WORKOUT_REST:
                autoNext = setting.getRestTransitions();
                break;
        }
        if (autoNext) {
            nextActivity();
        }
    }

    /**
     * Positions are 1-based, so the last entry has position equal to the list size.
     */
    private boolean isLastInActivityArray(WorkoutUiActivity workoutUiActivity) {
        return workoutUiActivity.getPosition() == activeActivities.size();
    }

    private WorkoutUiActivity getNextActivityInArray() {
        return isLastInActivityArray(currentUiActivity) ? null : activeActivities.get(getCurrentActivityIndex() + 1);
    }

    private WorkoutUiActivity getPreviousActivityInArray() {
        return isCurrentActivityFirstInSection() ? null : activeActivities.get(getCurrentActivityIndex() - 1);
    }


    /**
     * Rotation can be unlocked only when floor mode applies. Otherwise, and whenever disabled, the
     * screen stays in portrait.
     */
    private void enableScreenRotation(boolean enable) {
        if (isFloorModeEnabled()) {
            setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_USER : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Floor mode applies only to resistance workouts of that program type, outside warm-up and
     * cool-down phases, when no skip is in progress and the feature flag is on.
     */
    private boolean isFloorModeEnabled() {
        return workoutSession.getProgram().isBbg() &&
                workoutSession.getCategory().isResistance() &&
                !getCurrentPhaseSession().isCooldown() &&
                !getCurrentPhaseSession().isWarmup() &&
                !sectionSkipped &&
                FloorModeTest.INSTANCE.isFloorModeActive();
    }

    /**
     * A pending activity start is cancelled first so nothing starts behind the menu. The
     * pause-menu flag in WorkoutConstants lets a recreated screen show the menu again.
     */
    public void showPauseMenu() {
        if ( startActivityDelayed != null ) {
            startActivityDelayed.setCancelled(true);
            handler.removeCallbacks(startActivityDelayed);
            startActivityDelayed = null;
        }
        if (!animatingPause && !workoutSession.isPaused()) {
            workoutSession.setState(WorkoutSession.State.PAUSED);
            enableScreenRotation(false);
            pauseSection();
            cancelIdleCountDown();
            showPause(true);
            WorkoutConstants.showPauseMenu(true);
        }
    }

    /**
     * Resets the current activity and rebuilds the current section's list from its sessions.
     */
    private void restartWorkout() {
        if (currentUiActivity != null) {
            currentUiActivity.reset(this);
        }
        this.currentUiActivity = null;
        prepareForSection();
    }

    /**
     * Builds the section's UI list and timer, then re-themes the view for the section.
     */
    private void prepareForSection() {
        createWorkoutUiActivitiesFromWorkoutSession();
        activeWorkoutView.updateUiWhenSectionReady();
    }

    /**
     * Clears flags, section texts and the section timer between sections or on restart. The idle
     * flags are reset too, so the next start begins a new idle countdown.
     */
    private void resetUIState() {
        animatingPause = false;
        listScrolling = false;
        sectionName = "";
        workoutIdleNotificationStarted = false;
        workoutIdleNotificationCancelled = false;
        activeWorkoutView.updateSectionInfo("");
        activeWorkoutView.updateSectionTimer("");
        if (sectionTimer != null) {
            ActiveWorkoutTimer.getInstance().unregister(sectionTimer);
            sectionTimer = null;
        }
        delaySectionTimerStart = false;
    }

    private void showPause(boolean animate) {
        animateActiveWorkoutToPauseMenu(animate);
    }

    /**
     * Stops section ticks and the current activity, then records when the pause began for
     * resumeWorkout. It also saves the challenge time.
     */
    private void pauseWorkout() {
        ActiveWorkoutTimer.getInstance().unregister(sectionTimer);
        sectionTimer = null;
        if (currentUiActivity != null) {
            currentUiActivity.pause(this);
        }
        pauseWorkoutTimeStamp = System.currentTimeMillis();
        logChallengeTime();
    }

    /**
     * Opens at most one glossary card at a time and only while the screen is shown. It logs the
     * view, builds glossary entries for the exercise and any alternative, then pauses the workout
     * under the card.
     */
    private void showGlossary(Exercise exercise) {
        if (isShown() && glossaryCard == null) {
            Workout workout = workoutSession.getWorkout();

            AppEvent appEvent = new AppEvent.Builder("SWKAppEventNameViewedExercise")
                    .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
                    .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
                    .addField("SWKAppEventParameterName", workout.getName())
                    .addField("SWKAppEventParameterExerciseName", exercise.getName())
                    .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                    .addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))
                    .addField("SWKAppScreenParameterType", getClass().getSimpleName())
                    .build();
            EventLogger.log(appEvent);

            ArrayList<GlossaryCard.Glossary> glossaries = new ArrayList<>();
            ArrayList<GlossaryCard.Glossary> alternativeGlossaries = null;
            Exercise.getGlossaryListFromExercise(this, glossaries, exercise);
            if (exercise.hasAlternativeExercise()) {
                alternativeGlossaries = new ArrayList<>();
                Exercise.getGlossaryListFromExercise(this, alternativeGlossaries, exercise.getAlternativeExercise());
            }

            int color = getCurrentSectionSession().getColor();
            workoutSession.setState(WorkoutSession.State.PAUSED);
            enableScreenRotation(false);
            pauseSection();
            cancelIdleCountDown();
            GlossaryCard.popUp(getSupportFragmentManager(), color, glossaries, alternativeGlossaries);
        }
    }

    /**
     * End dates are stamped only when an activity is current. Assessments go to their results
     * screen and finish this one; other workouts go to the trophy screen.
     */
    private void launchCompleteTrophy() {
        if (currentUiActivity != null) {
            workoutSession.setEndDate(getCurrentTimeStampInSeconds());
            getCurrentSectionSession().setEndDate(getCurrentTimeStampInSeconds());
            getCurrentActivitySession().setEndDate(getCurrentTimeStampInSeconds());
        }

        Workout workout = workoutSession.getWorkout();
        if (workoutSession.isAssessmentWorkout()) {
            startActivity(new Intent(this, AssessmentResultsActivity.class));
            finish();
        } else {
            NewCompleteTrophyActivity.startFromWorkoutType(this, workout.getId(), "",
                    workout.getSubcategory().getCodeName(), workout.getName(), workout.getTrainerName(), 0, Calendar.getInstance(), true);
        }
    }

    /**
     * Clears listScrolling. Posted 150 ms after each activity start and removed while a scroll is
     * in progress.
     */
    private Runnable resetListScrollFlag = new Runnable() {
        @Override
        public void run() {
            listScrolling = false;
        }
    };

    private void pulseButton(View view) {
        ImageUtils.jump(view, -1, 12, 10);
    }

    /**
     * Animates to the pause menu: the neighbouring cells slide out by 20dp over 100 ms, the
     * workout fades and shrinks after 100 ms, and the circle grows to 1.8x and moves up after 300
     * ms.
     */
    private void animateActiveWorkoutToPauseMenu(boolean animate) {
        if (animatingPause) return;
        animatingPause = true;

        float translate = getResources().getDimension(R.dimen.dimen_20dp);
        ActiveWorkoutHorizontalList.ViewHolder left = activityList.findHolderByPosition(getCurrentActivityIndex() - 1);
        if (left != null) {
            leftViewOriginalTranslateX = left.itemView.getTranslationX();
            left.itemView.animate()
                    .translationX(leftViewOriginalTranslateX - translate)
                    .setStartDelay(0)
                    .setDuration(animate ? 100 : 0)
                    .setListener(null)
                    .start();
        }
        ActiveWorkoutHorizontalList.ViewHolder right = activityList.findHolderByPosition(getCurrentActivityIndex() + 1);
        if (right != null) {
            rightViewOriginalTranslateX = right.itemView.getTranslationX();
            right.itemView.animate()
                    .translationX(rightViewOriginalTranslateX + translate)
                    .setStartDelay(0)
                    .setDuration(animate ? 100 : 0)
                    .setListener(null)
                    .start();
        }

        workoutContainer.animate()
                .alpha(0f)
                .scaleY(0.8f)
                .scaleX(0.8f)
                .setStartDelay(animate ? 100 : 0)
                .setDuration(animate ? 400 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        workoutContainer.animate().setListener(null);
                        workoutContainer.setVisibility(View.INVISIBLE);
                    }
                })
                .start();

        // Same lift as setUiToPauseMenu, because the pre-draw listener set the circle's height to
        // half the parent's height.
        int translateY = circleBackground.getMeasuredHeight() - (topInformationBar.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.dimen_48dp) + getResources().getDimensionPixelSize(R.dimen.margin_for_status_bar));
        circleBackground.animate()
                .setStartDelay(animate ? 300 : 0)
                .scaleX(1.8f)
                .translationY(-translateY)
                .setDuration(animate ? 500 : 0)
                .start();

        pauseMenu.setVisibility(View.VISIBLE);

        int startDelay = 0;
        int yOffset = 0;
        // Each button starts its offset one button-height plus 12dp per earlier button down, and
        // animates in 50 ms after the previous one, starting at 600 ms. With six buttons the last
        // starts at 850 ms and ends at 1250 ms.
        for (PauseMenuButton button : pauseMenuButtons) {
            button.setTranslationY(button.getMeasuredHeight() + yOffset);
            button.setAlpha(0f);

            final ViewPropertyAnimator buttonAnimation = button.animate()
                    .setStartDelay(animate ? startDelay + 500 + 100 : 0)
                    .alpha(1f)
                    .translationY(0)
                    .setDuration(animate ? 400 : 0)
                    .setInterpolator(new OvershootInterpolator());
            if (pauseMenuButtons.indexOf(button) == pauseMenuButtons.size() - 1) {
                buttonAnimation.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        buttonAnimation.setListener(null);
                        // animatingPause is cleared in a posted task once the last button
                        // finishes, rather than inside the animation callback.
                        new Handler().postDelayed(() -> animatingPause = false, 0);
                    }
                });
            }
            buttonAnimation.start();
            startDelay += 50;
            yOffset += getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
        }
    }

    /**
     * Reverses the pause animation: the menu slides down and fades, the circle returns, the
     * workout fades back in after 200 ms, and the neighbouring cells return to their saved offsets
     * after 600 ms.
     */
    private void animatePauseMenuToActiveWorkout() {

        if (animatingPause) return;
        animatingPause = true;

        // Slide distance is one button height plus four 12dp gaps.
        int yOffset = pauseMenuButtons.get(3).getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dimen_12dp) * 4;
        int startDelay = 0;

        pauseMenu.animate()
                .setStartDelay(startDelay)
                .translationY(yOffset)
                .alpha(0f)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        pauseMenu.animate().setListener(null);
                        pauseMenu.setVisibility(View.INVISIBLE);

                        pauseMenu.setAlpha(1f);
                        pauseMenu.setTranslationY(0);

                    }
                })
                .start();

        circleBackground.animate()
                .translationY(0f)
                .setStartDelay(100)
                .scaleX(1.0f)
                .setDuration(400)
                .start();

        workoutContainer.setVisibility(View.VISIBLE);
        workoutContainer.animate()
                .alpha(1f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setStartDelay(200)
                .setDuration(400)
                .setListener(null)
                .start();

        ActiveWorkoutHorizontalList.ViewHolder left = activityList.findHolderByPosition(getCurrentActivityIndex() - 1);
        if (left != null && leftViewOriginalTranslateX != left.itemView.getTranslationX()) {
            left.itemView.animate()
                    .translationX(leftViewOriginalTranslateX)
                    .setStartDelay(600)
                    .setDuration(100)
                    .start();
        }
        ActiveWorkoutHorizontalList.ViewHolder right = activityList.findHolderByPosition(getCurrentActivityIndex() + 1);
        if (right != null && rightViewOriginalTranslateX != right.itemView.getTranslationX()) {
            right.itemView.animate()
                    .translationX(rightViewOriginalTranslateX)
                    .setStartDelay(600)
                    .setDuration(100)
                    .start();

        }

        // The flag is cleared after a fixed 800 ms, matching the longest step (600 + 100 ms). A
        // completion that arrived during the animation then advances.
        new Handler().postDelayed(() -> {
            animatingPause = false;
            if (autoNextDelayedByAnimatingPause) {
                autoNextDelayedByAnimatingPause = false;
                autoNextIfNecessary();
            }
        }, 800);
    }

    /**
     * Pauses the section and shows the idle popup unless one is already held. The popup's dismiss
     * listener resumes.
     */
    private void showWorkoutIdle() {
        enableScreenRotation(false);
        pauseSection();
        if (workoutIdlePopup == null) {
            WorkoutIdlePopup.popup(getSupportFragmentManager(),
                    getCurrentSectionSession().getColor(),
                    !workoutSession.getCategory().isChallenge() && !isAssessmentWorkout());
        }
    }

    /**
     * Does nothing when a timer is already registered, so repeated resumes never add a second tick
     * source.
     */
    private void startSectionTimer() {
        if (sectionTimer != null) {
            return;
        }
        sectionTimer = new ActiveWorkoutTimer.WorkoutTimer() {
            @Override
            public void onTick() {
                onSectionTimerUpdate();
            }
        };
        ActiveWorkoutTimer.getInstance().register(sectionTimer);
    }

    private void resetActiveWorkout() {
        resetUIToActiveWorkout();
        resetUIState();
        resetWorkoutState();
    }

    private void resetUIToActiveWorkout() {


    }

    /**
     * 0: lap based circuit, 1: time based circuit, 2: list, 3: set,
     * 4: lap based circuit (yoga), 5: list (yoga), -1: unknown
     */
    public int getPhaseBehaviourType(WorkoutPhaseSession session) {
        // An unknown circuit completion type leaves the switch and returns -1.
        switch (session.getBehaviour().getType()) {
            case CIRCUIT:
                PhaseCompletion completion = ((PhaseBehaviourCircuit) session.getBehaviour()).getCompletion();
                switch (completion.getType()) {
                    case LAP_BASED:
                        return workoutSession.isYoga() ? 4 : 0;
                    case TIME_BASED:
                        return 1;
                }
                break;

            case LIST:
                return workoutSession.isYoga() ? 5 : 2;

            case SET:
                return 3;
        }
        return -1;
    }

    /**
     * The section start date is stamped now, or after the countdown ends through
     * delaySetSectionStateDate. Then the list is built by behaviour type and passed to the view.
     */
    private void createWorkoutUiActivitiesFromWorkoutSession() {
        if (uiState == UiState.WORKOUT) {
            getCurrentSectionSession().setStartDate(getCurrentTimeStampInSeconds());
        } else {
            delaySetSectionStateDate = true;
        }

        activeActivities.clear();

        updateSectionName(getCurrentSectionName());

        switch (currentPhaseBehaviourType) {
            case 0:
                createActivityListFromWorkoutSession(getCurrentSectionSession().getActivitySessions());
                circuitLaps = getCurrentPhaseSession().getCircuitLaps();
                startCountUpTimerIfChallenge();
                break;

            // The remaining circuit time is computed the same way as in updateSectionTimer, and
            // the timer starts now or after the countdown.
            case 1:
                createActivityListFromWorkoutSession(getCurrentSectionSession().getActivitySessions());
                sectionCountDown = true;
                int displaySectionTime = getCurrentPhaseSession().getCircuitTime() - sectionTimeElapsedBeforeBackground - timeElapsedInBackground;
                sectionTime = displaySectionTime;
                this.displaySectionTime = displaySectionTime;
                activeWorkoutView.updateSectionTimer(WorkoutTimeFormat.time(displaySectionTime));
                if (uiState == UiState.WORKOUT) {
                    startSectionTimer();
                } else {
                    delaySectionTimerStart = true;
                }
                break;

            case 2:
                createActivityListFromWorkoutSession(getCurrentSectionSession().getActivitySessions());
                startCountUpTimerIfChallenge();
                break;

            // Yoga lists (5) and yoga lap circuits (4) group consecutive poses into cells instead
            // of one entry per activity.
            case 5:
                createActivityListInCellFromWorkoutSession();
                break;
            case 3:
                createActivityListFromWorkoutSession(getCurrentSectionSession().getActivitySessions());
                circuitSets = getCurrentSectionSession().getSets();
                startCountUpTimerIfChallenge();
                break;

            case 4:
                createActivityListInCellFromWorkoutSession();
                circuitLaps = getCurrentPhaseSession().getCircuitLaps();
                break;
        }

        // initialize the activity list
        activeWorkoutView.initActivityList(this, getCurrentSectionSession(), activeActivities);
    }

    /**
     * Challenges count up from the saved challenge time plus background time. The timer starts now
     * or after the countdown.
     */
    private void startCountUpTimerIfChallenge() {
        if (isChallengeWorkout()) {
            sectionCountDown = false;
            sectionTime = workoutSession.getChallengeTime() + timeElapsedInBackground;
            if (uiState == UiState.WORKOUT) {
                startSectionTimer();
            } else {
                delaySectionTimerStart = true;
            }
        }
    }

    /**
     * Warm-up and cool-down phases of a challenge are run without challenge timing.
     */
    private boolean isChallengeWorkout() {
        return workoutSession.getCategory().isChallenge() && !getCurrentPhaseSession().isWarmup() && !getCurrentPhaseSession().isCooldown();
    }

    private boolean isAssessmentWorkout() {
        return workoutSession.isAssessmentWorkout();
    }

    /**
     * Deferred-work flags set while the countdown is still showing. setUiReadyFromCountDown acts
     * on them and clears them.
     */
    boolean delaySectionTimerStart;
    boolean delaySetSectionStateDate;

    /**
     * Appends one entry per session. A left/right exercise becomes a left entry in the list linked
     * to a right entry, both sharing one session and each taking half the duration and reps by
     * integer division (45 s gives 22, 11 reps give 5).
     */
    private void createActivityListFromWorkoutSession(List<WorkoutActivitySession> activitySessions) {
        WorkoutUiActivity uiActivity = null;
        WorkoutUiActivity firstUiActivity = null;
        for (WorkoutActivitySession activitySession : activitySessions) {
            WorkoutActivity workoutActivity = activitySession.getWorkoutActivity();
            if (workoutActivity.isExercise() && ((Exercise) workoutActivity).getVolume().needLeftAndRight()) {
                WorkoutUiActivity left = new WorkoutUiActivity();
                left.setLeftSide(true);
                left.setActivitySession(activitySession);
                left.setExerciseDuration(((Exercise) workoutActivity).getDuration() / 2);
                left.setExerciseReps(((Exercise) workoutActivity).getReps() / 2);
                WorkoutUiActivity right = new WorkoutUiActivity();
                right.setLeftSide(false);
                right.setActivitySession(activitySession);
                right.setExerciseDuration(((Exercise) workoutActivity).getDuration() / 2);
                right.setExerciseReps(((Exercise) workoutActivity).getReps() / 2);
                left.setNextActivityInCell(right);
                right.setPrevActivityInCell(left);
                left.setLastActivityInCell(right);
                uiActivity = left;

                activeActivities.add(left);
            } else {
                uiActivity = new WorkoutUiActivity();
                uiActivity.setActivitySession(activitySession);
                activeActivities.add(uiActivity);
            }
            if (firstUiActivity == null) {
                firstUiActivity = uiActivity;
            }
            // The current activity becomes the entry for the last active session in the loop. A
            // left/right exercise past its left side uses the right half.
            if (activitySession.isActive()) {
                if (uiActivity.isExercise()) {
                    if (((Exercise) uiActivity.getActivitySession().getWorkoutActivity()).getVolume().needLeftAndRight()) {
                        if (activitySession.isAtLeftSide()) {
                            currentUiActivity = uiActivity;
                        } else {
                            currentUiActivity = uiActivity.getNextActivityInCell();
                        }
                    } else {
                        currentUiActivity = uiActivity;
                    }
                } else {
                    currentUiActivity = uiActivity;
                }
            }
        }
        if (currentUiActivity == null) {
            currentUiActivity = firstUiActivity;
        }
        if (updateActivityTimerWhenWorkoutActivityReady) {
            if (currentUiActivity != null) {
                currentUiActivity.updateTimer();
            }
            updateActivityTimerWhenWorkoutActivityReady = false;
        }
        // The last part of the final entry is marked last in the section. getUpNextText uses the
        // mark for its complete text.
        if (uiActivity != null) {
            while (uiActivity.getNextActivityInCell() != null) {
                uiActivity = uiActivity.getNextActivityInCell();
            }
            uiActivity.setLastInSection(true);
        }
    }

    /**
     * Groups runs of consecutive exercises into one cell headed by the first, linked in order.
     * Every non-exercise closes the open cell and takes its own entry. For example E1 E2 Rest E3
     * becomes [E1 then E2, Rest, E3].
     */
    private void createActivityListInCellFromWorkoutSession() {
        WorkoutUiActivity uiActivity = null;
        WorkoutUiActivity firstUiActivity = null;
        WorkoutUiActivity prev = null;
        WorkoutUiActivity first = null;
        for (WorkoutActivitySession activitySession : getCurrentSectionSession().getActivitySessions()) {
            uiActivity = new WorkoutUiActivity();
            uiActivity.setActivitySession(activitySession);
            uiActivity.setSimplifyTrainerAudioAtLap(getCurrentPhaseSession().getPhase().getSimplifyTranerAudioAtLap());
            if (firstUiActivity == null) {
                firstUiActivity = uiActivity;
            }

            if (uiActivity.isExercise()) {
                if (prev != null) {
                    prev.setNextActivityInCell(uiActivity);
                    uiActivity.setPrevActivityInCell(prev);
                }
                if (first == null) {
                    first = uiActivity;
                }
                prev = uiActivity;
            } else {
                if (first != null) {
                    activeActivities.add(first);
                    first.setLastActivityInCell(prev);
                    prev.setNextActivityInCell(null);
                    first = null;
                }
                activeActivities.add(uiActivity);
                prev = null;
            }
            // The current activity can be a part inside a cell, not only a cell head.
            if (activitySession.isActive()) {
                currentUiActivity = uiActivity;
            }
        }
        if (currentUiActivity == null) {
            currentUiActivity = firstUiActivity;
        }
        if (first != null) {
            first.setLastActivityInCell(prev);
            prev.setNextActivityInCell(null);
            activeActivities.add(first);
        }
        // The last part of the final entry, or the final non-exercise, is marked last in the
        // section.
        WorkoutUiActivity workoutUiActivity = activeActivities.get(activeActivities.size() - 1);
        if (workoutUiActivity.isExercise()) {
            while (workoutUiActivity.getNextActivityInCell() != null) {
                workoutUiActivity = workoutUiActivity.getNextActivityInCell();
            }
            workoutUiActivity.setLastInSection(true);
        } else {
            workoutUiActivity.setLastInSection(true);
        }
    }

    /**
     * Appends a new lap with fresh sessions built from the section's activity definitions. On the
     * final lap with skipRest, a rest in the second-to-last slot is dropped.
     */
    private void copyLap(int lap, boolean skipRest) {
        ArrayList<WorkoutActivitySession> lapSessions = new ArrayList<>();
        List<WorkoutActivity> currentSectionActivities = getCurrentSectionSession().getSection().getActivities();
        for (WorkoutActivity workoutActivity : currentSectionActivities) {
            WorkoutActivitySession newActivitySession = new WorkoutActivitySession();
            newActivitySession.setWorkoutActivity(workoutActivity);
            lapSessions.add(newActivitySession);
        }
        if (skipRest && lap == circuitLaps && lapSessions.size() >= 2 && lapSessions.get(lapSessions.size() - 2).getActivity().getType() == WorkoutActivity.Type.WORKOUT_REST) {
            lapSessions.remove(lapSessions.size() - 2);
        }
        getCurrentSectionSession().getActivitySessions().addAll(lapSessions);
        // Positions continue after the existing entries. Exercises are numbered from 1, and a
        // non-exercise takes the number of the exercise before it, or 1 before any. For example
        // Exercise, Rest, Exercise, Rest, Reward gives 1, 1, 2, 2, 2.
        int positionToBeAdded = activeActivities.size() + 1;
        int indexInSectionToBeAdded = 1;
        int exercisePosition = 1;
        int index = 0;
        for (index = 0; index < lapSessions.size(); index++) {
            lapSessions.get(index).setLastInLap(index == lapSessions.size() - 1);
            lapSessions.get(index).setLapPosition(lap);
            if (lapSessions.get(index).isExercise()) {
                lapSessions.get(index).setExercisePosition(exercisePosition);
                indexInSectionToBeAdded = exercisePosition;
                exercisePosition++;
            } else {
                lapSessions.get(index).setExercisePosition(indexInSectionToBeAdded);
            }
            lapSessions.get(index).setPosition(positionToBeAdded);
            positionToBeAdded++;
        }
        createActivityListFromWorkoutSession(lapSessions);
    }

    /**
     * Stamps the start, updates the previous button and section header, and appends the next lap
     * in advance when this is the lap's last entry. It then prepares the activity at once and
     * posts its actual start after 200 ms (0 for yoga), replacing any start still pending.
     */
    private void startWorkoutActivity(int index) {
        getCurrentActivitySession().setStartDate(getCurrentTimeStampInSeconds());
        activeWorkoutView.enableControlButton(previous, canListMoveBackward());
        if (currentUiActivity.isLastInLap() && isLastInActivityArray(currentUiActivity)) {
            onLastActivityStart(currentUiActivity);
        }
        updateSectionInfo(currentUiActivity);
        if ( startActivityDelayed != null ) {
            startActivityDelayed.setCancelled(true);
            handler.removeCallbacks(startActivityDelayed);
            startActivityDelayed = null;
        }
        startActivityDelayed = new StartActivityDelayed();
        startActivityDelayed.setIndex(index);
        handler.postDelayed(startActivityDelayed, workoutSession.isYoga()? 0 : 200);
        NewWorkoutListAdapter.ActivityHolder activityHolder = null;
        if (!activeWorkoutView.isFloorMode()) {
            activityHolder = activityListAdapter.getHolder(index);
        }
        ActivityListInFloorMode.ViewHolder viewHolder = activeWorkoutView.getViewHolderInFloorMode();
        currentUiActivity.prepareForStart(activityHolder, viewHolder, () -> doOnActivityCompletion());
        handler.removeCallbacks(resetListScrollFlag);
        handler.postDelayed(resetListScrollFlag, 150);

    }

    /**
     * Back is possible unless this is the first entry of the section and its first part.
     */
    private boolean canListMoveBackward() {
        return !isCurrentActivityFirstInSection() || currentUiActivity.getPrevActivityInCell() != null;
    }

    /**
     * Keeps the part after the first bullet separator and puts the new name in front. For example
     * "Warm Up • Lap 1/3" with "Circuit" gives "Circuit • Lap 1/3".
     */
    private void updateSectionName(String sectionName) {
        this.sectionName = sectionName;
        String[] activityInfoArray = activeWorkoutView.getCurrentSectionInfo().split(" • ");
        if (activityInfoArray != null && activityInfoArray.length > 1) {
            activeWorkoutView.updateSectionInfo(sectionName + " • " + activityInfoArray[1]);
        } else {
            activeWorkoutView.updateSectionInfo(sectionName);
        }
    }

    /**
     * Only a positive count-up challenge time is saved to the session.
     */
    private void logChallengeTime() {
        sectionTime = displaySectionTime;
        if (!sectionCountDown && isChallengeWorkout() && sectionTime > 0) {
            workoutSession.setChallengeTime(sectionTime);
        }
    }

    /**
     * Builds the round label for yoga or the lap label otherwise, then "lap/count", for example 2
     * and 4 give "<label> 2/4", prefixed by the section name when there is one.
     */
    private void updateLapCount(int lap, int count) {
        if (workoutSession.isYoga()) {
            lapCount = getString(R.string.round) + " " + lap + "/" + count;
        } else {
            lapCount = getString(R.string.lap) + " " + lap + "/" + count;
        }
        activeWorkoutView.updateSectionInfo(TextUtils.isEmpty(sectionName) ? lapCount : (sectionName + " • " + lapCount));
    }

    /**
     * Time-based circuits have no lap total, so only the current lap number is shown.
     */
    private void updateLapNumber(int lap) {
        lapNumber = getString(R.string.lap) + " " + lap;
        activeWorkoutView.updateSectionInfo(TextUtils.isEmpty(sectionName) ? lapNumber : (sectionName + " • " + lapNumber));
    }

    /**
     * Floor mode shows the position in its indicator. Portrait shows "pose" for yoga or
     * "exercise", with "position/size".
     */
    private void updateExerciseCount(int position, int size) {
        if (activeWorkoutView.isFloorMode()) {
            activeWorkoutView.updateExercisePosition(position, size);
        } else {
            if (workoutSession.isYoga()) {
                activeWorkoutView.updateActivityInfo(getString(R.string.pose) + " " + position + "/" + size);
            } else {
                activeWorkoutView.updateActivityInfo(getString(R.string.exercise) + " " + position + "/" + size);
            }
        }
    }

    private void updateSetCount(int set, int setCount) {
        activeWorkoutView.updateActivityInfo(getString(R.string.set) + " " + set + "/" + setCount);
    }

    /**
     * Stamps end dates, resets the activity, and marks the session STOPPING so a recreated screen
     * finishes this section. It then drops the section timer and saves the challenge time.
     */
    private void stopSection() {
        getCurrentActivitySession().setEndDate(getCurrentTimeStampInSeconds());
        getCurrentSectionSession().setEndDate(getCurrentTimeStampInSeconds());
        currentUiActivity.reset(this);
        workoutSession.setState(WorkoutSession.State.STOPPING);
        ActiveWorkoutTimer.getInstance().unregister(sectionTimer);
        sectionTimer = null;
        logChallengeTime();
    }

    /**
     * Lap-based circuits append laps only up to circuitLaps, without the rest before the final
     * slot on the last lap. Time-based circuits keep appending laps until the section timer ends.
     */
    private void onLastActivityStart(WorkoutUiActivity lastActivity) {
        switch (currentPhaseBehaviourType) {
            case 0:
                int currentLap = lastActivity.getLapPosition();
                if (currentLap < circuitLaps) {
                    copyLap(currentLap + 1, true);
                }
                break;

            case 1:
                copyLap(lastActivity.getLapPosition() + 1, false);
                break;
        }
    }

    /**
     * Updates the header for the behaviour type, then the up-next text. The next part in the cell
     * comes first; otherwise the following list entry, found at index position because positions
     * are 1-based.
     */
    private void updateSectionInfo(WorkoutUiActivity workoutActivity) {
        switch (currentPhaseBehaviourType) {
            case 0:
                updateLapCount(workoutActivity.getLapPosition(), circuitLaps);
                updateExerciseCount(workoutActivity.getExercisePosition(), getCurrentSectionSession().getSection().getExerciseCount());
                break;

            case 1:
                updateLapNumber(workoutActivity.getLapPosition());
                updateExerciseCount(workoutActivity.getExercisePosition(), getCurrentSectionSession().getSection().getExerciseCount());
                break;

            case 2:
            case 5:
                updateExerciseCount(workoutActivity.getExercisePosition(), getCurrentSectionSession().getSection().getExerciseCount());
                break;

            case 3:
                updateSetCount(workoutActivity.getSetPosition(), circuitSets);
                break;

            case 4:
                updateLapCount(workoutActivity.getLapPosition(), circuitLaps);
                updateExerciseCount(workoutActivity.getExercisePosition(), getCurrentSectionSession().getSection().getExerciseCount());
                break;
        }

        WorkoutUiActivity upNextActivity = workoutActivity;
        if (workoutActivity.getNextActivityInCell() != null) {
            upNextActivity = workoutActivity.getNextActivityInCell();
        } else if (!isLastInActivityArray(workoutActivity)) {
            int nextPostion = workoutActivity.getPosition() - 1 + 1;
            if (nextPostion < activeActivities.size()) {
                upNextActivity = activeActivities.get(nextPostion);
            }
        }

        activeWorkoutView.updateUpNext(getUpNextText(upNextActivity));
    }

    /**
     * When both the current and the up-next entry are last in the section (the up-next falls back
     * to the current entry when nothing follows), the text announces the section or, in the last
     * phase, the workout as complete.
     */
    private String getUpNextText(WorkoutUiActivity nextWorkoutUiActivity) {
        if (currentUiActivity.isLastInSection() && nextWorkoutUiActivity.isLastInSection()) {
            if (getCurrentPhaseSession().getPhase().isLastInWorkout()) {
                return workoutSession.getWorkoutName() + " " + getString(R.string.complete);
            } else {
                return sectionName + " " + getString(R.string.complete);
            }
        }
        switch (nextWorkoutUiActivity.getType()) {
            case EXERCISE:
            case EXERCISE_WITH_LOAD:
            case CARDIO:
                return nextWorkoutUiActivity.getName() + " • " + nextWorkoutUiActivity.getExerciseDetail(this);

            case POSE:
                return nextWorkoutUiActivity.getName();

            case WORKOUT_REST:
                return getString(R.string.rest) + " • " + WorkoutTimeFormat.time(nextWorkoutUiActivity.getRestTime());

            case WORKOUT_REWARD_LAP:
                return getString(R.string.lap_number_complete, String.valueOf(nextWorkoutUiActivity.getLapPosition()));

            case WORKOUT_RESULT_EXERCISE:
                return getString(R.string.log_weights);
        }
        return "";
    }

    /**
     * Caches the workout's audio cues in the background, then after layout runs the intro: the
     * trainer image and circle move in over 1000 ms, and when the circle stops the first number
     * and name fade in.
     */
    private void startCountdown() {
        countdownStarted = true;
        ArrayList<AudioAsset> audioCues = workoutSession.getWorkout().getAudioCues();
        VideoCache.CacheListener cacheListener = new VideoCache.CacheListener() {
            @Override
            public void onError(String url, Throwable t) {
                Timber.i(String.format("Download Failed URL: %s, Error: %s", url, t.getMessage()));
                LogUtils.logWithCrashlytics("Video cache error", t, false);
            }

            @Override
            public void onComplete(String url, String path) {
                Timber.i(String.format("Download Complete URL: %s, Path: %s", url, path));
            }
        };

        VideoCache videoCache = VideoCache.getInstance(this);

        for (AudioAsset audioAsset : audioCues) {
            Timber.i("Downloading: %s", audioAsset);
            if (!TextUtils.isEmpty(audioAsset.getUrl())) {
                videoCache.cache(audioAsset.getUrl(), cacheListener);
            }
        }

        circleBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                circleBackground.getViewTreeObserver().removeOnPreDrawListener(this);

                countdown.setAlpha(0f);
                countdown.setScaleX(0.8f);
                countdown.setScaleY(0.8f);
                countdownNumber = 3;
                countdown.setText(String.valueOf(countdownNumber));

                workoutInfo.setAlpha(0f);
                workoutInfo.setScaleX(0.8f);
                workoutInfo.setScaleY(0.8f);

                trainerImage.setAlpha(0f);
                trainerImage.setTranslationY(getResources().getDimensionPixelSize(R.dimen.dimen_48dp));

                trainerImage.animate()
                        .translationY(0)
                        .alpha(1)
                        .setStartDelay(300)
                        .setDuration(1000)
                        .start();

                circleBackground.setTranslationY(-circleBackground.getMeasuredHeight() * 1.5f);

                final ViewPropertyAnimator circleBackgroundAnimation = circleBackground.animate()
                        .translationY(0)
                        .setStartDelay(300)
                        .setDuration(1000);
                circleBackgroundAnimation.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        circleBackgroundAnimation.setListener(null);

                        countdown.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(400)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        SoundEffectsPlayer.playSound(2);
                                    }
                                })
                                .start();

                        workoutInfo.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(400)
                                .start();

                        // The animator sets the property named "countdownNumber" through the
                        // public setCountdownNumber setter, from 3 down to 0 over 3000 ms at a
                        // linear rate. Renaming either breaks the countdown.
                        countdownAnimator = ObjectAnimator.ofInt(NewActiveWorkoutActivity.this, "countdownNumber", 3, 0);
                        countdownAnimator.setInterpolator(new LinearInterpolator());
                        countdownAnimator.setDuration(3000);
                        countdownAnimator.start();
                    }
                });
                circleBackgroundAnimation.start();

                return false;
            }
        });
    }

    private void pauseCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator.pause();
        }
    }

    private void resumeCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator.resume();
        }
    }

    /**
     * Called on every animation frame, so it acts only when the value changes. 0 ends the
     * countdown; other values fade the old number out over 100 ms and the new one in over 400 ms.
     */
    public void setCountdownNumber(int number) {
        if (number != countdownNumber) {
            countdownNumber = number;
            if (number == 0) {
                activeWorkoutView.transitionCountdownToActiveWorkout(true);
            } else {
                countdown.clearAnimation();
                final ViewPropertyAnimator numberAnimation = countdown.animate()
                        .alpha(0f)
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .setInterpolator(new LinearInterpolator())
                        .setListener(null)
                        .setDuration(100);
                numberAnimation.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        numberAnimation.setListener(null);
                        countdown.setText(String.valueOf(number));
                        countdown.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        SoundEffectsPlayer.playSound(2);
                                        // After showing 1, an extra sound plays one second later.
                                        if (number == 1) {
                                            new Handler().postDelayed(() -> SoundEffectsPlayer.playSound(1), 1000);
                                        }
                                    }
                                })
                                .setDuration(400)
                                .start();
                    }
                });
                numberAnimation.start();
            }
        }
    }

    /**
     * One section-timer tick. A countdown shows the remaining time, completes the section at 0
     * (200 ms later in floor mode), records the time used and then decrements. For example 600
     * circuit seconds with 420 left records 180 and leaves 419.
     */
    private void onSectionTimerUpdate() {
        if (sectionTimer == null) return;
        if (sectionCountDown) {
            int displaySectionTime = Math.max(0, sectionTime);
            sectionTime = displaySectionTime;
            this.displaySectionTime = displaySectionTime;
            activeWorkoutView.updateSectionTimer(WorkoutTimeFormat.time(displaySectionTime));
            if (sectionTime == 0) {
                if (handler == null) {
                    handler = new Handler(getMainLooper());
                }
                if (activeWorkoutView.isFloorMode()) {
                    handler.postDelayed(() -> onSectionComplete(false), 200);
                } else {
                    onSectionComplete(false);
                }
            }
            WorkoutSectionSession session = getCurrentSectionSession();
            session.setTimeElapsed(getCurrentPhaseSession().getCircuitTime() - sectionTime);
            sectionTime = sectionTime > 0 ? --sectionTime : sectionTime;
        } else {
            activeWorkoutView.updateSectionTimer(WorkoutTimeFormat.time(sectionTime));
            displaySectionTime = sectionTime;
            sectionTime++;
        }
    }

    /**
     * Ends the section: pauses and stops it, saves the session, then routes to the next section
     * with section rest, the next phase with phase rest, or the completion screen. A skipped
     * section, or one whose reward was already played, goes straight to the intra-workout screen
     * instead of the section-complete screen.
     */
    private void onSectionComplete(boolean skipTimerCompleteActivity) {
        if (skipTimerCompleteActivity) {
            getCurrentSectionSession().setSkipped(true);
        }
        pauseSection();
        stopSection();
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
        int nextSectionIndex = currentSectionIndex + 1;
        int nextPhaseIndex = currentPhaseIndex;
        if (nextSectionIndex < getCurrentPhaseSession().getSectionsCount()) {
            nextPhaseIndex = currentPhaseIndex;
            sectionCompleteRestTime = getCurrentPhaseSession().getSectionRest();
            if (skipTimerCompleteActivity || workoutSession.getSectionRewardPlayed()) {
                IntraWorkoutActivity.showIntraWorkout(this, nextPhaseIndex, nextSectionIndex, sectionCompleteRestTime);
            } else {
                CompleteActivity.showSectionComplete(this, getCurrentSectionName(), getCurrentSectionSession().getColor(), nextPhaseIndex, nextSectionIndex, sectionCompleteRestTime);
            }
        } else {
            nextSectionIndex = 0;
            nextPhaseIndex++;
            if (nextPhaseIndex < workoutSession.getRunningPhases().size()) {
                sectionCompleteRestTime = getCurrentPhaseSession().getPhaseRest();
                if (skipTimerCompleteActivity || workoutSession.getSectionRewardPlayed()) {
                    IntraWorkoutActivity.showIntraWorkout(this, nextPhaseIndex, nextSectionIndex, sectionCompleteRestTime);
                } else {
                    CompleteActivity.showSectionComplete(this, getCurrentSectionName(), getCurrentSectionSession().getColor(), nextPhaseIndex, nextSectionIndex, sectionCompleteRestTime);
                }
            } else {
                launchCompleteTrophy();
            }
        }
        // The next indexes and rest are also stored in WorkoutConstants, and the screen is locked
        // to portrait for the screens that follow.
        WorkoutConstants.setNextPhaseIndex(nextPhaseIndex);
        WorkoutConstants.setNextSectionIndex(nextSectionIndex);
        WorkoutConstants.setSectionRestTime(sectionCompleteRestTime);
        enableScreenRotation(false);
    }

    /**
     * Same routing as onSectionComplete, used when no activity can be completed. It neither stops
     * the section nor saves the session, and it never shows the section-complete screen.
     */
    private void goStraightFinish() {
        int nextSectionIndex = currentSectionIndex + 1;
        int nextPhaseIndex = currentPhaseIndex;
        if (nextSectionIndex < getCurrentPhaseSession().getSectionsCount()) {
            nextPhaseIndex = currentPhaseIndex;
            sectionCompleteRestTime = getCurrentPhaseSession().getSectionRest();
            IntraWorkoutActivity.showIntraWorkout(this, nextPhaseIndex, nextSectionIndex, sectionCompleteRestTime);
        } else {
            nextSectionIndex = 0;
            nextPhaseIndex++;
            if (nextPhaseIndex < workoutSession.getRunningPhases().size()) {
                sectionCompleteRestTime = getCurrentPhaseSession().getPhaseRest();
                IntraWorkoutActivity.showIntraWorkout(this, nextPhaseIndex, nextSectionIndex, sectionCompleteRestTime);
            } else {
                Workout workout = workoutSession.getWorkout();
                if (workoutSession.isAssessmentWorkout()) {
                    startActivity(new Intent(this, AssessmentResultsActivity.class));
                    finish();
                } else {
                    NewCompleteTrophyActivity.startFromWorkoutType(this, workout.getId(), "",
                            workout.getSubcategory().getCodeName(), workout.getName(), workout.getTrainerName(), 0, Calendar.getInstance(), true);
                }
            }
        }
        WorkoutConstants.setNextPhaseIndex(nextPhaseIndex);
        WorkoutConstants.setNextSectionIndex(nextSectionIndex);
        WorkoutConstants.setSectionRestTime(sectionCompleteRestTime);
        enableScreenRotation(false);
    }

    /**
     * Clears the list and stored background values, so the next timer computation uses no earlier
     * elapsed time.
     */
    private void resetWorkoutState() {
        activeActivities.clear();
        WorkoutConstants.setTimeStampWhenActiveWorkoutStop(-1);
        WorkoutConstants.setSectionTimeElapsedBeforeBackground(0);
    }

    private String getCurrentSectionName() {
        return getCurrentSectionSession().getName();
    }

    /**
     * Both indexes must be in range for their lists, or the lookup throws.
     */
    private WorkoutSectionSession getCurrentSectionSession() {
        return getCurrentPhaseSession().getSectionSessions().get(currentSectionIndex);
    }

    /**
     * Requires a current activity; there is no null check.
     */
    private WorkoutActivitySession getCurrentActivitySession() {
        return currentUiActivity.getActivitySession();
    }

    private WorkoutPhaseSession getCurrentPhaseSession() {
        return workoutSession.getRunningPhases().get(currentPhaseIndex);
    }

    /**
     * Zero-based index of the current entry, or 0 when none is current.
     */
    private int getCurrentActivityIndex() {
        return currentUiActivity == null ? 0 : currentUiActivity.getPosition() - 1;
    }

    private boolean isCurrentActivityFirstInSection() {
        return currentUiActivity.getPosition() == 1;
    }

    private ArrayList<WorkoutUiActivity> createWorkoutUiActivities(ArrayList<WorkoutActivity> workoutActivities) {
        ArrayList<WorkoutUiActivity> uiActivities = new ArrayList<>();
        WorkoutUiActivity uiActivity = null;
        for (WorkoutActivity workoutActivity : workoutActivities) {
            if (workoutActivity.isExercise()) {
                uiActivity = createExerciseChain(workoutActivity);
            } else {
                uiActivity = new WorkoutUiActivity();
                WorkoutActivitySession activitySession = new WorkoutActivitySession();
                activitySession.setWorkoutActivity(workoutActivity);
                uiActivity.setActivitySession(activitySession);
                getCurrentSectionSession().getActivitySessions().add(activitySession);
            }
            uiActivities.add(uiActivity);
        }
        return uiActivities;
    }

    private WorkoutUiActivity createExerciseChain(WorkoutActivity workoutActivity) {
        Exercise exercise = (Exercise) workoutActivity;
        WorkoutUiActivity uiActivity = null;
        if (exercise.getVolume().needLeftAndRight()) {
            WorkoutActivitySession activitySession = new WorkoutActivitySession();
            activitySession.setWorkoutActivity(exercise);
            uiActivity = new WorkoutUiActivity();
            uiActivity.setActivitySession(activitySession);
            uiActivity.setLeftSide(true);
            uiActivity.setExerciseDuration(exercise.getDuration() / 2);
            uiActivity.setExerciseReps(exercise.getReps() / 2);
            WorkoutUiActivity rightSideActivity = new WorkoutUiActivity();
            rightSideActivity.setActivitySession(activitySession);
            rightSideActivity.setLeftSide(false);
            rightSideActivity.setExerciseDuration(exercise.getDuration() / 2);
            rightSideActivity.setExerciseReps(exercise.getReps() / 2);
            uiActivity.setNextActivityInCell(rightSideActivity);
            rightSideActivity.setPrevActivityInCell(uiActivity);
            uiActivity.setLastActivityInCell(rightSideActivity);
            getCurrentSectionSession().getActivitySessions().add(activitySession);
        } else {
            uiActivity = new WorkoutUiActivity();
            WorkoutActivitySession activitySession = new WorkoutActivitySession();
            activitySession.setWorkoutActivity(exercise);
            uiActivity.setActivitySession(activitySession);
            getCurrentSectionSession().getActivitySessions().add(activitySession);
        }
        return uiActivity;
    }




}
