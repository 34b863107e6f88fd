/*
 * Drives one section of a workout from a session held by GlobalWorkout. onCreate reads the phase
 * and section indices from the launching intent, and loadSection copies that section's activities
 * and works out its lap count or time limit. One ticker Runnable on a main-thread Handler calls
 * tick once a second; tick counts the clocks down and calls nextActivity, which moves through the
 * list and laps and finally calls completeSection. Progress is written to WorkoutConstants and
 * GlobalWorkout whenever the screen pauses and when the session's state changes. completeSection
 * passes the next indices and the rest time to the rest screen, then finishes this screen.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviour;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviourCircuit;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionLapBased;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionTimeBased;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.utils.Vibrator;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat;
import com.evvenix.sweatwithkayla.workout.music.MusicPopupActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.ActivityListInFloorMode;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.ExerciseIndicatorInFloorMode;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.QuitWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout player: runs one section of the session's running phases at a time, activity by
 * activity. Timed activities and rests count down and move on by themselves; rep based ones wait
 * for "next". A circuit runs its activity list for its laps, or again and again until its time is
 * up. When the section ends the rest screen (IntraWorkoutActivity) leads to the next section, and
 * the last section to the trophy.
 * <p>
 * The phase, section and activity in progress are kept in WorkoutConstants, so a workout that was
 * interrupted resumes where it was (the splash launches this screen again).
 */
public class ActiveWorkoutActivity extends SweatActivity {

    /**
     * Intent extras read in onCreate; launch is the method that writes them.
     */
    public static final String EXTRA_PHASE_INDEX = "phase_index";
    public static final String EXTRA_SECTION_INDEX = "section_index";
    public static final String EXTRA_SKIP_SECTION = "skip_section";
    /**
     * Keys for the per-section counters kept across recreation in onSaveInstanceState.
     */
    private static final String STATE_ACTIVITY_INDEX = "activity_index";
    private static final String STATE_LAP = "lap";
    private static final String STATE_SECTION_TIME = "section_time";
    private static final String STATE_ACTIVITY_TIME = "activity_time";
    /**
     * Length of the countdown overlay that startWorkout shows before the first activity begins.
     */
    private static final int COUNTDOWN_SECONDS = 3;

    @Nullable View parentContainer;
    @Nullable View topInformationBar;
    @Nullable View bottomInformationBar;
    @Nullable View workoutContainer;
    @Nullable View musicButton;
    /**
     * Every bound view is nullable, and each use is guarded, so a layout that lacks a view still
     * works.
     */
    @Nullable @BindView(R.id.active_workout_container) RelativeLayout activeWorkoutContainer;
    @Nullable @BindView(R.id.workout_overlay) WorkoutOverlay workoutOverlay;
    @Nullable @BindView(R.id.section_information) TextView sectionInformation;
    @Nullable @BindView(R.id.activity_information) TextView activityInformation;
    @Nullable @BindView(R.id.timer_portrait) TextView timer;
    @Nullable @BindView(R.id.activity_list) ActiveWorkoutHorizontalList activityList;
    @Nullable @BindView(R.id.pause_button) AppCompatImageView pause;
    @Nullable @BindView(R.id.next_button) AppCompatImageView next;
    @Nullable @BindView(R.id.prev_button) AppCompatImageView previous;
    @Nullable @BindView(R.id.up_next) TextView upNext;
    @Nullable @BindView(R.id.track_image) AppCompatImageView trackImage;
    @Nullable @BindView(R.id.timer_landscape) TextView timerLandscape;
    @Nullable @BindView(R.id.section_details_landscape) TextView sectionDetailLandscape;
    @Nullable @BindView(R.id.exercise_indicator_landscape) ExerciseIndicatorInFloorMode exerciseIndicatorInFloorMode;
    @Nullable @BindView(R.id.up_next_title_landscape) TextView upNextTitleLandscape;
    @Nullable @BindView(R.id.activity_list_landscape) ActivityListInFloorMode activityListInFloorMode;
    @Nullable @BindView(R.id.tooltips_page_lock) FrameLayout tooltipPageLock;
    @Nullable @BindView(R.id.floor_mode_intro_overlay) ViewGroup floorModeIntro;
    @Nullable @BindView(R.id.floor_mode_intro_close_button) AppCompatImageView floorModeIntroCloseButton;

    /**
     * The carousel's previous and next controls, as the carousel's scroller reads them.
     */
    public static final class Binding {
        /**
         * Built anew on each call to getBinding, from the screen's current previous and next
         * buttons.
         */
        public final View prevButton;
        public final View nextButton;

        Binding(View prevButton, View nextButton) {
            this.prevButton = prevButton;
            this.nextButton = nextButton;
        }
    }

    /**
     * The portrait layout of the player: the activity carousel and its controls.
     */
    public static final class PortraitWorkoutView {
        public final ActiveWorkoutActivity activity;

        PortraitWorkoutView(ActiveWorkoutActivity activity) {
            this.activity = activity;
        }

        /**
         * Forwards to the screen, which ignores the call once the workout has started.
         */
        public void startWorkout() {
            activity.startWorkout();
        }

        /**
         * A fling on the carousel lands on the activity in progress again; activities are changed
         * with the controls.
         */
        public void handleFling() {
            activity.handleSwipeRelease();
        }
    }

    /**
     * Starts the activity in progress once the countdown is over, unless cancelled first.
     */
    public static final class StartActivityDelayed implements Runnable {
        public final ActiveWorkoutActivity activity;
        /**
         * Set by onDestroy, so a countdown that ends after the screen is gone starts nothing.
         */
        private boolean cancelled;

        StartActivityDelayed(ActiveWorkoutActivity activity) {
            this.activity = activity;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public void run() {
            if (!cancelled) {
                // Not reached if cancelled, so startActivityDelayed is only cleared when the
                // countdown really completes.
                activity.startActivityAfterDelay();
            }
        }
    }

    /**
     * Loaded from GlobalWorkout in onCreate; a null session or one with no running phases sends
     * the user to the dashboard.
     */
    private WorkoutSession workoutSession;
    private int phaseIndex;
    private int sectionIndex;
    /**
     * Copy of the current section's activity sessions; loadSection refills it and returns false if
     * it stays empty, so later code may assume at least one entry.
     */
    private final List<WorkoutActivitySession> activities = new ArrayList<>();
    private int activityIndex;
    /**
     * Zero-based lap in progress; bindActivity shows it as lap + 1 out of lapCount.
     */
    private int lap;
    /**
     * Rounds of the activity list; loadSection keeps it at least 1.
     */
    private int lapCount = 1;
    /**
     * Seconds the section may run for a time-based circuit, otherwise 0, which means the section
     * has no time limit.
     */
    private int sectionTimeLimit;
    /**
     * Seconds left of sectionTimeLimit; it only counts down while the limit is above 0.
     */
    private int sectionTime;
    /**
     * Seconds left of the current timed activity or rest; 0 for a rep-based exercise, which then
     * waits for "next".
     */
    private int activityTime;
    /**
     * Set once the section begins; until then next, previous and the carousel are ignored and back
     * leaves the screen normally.
     */
    private boolean started;
    private boolean paused;
    /**
     * True only while the code itself moves the carousel, so listeners that check
     * isSelectionSuppressed can tell that move from a user's swipe.
     */
    private boolean suppressSelection;
    boolean listScrolling;
    private PopupWindow selectedPopup;
    private PortraitWorkoutView portraitWorkoutView;
    private StartActivityDelayed startActivityDelayed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one timer of the screen; startActivityAt, onResume, onPause and completeSection remove
     * it and post it again, so only one copy is queued at a time.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Posted first, so that a tick that restarts or stops the ticker leaves only its own.
            handler.postDelayed(this, 1000);
            tick();
        }
    };

    // ---- Starters ----

    /**
     * Opens the player at the section of the given phase. skipSection starts at the section after
     * it (the user skipped it on the rest screen).
     */
    public static void launch(Activity activity, int phaseIndex, int sectionIndex, boolean skipSection) {
        // CLEAR_TOP brings back an existing player from the back stack rather than stacking a
        // second one on top.
        activity.startActivity(new Intent(activity, ActiveWorkoutActivity.class)
                .putExtra(EXTRA_PHASE_INDEX, phaseIndex)
                .putExtra(EXTRA_SECTION_INDEX, sectionIndex)
                .putExtra(EXTRA_SKIP_SECTION, skipSection)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void showWorkout(Activity activity, int phaseIndex, int sectionIndex, boolean skipSection) {
        launch(activity, phaseIndex, sectionIndex, skipSection);
    }

    // ---- Accessors used by the screen's listeners ----

    public static PopupWindow getSelectedPopup(ActiveWorkoutActivity activity) {
        return activity.selectedPopup;
    }

    public static WorkoutSession getWorkoutSession(ActiveWorkoutActivity activity) {
        return activity.workoutSession;
    }

    public static Binding getBinding(ActiveWorkoutActivity activity) {
        return new Binding(activity.previous, activity.next);
    }

    public static boolean isSelectionSuppressed(ActiveWorkoutActivity activity) {
        return activity.suppressSelection;
    }

    /**
     * A swipe of the carousel onto another activity moves the workout there.
     */
    public static void onSelectionChanged(ActiveWorkoutActivity activity, int newIndex, int oldIndex) {
        // Ignores a selection that did not change, that is already the activity in progress, or
        // that lies outside the list, so a programmatic scroll to the current index does not
        // restart it.
        if (newIndex != oldIndex && newIndex != activity.activityIndex && newIndex >= 0 && newIndex < activity.activities.size()) {
            activity.goToActivity(newIndex);
        }
    }

    public static void onCloseClicked(ActiveWorkoutActivity activity) {
        activity.endWorkout();
    }

    // ---- Screen ----

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is shared across screens; when it is missing or has no running phases there
        // is nothing to play.
        workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        if (workoutSession == null || workoutSession.getRunningPhases() == null || workoutSession.getRunningPhases().isEmpty()) {
            restartToDashboard();
            finish();
            return;
        }
        // Set up before the layout and before any index or progress is read from or written to
        // WorkoutConstants.
        WorkoutConstants.init(this);
        SoundEffectsPlayer.loadWorkoutSounds(this);
        setContentView(R.layout.active_workout_activity);
        ButterKnife.bind(this);

        phaseIndex = getIntent().getIntExtra(EXTRA_PHASE_INDEX, 0);
        sectionIndex = getIntent().getIntExtra(EXTRA_SECTION_INDEX, 0);
        // The indices point at the skipped section, so they move on one before the section is
        // loaded; past the last phase, loadSection fails and the user returns to the dashboard.
        if (getIntent().getBooleanExtra(EXTRA_SKIP_SECTION, false)) {
            advanceIndices();
        }
        // Fails when the indices are out of range or the section has no activities.
        if (!loadSection()) {
            restartToDashboard();
            finish();
            return;
        }

        portraitWorkoutView = new PortraitWorkoutView(this);
        if (activityList != null) {
            activityList.setSelectionCallback(new PortraitSelectionCallback(portraitWorkoutView));
            activityList.setSwipeListener(new PortraitSwipeListener(portraitWorkoutView));
        }
        if (pause != null) {
            // The 0 is passed unchanged to the portrait click listener.
            pause.setOnClickListener(new PortraitWorkoutClickListener(0, portraitWorkoutView));
        }
        if (next != null) {
            next.setOnClickListener(v -> {
                Vibrator.vibrate(this);
                nextActivity();
            });
        }
        if (previous != null) {
            previous.setOnClickListener(v -> {
                Vibrator.vibrate(this);
                previousActivity();
            });
        }
        if (musicButton != null) {
            musicButton.setOnClickListener(v -> startActivity(new Intent(this, MusicPopupActivity.class)
                    .putExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, true)));
        }
        if (floorModeIntro != null) {
            floorModeIntro.setVisibility(View.GONE);
        }
        if (floorModeIntroCloseButton != null) {
            floorModeIntroCloseButton.setOnClickListener(v -> floorModeIntro.setVisibility(View.GONE));
        }

        // Recreated by the system: the counters come back from the bundle and started is set
        // without a new countdown, so the ticker resumes in onResume.
        if (savedInstanceState != null) {
            activityIndex = savedInstanceState.getInt(STATE_ACTIVITY_INDEX, 0);
            lap = savedInstanceState.getInt(STATE_LAP, 0);
            // A bundle without the key falls back to the full section time limit.
            sectionTime = savedInstanceState.getInt(STATE_SECTION_TIME, sectionTimeLimit);
            activityTime = savedInstanceState.getInt(STATE_ACTIVITY_TIME, 0);
            started = true;
            bindActivity();
        } else if (isResumingSection()) {
            // Back from an interruption: the activity in progress starts again, without the
            // countdown.
            activityIndex = Math.min(Math.max(WorkoutConstants.getCurrentActivityIndex(), 0), activities.size() - 1);
            started = true;
            startActivityAt(activityIndex);
        } else {
            // Shows the first activity behind the countdown before the workout starts.
            bindActivity();
            startWorkout();
        }
    }

    /**
     * True when this section was already running before the screen was (re)created.
     */
    private boolean isResumingSection() {
        // The section's start date is only set by startWorkout, so a value above 0 means its
        // countdown already happened.
        return workoutSession.getState() == WorkoutSession.State.RUNNING
                && WorkoutConstants.getCurrentPhaseIndex() == phaseIndex
                && WorkoutConstants.getCurrentSectionIndex() == sectionIndex
                && getCurrentSection().getStartDate() > 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_ACTIVITY_INDEX, activityIndex);
        outState.putInt(STATE_LAP, lap);
        outState.putInt(STATE_SECTION_TIME, sectionTime);
        outState.putInt(STATE_ACTIVITY_TIME, activityTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also while paused: the ticker skips its ticks until the workout plays on.
        if (started) {
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the clock while the screen is hidden and records where the user was, along with
        // the time it stopped.
        handler.removeCallbacks(ticker);
        saveProgress();
    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks and a countdown start posted without the overlay; the flag also
        // covers a countdown held by the overlay.
        handler.removeCallbacksAndMessages(null);
        if (startActivityDelayed != null) {
            startActivityDelayed.setCancelled(true);
        }
        super.onDestroy();
    }

    /**
     * Stores the indices for a later resume and writes the session itself through GlobalWorkout.
     */
    private void saveProgress() {
        if (workoutSession == null) {
            return;
        }
        WorkoutConstants.setCurrentPhaseIndex(phaseIndex);
        WorkoutConstants.setCurrentSectionIndex(sectionIndex);
        WorkoutConstants.setCurrentActivityIndex(activityIndex);
        WorkoutConstants.setTimeStampWhenActiveWorkoutStop(System.currentTimeMillis());
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
    }

    private WorkoutPhaseSession getCurrentPhase() {
        return workoutSession.getRunningPhases().get(phaseIndex);
    }

    private WorkoutSectionSession getCurrentSection() {
        return getCurrentPhase().getSections().get(sectionIndex);
    }

    /**
     * Moves the indices one section on, into the next phase past the last section.
     */
    private void advanceIndices() {
        // With 3 sections, index 1 moves to 2, while index 2 moves to section 0 of the next phase.
        if (sectionIndex + 1 < getCurrentPhase().getSections().size()) {
            sectionIndex++;
        } else {
            phaseIndex++;
            sectionIndex = 0;
        }
    }

    /**
     * Reads the activities and the circuit rules of the current section; false when the indices
     * are out of range.
     */
    private boolean loadSection() {
        List<WorkoutPhaseSession> phases = workoutSession.getRunningPhases();
        // Checked before getCurrentSection, which indexes the lists without any bounds check.
        if (phaseIndex < 0 || phaseIndex >= phases.size() || sectionIndex < 0
                || phases.get(phaseIndex).getSections() == null
                || sectionIndex >= phases.get(phaseIndex).getSections().size()) {
            return false;
        }
        WorkoutSectionSession section = getCurrentSection();
        activities.clear();
        if (section.getActivitySessions() != null) {
            activities.addAll(section.getActivitySessions());
        }
        if (activities.isEmpty()) {
            return false;
        }
        lapCount = 1;
        sectionTimeLimit = 0;
        PhaseBehaviour behaviour = getCurrentPhase().getBehaviour();
        // A lap-based circuit repeats the list for its laps, with 0 or less counted as 1; a
        // time-based circuit repeats until its time runs out; a set-type phase repeats the list
        // once per set; anything else runs it once.
        if (behaviour instanceof PhaseBehaviourCircuit) {
            PhaseCompletion completion = ((PhaseBehaviourCircuit) behaviour).getCompletion();
            if (completion instanceof PhaseCompletionLapBased) {
                lapCount = Math.max(1, ((PhaseCompletionLapBased) completion).getLaps());
            } else if (completion instanceof PhaseCompletionTimeBased) {
                sectionTimeLimit = ((PhaseCompletionTimeBased) completion).getTime();
            }
        } else if (behaviour != null && behaviour.getType() == PhaseBehaviour.Type.SET) {
            lapCount = Math.max(1, section.getSetCount());
        }
        // Counters start fresh, so a restore in onCreate must overwrite them after this call.
        sectionTime = sectionTimeLimit;
        activityIndex = 0;
        lap = 0;
        return true;
    }

    public boolean isReady() {
        // False during the countdown, and once the screen is finishing or has no session.
        return workoutSession != null && !isFinishing() && (workoutOverlay == null || !workoutOverlay.isCountingDown());
    }

    /**
     * Starts the section after the countdown.
     */
    public void startWorkout() {
        // The guard stops a second countdown, for example when the portrait view asks again.
        if (started) {
            return;
        }
        started = true;
        workoutSession.setState(WorkoutSession.State.RUNNING);
        // The workout start date is only set the first time, while each section gets its own start
        // date.
        if (workoutSession.getStartDate() <= 0) {
            workoutSession.setStartDate(now());
        }
        getCurrentSection().setStartDate(now());
        saveProgress();
        startActivityDelayed = new StartActivityDelayed(this);
        if (workoutOverlay != null) {
            workoutOverlay.showCountdown(COUNTDOWN_SECONDS, startActivityDelayed);
        } else {
            // Without an overlay the activity starts on the next message loop, with no countdown.
            handler.post(startActivityDelayed);
        }
    }

    /**
     * Runs once the countdown is over.
     */
    public void startActivityAfterDelay() {
        startActivityDelayed = null;
        startActivityAt(activityIndex);
    }

    private void startActivityAt(int index) {
        activityIndex = index;
        // The start date is in seconds, from now, and is reset whenever the activity is entered
        // again, for example through previous.
        WorkoutActivitySession activitySession = activities.get(activityIndex);
        activitySession.setStartDate(now());
        // A rest runs for its time and a time-volume exercise for its duration; any other activity
        // gets 0 and waits for "next".
        activityTime = activitySession.isRest() ? activitySession.getTime()
                : activitySession.isTimeVolume() ? ((Exercise) activitySession.getCurrentActivity()).getDuration() : 0;
        paused = false;
        bindActivity();
        // The ticker is posted again, so the first tick of the new activity comes a full second
        // later.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 1000);
        WorkoutConstants.setCurrentActivityIndex(activityIndex);
    }

    private void tick() {
        if (paused) {
            return;
        }
        // A time-limited section ends when its clock runs out, even in the middle of an activity.
        if (sectionTimeLimit > 0) {
            sectionTime--;
            if (sectionTime <= 0) {
                completeSection();
                return;
            }
        }
        // With 5 seconds left, ticks bring it to 4, then 3, 2 and 1 with sound 2 on each, then 0
        // plays sound 1 and moves to the next activity.
        if (activityTime > 0) {
            activityTime--;
            if (activityTime > 0 && activityTime <= 3) {
                SoundEffectsPlayer.playSound(2);
            }
            if (activityTime == 0) {
                SoundEffectsPlayer.playSound(1);
                nextActivity();
                return;
            }
        }
        // Left out after a change of activity or section, since those paths redraw the screen
        // themselves.
        updateTimers();
    }

    public void nextActivity() {
        if (!started || activities.isEmpty()) {
            return;
        }
        // Records when the activity ended before moving on, whether the move came from the user or
        // the clock.
        activities.get(activityIndex).setEndDate(now());
        if (activityIndex + 1 < activities.size()) {
            SoundEffectsPlayer.playSound(3);
            startActivityAt(activityIndex + 1);
            return;
        }
        lap++;
        // A time-limited circuit goes round again while time is left; otherwise with lapCount 3,
        // the third finished lap gives lap 3, which is not below 3, so the section ends.
        boolean moreLaps = sectionTimeLimit > 0 ? sectionTime > 0 : lap < lapCount;
        if (moreLaps) {
            SoundEffectsPlayer.playSound(3);
            startActivityAt(0);
        } else {
            completeSection();
        }
    }

    /**
     * Steps back through laps: from the first activity of lap 1 it goes to the last activity of
     * lap 0; on the first activity of lap 0 it restarts that activity.
     */
    public void previousActivity() {
        if (!started) {
            return;
        }
        if (activityIndex > 0) {
            startActivityAt(activityIndex - 1);
        } else if (lap > 0) {
            lap--;
            startActivityAt(activities.size() - 1);
        } else {
            startActivityAt(0);
        }
    }

    private void goToActivity(int index) {
        if (started) {
            // The activity being left gets an end date before the chosen one starts.
            activities.get(activityIndex).setEndDate(now());
            startActivityAt(index);
        }
    }

    /**
     * Ends the section: the rest screen leads to the next section, or the trophy follows the last.
     */
    private void completeSection() {
        // Removing the ticker first keeps it from firing again into a screen that is finishing.
        handler.removeCallbacks(ticker);
        long endDate = now();
        activities.get(activityIndex).setEndDate(endDate);
        getCurrentSection().setEndDate(endDate);
        SoundEffectsPlayer.playSound(4);

        WorkoutPhaseSession phase = getCurrentPhase();
        int nextPhaseIndex = phaseIndex;
        // The rest comes from the phase: section rest between its sections, phase rest when the
        // next section starts a new phase.
        int nextSectionIndex = sectionIndex + 1;
        int rest = phase.getSectionRest();
        if (nextSectionIndex >= phase.getSections().size()) {
            nextPhaseIndex++;
            nextSectionIndex = 0;
            rest = phase.getPhaseRest();
        }
        // Saved in WorkoutConstants as well as passed to the rest screen.
        WorkoutConstants.setNextPhaseIndex(nextPhaseIndex);
        WorkoutConstants.setNextSectionIndex(nextSectionIndex);
        WorkoutConstants.setSectionRestTime(rest);

        // Sections remain: the session is marked STOPPING during the rest. After the last one, the
        // session gets its end date and the trophy screen follows, or the dashboard when there is
        // no workout.
        if (nextPhaseIndex < workoutSession.getRunningPhases().size()) {
            workoutSession.setState(WorkoutSession.State.STOPPING);
            GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
            IntraWorkoutActivity.showIntraWorkout(this, nextPhaseIndex, nextSectionIndex, rest);
        } else {
            workoutSession.setEndDate(endDate);
            GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
            Workout workout = workoutSession.getWorkout();
            if (workout != null) {
                NewCompleteTrophyActivity.completeWorkout(this, workout);
            } else {
                restartToDashboard();
            }
        }
        // Finished on every path, so the player never stays under the next screen.
        finish();
    }

    /**
     * Pauses the workout, or resumes a paused one.
     */
    public void pauseWorkout() {
        // The ticker keeps running; tick returns early while paused, so the clocks hold their
        // values.
        paused = !paused;
        workoutSession.setState(paused ? WorkoutSession.State.PAUSED : WorkoutSession.State.RUNNING);
        WorkoutConstants.showPauseMenu(paused);
        if (workoutOverlay != null) {
            workoutOverlay.showPaused(paused);
        }
        if (pause != null) {
            pause.setSelected(paused);
        }
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
    }

    /**
     * Asks why the user ends the workout (QuitWorkoutActivity); the workout ends once answered.
     */
    public void endWorkout() {
        // Paused first so the clocks stop while the quit screen is open; if the user does not
        // confirm, the workout stays paused.
        if (!paused) {
            pauseWorkout();
        }
        QuitWorkoutActivity.quitWorkout(this, getCurrentSection().getColor());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed quit ends the session: everything gets the same end date, the state
        // becomes QUIT and the saved progress in WorkoutConstants is cleared, so the splash will
        // not resume it.
        if (requestCode == QuitWorkoutActivity.REQUEST_CODE_QUIT && resultCode == RESULT_OK) {
            long endDate = now();
            activities.get(activityIndex).setEndDate(endDate);
            getCurrentSection().setEndDate(endDate);
            workoutSession.setEndDate(endDate);
            workoutSession.setState(WorkoutSession.State.QUIT);
            GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
            WorkoutConstants.clearWorkoutState();
            restartToDashboard();
            finish();
        }
    }

    /**
     * After a swipe of the carousel, the carousel settles on the activity in progress.
     */
    public void handleSwipeRelease() {
        // Brings the carousel back to the current activity, raising suppressSelection around the
        // scroll so the move does not count as a selection.
        listScrolling = false;
        if (activityList != null) {
            suppressSelection = true;
            activityList.scrollToIndex(activityIndex);
            suppressSelection = false;
        }
    }

    @Override
    public void onBackPressed() {
        // After the start, back asks to quit instead of leaving quietly.
        if (started) {
            endWorkout();
        } else {
            super.onBackPressed();
        }
    }

    // ---- Display ----

    private void bindActivity() {
        WorkoutSectionSession section = getCurrentSection();
        WorkoutActivitySession current = activities.get(activityIndex);
        String sectionText = section.getName();
        // The lap counter is shown only for sections with several laps and no time limit, for
        // example "Legs • Lap 2/3".
        if (sectionTimeLimit <= 0 && lapCount > 1) {
            sectionText = sectionText + " • " + getString(R.string.lap) + " " + (lap + 1) + "/" + lapCount;
        }
        setText(sectionInformation, sectionText);
        setText(sectionDetailLandscape, sectionText);
        String name = current.isRest() ? getString(R.string.rest) : current.getName();
        String volume = current.getVolumeDescription(this);
        setText(activityInformation, volume == null || volume.isEmpty() ? name : name + " • " + volume);
        // Past the last activity, "up next" shows the first one again if another lap follows or
        // the section is time-limited; otherwise it is empty.
        WorkoutActivitySession following = activityIndex + 1 < activities.size() ? activities.get(activityIndex + 1)
                : (lap + 1 < lapCount || sectionTimeLimit > 0 ? activities.get(0) : null);
        String upNextText = following == null ? "" : (following.isRest() ? getString(R.string.rest) : following.getName());
        setText(upNext, upNextText);
        setText(upNextTitleLandscape, upNextText);
        if (previous != null) {
            // Disabled only on the first activity of the first lap, where going back merely
            // restarts it.
            previous.setEnabled(activityIndex > 0 || lap > 0);
        }
        if (next != null) {
            next.setEnabled(true);
        }
        if (activityList != null) {
            suppressSelection = true;
            activityList.setSelection(activityIndex);
            suppressSelection = false;
        }
        updateTimers();
    }

    private void updateTimers() {
        // A time-limited section shows its remaining section time rather than the activity's: 125
        // seconds shows "2:05". A value of 0, as with a rep-based exercise, shows nothing.
        int shown = sectionTimeLimit > 0 ? sectionTime : activityTime;
        String text = shown > 0 ? WorkoutTimeFormat.time(shown) : "";
        setText(timer, text);
        setText(timerLandscape, text);
    }

    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Seconds since the epoch; every start and end date in the session uses this unit.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
