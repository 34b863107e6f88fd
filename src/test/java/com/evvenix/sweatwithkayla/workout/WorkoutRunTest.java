package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.planner.db.PlannerEventDao;
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvents;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuitCompleteActivity;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.workout.music.MusicPopupActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RestOverviewActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WarmUpSelectionActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingItem;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import retrofit2.Response;

/** The workout overview and the active resistance workout, as a member runs them. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutRunTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theOverviewListsTheWorkoutsExercises() throws Exception {
        ActivityController<WorkoutOverviewActivity> overview = openOverview();
        RecyclerView list = overview.get().findViewById(R.id.list);
        assertNotNull(list.getAdapter());
        assertTrue(list.getAdapter().getItemCount() > 2);
    }

    @Test
    public void anExerciseOpensItsGlossaryCard() throws Exception {
        ActivityController<WorkoutOverviewActivity> overview = openOverview();
        RecyclerView list = overview.get().findViewById(R.id.list);
        list.scrollToPosition(2);
        MemberServer.settle(40);
        RecyclerView exercises = null;
        for (int i = 0; i < list.getChildCount() && exercises == null; i++) {
            exercises = list.getChildAt(i).findViewById(R.id.exercise_list);
        }
        assertNotNull(exercises);
        exercises.getChildAt(0).performClick();
        MemberServer.settle(40);
        assertNotNull(overview.get().getSupportFragmentManager().findFragmentByTag("GlossaryCard"));
    }

    @Test
    public void theSettingsOpenWithTheirLabels() throws Exception {
        ActivityController<WorkoutOverviewActivity> overview = openOverview();
        overview.get().findViewById(R.id.right_button).performClick();
        Intent next = shadowOf(overview.get()).getNextStartedActivity();
        assertEquals(WorkoutSettingsActivity.class.getName(), next.getComponent().getClassName());
        WorkoutSettingsActivity settings = Robolectric.buildActivity(WorkoutSettingsActivity.class, next).setup().get();
        MemberServer.settle(40);
        WorkoutSettingItem trainerAudio = settings.findViewById(R.id.trainer_audio);
        assertEquals("Trainer audio", ((TextView) trainerAudio.findViewById(R.id.setting_name)).getText().toString());
        assertEquals("About resistance", ((TextView) settings.findViewById(R.id.about_title)).getText().toString());
        assertEquals("Help and support", ((TableCell) settings.findViewById(R.id.help_and_support)).getLabel());
    }

    @Test
    public void startingAWorkoutWithWarmUpsOffersThemFirst() throws Exception {
        GlobalApp.setGoogleFitConnected(true);
        ActivityController<WorkoutOverviewActivity> overview = openOverview();
        overview.get().findViewById(R.id.start).performClick();
        Intent next = shadowOf(overview.get()).getNextStartedActivity();
        assertEquals(WarmUpSelectionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCompletedWorkoutMakesThePlannersMonthsFetchAgain() throws Exception {
        Apis.UserWorkoutProgram api = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class);
        Response<Workout> load = api.getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        WorkoutSession session = new WorkoutSession();
        session.setSessionId(Long.parseLong(load.headers().get("workout_session_id")));
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        PlannerEventDao dao = PlannerRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).plannerEventDao();
        onDisk(() -> dao.insertEventsCall(new ApiCallGetEvents(2026, 12)));

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        NewCompleteTrophyActivity.completeWorkout(host.get(), load.body());
        Robolectric.buildActivity(NewCompleteTrophyActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        MemberServer.settle(40);
        boolean[] outdated = new boolean[1];
        onDisk(() -> outdated[0] = dao.getEventsCall(2026, 12).isOutdated());
        assertTrue(outdated[0]);
    }

    @Test
    public void aCircuitCompleteScreenOpenedWithNoWorkoutGoesBackToTheDashboard() {
        // Opened with no workout under way, as after the app was killed: it sends the member back and closes.
        ActivityController<ActiveCircuitCompleteActivity> complete = Robolectric.buildActivity(ActiveCircuitCompleteActivity.class).create();
        assertTrue(complete.get().isFinishing());
        assertNotNull(shadowOf(complete.get()).getNextStartedActivity());
        complete.destroy();
    }

    @Test
    public void aRestDayOpenedOverAnotherLogsTheNewOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RestOverviewActivity.launch(host, 312, 12, "my_program");
        ActivityController<RestOverviewActivity> rest = Robolectric.buildActivity(RestOverviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        MemberServer.settle(40);

        // Opened again for another workout while it is on top: the screen takes the new intent.
        RestOverviewActivity.launch(rest.get(), 305, 12, "my_program");
        rest.newIntent(shadowOf(rest.get()).getNextStartedActivity());
        MemberServer.settle(40);
        rest.get().findViewById(R.id.start).performClick();
        Intent trophy = shadowOf(rest.get()).getNextStartedActivity();
        assertEquals(305, trophy.getLongExtra("workout_id", 0));
    }

    @Test
    public void aTimedMoveCountsDownItsTime() throws Exception {
        ActiveWorkoutActivity workout = startStretches().get();
        TextView timer = workout.findViewById(R.id.timer_portrait);
        // After the three-second countdown, the first stretch's 40 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("0:40", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0:39", timer.getText().toString());
    }

    @Test
    public void theNextTimedMoveReachedOnItsOwnCountsDownASecondEachSecond() throws Exception {
        ActiveWorkoutActivity workout = startStretches().get();
        TextView timer = workout.findViewById(R.id.timer_portrait);
        // The countdown and the first stretch's 40 seconds: the second stretch starts by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(43500));
        assertEquals("0:40", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0:39", timer.getText().toString());
    }

    @Test
    public void aWorkoutPausedWhileTheMemberWasAwayRunsOnWhenResumed() throws Exception {
        ActivityController<ActiveWorkoutActivity> workout = startStretches();
        TextView timer = workout.get().findViewById(R.id.timer_portrait);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // Back asks why she ends the workout (pausing it); she backs out of that screen and plays on.
        workout.get().onBackPressed();
        workout.pause().resume();
        workout.get().findViewById(R.id.pause_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0:39", timer.getText().toString());
    }

    @Test
    public void theMusicButtonOpensThePlaylistPopup() throws Exception {
        ActiveWorkoutActivity workout = startStretches().get();
        workout.findViewById(R.id.music_button).performClick();
        Intent music = shadowOf(workout).getNextStartedActivity();
        assertEquals(MusicPopupActivity.class.getName(), music.getComponent().getClassName());
        assertTrue(music.getBooleanExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, false));
    }

    private static void onDisk(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    /** The Full Body Circuit's stretches (its second phase) in the workout player: two moves of 40 seconds. */
    private static ActivityController<ActiveWorkoutActivity> startStretches() throws Exception {
        Response<Workout> load = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        WorkoutSession session = new WorkoutSession();
        session.initWorkout(load.body());
        session.setWarmUp(WorkoutPhase.WarmUp.Type.NO_WARM_UP);
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActiveWorkoutActivity.launch(host, 1, 0, false);
        return Robolectric.buildActivity(ActiveWorkoutActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static ActivityController<WorkoutOverviewActivity> openOverview() throws InterruptedException {
        WorkoutSummary summary = new Gson().fromJson("{\"id\":301,\"name\":\"Full Body Circuit\",\"program_id\":11,"
                + "\"category_code_name\":\"resistance\",\"sub_category_type\":\"resistance\"}", WorkoutSummary.class);
        Intent intent = new Intent().putExtra("workout_param", Parcels.wrap(summary)).putExtra("category_code", "resistance")
                .putExtra("dashboard_item", "my_program");
        ActivityController<WorkoutOverviewActivity> overview = Robolectric.buildActivity(WorkoutOverviewActivity.class, intent).setup();
        MemberServer.settle(40);
        return overview;
    }
}
