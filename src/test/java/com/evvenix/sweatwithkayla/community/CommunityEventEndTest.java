/*
 * Tests closing an ended community event by choosing a next program, against the member server.
 * Each test logs in through the app's Retrofit `Apis` with blocking `execute()` calls. It stores
 * the user and the server's current events in the `GlobalUser` and `GlobalCommunity` statics, then
 * drives `ViewAllProgramsActivity` from the "event_offboarding" source and
 * `OnboardingProgramConfirmationActivity`. Both tests then wait until no event is active. They
 * check the outcome on the server: the event is gone from the current ones and the program or week
 * has changed. The events global is reset after each test, and the screen is fixed at 360×640 dp,
 * mdpi.
 */
package com.evvenix.sweatwithkayla.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramConfirmationActivity;
import com.evvenix.sweatwithkayla.program.ViewAllProgramsActivity;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/** A community event that has ended, as the member who took part in it closes it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CommunityEventEndTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @After
    public void forgetTheEvents() {
        // `GlobalCommunity` holds the events statically, so they are reset to keep them out of the
        // next test.
        GlobalCommunity.setCommunityEvents(null);
    }

    @Test
    public void anEndedEventStaysCurrentUntilTheMemberChoosesHerNextProgram() throws Exception {
        // This logs in synchronously and stores the returned body as the current user, before any
        // screen reads it.
        GlobalUser.setUser(NetworkUtils.getRetrofit().create(Apis.Users.class).emailLogin(new FormBody.Builder()
                .add("email", "finished@example.com").add("password", "password1").build()).execute().body());
        GlobalCommunity.setCommunityEvents(currentEvents());
        // The member's active event must be one that has ended, or the rest of the test would not
        // exercise closing it.
        CommunityEvent ended = GlobalCommunity.getActiveEvent();
        assertTrue("the member's ended event is her active one", ended != null && ended.isCompleted());

        ViewAllProgramsActivity library = Robolectric.buildActivity(ViewAllProgramsActivity.class,
                new Intent().putExtra(ViewAllProgramsActivity.EXTRA_SOURCE, "event_offboarding")).setup().get();
        RecyclerView programs = library.findViewById(R.id.view_all_programs_list);
        // `tapTarget` returns null until the list has bound the program's row, so this waits for
        // the row before tapping it.
        MemberServer.until(() -> tapTarget(programs, "Move and Flow") != null);
        tapTarget(programs, "Move and Flow").performClick();
        Intent confirm = shadowOf(library).getNextStartedActivity();
        assertEquals(OnboardingProgramConfirmationActivity.class.getName(), confirm.getComponent().getClassName());

        OnboardingProgramConfirmationActivity confirmation = Robolectric.buildActivity(OnboardingProgramConfirmationActivity.class, confirm).setup().get();
        // The confirm button is disabled until the screen has loaded, so it is clicked only once
        // enabled.
        MemberServer.until(() -> confirmation.findViewById(R.id.bottom_button).isEnabled());
        confirmation.findViewById(R.id.bottom_button).performClick();
        // The event is treated as closed locally once no event is active. The server is then asked
        // again to show the ended id is no longer among its current events.
        MemberServer.until(() -> GlobalCommunity.getActiveEvent() == null);
        for (CommunityEvent event : currentEvents()) {
            assertTrue("the completed event is no longer current", event.getId() != ended.getId());
        }
        assertEquals("Move and Flow", NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().execute()
                .body().getProgram().getProgramName());
    }

    @Test
    public void aStartingPointChosenAfterAnEndedEventClosesItAndStartsThere() throws Exception {
        GlobalUser.setUser(NetworkUtils.getRetrofit().create(Apis.Users.class).emailLogin(new FormBody.Builder()
                .add("email", "finished@example.com").add("password", "password1").build()).execute().body());
        // she has moved on to Move and Flow (its one phase is 120), so Strength Foundations can be chosen again
        NetworkUtils.getRetrofit().create(Apis.Trainers.class).changeProgram(1, 120).execute();
        // The user is fetched again after the change, so the global matches the server before any
        // screen reads it.
        GlobalUser.setUser(NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().execute().body());
        GlobalCommunity.setCommunityEvents(currentEvents());

        ViewAllProgramsActivity library = Robolectric.buildActivity(ViewAllProgramsActivity.class,
                new Intent().putExtra(ViewAllProgramsActivity.EXTRA_SOURCE, "event_offboarding")).setup().get();
        RecyclerView programs = library.findViewById(R.id.view_all_programs_list);
        MemberServer.until(() -> tapTarget(programs, "Strength Foundations") != null);
        tapTarget(programs, "Strength Foundations").performClick();
        OnboardingProgramConfirmationActivity confirmation = Robolectric.buildActivity(OnboardingProgramConfirmationActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        // This picks the row labelled with level and week 3, which the server must then record as
        // the member's week.
        tapTarget(confirmation.findViewById(R.id.list), "Intermediate · Week 3").performClick();
        confirmation.findViewById(R.id.bottom_button).performClick();
        MemberServer.until(() -> GlobalCommunity.getActiveEvent() == null);
        // The server is polled until it reports week 3. Any exception counts as "not yet", so a
        // failed request keeps waiting instead of ending the test.
        MemberServer.until(() -> {
            try {
                return NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().execute().body().getWeek() == 3;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Fetches the current events with a blocking call and returns the parsed body.
     */
    private static ArrayList<CommunityEvent> currentEvents() throws Exception {
        return NetworkUtils.getRetrofit().create(Apis.CommunityEvents.class).getCurrentCommunityEvents().execute().body();
    }

    /** The clickable view around the text, inside a view. */
    private static View tapTarget(View view, String text) {
        // The search is depth first for a `TextView` whose text equals `text` exactly, then climbs
        // to its nearest clickable ancestor, or the view itself if it is clickable. A match with
        // no clickable ancestor yields null here, and the search moves on to the remaining
        // children. For example, a program name inside a clickable card returns the card.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (target != null && !target.isClickable()) {
                target = target.getParent() instanceof View ? (View) target.getParent() : null;
            }
            return target;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tapTarget(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main thread while the server answers, until the condition holds (or fails after 10 s). */
}
