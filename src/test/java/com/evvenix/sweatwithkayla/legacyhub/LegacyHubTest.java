/*
 * Robolectric tests of the older screens: the manage-program tiles, the `TodayActivity` hub with
 * its dashboard, planner and drawer, the workout intro and overview, joining a community event's
 * program, and the profile and progress-intro height rows. Each test runs against the member
 * server from the `MemberServer` rule, clicks through real activities and dialogs, and then checks
 * either the screen text or, through Retrofit, what the server saved. The helpers share one
 * pattern: `openManageProgram` goes through Settings and polls for the started intent. `openTile`
 * clicks a tile and waits until the completion dialog, found by fragment tag, has hidden its
 * progress view. `pickBuildWeekOne` picks the third row of a week picker. `waitForTheServer`
 * sleeps 50 ms and then runs the main looper; callers loop it at most 100 times.
 */
package com.evvenix.sweatwithkayla.legacyhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.ManageProgramActivity;
import com.evvenix.sweatwithkayla.ProfileActivity;
import com.evvenix.sweatwithkayla.ProgressIntroActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.WorkoutIntroActivity;
import com.evvenix.sweatwithkayla.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.communityevent.EventProgramConfirmationActivity;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.DashboardFragment;
import com.evvenix.sweatwithkayla.fragment.SingleChoiceFragment;
import com.evvenix.sweatwithkayla.fragment.WorkoutCompleteDialog;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.ui.widget.WeatherView;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

/** The legacy hub that the older screens still start (program changes, payment, cancellation). */
@RunWith(RobolectricTestRunner.class)
public class LegacyHubTest {

    /**
     * One rule instance per test, so saved weeks, ticks and favourites do not carry into the next
     * test.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void aWeekPickedInManageProgramIsSavedAndTheLegacyHubOpens() throws Exception {
        ManageProgramActivity program = openManageProgram();
        // Week 1 plans one LISS and two HIIT sessions, none done; one LISS more and Continue: the cardio row counts it.
        AlertDialog cardio = (AlertDialog) openTile(program, R.id.manage_program_cardio).getDialog();
        // The dialog shows done against planned per kind, here 0 of 1 LISS and 0 of 2 HIIT.
        assertEquals("0 of 1", ((TextView) cardio.findViewById(R.id.indicator)).getText().toString());
        assertEquals("0 of 2", ((TextView) cardio.findViewById(R.id.hiit_indicator)).getText().toString());
        // One tap of the up arrow adds a single LISS session.
        cardio.findViewById(R.id.up_arrow).performClick();
        cardio.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView cardioRow = program.findViewById(R.id.progress_cardio_number);
        // The row sums both kinds: 1 LISS plus 2 HIIT planned is 3, and the added LISS is done,
        // giving "1 of 3". The server round trip makes this a poll rather than a single read.
        MemberServer.until(() -> "1 of 3".contentEquals(cardioRow.getText()));

        openTile(program, R.id.manage_program_resistance); // week 1's workouts are held
        ((TableView) program.findViewById(R.id.manage_program_selector)).getChildAt(0).performClick();
        pickBuildWeekOne(program, "setting_week_list");
        Intent hub = null;
        // Saving the week and starting the hub wait on the server, so the started intent is polled
        // up to 100 times.
        for (int i = 0; i < 100 && hub == null; i++) {
            waitForTheServer();
            hub = shadowOf(program).getNextStartedActivity();
        }

        assertEquals(TodayActivity.class.getName(), hub.getComponent().getClassName());
        User user = NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().execute().body();
        // The server, not just the screen, must hold week 3, the week that Build week 1 maps to.
        assertEquals(3, user.getWeek());
        // the tiles list the new week: resistance's second is week 3's Upper Body Strength
        ListView workouts = openTile(openManageProgram(), R.id.manage_program_resistance).getDialog().findViewById(R.id.workout_complete_list);
        // `getView(1, ...)` builds the second row straight from the adapter, without laying out
        // the list.
        assertEquals("Upper Body Strength", ((TextView) workouts.getAdapter().getView(1, null, workouts)).getText().toString());
    }

    @Test
    public void aWorkoutTickedInAManageProgramTileCountsInItsProgressRowAndUntickedIsReset() throws Exception {
        ManageProgramActivity program = openManageProgram();
        WorkoutCompleteDialog challenge = openTile(program, R.id.manage_program_challenge);
        ListView challenges = challenge.getDialog().findViewById(R.id.workout_complete_list);
        // The program's challenge is the first row of the challenge tile's list.
        assertEquals("Burpee Challenge", ((TextView) challenges.getAdapter().getView(0, null, challenges)).getText().toString());
        // the program's challenge counts in its row: ticked and Continue, it is done
        TextView challengeRow = program.findViewById(R.id.progress_challenge_number);
        assertEquals("0 of 1", challengeRow.getText().toString());
        // `performItemClick` on the list toggles that position's checked state, just as a tap
        // would.
        challenges.performItemClick(challenges.getAdapter().getView(0, null, challenges), 0, 0);
        ((AlertDialog) challenge.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Ticked and confirmed, the single planned challenge counts as done: "1 of 1".
        MemberServer.until(() -> "1 of 1".contentEquals(challengeRow.getText()));

        // Week 1's two resistance workouts; the first ticked and Continue: the resistance row counts it.
        AlertDialog resistance = (AlertDialog) openTile(program, R.id.manage_program_resistance).getDialog();
        ListView workouts = resistance.findViewById(R.id.workout_complete_list);
        // Week 1 holds exactly two resistance workouts; the "1 of 2" and "0 of 2" counts below
        // rely on that.
        assertEquals(2, workouts.getAdapter().getCount());
        workouts.performItemClick(workouts.getAdapter().getView(0, null, workouts), 0, 0);
        resistance.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView row = program.findViewById(R.id.progress_resistance_number);
        MemberServer.until(() -> "1 of 2".contentEquals(row.getText()));

        // Opened again, the done workout is ticked; unticked and Continue, it is reset.
        resistance = (AlertDialog) openTile(program, R.id.manage_program_resistance).getDialog();
        ListView again = resistance.findViewById(R.id.workout_complete_list);
        View first = again.getAdapter().getView(0, null, again);
        // When reopened, the dialog's checks come from what the server saved, so only the first
        // row is ticked.
        assertTrue(again.isItemChecked(0) && !again.isItemChecked(1));
        // Clicking the checked row again clears it; confirming then resets that workout on the
        // server and brings the row back to "0 of 2".
        again.performItemClick(first, 0, 0);
        resistance.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MemberServer.until(() -> "0 of 2".contentEquals(row.getText()));
    }

    @Test
    public void afterJoiningTheEventsProgramManageProgramShowsItsWeek() throws Exception {
        // a tile opened before: week 1's workouts are held
        openTile(openManageProgram(), R.id.manage_program_resistance);
        // The first current event is the one joined.
        CommunityEvent event = NetworkUtils.getRetrofit().create(Apis.CommunityEvents.class).getCurrentCommunityEvents().execute().body().get(0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // `start` only records the intent on the settings activity; the next line builds the
        // confirmation screen from it.
        EventProgramConfirmationActivity.start(settings, event);
        EventProgramConfirmationActivity join = Robolectric.buildActivity(EventProgramConfirmationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The confirmation content becomes visible once the event's data has loaded; the buttons
        // are used only after that.
        MemberServer.until(() -> join.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // Challenge me: the program's week 3, the first of its standard weeks
        join.findViewById(R.id.difficulty_normal).performClick();
        // Runs the difficulty click's queued work before Confirm, so Confirm sees the chosen
        // difficulty.
        shadowOf(Looper.getMainLooper()).idle();
        join.findViewById(R.id.confirm).performClick();
        // The join finishes only after the server call, hence the poll.
        MemberServer.until(join::isFinishing);

        ManageProgramActivity program = openManageProgram();
        TextView title = program.findViewById(R.id.manage_program_progress_title);
        // The title counts the weeks from the joined program's start, reading week 1 even though
        // the tiles below list week 3's workouts.
        assertEquals("Week 1 Goals", title.getText().toString());
        // its resistance tile lists week 3's Lower Body Burn and Upper Body Strength
        ListView workouts = openTile(program, R.id.manage_program_resistance).getDialog().findViewById(R.id.workout_complete_list);
        assertEquals("Upper Body Strength", ((TextView) workouts.getAdapter().getView(1, null, workouts)).getText().toString());
    }

    @Test
    public void theFirstWorkoutIntroStartsTheProgramAtTheWeekPicked() throws Exception {
        WorkoutIntroActivity intro = Robolectric.buildActivity(WorkoutIntroActivity.class).setup().get();
        // This button opens the week picker tagged `workout_intro_week_list`.
        intro.findViewById(R.id.fwo_button1).performClick();
        pickBuildWeekOne(intro, "workout_intro_week_list");
        // The second page's button sends the picked week; the intro finishes once the server has
        // saved it.
        intro.findViewById(R.id.fwo_page2_button1).performClick();
        for (int i = 0; i < 100 && !intro.isFinishing(); i++) {
            waitForTheServer();
        }

        // Asserted again after the loop, so a timeout fails here rather than at the user fetch.
        assertTrue(intro.isFinishing());
        User user = NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().execute().body();
        assertEquals(3, user.getWeek());
    }

    @Test
    public void itOpensOnItsDashboardInTheFullScreenContainer() {
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        // Runs the posted fragment transaction, so the dashboard is attached before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dashboard = hub.getSupportFragmentManager().findFragmentByTag("dashboard");
        assertTrue(dashboard instanceof DashboardFragment);
        // The fragment's view must sit directly in `content_frame`, the full-screen container.
        assertEquals(R.id.content_frame, ((View) dashboard.getView().getParent()).getId());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.content_frame).getVisibility());
    }

    @Test
    public void theDashboardsCloudStopsDriftingOnceTheWeatherTurnsSunny() {
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherView weather = hub.findViewById(R.id.dashboard_weather_image);
        // Starts the cloud's drift, so there is motion that the sun must stop.
        weather.applyAnimationCloud();
        View cloud = weather.findViewById(R.id.weather_cloud);

        // The sun's scene takes the cloud's place: the removed cloud no longer slides.
        weather.applyAnimationSun();
        // Records the cloud's position after the switch; a second of looper time must not move it
        // at all (zero tolerance).
        float x = cloud.getTranslationX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(x, cloud.getTranslationX(), 0f);
    }

    @Test
    public void theDashboardListsTheWeeksWorkoutsAndAResistanceOneOpensOnItsOverview() {
        // The user's step, the held day and the resistance-intro flag are set before the hub is
        // built.
        Global.getUser().setCurrent_step("started");
        Global.setToday(null);
        Global.setResistanceIntroNeeded(RuntimeEnvironment.getApplication(), false);
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        // The carousel fills from the server, so the test waits for a workout name that appears
        // only once the week has loaded.
        MemberServer.until(() -> find(hub.findViewById(R.id.dashboard_carousel), "Full Body Circuit") != null);

        // Week 1's first card is resistance: its button opens the chooser of the week's two resistance workouts.
        assertTrue(find(hub.findViewById(R.id.dashboard_carousel), "Lower Body Burn") != null);
        ((ViewGroup) find(hub.findViewById(R.id.dashboard_carousel), "Choose a workout").getParent()).performClick();
        ((View) find(hub.findViewById(R.id.dashboard_carousel), "Full Body Circuit").getParent()).performClick();
        Intent overview = shadowOf(hub).getNextStartedActivity();
        assertEquals(WorkoutOverviewActivity.class.getName(), overview.getComponent().getClassName());

        WorkoutOverviewActivity workout = Robolectric.buildActivity(WorkoutOverviewActivity.class, overview).setup().get();
        ViewPager tabs = workout.findViewById(R.id.tab_viewpager);
        // The pager's adapter is set only after the workout loads.
        MemberServer.until(() -> tabs.getAdapter() != null);
        // The workout, its equipment and the settings.
        assertEquals(3, tabs.getAdapter().getCount());
        // "Mat" is equipment text shown in the pager, so it appears once the equipment data has
        // loaded.
        MemberServer.until(() -> find(tabs, "Mat") != null);
        // The workout tab lists its circuit's exercises.
        MemberServer.until(() -> find(tabs, "1. Squat") != null);
    }

    @Test
    public void aLissWorkoutsOverviewTabIsTitledLissAndAHiitOnesHiit() {
        // The assertion below maps type 21 to LISS and type 22 to HIIT; each type builds its own
        // activity from the same title and workout id.
        for (int type : new int[]{21, 22}) {
            Bundle arg = new Bundle();
            arg.putString("title", "Steady Walk");
            arg.putInt("type", type);
            arg.putInt("workout_id", 308);
            WorkoutOverviewActivity cardio = Robolectric.buildActivity(WorkoutOverviewActivity.class,
                    new Intent().putExtra("argument", arg)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Back from its settings tab, the workout tab is titled by the workout's kind.
            TabLayout tabs = cardio.findViewById(R.id.overview_tab_bar);
            // Switching to the second tab and back re-sets the toolbar title, which is the path
            // the test checks.
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
            assertEquals(type == 21 ? "LISS" : "HIIT",
                    ((TextView) cardio.findViewById(R.id.resistance_toolbar_title)).getText().toString());
        }
    }

    @Test
    public void settingsChosenInTheDrawerFromThePlannerShowWithoutThePlanner() {
        TodayActivity hub = hubOnThePlanner();
        shadowOf(Looper.getMainLooper()).idle();
        // The planner pager must be showing first, so hiding it afterwards proves the change.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.planner_viewpager).getVisibility());

        hub.findViewById(R.id.navigation_profile_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The profile entry shows `fragment_frame` and hides the planner pager, so the settings
        // are not drawn under the planner.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.fragment_frame).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.planner_viewpager).getVisibility());
    }

    @Test
    public void thePlannersWeekCalendarIsTitledByTheMonthHoldingTheWeeksThursday() {
        TodayActivity hub = hubOnThePlanner();
        // The header calendar is created after today's data arrives, so it is polled before use.
        MemberServer.until(() -> hub.findViewById(R.id.planner_header_calendar) != null);

        // The arrow steps a week at a time, to a week starting in one month whose Thursday is in the next.
        ViewGroup header = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.planner_header_calendar)).getChildAt(0);
        // The Monday of the current week, kept in step with each arrow click.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        do {
            header.getChildAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            monday = monday.plusWeeks(1);
        } while (monday.getMonth() == monday.plusDays(3).getMonth());
        // Formatted in the default locale, so it matches however the app spells the month name.
        assertEquals(monday.plusDays(3).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
                ((TextView) header.getChildAt(1)).getText().toString());
    }

    @Test
    public void theToolbarsDrawerButtonIsNamedForAScreenReaderAndOpensTheDrawer() {
        Global.getUser().setCurrent_step("started");
        Global.setToday(null);
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> named = new ArrayList<>();
        // Searches content descriptions, not visible text, as a screen reader would; exactly one
        // view may carry "Open menu".
        hub.getWindow().getDecorView().findViewsWithText(named, "Open menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, named.size());
        named.get(0).performClick();
        DrawerLayout drawer = hub.findViewById(R.id.drawer_layout);
        // Each frame the display draws moves the drawer on its way in.
        MemberServer.until(() -> {
            // Calling `computeScroll` steps the drawer's settling animation forward, so it can
            // reach fully open inside the poll.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void theProfileOpenedFromTheHubsSettingsShowsTheMembersHeightWithItsUnit() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is the stored centimetre height joined to " cm", searched only inside
        // the second profile table.
        assertTrue(find(profile.findViewById(R.id.profile_table2), Global.getUser().getHeight_cm() + " cm") != null);
    }

    @Test
    public void theProgressIntrosHeightPickerListsHeightsInTheMembersUnits() {
        // Unit system 2 makes the row and picker read in feet and inches, as the "5'6\""
        // assertions show.
        Global.getUser().setUnit_system_id(2);
        ProgressIntroActivity intro = Robolectric.buildActivity(ProgressIntroActivity.class).setup().get();
        TextView height = intro.findViewById(R.id.height);
        height.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The picker offers the height as the row reads it, in feet and inches.
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom);
        NumberPicker picker = (NumberPicker) custom.getChildAt(0);
        assertEquals("5'6\"", height.getText().toString());
        // The picker's selected label must match the row's text, so the current height is
        // preselected.
        assertEquals("5'6\"", picker.getDisplayedValues()[picker.getValue()]);
    }

    /** The legacy hub of a member past the planner's intro, with its Planner tab tapped once today is loaded. */
    private static TodayActivity hubOnThePlanner() {
        Global.getUser().setCurrent_step("started");
        Global.getFirst().setFirstPlanner(false);
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        // The Planner tab is tapped only after the hub's day has loaded.
        MemberServer.until(() -> Global.getToday() != null);
        hub.findViewById(R.id.navigation_planner).performClick();
        return hub;
    }

    /** Settings → Manage my program, once the server's week has come. */
    private static ManageProgramActivity openManageProgram() throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.manage_program).performClick();
        Intent manage = null;
        // Opening Manage program waits on the server, so the intent is polled up to 100 times,
        // about 5 s of sleeps.
        for (int i = 0; i < 100 && manage == null; i++) {
            waitForTheServer();
            manage = shadowOf(settings).getNextStartedActivity();
        }
        return Robolectric.buildActivity(ManageProgramActivity.class, manage).setup().get();
    }

    /** Taps a category tile and waits for its completion dialog to have the server's week. */
    private static WorkoutCompleteDialog openTile(ManageProgramActivity program, int tile) {
        // Runs pending UI work first, so the tile's click handler is in place and earlier dialogs
        // are settled.
        shadowOf(Looper.getMainLooper()).idle();
        program.findViewById(tile).performClick();
        MemberServer.until(() -> {
            WorkoutCompleteDialog d = (WorkoutCompleteDialog) program.getSupportFragmentManager().findFragmentByTag("workout_complete_dialog");
            // The dialog exists before its data arrives, so the hidden progress view, not the
            // fragment's presence, signals that the server's week is loaded.
            return d != null && d.getDialog() != null && d.getDialog().findViewById(R.id.progress).getVisibility() == View.GONE;
        });
        return (WorkoutCompleteDialog) program.getSupportFragmentManager().findFragmentByTag("workout_complete_dialog");
    }

    /** The text view under the view that shows exactly this text, or null. */
    private static TextView find(View view, String text) {
        // Unlike a visibility-checking search, this matches hidden text views too; children are
        // searched depth-first in order and the first match is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * In the week picker that the screen opened, once the server's weeks are listed, picks Build week 1 and confirms:
     * after the training stage's Beginner weeks 1 and 2, the program's week 3.
     */
    private static void pickBuildWeekOne(FragmentActivity screen, String pickerTag) throws InterruptedException {
        // Runs the picker's pending show, so its fragment can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        SingleChoiceFragment picker = (SingleChoiceFragment) screen.getSupportFragmentManager().findFragmentByTag(pickerTag);
        ListView weeks = picker.getDialog().findViewById(R.id.dialog_list);
        // The list gets its adapter only once the server's weeks arrive.
        for (int i = 0; i < 100 && weeks.getAdapter() == null; i++) {
            waitForTheServer();
        }
        // Row index 2 is Build week 1, which follows the two Beginner weeks.
        weeks.performItemClick(weeks.getAdapter().getView(2, null, weeks), 2, 0);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void waitForTheServer() throws InterruptedException {
        // The real sleep lets the server's threads answer; the idle then runs the callbacks they
        // posted to the main thread.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
