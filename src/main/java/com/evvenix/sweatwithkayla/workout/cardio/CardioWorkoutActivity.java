/*
 * Runs a timed cardio workout, either as one countdown for "liss" or for "hiit" as alternating
 * work and rest segments that fill each 60-second cycle. The total length comes from
 * GlobalWorkout.getCurrent, and the seconds left are kept in the active WorkoutSession: onPause
 * and onStop write them back, and startWorkout, called from onResume, rebuilds the ring timer from
 * them. The State object goes into the saved-instance Bundle as a parcel and is also stored as
 * encrypted JSON through ApplicationState, which onResumeFragments deletes again. While stopped,
 * the activity schedules alarms for the halfway and five-minutes-left notifications. Results from
 * the pause and countdown screens resume, restart, quit or complete the workout.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.CountdownActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.music.SweatPlaylist;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.jobs.AndroidExecutors;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.service.NotificationPublisher;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.SensorUtils;
import com.evvenix.sweatwithkayla.utils.UnitUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.music.MusicButton;
import com.evvenix.sweatwithkayla.workout.music.MusicPopupActivity;
import com.evvenix.sweatwithkayla.workout.music.PlaylistDetailActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Parcels;

import timber.log.Timber;

public class CardioWorkoutActivity extends SweatActivity {

    private static final String EXTRA_REST_SECONDS = "rest";
    private static final String EXTRA_WORK_SECONDS = "work";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ID = "workout_id";
    private static final String EXTRA_OPTIONAL = "optional";
    private static final String EXTRA_RESUME_SAVED_WORKOUT = "resume-saved";
    private static final String EXTRA_PROGRAM_ID = "program_id";
    private static final String EXTRA_LISS_ACTIVITY_TYPE = "lissActivityType";
    private static final String PARCEL_STATE = "state";
    /**
     * Request code for CardioPauseActivity, whose result codes onActivityResult maps to resume,
     * restart, quit or timeout.
     */
    private static final int REQUEST_CODE_PAUSE = 2;
    private static final int REQUEST_CODE_COUNTDOWN_ACTIVITY = 3;

    private static final int CHANGE_PLAYLIST_REQUEST = 1007;

    /**
     * Both are in seconds and are compared with the remaining-seconds values used by onStop and
     * sendNotification.
     */
    private static int FIVE_MIN = 60 * 5;
    private static int ONE_MIN = 60;

    /**
     * Replaced in onCreate by the parcelled copy after a configuration change, or by
     * restoreStateFromPreferences when resuming a saved workout.
     */
    private State state = new State();

    protected static final String TAG = "CardioWorkoutActivity";
    protected static final String PREF_CARDIO_WORKOUT_DATA = "cardio-workout-data";
    private static final Gson GSON = new Gson();
    /**
     * Tracks whether the step and distance animations may run; only the step layout uses it, and
     * onPause sets it back to true.
     */
    private boolean paused = true;
    private SensorUtils mSensor;
    private TextView mSteps;
    private TextView mDistance;
    private TextView mDistanceUnit;
    private Toolbar tb;
    private TextView mHiitTitle;

    private List<PendingIntent> notificationIntents = new ArrayList<>();
    private AppCompatImageView pauseButton;
    private WorkoutSession cardioSession;
    /**
     * Work and rest segments finished since this instance started; getPastHiitWorkout and
     * getPastHiitRest read them to work out how much of the total is used up.
     */
    private int numberOfFinishedHiitWorkout = 0;
    private int numberOfFinishedHiitRest = 0;
    private boolean finishingActivity;
    private View mRoot;
    /**
     * Remaining workout seconds shown on the HIIT subtimer, counted down by one on each timer
     * tick.
     */
    private int cardioTime;
    @BindView(R.id.cardio_timer)
    RingTimerView cardioTimer;
    @BindView(R.id.music_button)
    MusicButton musicButton;

    /**
     * The "liss" type extra and the activity-type extra are read back by onCreate's logging and
     * copied into the completion intent by timeout.
     */
    public static void startLiss(@NonNull Context context, long workoutId, long programId, long lissActivityType) {
        Intent intent = new Intent(context, CardioWorkoutActivity.class);
        intent.putExtra(EXTRA_ID, workoutId);
        intent.putExtra(EXTRA_PROGRAM_ID, programId);
        intent.putExtra(EXTRA_LISS_ACTIVITY_TYPE, lissActivityType);
        intent.putExtra(EXTRA_TYPE, "liss");

        context.startActivity(intent);
    }

    /**
     * The work and rest seconds are put into the intent, but onCreate takes the work length from
     * the active session and sets rest to 60 minus work.
     */
    public static void startHiit(@NonNull Context context, long workoutId, long programId, int work, int rest) {
        Intent intent = new Intent(context, CardioWorkoutActivity.class);
        intent.putExtra(EXTRA_ID, workoutId);
        intent.putExtra(EXTRA_PROGRAM_ID, programId);
        intent.putExtra(EXTRA_WORK_SECONDS, work);
        intent.putExtra(EXTRA_REST_SECONDS, rest);
        intent.putExtra(EXTRA_TYPE, "hiit");
        context.startActivity(intent);
    }

    public static void start(@NonNull Context context, @NonNull String type) {
        Intent intent = new Intent(context, CardioWorkoutActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Parcels.wrap uses the generated parcelable wrapper, so State fields round-trip through
        // the fixed field order that wrapper defines.
        outState.putParcelable(PARCEL_STATE, Parcels.wrap(state));
        // Also stores a copy in encrypted preferences so a workout can be resumed after the
        // process is gone; onResumeFragments removes it once the activity is visible again.
        saveAppStateInBackground();
    }

    private void saveAppStateInBackground() {
        LogUtils.logWithCrashlytics(TAG, "save app state in background");

        Context context = getApplicationContext();
        // Built on the calling thread from the live State and the current user; the State is held
        // by reference, so changes made before the background job runs are included in the JSON.
        final ApplicationState appState = ApplicationState.create(state, getIntent());
        String missingField = appState.checkMissingFields();
        // Without a State or a user the restore path would reject the data anyway, so nothing is
        // written.
        if (missingField != null) {
            LogUtils.crashOrLog(new IllegalStateException("missing required field " + missingField));
            return;
        }

        // Only JSON encoding and the preference write run off the main thread; apply makes the
        // write itself asynchronous as well.
        AndroidExecutors.executeInBackground(() -> {
            String data = GSON.toJson(appState);
            EncryptedSharedPreferences.getPreferences(context)
                    .edit()
                    .putString(PREF_CARDIO_WORKOUT_DATA, data)
                    .apply();
        });
    }

    private void deleteAppState() {
        LogUtils.logWithCrashlytics(TAG, "delete app state from preferences");
        EncryptedSharedPreferences.getPreferences(this)
                .edit()
                .remove(PREF_CARDIO_WORKOUT_DATA)
                .apply();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    protected void logScreen() {
    }

    /**
     * Completes the workout: clears the saved copy, reports completion to both analytics sinks,
     * opens the countdown screen for a result, marks a planner session completed and finishes this
     * activity.
     */
    private void timeout() {
        deleteAppState();

        // Both ids default to 0 when the activity was started without them, as start does.
        long workoutId = getIntent().getLongExtra(EXTRA_ID, 0);
        long programId = getIntent().getLongExtra(EXTRA_PROGRAM_ID, 0);
        Program program = GlobalUser.getUser().getProgram();
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameCompletedWorkout")
                .addField("SWKAppEventParameterProgram", program.getCodeName())
                .addField("SWKAppEventParameterProgramId", program.getId())
                .addField("SWKAppEventParameterCategory", "Cardio")
                .addField("SWKAppEventParameterName", state.type)
                .addField("SWKAppEventParameterId", workoutId)
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", getIntent().getLongExtra(EXTRA_PROGRAM_ID, 0) == program.getId() ? "No" : "Yes")
                .addField("SWKAppEventParameterElapsed", (state.mOriginMs - state.mCurrentMs) / 1000)
                .build());

        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("SWKAppEventParameterProgram", program.getCodeName());
        eventMap.put("SWKAppEventParameterProgramId", String.valueOf(program.getId()));
        eventMap.put("SWKAppEventParameterCategory", state.mLiss ? "liss" : "hiit");
        eventMap.put("SWKAppEventParameterName", state.mLiss ? "Low Intensity" : "High Intensity");
        eventMap.put("SWKAppEventParameterId", String.valueOf(workoutId));
        eventMap.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
        // "No" when the workout's program id equals the user's current program id, otherwise
        // "Yes".
        eventMap.put("SWKAppEventParameterOtherProgram", getIntent().getLongExtra(EXTRA_PROGRAM_ID, 0) == program.getId() ? "No" : "Yes");
        eventMap.put("SWKAppEventParameterElapsed", String.valueOf((state.mOriginMs - state.mCurrentMs) / 1000));
        EmarsysHelper.track("SWKAppEventNameCompletedWorkout", eventMap);

        Intent intent = CountdownActivity.getLaunchIntent(this, true, true,
                state.type, workoutId, programId);
        // The activity-type extra is only forwarded for workouts launched through startLiss or
        // restored with it.
        if (getIntent().hasExtra(EXTRA_LISS_ACTIVITY_TYPE)) {
            intent.putExtra(EXTRA_LISS_ACTIVITY_TYPE, getIntent().getLongExtra(EXTRA_LISS_ACTIVITY_TYPE, 0));
        }
        if (cardioSession != null && cardioSession.getPlannerInformation().isFromPlanner()) {
            cardioSession.setState(WorkoutSession.State.COMPLETED);
            GlobalWorkout.saveNewActiveWorkoutSession(cardioSession);
        }
        // The countdown screen is launched for a result, and finish follows right after it.
        startActivityForResult(intent, REQUEST_CODE_COUNTDOWN_ACTIVITY);
        // Cancels any pending halfway or five-minute alarm so it cannot fire after the workout has
        // ended.
        cancelNotification();
        state.mTimerRunning = false;
        finish();
    }

    /**
     * Switches background and title between the rest and work looks according to state.mRest;
     * startWorkout calls it after choosing the current HIIT segment.
     */
    private void fill() {
        if (state.mRest) {
            mRoot.setBackgroundResource(R.drawable.cardio_background_gradient);
            mHiitTitle.setText(R.string.rest);
        } else {
            mRoot.setBackgroundResource(R.drawable.kayla_pink_background);
            mHiitTitle.setText(R.string.work);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the workout id lookups,
        // read the new extras.
        setIntent(intent);
        Timber.d("onNewIntent");

        // Only an intent carrying start=true restarts the timer here; otherwise onResume starts
        // it.
        if (getIntent().getBooleanExtra("start", false)) {
            startWorkout();
        }
    }

    private void logPause() {
        Program program = GlobalUser.getUser().getProgram();
        EventLogger.log(new AppEvent.Builder("SWKAppEventNamePausedWorkout")
                .addField("SWKAppEventParameterProgram", program.getCodeName())
                .addField("SWKAppEventParameterProgramId", program.getId())
                .addField("SWKAppEventParameterCategory", "Cardio")
                .addField("SWKAppEventParameterName", state.type)
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", getIntent().getLongExtra(EXTRA_PROGRAM_ID, 0) != program.getId())
                .addField("SWKAppEventParameterWorkoutElapsed", (state.mOriginMs - state.mCurrentMs) / 1000)
                .build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // restore a previously saved workout before the activity is set up
        boolean resumeSavedWorkout = getIntent().getBooleanExtra(EXTRA_RESUME_SAVED_WORKOUT, false);

        if (resumeSavedWorkout) {
            // Runs before super.onCreate so the restored user, intent extras and State are already
            // in place when setup reads them; if nothing valid is stored, finish is called and the
            // method still continues.
            restoreStateFromPreferences();
        }

        super.onCreate(savedInstanceState);
        // A step setting of 1 picks the layout with step and distance metrics and allows their
        // animations to start.
        if (GlobalApp.getSetting().getCardio_step() == 1) {
            setContentView(R.layout.activity_cardio_workout_step);
            paused = false;
        } else {
            setContentView(R.layout.activity_cardio_workout);
        }

        ButterKnife.bind(this);

        musicButton.setColor(getResources().getColor(R.color.white));

        // Clears any strength workout held globally, which startComplete later checks.
        GlobalWorkout.setWork(null);

        cardioSession = GlobalWorkout.getNewActiveWorkoutSession();
        if (cardioSession != null) {
            cardioSession.setState(WorkoutSession.State.RUNNING);
            // A start time of 0 or less means the session was never started, so the current time
            // in seconds is recorded once.
            if (cardioSession.getStartDate() <= 0) {
                cardioSession.setStartDate(System.currentTimeMillis() / 1000);
            }
            GlobalWorkout.saveNewActiveWorkoutSession(cardioSession);
            state.workSeconds = cardioSession.getHiitWorkDuration();
            // Each HIIT cycle is 60 seconds, so work 40 gives rest 20.
            state.restSeconds = 60 - state.workSeconds;

            state.type = cardioSession.getCurrentSubcategory().getCodeName();
            // mLiss decides the whole timer mode in startWorkout, onPause and onStop.
            state.mLiss = "liss".equalsIgnoreCase(cardioSession.getCurrentSubcategory().getCodeName());
            cardioTimer.setForegroundColor(Color.WHITE);
            cardioTimer.setBackgroundColor(getResources().getColor(R.color.transparentBackground));
        }

        LogUtils.logWithCrashlytics(TAG, "onCreate "
                + (savedInstanceState == null ? "null state; " : "with state; ")
                + " resumeSavedWorkout? " + resumeSavedWorkout);

        EventLogger.log(String.format("%s:%s", getClass().getSimpleName(), state.type));

        final String title = getIntent().getStringExtra("title");
        mRoot = this.findViewById(R.id.cardio_root);
        mHiitTitle = (TextView) this.findViewById(R.id.hiit_title);

        initSystemUI(title);

        pauseButton = (AppCompatImageView) findViewById(R.id.cardio_start);
        // This first listener opens a three-second countdown; startWorkout, which onResume calls,
        // replaces it with the pause action.
        pauseButton.setOnClickListener(v -> {
            Intent intent = new Intent(CardioWorkoutActivity.this, CountdownActivity.class);
            intent.putExtra("count_down", 3);
            intent.putExtra("last", true);
            intent.putExtra("circuit", 0);
            intent.putExtra("type", state.type);
            intent.putExtra("workout_id", getIntent().getLongExtra(EXTRA_ID, 0));
            startActivity(intent);
        });

        // The empty state set matches everything, so it must come after the pressed entry for
        // pressed to take effect.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        // Pressed tints the icon white with alpha 120 out of 255; all other states use opaque
        // white.
        int[] colors = new int[]{
                Color.argb(120, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)),
                Color.WHITE
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        ImageViewCompat.setImageTintList(pauseButton, colorStateList);

        // The parcelled State replaces the one filled from the session above, including its work
        // and rest seconds.
        if (savedInstanceState != null) {
            // on configuration change
            state = Parcels.unwrap(savedInstanceState.getParcelable(PARCEL_STATE));
        } else if (!resumeSavedWorkout) {
            //for first run
            state.lastTime = System.currentTimeMillis();
            // mOriginMs records the starting value of mCurrentMs, which the elapsed-time analytics
            // later subtract from.
            state.mOriginMs = state.mCurrentMs;
            state.mHeight = GlobalUser.getUser().getHeight_cm();
            state.mUnit = GlobalUser.getUser().getUnit_system_id();
        }

        Program program = GlobalUser.getUser().getProgram();
        AppEvent.Builder builder = new AppEvent.Builder("SWKAppEventNameStartWorkout")
                .addField("SWKAppEventParameterProgram", program.getCodeName())
                .addField("SWKAppEventParameterProgramId", program.getId())
                .addField("SWKAppEventParameterCategory", "Cardio")
                .addField("SWKAppEventParameterName", state.type)
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", getIntent().getLongExtra(EXTRA_PROGRAM_ID, 0) != program.getId())
                .addField("SWKAppEventParameterElapsed", getDuration());

        // HIIT starts also report the work and rest lengths.
        if ("hiit".equalsIgnoreCase(state.type)) {
            builder.addField("SWKAppEventParameterHIITRestDuration", state.restSeconds)
                    .addField("SWKAppEventParameterHIITWorkDuration", state.workSeconds);
        }

        EventLogger.log(builder.build());
    }

    @OnClick(R.id.music_button)
    public void showMusic() {
        // Clears the pause flag before the music screen opens, while logPause below still records
        // a pause event.
        state.mPause = false;

        SweatPlaylist selectedPlaylist = GlobalMusic.getSelectedPlaylist();
        // Without a selected playlist the picker opens; otherwise the selected playlist's details
        // open, and both report back under CHANGE_PLAYLIST_REQUEST.
        if (selectedPlaylist == null) {
            startActivityForResult(new Intent(this, MusicPopupActivity.class)
                    .putExtra("show_as_popup", true)
                    .putExtra("cardio", true), CHANGE_PLAYLIST_REQUEST);
        } else {
            startActivityForResult(new Intent(this, PlaylistDetailActivity.class)
                            .putExtra("extra_playlist", Parcels.wrap(selectedPlaylist))
                            .putExtra("extra_playlist_mode", 2)
                            .putExtra("show_as_popup", true)
                            .putExtra("cardio", true),
                    CHANGE_PLAYLIST_REQUEST);
        }
        overridePendingTransition(R.anim.push_up_in, R.anim.stay);
        logPause();

    }

    private void restoreStateFromPreferences() {
        AnalyticsEventHelper.logAnalyticsEvent(this, "DEV: cardio workout restored from preferences");

        String data = EncryptedSharedPreferences.getPreferences(this)
                .getString(PREF_CARDIO_WORKOUT_DATA, null);
        // The stored copy is removed right after reading, so a given save can be restored at most
        // once even if it turns out invalid.
        deleteAppState();
        if (data == null) {
            finish();
            return;
        }

        // checkMissingFields only checks the state and user references, so a JSON object that
        // lacks them yields a name rather than an exception here.
        ApplicationState appState = GSON.fromJson(data, ApplicationState.class);
        String missingField = appState.checkMissingFields();
        if (missingField != null) {
            LogUtils.crashOrLog(new IllegalStateException("missing required field " + missingField));
            finish();
            return;
        }

        // Restores the global user and HIIT flag and the intent extras before State is swapped in,
        // since later code reads the workout and program ids from the intent.
        appState.applyGlobalState();
        appState.applyExtrasToIntent(getIntent());

        state = appState.state;
    }

    /**
     * The total workout length in seconds, taken from the global workout.
     */
    private int getDuration() {
        return GlobalWorkout.getCurrent();
    }

    private void initSystemUI(@Nullable String title) {
        tb = (Toolbar) findViewById(R.id.cardio_app_bar);
        tb.setBackgroundColor(getResources().getColor(R.color.app_bar_dark));
        setSupportActionBar(tb);
        setTitle(title);
        tb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WindowHelper.setUpImmersiveFullScreenAndStatusBar(this, getResources().getColor(R.color.transparent));
    }

    /**
     * Runs after onResume, so the saved copy is deleted only once the activity has actually come
     * back to the foreground.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // since we've visually resumed the Activity, state was successfully restored
        // delete saved state
        deleteAppState();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Any notification scheduled in onStop is dropped as soon as the activity becomes visible
        // again.
        cancelNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalApp.getSetting().getCardio_step() == 1) {
            // The 500 ms delay runs before the animations start, and checking paused at run time
            // keeps them stopped if onPause happens within that delay.
            new Handler().postDelayed(() -> {
                if (!paused) {
                    ImageView steps = (ImageView) findViewById(R.id.steps);
                    if (steps != null) {
                        AnimationDrawable animation = (AnimationDrawable) steps.getDrawable();
                        animation.start();
                    }
                    ImageView distance = (ImageView) findViewById(R.id.distance);
                    if (distance != null) {
                        AnimationDrawable animation = (AnimationDrawable) distance.getDrawable();
                        animation.start();
                    }
                }
            }, 500);
            paused = false;
        }
        // Runs on every resume, so the timer is rebuilt from the session's remaining seconds each
        // time.
        startWorkout();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (GlobalApp.getSetting().getCardio_step() == 1) {
            paused = true;

            ImageView steps = (ImageView) findViewById(R.id.steps);
            if (steps != null) {
                AnimationDrawable animation = (AnimationDrawable) steps.getDrawable();
                animation.stop();
            }

            ImageView distance = (ImageView) findViewById(R.id.distance);
            if (distance != null) {
                AnimationDrawable animation = (AnimationDrawable) distance.getDrawable();
                animation.stop();
            }
        }

        // Saves the remaining seconds so startWorkout can rebuild the timer, and clears the stop
        // timestamp so a mere pause does not deduct time later.
        if (cardioSession != null) {
            if (state.mLiss) {
                cardioSession.setCurrentCardioWorkoutDuration((int) cardioTimer.getCurrentMs());
            } else {
                updateHiitTime();
            }
            WorkoutConstants.setTimeStampWhenCardioWorkoutStop(-1);
        }

        // The timer is stopped here and started again only by startWorkout.
        cardioTimer.cancelTimer();
    }

    /**
     * Remaining seconds equal the total minus every segment through the current one, plus what is
     * left on the current segment's timer. With a total of 600, 120 counted as past and 12 on the
     * timer, the result is 492.
     */
    private void updateHiitTime() {
        int workoutTime = GlobalWorkout.getCurrent() - getPastHiitWorkout() - getPastHiitRest() + (int) cardioTimer.getCurrentMs();
        cardioSession.setCurrentCardioWorkoutDuration(workoutTime);
    }

    /**
     * While working, the current work segment is counted as past along with finished ones, so
     * updateHiitTime can add back its time left. Two finished work segments of 40 while working
     * give (2 + 1) * 40 = 120.
     */
    private int getPastHiitWorkout() {
        int past = state.mRest ? numberOfFinishedHiitWorkout : numberOfFinishedHiitWorkout + 1;
        return past * cardioSession.getHiitWorkDuration();
    }

    /**
     * The mirror of getPastHiitWorkout: the current rest segment counts as past only while
     * resting. One finished rest while resting with work 40 gives (1 + 1) * 20 = 40.
     */
    private int getPastHiitRest() {
        int past = state.mRest ? numberOfFinishedHiitRest + 1 : numberOfFinishedHiitRest;
        return past * (60 - cardioSession.getHiitWorkDuration());

    }

    @Override
    public void onStop() {
        super.onStop();

        // A stop without finishing leaves the workout in progress: the remaining time is saved
        // with a wall-clock timestamp so startWorkout can subtract the time spent away.
        if (!isFinishing()) {
            if (cardioSession != null) {
                if (state.mLiss) {
                    cardioSession.setCurrentCardioWorkoutDuration((int) cardioTimer.getCurrentMs());
                } else {
                    updateHiitTime();
                }
                WorkoutConstants.setTimeStampWhenCardioWorkoutStop(System.currentTimeMillis());
            }
            cancelNotification();

            // Remaining seconds come from the timer for LISS and from the session just updated for
            // HIIT.
            int currentPosition = (state.mLiss || cardioSession == null) ? (int) cardioTimer.getCurrentMs() : cardioSession.getCurrentCardioWorkoutDuration();
            int halfOfDuration = getDuration() / 2;
            // Type 1 fires when half the total is left and type 2 when five minutes are left, each
            // scheduled for currentPosition minus that threshold seconds from now. With total 1800
            // and 1500 remaining, type 1 is due in 600 seconds and type 2 in 1200; with 600
            // remaining, only type 2 is due, in 300 seconds.
            if (currentPosition > FIVE_MIN) {
                if (currentPosition > halfOfDuration) {
                    if (halfOfDuration > FIVE_MIN) {
                        sendNotification(1, currentPosition - halfOfDuration);
                        sendNotification(2, currentPosition - FIVE_MIN);
                    } else {
                        sendNotification(1, currentPosition - halfOfDuration);
                    }
                } else {
                    sendNotification(2, currentPosition - FIVE_MIN);
                }
            } else if (currentPosition > halfOfDuration) {
                sendNotification(1, currentPosition - halfOfDuration);
            }
        } else {
            // When finishing, the saved duration goes back to the full total and the stop
            // timestamp is cleared.
            if (cardioSession != null) {
                cardioSession.setCurrentCardioWorkoutDuration(GlobalWorkout.getCurrent());
                WorkoutConstants.setTimeStampWhenCardioWorkoutStop(-1);
            }
        }
        cardioTimer.cancelTimer();

        // The session is saved on every stop, including the finishing case above.
        GlobalWorkout.saveNewActiveWorkoutSession(cardioSession);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The step sensor is created lazily in startWorkout, so it may not exist here.
        if (mSensor != null) {
            mSensor.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CHANGE_PLAYLIST_REQUEST) {
            // A result of 0 from the music screen sets the resume flags; other results leave State
            // unchanged.
            if (resultCode == 0) {
                // cancelled
                state.mPause = false;
                state.mContinueTImer = true;
            }
        } else if (requestCode == REQUEST_CODE_PAUSE) {
            if (resultCode == 1) {
                //resume
                state.mPause = false;
                state.mContinueTImer = true;
            } else if (resultCode == 2) {
                //restart
                if (cardioSession != null) {
                    cardioSession.setCurrentCardioWorkoutDuration(GlobalWorkout.getCurrent());
                    startWorkout();
                }
            } else if (resultCode == 3) {
                // Setting finishingActivity makes the end of this method delete the saved copy so
                // a quit workout is not restored.
                finishingActivity = true;
                ActiveMusicPlayer.stopMusic();

                //quit
                WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
                session.setState(WorkoutSession.State.QUIT);
                GlobalWorkout.saveNewActiveWorkoutSession(session);
                if (session != null && session.getPlannerInformation().isFromPlanner()) {
                    session.setState(WorkoutSession.State.QUIT);
                    GlobalWorkout.saveNewActiveWorkoutSession(session);
                    // Quitting a planner workout returns to the planner day it came from;
                    // otherwise the home screen opens in a cleared task.
                    TimelineViewActivity.launch(this, session.getPlannerInformation().getYear(), session.getPlannerInformation().getMonth(), session.getPlannerInformation().getDay());
                } else {
                    startActivity(new Intent(this, NewTodayActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                long workoutId = getIntent().getLongExtra(EXTRA_ID, 0);
                Program program = GlobalUser.getUser().getProgram();
                EventLogger.log(new AppEvent.Builder("SWKAppEventNameQuitWorkout")
                        .addField("SWKAppEventParameterId", workoutId)
                        .addField("SWKAppEventParameterProgram", program.getCodeName())
                        .addField("SWKAppEventParameterProgramId", program.getId())
                        .addField("SWKAppEventParameterCategory", "cardio")
                        .addField("SWKAppEventParameterName", state.type)
                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                        .addField("SWKAppEventParameterOtherProgram", "No")
                        .addField("SWKAppEventParameterElapsed", String.valueOf((state.mOriginMs - state.mCurrentMs) / 1000))
                        .build());

                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("SWKAppEventParameterId", String.valueOf(workoutId));
                eventMap.put("SWKAppEventParameterProgram", program.getCodeName());
                eventMap.put("SWKAppEventParameterProgramId", String.valueOf(program.getId()));
                eventMap.put("SWKAppEventParameterCategory", state.mLiss ? "liss" : "hiit");
                eventMap.put("SWKAppEventParameterName", state.mLiss ? "Low Intensity" : "High Intensity");
                eventMap.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
                eventMap.put("SWKAppEventParameterOtherProgram", "No");
                eventMap.put("SWKAppEventParameterElapsed", String.valueOf((state.mOriginMs - state.mCurrentMs) / 1000));
                EmarsysHelper.track("SWKAppEventNameQuitWorkout", eventMap);

            } else if (resultCode == 4) {
                finishingActivity = true;
                timeout();
            }
        } else if (requestCode == REQUEST_CODE_COUNTDOWN_ACTIVITY && resultCode == 4) {
            finishingActivity = true;
            startComplete();
        }

        // Each quit, timeout or completion path sets this, so no resumable copy is left behind.
        if (finishingActivity) {
            deleteAppState();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the pause screen instead of leaving the workout.
        showPause();
    }

    /**
     * Formats seconds as mm:ss with a leading zero for values below 10; for example 125 gives
     * "02:05" and 9 gives "00:09".
     */
    private String getTime(int time) {
        int mCurrentMinutesRemaining = time / 60;
        int mCurrentSecondsRemaining = time % 60;
        return "" + (mCurrentMinutesRemaining / 10 < 1 ? "0" : "") + mCurrentMinutesRemaining + ":" + (mCurrentSecondsRemaining / 10 >= 1 ? "" : "0") + mCurrentSecondsRemaining;
    }

    private void startComplete() {
        deleteAppState();
        if (GlobalWorkout.getWork() != null) {
            finish();
        } else Timber.d("startComplete: workout is null");
    }

    /**
     * Schedules the alarm only when at least 60 seconds remain until it, so notifications due
     * sooner are dropped. The RTC_WAKEUP alarm may fire within a 500 ms window starting time
     * seconds from now.
     */
    private void sendNotification(int type, int time) {
        if (time >= ONE_MIN) {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.add(Calendar.SECOND, time);
            am.setWindow(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 500, getPendingIntent(type));
        }
    }

    PendingIntent getPendingIntent(int type) {
        Intent intent = new Intent(this, NotificationPublisher.class);
        intent.putExtra("notification_type", "cardio_notification");
        intent.putExtra("cardio_notification_type", type);
        // Using the notification type as the request code keeps the two alarms apart, and
        // rebuilding the same intent lets cancelNotification find and cancel them.
        return PendingIntent.getBroadcast(this, type, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels both notification types, since either may have been scheduled in onStop.
     */
    private void cancelNotification() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(getPendingIntent(1));
        am.cancel(getPendingIntent(2));
    }

    private void showPause() {
        state.mPause = true;
        // The pause screen uses the cardio color for LISS or a rest segment and pink for a work
        // segment, and its result comes back under REQUEST_CODE_PAUSE.
        startActivityForResult(new Intent(CardioWorkoutActivity.this, CardioPauseActivity.class)
                .putExtra("color", getResources().getColor(state.mLiss || state.mRest ? R.color.cardio_base_color : R.color.sweat_pink)), REQUEST_CODE_PAUSE);
        logPause();
    }

    /**
     * Rebuilds the ring timer from the session's remaining seconds, then sets up the metrics and
     * the pause button; each finished HIIT segment calls it again for the next segment.
     */
    final void startWorkout() {
        int pastTime = cardioSession.getCurrentCardioWorkoutDuration();
        // Time away is deducted only when part of the workout has already run and onStop left a
        // positive timestamp. For example, 600 remaining after 90 seconds away becomes 510, and
        // the result never drops below 0.
        if (pastTime < GlobalWorkout.getCurrent()) {
            long timeStampWhenStop = WorkoutConstants.getTimeStampWhenCardioWorkoutStop();
            // subtract the seconds elapsed while the workout was stopped
            pastTime = Math.max(0, pastTime - (int) (timeStampWhenStop > 0 ? (System.currentTimeMillis() - timeStampWhenStop) / 1000L : 0));
        }

        if (state.mLiss) {
            // LISS runs as one countdown over the whole total, and timeout runs when it ends.
            cardioTimer.setTotal(GlobalWorkout.getCurrent());
            cardioTimer.setTime(pastTime);
            cardioTimer.setTimerFormat(1);
            cardioTimer.startTimer(() -> timeout());
            mHiitTitle.setVisibility(View.VISIBLE);
            mHiitTitle.setText(getString(R.string.liss));
        } else {
            mHiitTitle.setVisibility(View.VISIBLE);
            // The position in the current 60-second cycle decides the segment. With work 40, 175
            // remaining gives 55, which is above 20, so the work segment starts with 35 on the
            // timer; 185 gives 5, so rest with 5.
            int secondsInMinute = pastTime % 60;
            if (secondsInMinute == 0) {
                secondsInMinute = 60;
            }
            int work = cardioSession.getHiitWorkDuration();
            // Values above the rest length map to the work segment with secondsInMinute - rest on
            // the timer. The rest map to rest. With work 40 and 180 remaining: 0 becomes 60, so
            // work with 40 on the timer.
            int ms = secondsInMinute > 60 - work ? secondsInMinute - (60 - work) : secondsInMinute;
            state.mRest = secondsInMinute <= 60 - work;

            cardioTimer.setTotal(state.mRest ? 60 - work : work);
            cardioTimer.setTimerFormat(2);
            cardioTimer.setTime(ms);

            // The subtimer shows the whole workout's remaining time, while the ring shows the
            // current segment.
            cardioTimer.updateSubtimer(getTime(cardioSession.getCurrentCardioWorkoutDuration()));
            cardioTime = cardioSession.getCurrentCardioWorkoutDuration();
            cardioTimer.startTimer(tick -> {
                cardioTimer.updateSubtimer(getTime(cardioTime));
                cardioTime--;
            }, () -> {
                // When the segments counted as past cover the whole total, the workout is over.
                if (getPastHiitWorkout() + getPastHiitRest() >= GlobalWorkout.getCurrent()) {
                    timeout();
                } else {
                    if (state.mRest) {
                        numberOfFinishedHiitRest++;
                    } else {
                        numberOfFinishedHiitWorkout++;
                    }
                    // Remaining seconds are recomputed from the finished-segment counts. With
                    // total 600, work 40, two work segments and one rest finished, this gives 600
                    // - 20 - 80 = 500.
                    cardioSession.setCurrentCardioWorkoutDuration(
                            GlobalWorkout.getCurrent()
                                    - numberOfFinishedHiitRest * (60 - cardioSession.getHiitWorkDuration())
                                    - numberOfFinishedHiitWorkout * cardioSession.getHiitWorkDuration());
                    cardioTimer.cancelTimer();
                    // Posting the next startWorkout lets this callback return before the timer is
                    // set up again.
                    cardioTimer.post(new Runnable() {
                        @Override
                        public void run() {
                            startWorkout();
                        }
                    });
                }
            });
            fill();
        }

        tb.setVisibility(View.GONE);
        Settings setting = GlobalApp.getSetting();

        // Step and distance metrics appear only when both the step layout and the steps setting
        // equal 1; otherwise the metrics panel is hidden.
        if (setting.getCardio_step() == 1) {
            View metrics = findViewById(R.id.cardio_metrics);
            if (setting.getSteps() == 1) {
                mSteps = metrics.findViewById(R.id.cardio_steps);
                mSteps.setTypeface(FontUtils.getBebasNeueBold(this));
                mSteps.setText("0");
                mDistance = metrics.findViewById(R.id.cardio_distance);
                mDistanceUnit = metrics.findViewById(R.id.cardio_distance_unit);
                mDistanceUnit.setText(R.string.km_unit);
                mDistance.setText("0.00");

                // The sensor is created once and kept across later startWorkout calls, while the
                // texts above are reset to zero on each call.
                if (mSensor == null) {
                    mSensor = new SensorUtils();
                    mSensor.init(this, Sensor.TYPE_STEP_COUNTER, (steps) -> {
                        mSteps.setText(Integer.toString(steps));
                        // Distance is computed from the step count and height in centimetres: 1000
                        // steps at 170 gives 0.7021, and the result is converted to miles when the
                        // unit system is 2.
                        float result = steps * 0.413f * state.mHeight / 100000f;
                        if (state.mUnit == 2) {
                            result = UnitUtils.kms2miles(result);
                            mDistanceUnit.setText(R.string.miles_unit);
                        }

                        // Rounded half-up to two decimals, though Float.toString drops trailing
                        // zeros, so 0.70 is shown as "0.7".
                        String res = Float.toString(BigDecimal.valueOf(result).setScale(2, java.math.RoundingMode.HALF_UP).floatValue());
                        mDistance.setText(res);
                    });
                }
            } else metrics.setVisibility(View.GONE);
        }

        // Replaces the countdown listener set in onCreate, so from here on the button opens the
        // pause screen.
        pauseButton.setOnClickListener(v -> showPause());
    }

    /**
     * Holds what a cold restart needs beyond State: the user and the intent extras. It is stored
     * as JSON with Gson by saveAppStateInBackground and read back by restoreStateFromPreferences.
     */
    static class ApplicationState {
        State state;
        User user;
        long intentExtraId;
        long intentExtraProgramId;
        /**
         * Missing extras are stored as 0, so applyExtrasToIntent writes 0 back rather than leaving
         * them absent.
         */
        long intentExtraLissActivityType;

        public static ApplicationState create(@NonNull State state, Intent intent) {
            ApplicationState appState = new ApplicationState();
            appState.state = state;
            appState.user = GlobalUser.getUser();
            appState.intentExtraId = intent.getLongExtra(EXTRA_ID, 0);
            appState.intentExtraProgramId = intent.getLongExtra(EXTRA_PROGRAM_ID, 0);
            appState.intentExtraLissActivityType = intent.getLongExtra(EXTRA_LISS_ACTIVITY_TYPE, 0);
            return appState;
        }

        void applyGlobalState() {
            GlobalUser.setUser(user);
            // Only LISS workouts set the global HIIT flag to false.
            GlobalWorkout.setHiit(!state.mLiss);
        }

        void applyExtrasToIntent(Intent intent) {
            intent.putExtra(EXTRA_ID, intentExtraId);
            intent.putExtra(EXTRA_PROGRAM_ID, intentExtraProgramId);
            intent.putExtra(EXTRA_LISS_ACTIVITY_TYPE, intentExtraLissActivityType);
        }

        @Nullable
        public String checkMissingFields() {
            if (state == null) return "PlayerState";
            if (user == null) return "User";
            return null;
        }
    }

    /**
     * The generated parcelable builds instances only through the annotated constructor, so the
     * constructor's parameter order must match the order in which the wrapper reads fields.
     */
    @Parcel
    public static class State {

        int mCurrentMs;
        int mOriginMs;
        boolean mPause;
        boolean mTimerRunning;
        long hiitTimeMs;
        /**
         * Both notification flags start true on a new State, but a parcelled State keeps whatever
         * values were written.
         */
        boolean mHalfNotification = true;
        boolean m5minNotification = true;
        String mHalfwayTag;
        String m5minTag;
        int mHalfwayId;
        int m5minId;
        int mHeight;
        int mUnit;

        int workSeconds;
        int restSeconds;
        boolean mRest;
        boolean mContinueTImer;
        boolean mRestartTimer;
        boolean mLiss;
        long lastTime;
        String type;

        public State() {

        }

        @ParcelConstructor
        public State(int mCurrentMs, int mOriginMs, boolean mPause, boolean mTimerRunning, long hiitTimeMs, boolean mHalfNotification, boolean m5minNotification, String mHalfwayTag, String m5minTag, int mHalfwayId, int m5minId, int mHeight, int mUnit, int workSeconds, int restSeconds, boolean mRest, boolean mContinueTImer, boolean mRestartTimer, boolean mLiss, long lastTime, String type) {
            this.mCurrentMs = mCurrentMs;
            this.mOriginMs = mOriginMs;
            this.mPause = mPause;
            this.mTimerRunning = mTimerRunning;
            this.hiitTimeMs = hiitTimeMs;
            this.mHalfNotification = mHalfNotification;
            this.m5minNotification = m5minNotification;
            this.mHalfwayTag = mHalfwayTag;
            this.m5minTag = m5minTag;
            this.mHalfwayId = mHalfwayId;
            this.m5minId = m5minId;
            this.mHeight = mHeight;
            this.mUnit = mUnit;
            this.workSeconds = workSeconds;
            this.restSeconds = restSeconds;
            this.mRest = mRest;
            this.mContinueTImer = mContinueTImer;
            this.mRestartTimer = mRestartTimer;
            this.mLiss = mLiss;
            this.lastTime = lastTime;
            this.type = type;
        }

        @Override
        public String toString() {
            return "State{" +
                    "mCurrentMs=" + mCurrentMs +
                    ", mOriginMs=" + mOriginMs +
                    ", mPause=" + mPause +
                    ", mTimerRunning=" + mTimerRunning +
                    ", hiitTimeMs=" + hiitTimeMs +
                    ", mHalfNotification=" + mHalfNotification +
                    ", m5minNotification=" + m5minNotification +
                    ", mHalfwayTag='" + mHalfwayTag + '\'' +
                    ", m5minTag='" + m5minTag + '\'' +
                    ", mHalfwayId=" + mHalfwayId +
                    ", m5minId=" + m5minId +
                    ", mHeight=" + mHeight +
                    ", mUnit=" + mUnit +
                    ", workSeconds=" + workSeconds +
                    ", restSeconds=" + restSeconds +
                    ", mRest=" + mRest +
                    ", mContinueTImer=" + mContinueTImer +
                    ", mRestartTimer=" + mRestartTimer +
                    ", mLiss=" + mLiss +
                    ", lastTime=" + lastTime +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
