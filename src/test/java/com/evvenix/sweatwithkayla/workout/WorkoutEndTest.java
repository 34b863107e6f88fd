package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TrophyShareActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerEventWorkout;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.CompleteActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.PauseConfirmationActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutFeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/** The end of an active workout: its trophy (the run recorded on the server, its share screen), or feedback sent with a quit. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutEndTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theTrophyOfAFinishedRunRecordsItAndSharesIt() throws Exception {
        startFullBodyCircuit();

        // As the active workout opens it when its last section ends.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewCompleteTrophyActivity.startFromWorkoutType(host, 301, "", "resistance", "Full Body Circuit", "Mia Stone", 0,
                Calendar.getInstance(), false);
        NewCompleteTrophyActivity trophy = Robolectric.buildActivity(NewCompleteTrophyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The active workout hands on no program name: the trophy takes the session's.
        assertEquals("Strength Foundations", ((TextView) trophy.findViewById(R.id.program_name)).getText().toString());
        MemberServer.settle(40);
        // Its category as the app names it, the bar filled to the week's resistance workouts done with this one.
        assertEquals("Resistance", ((TextView) trophy.findViewById(R.id.category_name)).getText().toString());
        assertEquals(1f, ((RoundCornerProgressBar) trophy.findViewById(R.id.progress_bar)).getProgress(), 0f);

        List<List<PlannerEventWorkout>> events = new ArrayList<>();
        NetworkUtils.getInstance().create(Apis.Planner.class).getEventsForWorkout(301)
                .observeForever(response -> events.add(response.getBody()));
        MemberServer.settle(40);
        assertEquals(1, events.get(0).size());
        assertTrue(events.get(0).get(0).toPlannerEvent().isCompleted());

        trophy.findViewById(R.id.share_achivement).performClick();
        Intent share = shadowOf(trophy).getNextStartedActivity();
        assertEquals(TrophyShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Full Body Circuit", share.getStringExtra(TrophyShareActivity.EXTRA_WORKOUT_NAME));
    }

    @Test
    public void feedbackIsSentWithTheQuitAndThanked() throws Exception {
        startFullBodyCircuit();

        WorkoutFeedbackActivity feedback = Robolectric.buildActivity(WorkoutFeedbackActivity.class).setup().get();
        // Nothing typed: nothing to send.
        assertFalse(feedback.findViewById(R.id.submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.feedback)).setText("Too hard for today");
        assertTrue(feedback.findViewById(R.id.submit).isEnabled());
        feedback.findViewById(R.id.submit).performClick();
        MemberServer.settle(40);

        // The thank-you screen opens only once the server took the quit.
        assertEquals(CompleteActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        assertEquals(WorkoutSession.State.COMPLETED, GlobalWorkout.getNewActiveWorkoutSession().getState());
    }

    @Test
    public void aWorkoutMarkedAsCompletedIsStoredWithItsEndDates() throws Exception {
        startFullBodyCircuit();
        GlobalWorkout.getNewActiveWorkoutSession().setWarmUp(WorkoutPhase.WarmUp.Type.NO_WARM_UP);

        // Paused in the first exercise, End workout, then Mark as completed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PauseConfirmationActivity.endConfirmation(host, 0, true);
        PauseConfirmationActivity end = Robolectric.buildActivity(PauseConfirmationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Quit workout, then Mark as completed.
        ((ViewGroup) end.findViewById(R.id.buttons_list)).getChildAt(1).performClick();

        // The session as stored, read back as after the app was killed.
        Global.clean(end);
        WorkoutSession stored = GlobalWorkout.getNewActiveWorkoutSession();
        assertEquals(WorkoutSession.State.COMPLETED, stored.getState());
        assertTrue(stored.getEndDate() > 0);
        WorkoutSectionSession circuit = stored.getPhases().get(0).getSections().get(0);
        assertTrue(circuit.getEndDate() > 0);
        assertTrue(circuit.getActivitySessions().get(0).getEndDate() > 0);
    }

    /** The workout the member starts, as the overview hands it to the active workout. */
    private static void startFullBodyCircuit() throws Exception {
        Response<Workout> load = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        WorkoutSession session = new WorkoutSession();
        session.initWorkout(load.body());
        session.setSessionId(Long.parseLong(load.headers().get("workout_session_id")));
        GlobalWorkout.saveNewActiveWorkoutSession(session);
    }
}
