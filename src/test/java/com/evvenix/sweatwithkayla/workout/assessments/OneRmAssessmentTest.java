/*
 * Checks the 1RM assessment from both ends: the dashboard reminder that leads into it, and the 1RM
 * values it leaves for the settings. Reminder tests create a program through the API, load the
 * user, build NewTodayActivity and look for CompleteOneRmAssessmentDialog among the dashboard
 * fragment's child fragments. Result tests save a finished assessment session as the active
 * workout and open AssessmentResultsActivity, which reads it from GlobalWorkout. The helpers idle
 * the main looper before searching, so pending fragment transactions are committed first.
 */
package com.evvenix.sweatwithkayla.workout.assessments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.DashboardFragment;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.dashboard.dialog.CompleteOneRmAssessmentDialog;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.WeightLoggingTest;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.OneRmAssessmentIntroductionActivity;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.OneRmManualInputActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import retrofit2.Response;

/** The 1RM assessment of a program that works from 1RM values: its reminder and the values it leaves. */
@RunWith(RobolectricTestRunner.class)
public class OneRmAssessmentTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theDashboardRemindsAMemberWithout1rmValuesFromTheNextWorkoutWeekAndTheReminderStartsTheAssessment() throws Exception {
        // the reminder is for the program's normal weeks: she starts its normal phase (week 3)
        NetworkUtils.getRetrofit().create(Apis.Trainers.class).createTrainerProgram(3, 112, false).execute();
        // The user is loaded after the program is created, so GlobalUser holds the new program
        // when the dashboard is built.
        GlobalUser.setUser(NetworkUtils.getRetrofit().create(Apis.Users.class).getUser().execute().body());
        ActivityController<NewTodayActivity> host = Robolectric.buildActivity(NewTodayActivity.class).setup();
        DashboardFragment dashboard = dashboardOf(host);
        // No reminder yet, since no last-shown time has been pushed back.
        assertNull(reminder(dashboard));

        // Setting the last reminder to eight days ago makes it due again, and the pause and resume
        // cycle makes the dashboard check once more.
        Global.setLastShownOneRmAssessmentPopup(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        host.pause().resume();
        DialogFragment reminder = reminder(dashboard);
        assertNotNull(reminder);
        // The dialog's button is reached through getDialog(), since the dialog's views live in its
        // own window and not in the activity.
        reminder.getDialog().findViewById(R.id.complete_1rm_assessment).performClick();
        assertEquals(OneRmAssessmentIntroductionActivity.class.getName(),
                Shadows.shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuickFlickDownOnThe1rmReminderDismissesIt() throws Exception {
        NetworkUtils.getRetrofit().create(Apis.Trainers.class).createTrainerProgram(3, 112, false).execute();
        GlobalUser.setUser(NetworkUtils.getRetrofit().create(Apis.Users.class).getUser().execute().body());
        Global.setLastShownOneRmAssessmentPopup(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        ActivityController<NewTodayActivity> host = Robolectric.buildActivity(NewTodayActivity.class).setup();
        DashboardFragment dashboard = dashboardOf(host);
        DialogFragment reminder = reminder(dashboard);
        assertNotNull(reminder);

        // A short flick down on its text (a sixth of the panel's height in 60 ms): the panel follows the finger.
        View window = reminder.getDialog().getWindow().getDecorView();
        // Touches go to the window's decor view at the centre of body_text, so the dialog's own
        // touch handling gets the whole gesture.
        View text = reminder.getDialog().findViewById(R.id.body_text);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getWidth() / 2f;
        float y = at[1] + text.getHeight() / 2f;
        // Six steps of height/36 add up to a sixth of the panel; for a 720 px panel each step is
        // 20 px and the finger ends 120 px lower.
        float step = reminder.getDialog().findViewById(R.id.panel).getHeight() / 36f;
        long t = SystemClock.uptimeMillis();
        // Every event uses t as its down time, so they form one gesture; the moves come at t+10
        // through t+60 and the lift at t+70.
        touch(window, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 6; i++) {
            touch(window, t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + step * i);
        }
        touch(window, t, t + 70, MotionEvent.ACTION_UP, x, y + step * 6);
        // Idling one second of looper time lets the dismiss animation end and the dialog be
        // removed before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(reminder(dashboard));
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        // The meta state is 0, so no modifier keys are held; recycle returns the event to the pool
        // once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static DashboardFragment dashboardOf(ActivityController<NewTodayActivity> host) {
        // Idling first commits pending fragment transactions; the loop keeps the last
        // DashboardFragment found, or null if there is none.
        ShadowLooper.idleMainLooper();
        DashboardFragment dashboard = null;
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DashboardFragment) {
                dashboard = (DashboardFragment) f;
            }
        }
        return dashboard;
    }

    private static DialogFragment reminder(DashboardFragment dashboard) {
        // Returns the first CompleteOneRmAssessmentDialog among the dashboard's child fragments,
        // or null, which the tests read as no reminder shown.
        ShadowLooper.idleMainLooper();
        for (Fragment f : dashboard.getChildFragmentManager().getFragments()) {
            if (f instanceof CompleteOneRmAssessmentDialog) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Stores the 1RM assessment as the active workout with 40 kg logged at its result steps, as the
     * active workout leaves it when it opens the results screen at the assessment's end.
     */
    private static void assessmentEndedWithItsResultLogged() throws Exception {
        // Loads the one_rm assessment and builds its session; marking it as an assessment and
        // taking the id from the header makes it look like a session the player started.
        Apis.UserWorkoutProgram api = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class);
        Response<Workout> load = api.getNewAssessmentWorkout("one_rm").execute();
        WorkoutSession session = new WorkoutSession();
        session.initWorkout(load.body());
        session.markAssessmentWorkout();
        session.setSessionId(Long.parseLong(load.headers().get("workout_session_id")));
        // Lap 1's exercises carry their results; the lap the screen adds (copyLap) runs them as weight-logger steps.
        WeightLoggingTest.logResultStep(session, 2, 6, 40);
        // The workout and its session are both saved, since the results screen is opened with no
        // extras and must find them in GlobalWorkout.
        GlobalWorkout.saveNewActiveWorkout(load.body());
        GlobalWorkout.saveNewActiveWorkoutSession(session);
    }

    @Test
    public void theWeightLoggedInTheAssessmentsResultStepGivesTheExercises1rm() throws Exception {
        // The results screen sends the session and keeps the results for the settings' 1RM values.
        assessmentEndedWithItsResultLogged();
        RecyclerView rows = Robolectric.buildActivity(AssessmentResultsActivity.class).setup().get().findViewById(R.id.summary_list);
        // until waits for the list to bind, and then exactly one result row is expected.
        MemberServer.until(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        // The 1RM for exercise 12 has to come out as 48 from the 40 kg logged, within 0.01.
        assertEquals(48f, Global.getOneRmAssessmentResult(12).getOneRmValue(), 0.01f);
    }

    @Test
    public void turningTheResultsScreenKeepsItsResultsAndSendsTheAssessmentOnce() throws Exception {
        assessmentEndedWithItsResultLogged();
        ActivityController<AssessmentResultsActivity> results = Robolectric.buildActivity(AssessmentResultsActivity.class).setup();
        MemberServer.until(() -> ((RecyclerView) results.get().findViewById(R.id.summary_list)).getChildCount() > 0);

        // recreate rebuilds the activity as a rotation would; the row count after settle shows the
        // results survive it.
        results.recreate();
        MemberServer.settle(20);
        assertEquals(1, ((RecyclerView) results.get().findViewById(R.id.summary_list)).getChildCount());
        // the completed assessment is on the planner once
        Request events = new Request.Builder().url(member.server.baseUrl() + "api/v8/planner/events").build();
        // The planner events are fetched straight from member.server, so the count is what the
        // server holds, not what the app cached.
        try (okhttp3.Response response = NetworkUtils.getRetrofit().callFactory().newCall(events).execute()) {
            // One event after the screen was created twice shows the assessment was sent only
            // once.
            assertEquals(1, JsonParser.parseString(response.body().string()).getAsJsonArray().size());
        }
    }

    @Test
    public void theSettings1rmValuesShowTheAssessmentsResults() throws Exception {
        // A single stored result, for exercise 21 with a 1RM of 42.5, is parsed through Gson with
        // a TypeToken so the list keeps its element type.
        ArrayList<AssessmentResult1RM> results = new Gson().fromJson(
                "[{\"one_rm_exercise_id\": 21, \"name\": \"Dumbbell Bench Press\", \"one_rm_value\": 42.5, \"weight\": 35, \"reps\": 6}]",
                new TypeToken<ArrayList<AssessmentResult1RM>>() {}.getType());
        Global.setOneRmResults(results);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The values screen is built from the intent the settings button started, so its extras
        // come from the settings screen.
        settings.findViewById(R.id.my_1rm_values).performClick();
        Intent values = Shadows.shadowOf(settings).getNextStartedActivity();
        OneRmManualInputActivity input = Robolectric.buildActivity(OneRmManualInputActivity.class, values).setup().get();
        LinearLayout rows = input.findViewById(R.id.values_container);
        // Rows are filled in the background, so the loop sleeps 50 ms and idles the looper up to
        // 100 times, about five seconds, until the first row appears.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Only the assessment's two lifts take a 1RM, not its cool down's stretches.
        assertEquals(2, rows.getChildCount());
        // Any of the rows may hold the stored value, so the flag is OR-ed over all of them instead
        // of checking a fixed index.
        boolean shown = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextField field = rows.getChildAt(i).findViewById(R.id.text_field);
            shown |= "42.5".equals(field.getEditText().getText().toString());
        }
        assertTrue(shown);
    }
}
