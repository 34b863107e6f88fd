package com.evvenix.sweatwithkayla.legacyhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.WorkoutIntroActivity;
import com.evvenix.sweatwithkayla.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.DashboardFragment;
import com.evvenix.sweatwithkayla.fragment.SingleChoiceFragment;
import com.evvenix.sweatwithkayla.fragment.WorkoutCompleteDialog;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The legacy hub that the older screens still start (program changes, payment, cancellation). */
@RunWith(RobolectricTestRunner.class)
public class LegacyHubTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void aWeekPickedInManageProgramIsSavedAndTheLegacyHubOpens() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.manage_program).performClick();
        Intent manage = null;
        for (int i = 0; i < 100 && manage == null; i++) {
            waitForTheServer();
            manage = shadowOf(settings).getNextStartedActivity();
        }
        ManageProgramActivity program = Robolectric.buildActivity(ManageProgramActivity.class, manage).setup().get();
        program.findViewById(R.id.manage_program_cardio).performClick();
        TextView liss = null;
        for (int i = 0; i < 100 && (liss == null || liss.length() == 0); i++) {
            waitForTheServer();
            liss = ((WorkoutCompleteDialog) program.getSupportFragmentManager().findFragmentByTag("workout_complete_dialog")).getDialog().findViewById(R.id.indicator);
        }
        assertTrue(liss.getText().toString().contains(" of "));
        ((WorkoutCompleteDialog) program.getSupportFragmentManager().findFragmentByTag("workout_complete_dialog")).dismiss();

        ((TableView) program.findViewById(R.id.manage_program_selector)).getChildAt(0).performClick();
        pickBuildWeekOne(program, "setting_week_list");
        Intent hub = null;
        for (int i = 0; i < 100 && hub == null; i++) {
            waitForTheServer();
            hub = shadowOf(program).getNextStartedActivity();
        }

        assertEquals(TodayActivity.class.getName(), hub.getComponent().getClassName());
        User user = NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().execute().body();
        assertEquals(3, user.getWeek());
    }

    @Test
    public void theFirstWorkoutIntroStartsTheProgramAtTheWeekPicked() throws Exception {
        WorkoutIntroActivity intro = Robolectric.buildActivity(WorkoutIntroActivity.class).setup().get();
        intro.findViewById(R.id.fwo_button1).performClick();
        pickBuildWeekOne(intro, "workout_intro_week_list");
        intro.findViewById(R.id.fwo_page2_button1).performClick();
        for (int i = 0; i < 100 && !intro.isFinishing(); i++) {
            waitForTheServer();
        }

        assertTrue(intro.isFinishing());
        User user = NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().execute().body();
        assertEquals(3, user.getWeek());
    }

    @Test
    public void itOpensOnItsDashboardInTheFullScreenContainer() {
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dashboard = hub.getSupportFragmentManager().findFragmentByTag("dashboard");
        assertTrue(dashboard instanceof DashboardFragment);
        assertEquals(R.id.content_frame, ((View) dashboard.getView().getParent()).getId());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.content_frame).getVisibility());
    }

    @Test
    public void theDashboardListsTheWeeksWorkoutsAndAResistanceOneOpensOnItsOverview() {
        Global.getUser().setCurrent_step("started");
        Global.setToday(null);
        Global.setResistanceIntroNeeded(RuntimeEnvironment.getApplication(), false);
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        MemberServer.until(() -> find(hub.findViewById(R.id.dashboard_carousel), "Full Body Circuit") != null);

        // Week 1's first card is resistance: its button opens the chooser of the week's two resistance workouts.
        assertTrue(find(hub.findViewById(R.id.dashboard_carousel), "Lower Body Burn") != null);
        ((ViewGroup) find(hub.findViewById(R.id.dashboard_carousel), "Choose a workout").getParent()).performClick();
        ((View) find(hub.findViewById(R.id.dashboard_carousel), "Full Body Circuit").getParent()).performClick();
        Intent overview = shadowOf(hub).getNextStartedActivity();
        assertEquals(WorkoutOverviewActivity.class.getName(), overview.getComponent().getClassName());

        WorkoutOverviewActivity workout = Robolectric.buildActivity(WorkoutOverviewActivity.class, overview).setup().get();
        ViewPager tabs = workout.findViewById(R.id.tab_viewpager);
        MemberServer.until(() -> tabs.getAdapter() != null);
        // The workout, its equipment and the settings.
        assertEquals(3, tabs.getAdapter().getCount());
        MemberServer.until(() -> find(tabs, "Mat") != null);
        // The workout tab lists its circuit's exercises.
        MemberServer.until(() -> find(tabs, "1. Squat") != null);
    }

    @Test
    public void theToolbarsDrawerButtonIsNamedForAScreenReaderAndOpensTheDrawer() {
        Global.getUser().setCurrent_step("started");
        Global.setToday(null);
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> named = new ArrayList<>();
        hub.getWindow().getDecorView().findViewsWithText(named, "Open menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, named.size());
        named.get(0).performClick();
        DrawerLayout drawer = hub.findViewById(R.id.drawer_layout);
        // Each frame the display draws moves the drawer on its way in.
        MemberServer.until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /** The text view under the view that shows exactly this text, or null. */
    private static TextView find(View view, String text) {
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
        shadowOf(Looper.getMainLooper()).idle();
        SingleChoiceFragment picker = (SingleChoiceFragment) screen.getSupportFragmentManager().findFragmentByTag(pickerTag);
        ListView weeks = picker.getDialog().findViewById(R.id.dialog_list);
        for (int i = 0; i < 100 && weeks.getAdapter() == null; i++) {
            waitForTheServer();
        }
        weeks.performItemClick(weeks.getAdapter().getView(2, null, weeks), 2, 0);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void waitForTheServer() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
