/*
 * Drives the planner screens under Robolectric against the member server a MemberServer rule
 * provides: logging a past workout, the trophy and summary of a completed one, booking, moving and
 * deleting a recommended workout, the rehab list and the planner intro. Tests act through the
 * views, finding a view by its id and visible text, clicking it and then letting asynchronous work
 * run with MemberServer.settle or until. Results are checked both on screen, through texts and
 * find, and on the server, through events, a raw GET of the planner events over the app's own
 * OkHttp call factory. Days are worked out with LocalDate.now() in the system zone, the zone
 * eventDay also uses for the server's epoch seconds.
 */
package com.evvenix.sweatwithkayla.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.PlannerIntroActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.WorkoutInformation;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.components.TimePicker;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutOverviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import retrofit2.Response;

/** The planner's timeline as a member uses it: logging workouts by hand, a done workout's summary and its recommendation's place, booking, moving and deleting one, opening its rehab. */
@RunWith(RobolectricTestRunner.class)
public class PlannerTimelineTest {

    /**
     * JUnit needs a public rule field; its server's baseUrl is used by events() and restored in
     * the planner intro test.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void twoWorkoutsLoggedByHandShowOnTheTimelineOpenedOnToday() throws Exception {
        // Two workouts are logged; only the second's started intent is kept for the checks.
        logWorkout("Morning run");
        Intent timeline = logWorkout("Evening swim");
        assertEquals(TimelineViewActivity.class.getName(), timeline.getComponent().getClassName());

        TimelineViewActivity screen = Robolectric.buildActivity(TimelineViewActivity.class, timeline).setup().get();
        MemberServer.settle(40);
        RecyclerView list = screen.findViewById(R.id.timeline_list);
        // The view at the first visible position must start with the label for today, showing the
        // timeline opened on today.
        View first = list.getLayoutManager().findViewByPosition(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(texts(first).get(0).startsWith(screen.getString(R.string.today)));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Morning run") && shown.contains("Evening swim"));
    }

    @Test
    public void aCompletedWorkoutsSummaryLoadsItsSession() throws Exception {
        // The workout's details answer carries a "workout_session_id" header, which becomes the id
        // of the session completed below.
        Response<Workout> load = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        WorkoutSession session = new WorkoutSession();
        session.setSessionId(Long.parseLong(load.headers().get("workout_session_id")));
        // 5 minutes from start to end, 2:32 of them paused: the trophy shows 2:28 of workout.
        session.setStartDate(System.currentTimeMillis() / 1000 - 300);
        // From end minus start, 300 s, less the 152 s of pause, 148 s remain, which is 2:28.
        session.setEndDate(session.getStartDate() + 300);
        session.setPauseDuration(152);
        // Saved globally, where completing the workout looks for the active session.
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        // A bare activity only serves to capture the intent completeWorkout starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewCompleteTrophyActivity.completeWorkout(host, load.body());
        Activity trophy = Robolectric.buildActivity(NewCompleteTrophyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MemberServer.settle(40);
        assertEquals("2:28", ((TextView) trophy.findViewById(R.id.workout_time)).getText().toString());

        // Completing the workout must have created exactly one planner event, which onlyEvent
        // asserts, and the summary is opened for it.
        WorkoutSummaryActivity summary = Robolectric.buildActivity(WorkoutSummaryActivity.class, new Intent()
                .putExtra(WorkoutSummaryActivity.EXTRA_PLANNER_EVENT_ID, onlyEvent().get("id").getAsLong())).setup().get();
        MemberServer.settle(40);
        assertEquals("Full Body Circuit", ((TextView) summary.findViewById(R.id.workout_title)).getText().toString());
        // the duration's row: its label, then the value
        assertEquals(List.of(summary.getString(R.string.duration), "2 mins 28 secs"),
                texts((View) summary.findViewById(R.id.complete_duration).getParent()));

        // done this week, it is no longer recommended on its day of the week (Monday): only the done one shows
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        TimelineViewActivity planner = Robolectric.buildActivity(TimelineViewActivity.class,
                new Intent().putExtra("extra_event_year", monday.getYear()).putExtra("extra_event_month", monday.getMonthValue())
                        .putExtra("extra_event_day", monday.getDayOfMonth())).setup().get();
        MemberServer.settle(40);
        View row = find(planner.findViewById(R.id.timeline_list), "Full Body Circuit", R.id.swipe_layout);
        // Either the row is gone or it shows the completed mark; both mean the recommendation is
        // not offered again.
        assertTrue(texts(planner.findViewById(R.id.timeline_list)).toString(), row == null || row.findViewById(R.id.completed_indicator).isShown());
    }

    @Test
    public void thePlannerTabOpensOnTodayOnceItsThreeMonthsArrived() throws Exception {
        NewTodayActivity screen = Robolectric.buildActivity(NewTodayActivity.class,
                new Intent().putExtra(NewTodayActivity.EXTRA_TAB, NewTodayActivity.TAB_PLANNER)).setup().get();
        MemberServer.settle(40);
        RecyclerView list = screen.findViewById(R.id.timeline_list);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        View first = layout.findViewByPosition(layout.findFirstVisibleItemPosition());
        assertTrue(texts(first).toString(), texts(first).get(0).startsWith(screen.getString(R.string.today)));
        // Two items per day over last, this and next month; in March of a common year that is 28 +
        // 31 + 30 = 89 days, so 178 items.
        int days = LocalDate.now().minusMonths(1).lengthOfMonth() + LocalDate.now().lengthOfMonth()
                + LocalDate.now().plusMonths(1).lengthOfMonth();
        assertEquals(2 * days, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecommendedWorkoutIsBookedForAnotherDayMovedAndDeleted() throws Exception {
        TimelineViewActivity screen = Robolectric.buildActivity(TimelineViewActivity.class,
                new Intent().putExtra("extra_event_year", today().getYear()).putExtra("extra_event_month", today().getMonthValue())
                        .putExtra("extra_event_day", today().getDayOfMonth())).setup().get();
        MemberServer.settle(40);
        RecyclerView list = screen.findViewById(R.id.timeline_list);
        // The workout's name, taken from the headline of the row whose button reads "Book", so it
        // can be found again once booked.
        String booked = texts(find(list, "Book", R.id.swipe_layout).findViewById(R.id.workout_info_headline)).get(0);

        clickInRow(screen, "Book", R.id.edit_button);
        EventEditPopup popup = (EventEditPopup) screen.getSupportFragmentManager().findFragmentByTag("event_edit_popup");
        View dialog = popup.getDialog().findViewById(R.id.root);
        ((RecyclerView) dialog.findViewById(R.id.date_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.findViewById(R.id.button_layout).performClick();
        MemberServer.settle(40);
        assertEquals(today().plusDays(2), eventDay(onlyEvent()));
        // back on today, the booked recommendation is no longer offered
        list.scrollBy(0, -list.getHeight());
        assertFalse(texts(list).toString(), texts(find(list, booked, R.id.swipe_layout)).contains("Book"));
        list.scrollBy(0, list.getHeight());

        // Once booked, the event's row button reads the edit label instead of "Book".
        clickInRow(screen, screen.getString(R.string.edit), R.id.edit_button);
        popup = (EventEditPopup) screen.getSupportFragmentManager().findFragmentByTag("event_edit_popup");
        dialog = popup.getDialog().findViewById(R.id.root);
        ((RecyclerView) dialog.findViewById(R.id.date_list)).findViewHolderForAdapterPosition(4).itemView.performClick();
        dialog.findViewById(R.id.button_layout).performClick();
        MemberServer.settle(40);
        assertEquals(today().plusDays(4), eventDay(onlyEvent()));

        clickInRow(screen, screen.getString(R.string.edit), R.id.edit_button);
        popup = (EventEditPopup) screen.getSupportFragmentManager().findFragmentByTag("event_edit_popup");
        // Deleting from the popup must leave the server with no events.
        popup.getDialog().findViewById(R.id.delete_event_layout).performClick();
        MemberServer.settle(40);
        assertEquals(0, events().size());
    }

    @Test
    public void theRecommendedRehabOpensTheServersRehabWorkoutsAndOneOpensItsOverview() throws Exception {
        // The first visit's tutorial swipes a recommended row open, and a tap then only closes it.
        GlobalTooltips.setShowTutorialAnimation(false);
        TimelineViewActivity screen = Robolectric.buildActivity(TimelineViewActivity.class,
                new Intent().putExtra("extra_event_year", today().getYear()).putExtra("extra_event_month", today().getMonthValue())
                        .putExtra("extra_event_day", today().getDayOfMonth())).setup().get();
        MemberServer.settle(40);
        // The tap is on the row's content, not its button, which opens the rehab list.
        clickInRow(screen, "Rehabilitation", R.id.content_layout);
        Intent rehab = shadowOf(screen).getNextStartedActivity();
        assertEquals(RehabSelectionActivity.class.getName(), rehab.getComponent().getClassName());

        RehabSelectionActivity selection = Robolectric.buildActivity(RehabSelectionActivity.class, rehab).setup().get();
        MemberServer.settle(40);
        // View.NO_ID matches the first view, searched depth first, that has no id and whose
        // visible texts include the name.
        View row = find(selection.findViewById(R.id.workout_list), "Mobility Flow", View.NO_ID);
        assertNotNull(texts(selection.findViewById(R.id.workout_list)).toString(), row);
        row.performClick();
        Intent overview = shadowOf(selection).getNextStartedActivity();
        assertEquals(NewWorkoutOverviewActivity.class.getName(), overview.getComponent().getClassName());
        WorkoutInformation workout = Parcels.unwrap(overview.getParcelableExtra(NewWorkoutOverviewActivity.EXTRA_WORKOUT));
        assertEquals(305, workout.getId());
    }

    @Test
    public void afterATimeTheDateSheetRefusesItsSaveTakesAnotherAtOnce() {
        // The log-a-workout screen without extras, used only for its date sheet.
        LogPastWorkoutActivity log = Robolectric.buildActivity(LogPastWorkoutActivity.class).setup().get();
        ViewGroup root = (ViewGroup) log.getBinding().getRoot();
        // the form's rows are the root's last child; its Date row opens the sheet
        find(root.getChildAt(root.getChildCount() - 1), log.getString(R.string.workout_summary_date_cell), View.NO_ID).performClick();
        // A short settle lets the sheet fragment be added before it is looked up by its tag.
        MemberServer.settle(2);
        DayTimePickerBottomSheet sheet = (DayTimePickerBottomSheet) log.getSupportFragmentManager().findFragmentByTag("day_time_picker");
        // the sheet's pickers (day, time) are the last child of its layout; today at 23:59 is later than now
        ViewGroup pickers = (ViewGroup) sheet.getDialogLayout().getChildAt(sheet.getDialogLayout().getChildCount() - 1);
        ((TimePicker) pickers.getChildAt(1)).setTime(23, 59);
        sheet.getPrimaryButton().performClick();
        // After the refusal Save must still accept a tap, so another time can be saved at once.
        assertTrue("Save stays busy after the refused time", sheet.getPrimaryButton().isClickable());
    }

    @Test
    public void thePlannerIntroLeavesOnlyOnceTheChoiceIsSaved() {
        // Marks the planner as not yet introduced, so the intro runs and has a flag to clear.
        Global.getFirst().setFirstPlanner(true);
        PlannerIntroActivity intro = Robolectric.buildActivity(PlannerIntroActivity.class).setup().get();
        ListView options = intro.findViewById(R.id.planner_intro_diet_list);
        // the network is down: the save fails, the intro stays to be answered again
        System.setProperty(Global.API_URL_PROPERTY, "http://127.0.0.1:1/");
        // Row 0's view is built on demand by the adapter and clicked, which relies on the adapter
        // attaching the click handler to each row view it builds.
        options.getAdapter().getView(0, null, options).performClick();
        MemberServer.settle(40);
        assertFalse(intro.isFinishing());
        // A failed save keeps the intro open and the first-planner flag still set.
        assertTrue(Global.getFirst().isFirstPlanner());

        // Points back at the rule's server so the second save can succeed.
        System.setProperty(Global.API_URL_PROPERTY, member.server.baseUrl());
        options.getAdapter().getView(0, null, options).performClick();
        // until waits with no fixed count, as finishing follows the server's answer.
        MemberServer.until(intro::isFinishing);
        // Success returns RESULT_OK to the caller and clears the first-planner flag.
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        assertFalse(Global.getFirst().isFirstPlanner());
    }

    /** Fills and saves the log-a-workout screen; returns the screen it opens. */
    private Intent logWorkout(String name) throws InterruptedException {
        // The "planner_timeline" source is what the first test expects to lead to the timeline
        // screen after saving.
        LogPastWorkoutActivity log = Robolectric.buildActivity(LogPastWorkoutActivity.class,
                new Intent().putExtra("extra_source", "planner_timeline")).setup().get();
        // The duration, 3600 s or one hour, and the name are set on the view model directly, not
        // through the pickers.
        log.getViewModel().getWorkoutDurationSecs().setValue(3600L);
        log.getViewModel().getWorkoutName().setValue(name);
        log.findViewById(R.id.button).performClick();
        MemberServer.settle(40);
        // The save starts the next screen; getNextStartedActivity consumes the intent and the
        // assertion fails if none was started.
        Intent next = shadowOf(log).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Taps the row button (edit_button) beside the workout row whose button shows that text. */
    private static void clickInRow(TimelineViewActivity screen, String buttonText, int buttonId) throws InterruptedException {
        // Fails with the button's text as the message when no such button is visible; after the
        // click it settles so the tap's work can finish.
        View button = find(screen.findViewById(R.id.timeline_list), buttonText, buttonId);
        assertNotNull(buttonText, button);
        button.performClick();
        MemberServer.settle(40);
    }

    /**
     * Searches depth first for a view with this id whose visible texts include the text; an outer
     * match wins over any inside it.
     */
    private static View find(View view, String text, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null; // a row the member can't see (a hidden or recycled one) is not on the screen
        }
        if (view.getId() == id && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of each visible TextView, buttons and fields included, in child order; a
     * hidden group adds nothing from its children.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private JsonArray events() throws Exception {
        // A raw GET through the app's call factory, so it uses the same client setup as the
        // screens and reads the events as the server stores them.
        Request request = new Request.Builder().url(member.server.baseUrl() + "api/v8/planner/events").build();
        try (okhttp3.Response response = NetworkUtils.getRetrofit().callFactory().newCall(request).execute()) {
            // The body must be a JSON array; try-with-resources closes the response after it is
            // read.
            return JsonParser.parseString(response.body().string()).getAsJsonArray();
        }
    }

    private JsonObject onlyEvent() throws Exception {
        JsonArray events = events();
        // Exactly one event is expected, with the array as the failure message.
        assertEquals(events.toString(), 1, events.size());
        return events.get(0).getAsJsonObject();
    }

    private static LocalDate eventDay(JsonObject event) {
        JsonElement date = event.get("scheduled_date");
        // scheduled_date holds epoch seconds and is turned into a day in the system zone, the zone
        // today() uses.
        return Instant.ofEpochSecond(date.getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static LocalDate today() {
        // The system zone's today, so it lines up with eventDay and the day extras passed to the
        // timeline.
        return LocalDate.now();
    }
}
