/*
 * Tests the cardio family of workouts: the subcategory the app's Retrofit APIs return for workouts
 * 307 (HIIT) and 308 (LISS), which screen a workout summary opens, the running warm-up choice and
 * timer, and the full overview, countdown, workout and trophy sequence. The helpers chain screens
 * the way the app does. Each one reads the intent the last Robolectric activity started and builds
 * the next activity from it. Timers run by advancing the simulated main-looper clock. The active
 * workout and session are shared state in GlobalWorkout, so each test saves them before building
 * the screens that read them. The ActivityController helpers return controllers so that tests can
 * drive lifecycle steps such as pause and stop.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.CountdownActivity;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WarmUpDetailActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WarmUpSelectionActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;
import com.evvenix.sweatwithkayla.workout.running.RunningActiveWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.running.services.RunningService;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverviewActivity;
import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWeek;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/** The cardio, running and yoga workouts: how the server sends them and where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class CardioWorkoutsTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void aLissWorkoutComesWithItsSubcategory() throws IOException {
        Response<Workout> r = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(308, 11L, "my_program", null, false, null).execute();
        // The failure message carries the HTTP status and, when there is one, the error body. A
        // failed fetch then shows the server's reason instead of a bare false.
        assertTrue(r.code() + " " + (r.errorBody() == null ? "" : r.errorBody().string()), r.isSuccessful());
        assertEquals("liss", r.body().getSubCategoryType());
    }

    /** The planner opens a recommended HIIT or LISS row in the cardio overview by its subcategory. */
    @Test
    public void thePlannersRecommendedHiitAndLissComeWithTheirSubcategory() throws IOException {
        // Maps workout id to subcategory across every recommended week. If an id appears in more
        // than one week, the later entry overwrites the earlier one.
        Map<Long, String> types = new HashMap<>();
        for (PlannerRecommendedWeek week : NetworkUtils.getRetrofit().create(Apis.Planner.class)
                .getRecommendedWorkoutEventsDirectly().execute().body()) {
            for (PlannerRecommendedWorkout workout : week.getWorkouts()) {
                types.put(workout.getWorkoutId(), workout.getSubCategoryType());
            }
        }
        assertEquals("hiit", types.get(307L));
        assertEquals("liss", types.get(308L));
    }

    /** The planner recommends the member's week (week 1: HIIT Sprints on its Wednesday) in this week, not the last. */
    @Test
    public void thePlannerRecommendsTheMembersWeekInThisWeek() {
        // Day 3 of the current week, which the test uses as that week's Wednesday. The timeline is
        // opened on this date rather than on today, so the recommendation checked is this week's.
        long wednesday = DateHelper.dateInWeek(System.currentTimeMillis(), 3);
        // The year, month and day extras are read from the same timestamp, so the three always
        // name one date.
        TimelineViewActivity screen = Robolectric.buildActivity(TimelineViewActivity.class, new Intent()
                .putExtra("extra_event_year", DateHelper.getYear(wednesday)).putExtra("extra_event_month", DateHelper.getMonth(wednesday))
                .putExtra("extra_event_day", DateHelper.getDay(wednesday))).setup().get();
        RecyclerView list = screen.findViewById(R.id.timeline_list);
        ArrayList<View> rows = new ArrayList<>();
        // The check refills rows from the timeline each time it is called and ends the wait once
        // any view's text contains "HIIT Sprints". FIND_VIEWS_WITH_TEXT matches case-insensitively
        // on containment, and rows is never cleared, so a single match is enough.
        MemberServer.until(() -> {
            list.findViewsWithText(rows, "HIIT Sprints", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
    }

    @Test
    public void hiitAndLissOpenTheCardioOverviewAndTheOtherKindsTheWorkoutOverview() {
        assertEquals(CardioOverviewActivity.class.getName(), opened("hiit").getComponent().getClassName());
        Intent liss = opened("liss");
        assertEquals(CardioOverviewActivity.class.getName(), liss.getComponent().getClassName());
        assertEquals("liss", liss.getStringExtra(CardioOverviewActivity.EXTRA_WORKOUT_TYPE));
        // opened(String) always uses id 308, so the LISS intent must carry 308 as its workout id
        // extra, along with the "liss" type.
        assertEquals(308, liss.getLongExtra(CardioOverviewActivity.EXTRA_WORKOUT_ID, 0));
        // The summaries for running and yoga also say category "cardio". Only the subcategory type
        // decides that they go to the general workout overview.
        assertEquals(WorkoutOverviewActivity.class.getName(), opened("running").getComponent().getClassName());
        assertEquals(WorkoutOverviewActivity.class.getName(), opened("yoga").getComponent().getClassName());
    }

    /**
     * Shortcut for the LISS fixture id 308, paired with whatever subcategory the caller is
     * checking.
     */
    private static Intent opened(String subCategoryType) {
        return opened(308, subCategoryType);
    }

    /**
     * Builds a bare activity to launch from. It parses a minimal summary (id, program 11, category
     * cardio, subcategory) with Gson and lets openWorkoutSummary choose the screen. It returns the
     * intent that was started, or null if nothing was started. getNextStartedActivity consumes
     * that intent, so each call reads only its own launch.
     */
    private static Intent opened(int workoutId, String subCategoryType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSummary summary = new Gson().fromJson("{\"id\": " + workoutId + ", \"program_id\": 11, \"category_code_name\": \"cardio\","
                + " \"sub_category_type\": \"" + subCategoryType + "\"}", WorkoutSummary.class);
        WorkoutSummary.openWorkoutSummary(activity, summary, "my_program", new DashboardWorkoutAttribution("my_program"));
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aRunningWorkoutWithoutWarmUpRunsInTheRunningScreenAndWithOneOpensTheWarmUp() throws IOException {
        Workout run = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(309, 12L, "search", null, false, null).execute().body();
        // Called on the fetched workout before it is saved, so the warm-up screen built later
        // reads the workout as returned by this call.
        run.markWarmupsAndCooldowns();
        GlobalWorkout.saveNewActiveWorkout(run);

        // Row 1 must go straight to the running screen with warm-up off, and row 2 to the warm-up
        // detail with warm-up on. Each warmUpRowTapped call saves a new session, so the second
        // check does not inherit the first tap's warm-up flag.
        assertEquals(RunningActiveWorkoutActivity.class.getName(), warmUpRowTapped(run, 1).getComponent().getClassName());
        assertFalse(GlobalWorkout.getNewActiveWorkoutSession().isWarmUpEnabled());

        assertEquals(WarmUpDetailActivity.class.getName(), warmUpRowTapped(run, 2).getComponent().getClassName());
        assertTrue(GlobalWorkout.getNewActiveWorkoutSession().isWarmUpEnabled());
    }

    @Test
    public void aRunsExerciseCountsDownItsOwnTime() throws IOException {
        Workout run = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(309, 12L, "search", null, false, null).execute().body();
        GlobalWorkout.saveNewActiveWorkout(run);
        // The running service, bound as the device binds it.
        RunningService service = Robolectric.buildService(RunningService.class).create().get();
        // Registers the created service's binder for its component name. When the running screen
        // binds RunningService, Robolectric hands it this instance instead of starting another.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RunningService.class), service.onBind(null));
        // setup() takes the screen through create, start and resume, and the screen finds the run
        // already saved in GlobalWorkout.
        RunningActiveWorkoutActivity running = Robolectric.buildActivity(RunningActiveWorkoutActivity.class).setup().get();
        TextView timer = running.findViewById(R.id.timer_portrait);

        // The first exercise (30 seconds) starts a second after the run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Worked numbers: after 1.5 simulated seconds the 30-second exercise has just begun and
        // still shows 0:30. Ten more seconds leave 20, shown as 0:20.
        assertEquals("0:30", timer.getText().toString());
        // Ten seconds into it, 20 are left.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0:20", timer.getText().toString());
        // Finishes the running screen so its timers stop once the test's checks are done.
        running.finish();
    }

    /**
     * Saves a NOT_STARTED session built from the workout as the global active session, because the
     * warm-up screen reads it from there. The list is then measured and laid out at exactly
     * 1080×1920. RecyclerView has no view holders until a layout pass runs, and without one
     * findViewHolderForAdapterPosition would give null and the click would fail.
     */
    private static Intent warmUpRowTapped(Workout workout, int position) {
        WorkoutSession session = new WorkoutSession();
        session.setState(WorkoutSession.State.NOT_STARTED);
        session.initWorkout(workout);
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        WarmUpSelectionActivity activity = Robolectric.buildActivity(WarmUpSelectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aFinishedRunReachesTheServerBeforeItsTrophyShows() throws Exception {
        Workout run = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(309, 12L, "search", null, false, null).execute().body();
        GlobalWorkout.saveNewActiveWorkout(run);
        WorkoutSession session = new WorkoutSession();
        session.initWorkout(run);
        // The start date is in epoch seconds, one minute ago, so the completed session covers 60
        // seconds of workout time.
        session.setStartDate(System.currentTimeMillis() / 1000 - 60);
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // completeWorkout starts the trophy screen from the bare activity, and the next line
        // builds the trophy from the intent it started.
        NewCompleteTrophyActivity.completeWorkout(activity, run);
        NewCompleteTrophyActivity trophy = Robolectric.buildActivity(NewCompleteTrophyActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        View medal = trophy.findViewById(R.id.medal_layout);
        // Polls at most 100 times. Each pass sleeps 50 ms of real time, so work running off the
        // main thread can progress, and then runs whatever the main looper has queued. That is a
        // limit of about five seconds before the assertions judge the final state.
        for (int i = 0; i < 100 && medal.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, medal.getVisibility());
        // The retry layout must stay hidden, besides the medal showing, so a trophy shown
        // alongside a retry prompt does not pass.
        assertEquals(View.GONE, trophy.findViewById(R.id.retry_layout).getVisibility());
    }

    /** Done ends a free cardio session: once its screen has gone, no stop time is left that marks it as paused. */
    @Test
    public void aFreeCardioSessionEndedWithDoneIsNotLeftPaused() throws IOException {
        GlobalWorkout.saveNewActiveWorkout(NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(308, 11L, "search", null, false, null).execute().body());
        ActivityController<CardioActiveWorkoutActivity> cardio = Robolectric.buildActivity(CardioActiveWorkoutActivity.class).setup();
        // The first child of the content frame is the screen's layout. The loop casts every direct
        // child to TextView, so it requires that all of them are TextViews. Only a child whose
        // text is exactly "Done" is clicked.
        ViewGroup screen = (ViewGroup) ((ViewGroup) cardio.get().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            if ("Done".contentEquals(((TextView) screen.getChildAt(i)).getText())) {
                screen.getChildAt(i).performClick();
            }
        }
        // The click alone must start finishing the screen, before the test moves it through the
        // rest of its lifecycle.
        assertTrue(cardio.get().isFinishing());
        // Moves the screen through pause, stop and destroy, so any teardown that touches the stop
        // time runs before the stop time is read. -1 stands for no stop time recorded.
        cardio.pause().stop().destroy();
        assertEquals(-1, WorkoutConstants.getTimeStampWhenCardioWorkoutStop());
    }

    /** A LISS workout (35 minutes, as its overview proposes) started as the member starts it: overview, countdown, workout. */
    private static ActivityController<CardioWorkoutActivity> aLissWorkoutStarted() {
        // opened("liss") yields the intent for workout 308 with type liss, and the LISS overview
        // is built from exactly the intent a tapped summary would send.
        return started(Robolectric.buildActivity(CardioOverviewActivity.class, opened("liss")).setup().get());
    }

    /** Start on the overview, then the countdown, then the workout. */
    private static ActivityController<CardioWorkoutActivity> started(CardioOverviewActivity overview) {
        View start = overview.findViewById(R.id.overview_start_button);
        // Clicks start repeatedly until the overview is finishing. performClick is true only when
        // a click listener ran, and because && short-circuits, finishing is checked only after a
        // handled click.
        MemberServer.until(() -> start.performClick() && overview.isFinishing());
        // The countdown gets four simulated seconds to run before the cardio workout is built from
        // the intent the countdown started.
        CountdownActivity countdown = Robolectric.buildActivity(CountdownActivity.class,
                Shadows.shadowOf(overview).getNextStartedActivity()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Returns the controller after setup rather than the activity, so callers can later pause
        // and stop the workout to hide it.
        return Robolectric.buildActivity(CardioWorkoutActivity.class, Shadows.shadowOf(countdown).getNextStartedActivity()).setup();
    }

    /** The trophy of a LISS workout run through its time and the countdown after it. */
    private static NewCompleteTrophyActivity aLissWorkoutsTrophy() {
        CardioWorkoutActivity workout = aLissWorkoutStarted().get();
        // 36 simulated minutes is one minute past the 35-minute LISS length, so the workout has
        // ended and started its closing countdown. Two more seconds let that countdown start the
        // trophy.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(36));
        CountdownActivity complete = Robolectric.buildActivity(CountdownActivity.class,
                Shadows.shadowOf(workout).getNextStartedActivity()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Robolectric.buildActivity(NewCompleteTrophyActivity.class,
                Shadows.shadowOf(complete).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aLissWorkoutRunsItsTimeAndReachesTheServerBeforeItsTrophyShows() {
        NewCompleteTrophyActivity trophy = aLissWorkoutsTrophy();
        // The medal only shows after the trophy screen has finished its work, so the wait ends
        // only when medal_layout becomes VISIBLE.
        MemberServer.until(() -> trophy.findViewById(R.id.medal_layout).getVisibility() == View.VISIBLE);
    }

    /** The cardio screen starts the session's clock, so the trophy shows the time the workout ran. */
    @Test
    public void aLissWorkoutsTrophyShowsTheTimeItRan() {
        NewCompleteTrophyActivity trophy = aLissWorkoutsTrophy();
        assertEquals(View.VISIBLE, trophy.findViewById(R.id.workout_time_layout).getVisibility());
        // The time text must be non-empty, as well as the layout visible, so a visible but blank
        // time field fails.
        assertFalse(((TextView) trophy.findViewById(R.id.workout_time)).getText().toString().isEmpty());
    }

    /** Hidden, the workout leaves alarms for halfway and five to go; each posts its notice when it goes off. */
    @Test
    public void aHiddenLissWorkoutsAlarmsPostHalfwayAndFiveMinutesToGo() {
        // Order matters. For the 35-minute LISS, halfway falls at 17.5 minutes and five to go at
        // 30 minutes, so the halfway notice must come first.
        assertEquals(List.of("Halfway there!", "5 minutes to go!"), noticesOfAlarmsWhileHidden(aLissWorkoutStarted()));
    }

    /** Hides the workout, then fires each alarm it left and gathers the notices they post. */
    private static List<String> noticesOfAlarmsWhileHidden(ActivityController<CardioWorkoutActivity> workout) {
        // Pausing and stopping the controller takes the workout to the background without
        // finishing it, which is the case in which it leaves alarms.
        workout.pause().stop();
        ShadowAlarmManager alarms = Shadows.shadowOf(workout.get().getSystemService(AlarmManager.class));
        ShadowNotificationManager posted = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        List<String> notices = new ArrayList<>();
        // Each pass fires the earliest alarm still scheduled and then runs the main looper so its
        // notice gets posted. The loop ends only once peekNextScheduledAlarm finds nothing left.
        for (ShadowAlarmManager.ScheduledAlarm alarm; (alarm = alarms.peekNextScheduledAlarm()) != null; ) {
            alarms.fireAlarm(alarm);
            ShadowLooper.idleMainLooper();
            // Every posted notification is scanned again after each alarm. The contains check
            // keeps each text once, in the order it was first seen, so repeats of a notice posted
            // earlier add nothing.
            for (Notification notice : posted.getAllNotifications()) {
                // Expects every notification to carry EXTRA_TEXT; one without it gives null here
                // and toString throws.
                String text = notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
                if (!notices.contains(text)) {
                    notices.add(text);
                }
            }
        }
        return notices;
    }

    /** A HIIT workout (HIIT Sprints, 15 minutes) started as the member starts it, with the work and rest she picked. */
    private static ActivityController<CardioWorkoutActivity> aHiitWorkoutStarted(int work, int rest) {
        // Workout 307 is the HIIT fixture. Its overview shows the work and rest pickers only once
        // the workout's details are in place, which is why the code waits for the work picker to
        // exist.
        CardioOverviewActivity overview = Robolectric.buildActivity(CardioOverviewActivity.class, opened(307, "hiit")).setup().get();
        MemberServer.until(() -> overview.findViewById(R.id.hiit_work_length_picker) != null);
        ((NumberPicker) overview.findViewById(R.id.hiit_work_length_picker)).setValue(work);
        ((NumberPicker) overview.findViewById(R.id.hiit_rest_length_picker)).setValue(rest);
        // The chosen lengths are set on the pickers before start, so the countdown and the workout
        // run with them.
        return started(overview);
    }

    /** With 40 seconds of work and 20 of rest, the first interval is 40 seconds of work. */
    @Test
    public void aHiitWorkoutWithFortySecondsOfWorkStartsWithFortySecondsOfWork() {
        CardioWorkoutActivity workout = aHiitWorkoutStarted(40, 20).get();
        assertEquals("Work", ((TextView) workout.findViewById(R.id.hiit_title)).getText().toString());
        // The interval title reads "Work" and the seconds text reads "40", matching the work
        // length picked rather than any default.
        assertEquals("40", ((TextView) workout.findViewById(R.id.colon_or_manual_text)).getText().toString());
    }

    /** Hidden, a HIIT workout too leaves alarms for halfway and five to go, reckoned from the whole workout's time. */
    @Test
    public void aHiddenHiitWorkoutsAlarmsPostHalfwayAndFiveMinutesToGo() {
        // With 30 seconds of work and 30 of rest the alarms still follow the whole 15-minute
        // workout: halfway at 7.5 minutes and five to go at 10 minutes, not points within an
        // interval.
        assertEquals(List.of("Halfway there!", "5 minutes to go!"), noticesOfAlarmsWhileHidden(aHiitWorkoutStarted(30, 30)));
    }
}
