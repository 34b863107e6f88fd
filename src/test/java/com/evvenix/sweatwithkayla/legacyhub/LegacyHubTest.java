package com.evvenix.sweatwithkayla.legacyhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.ManageProgramActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.WorkoutIntroActivity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.DashboardFragment;
import com.evvenix.sweatwithkayla.fragment.SingleChoiceFragment;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

        ((TableView) program.findViewById(R.id.manage_program_selector)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SingleChoiceFragment picker = (SingleChoiceFragment) program.getSupportFragmentManager().findFragmentByTag("setting_week_list");
        ListView weeks = picker.getDialog().findViewById(R.id.dialog_list);
        for (int i = 0; i < 100 && weeks.getAdapter() == null; i++) {
            waitForTheServer();
        }
        // Beginner weeks 1 and 2, then Build week 1: the program's week 3.
        weeks.performItemClick(weeks.getAdapter().getView(2, null, weeks), 2, 0);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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
        shadowOf(Looper.getMainLooper()).idle();
        SingleChoiceFragment picker = (SingleChoiceFragment) intro.getSupportFragmentManager().findFragmentByTag("workout_intro_week_list");
        ListView weeks = picker.getDialog().findViewById(R.id.dialog_list);
        for (int i = 0; i < 100 && weeks.getAdapter() == null; i++) {
            waitForTheServer();
        }
        // The server's training stage (Beginner, weeks 1 and 2), then its standard one: Build week 1 is the program's week 3.
        weeks.performItemClick(weeks.getAdapter().getView(2, null, weeks), 2, 0);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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

    private static void waitForTheServer() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
