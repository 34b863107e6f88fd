/*
 * Exercises the water metric against the member server, with a Health Connect host installed and
 * every permission from `HealthPermissionsHelper` answered as granted before each test.
 * `MetricsDetailActivity` is covered for an empty entry being refused, unit switching, the trophy
 * on reaching the goal and editing the daily goal. It also checks that lifecycle changes open no
 * sheet and that a change of day moves earlier water into the average. `SweatSummaryActivity`'s
 * water sheet is covered separately. `openAddSheet` always hands back a freshly opened edit sheet,
 * and `tap` delivers a real down/up touch pair.
 */
package com.evvenix.sweatwithkayla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.HealthConnectHost;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.sweatsummary.SweatSummaryActivity;
import com.evvenix.sweatwithkayla.dashboard.sweatsummary.WaterIntakeBottomSheet;
import com.evvenix.sweatwithkayla.health.HealthPermissionsHelper;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** Body metrics through Health Connect (the host's service), with the app's permissions granted. */
@RunWith(RobolectricTestRunner.class)
public class BodyMetricsTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Before
    public void grantHealthConnect() throws Exception {
        // The host is installed first so that the answer for the permissions has somewhere to go.
        HealthConnectHost.install();
        HealthConnectHost.answer(HealthPermissionsHelper.INSTANCE.getPermissions().toArray(new String[0]), true);
    }

    @Test
    public void waterIsSavedAndShownAnEmptyValueRefusedTheGoalTrophyOpensAndANewGoalIsKept() throws Exception {
        MetricsDetailActivity screen = Robolectric.buildActivity(MetricsDetailActivity.class,
                new Intent().putExtra("metric_type", "WATER")).setup().get();
        TextView value = screen.findViewById(R.id.metric_value);
        // This waits for the first value to be bound. A reading of "0" then means no water has
        // been logged today.
        MemberServer.until(() -> value.length() > 0);
        assertEquals("0", value.getText().toString());

        EditMetricBottomSheet sheet = openAddSheet(screen);
        // A tap on the unit switches millilitres to litres, which the amount is then entered in.
        TextField unit = sheet.getView().findViewById(R.id.unit_dropdown);
        assertEquals("ml", unit.getText().toString());
        // The unit is changed by touch events sent through the sheet dialog's window, not by
        // `performClick`.
        tap(sheet.getDialog().getWindow().getDecorView(), unit);
        assertEquals("L", unit.getText().toString());
        TextField field = sheet.getView().findViewById(R.id.value);
        // With the field empty, saving sets an error on the field and the shown value stays "0",
        // so nothing was stored.
        sheet.getPrimaryButton().performClick();
        MemberServer.settle(8);
        assertNotNull(field.getError());
        assertEquals("0", value.getText().toString());

        // Because the unit is now litres, 0.8 is stored as 0.8 L and shown as "0.8".
        field.setText("0.8");
        sheet.getPrimaryButton().performClick();
        MemberServer.until(() -> !"0".contentEquals(value.getText()));
        assertEquals("0.8", value.getText().toString());

        sheet = openAddSheet(screen);
        ((TextField) sheet.getView().findViewById(R.id.value)).setText("1200");
        sheet.getPrimaryButton().performClick();
        MemberServer.until(() -> !"0.8".contentEquals(value.getText()));
        assertEquals("2", value.getText().toString());
        Intent trophy = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompleteTrophyActivity.class.getName(), trophy.getComponent().getClassName());
        assertEquals("WATER", trophy.getStringExtra("metric"));

        // The daily goal is saved to the member's goals and shown.
        screen.findViewById(R.id.daily_goal).findViewById(R.id.action_button).performClick();
        MemberServer.settle(8);
        sheet = (EditMetricBottomSheet) screen.getSupportFragmentManager().findFragmentByTag(EditMetricBottomSheet.TAG);
        ((TextField) sheet.getView().findViewById(R.id.value)).setText("3");
        sheet.getPrimaryButton().performClick();
        TextView goal = screen.findViewById(R.id.daily_goal).findViewById(R.id.value);
        // The test waits until the old "2 L" text is gone. The goal row then reads "3 L", while
        // the headline formats it without a space as "of 3L".
        MemberServer.until(() -> !"2 L".contentEquals(goal.getText()));
        assertEquals("3 L", goal.getText().toString());
        assertEquals("of 3L", ((TextView) screen.findViewById(R.id.metric_goal_or_unit)).getText().toString());
    }

    @Test
    public void openingTheScreenOrComingBackToItOpensNoSheet() throws Exception {
        ActivityController<MetricsDetailActivity> controller = Robolectric.buildActivity(MetricsDetailActivity.class,
                new Intent().putExtra("metric_type", "WATER")).setup();
        TextView value = controller.get().findViewById(R.id.metric_value);
        MemberServer.until(() -> value.length() > 0);
        MemberServer.settle(8);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(EditMetricBottomSheet.TAG));

        // Going through a full pause, stop, restart and resume mimics leaving the screen and
        // coming back. The tag lookup must still find no sheet afterwards.
        controller.pause().stop().restart().start().resume();
        MemberServer.settle(8);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(EditMetricBottomSheet.TAG));
    }

    /** Loaded as the start command loads the app (its package instrumented), so the app reads the device's clock. */
    @Test
    @Config(instrumentedPackages = "com.evvenix.sweatwithkayla")
    public void waterAddedTheNextDayIsTodaysAndBringsTheDayBeforeIntoTheDailyAverage() throws Exception {
        // The device's clock set to the host's, as the start command sets it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MetricsDetailActivity screen = Robolectric.buildActivity(MetricsDetailActivity.class,
                new Intent().putExtra("metric_type", "WATER")).setup().get();
        TextView value = screen.findViewById(R.id.metric_value);
        MemberServer.until(() -> value.length() > 0);
        EditMetricBottomSheet sheet = openAddSheet(screen);
        ((TextField) sheet.getView().findViewById(R.id.value)).setText("800");
        sheet.getPrimaryButton().performClick();
        // 800 ml is shown as 0.8 L once saved.
        MemberServer.until(() -> "0.8".contentEquals(value.getText()));

        // This moves the device clock one day (86,400,000 ms) past the host's current time, so the
        // next entry falls on the following day.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        sheet = openAddSheet(screen);
        ((TextField) sheet.getView().findViewById(R.id.value)).setText("1200");
        sheet.getPrimaryButton().performClick();
        // Today's ring holds only today's water, and the average of the days before today ("-" while there were none)
        // counts yesterday once.
        TextView average = screen.findViewById(R.id.daily_average).findViewById(R.id.value);
        // The average reads "-" until an earlier day exists, so the wait ends once yesterday is
        // counted. Today shows only 1.2 L, and the average holds yesterday's 0.8 L once.
        MemberServer.until(() -> !"-".contentEquals(average.getText()));
        assertEquals("1.2", value.getText().toString());
        assertEquals("0.8L", average.getText().toString());
    }

    /** A finger's tap on the middle of the view. */
    @Test
    public void waterTappedOnTheGoalsSheetIsAddedToTheDay() throws Exception {
        SweatSummaryActivity summary = Robolectric.buildActivity(SweatSummaryActivity.class).setup().get();
        // The first child of `daily_goal_rows` is taken to be the water row.
        ViewGroup waterRow = (ViewGroup) ((ViewGroup) summary.findViewById(R.id.daily_goal_rows)).getChildAt(0);
        waterRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The water sheet is expected to be the only fragment, so it is taken from index 0.
        WaterIntakeBottomSheet sheet = (WaterIntakeBottomSheet) summary.getSupportFragmentManager().getFragments().get(0);
        tap(sheet.getDialog().getWindow().getDecorView(), sheet.getView().findViewById(R.id.water250));
        // Tapping the 250 button adds 250 ml, which is 0.25 L against the 2 L goal.
        assertEquals("0.25 of 2 Litres", ((TextView) waterRow.findViewById(R.id.progress_text)).getText().toString());
    }

    /**
     * Sends a tap to the middle of `view` through `root`, so normal hit testing picks the
     * receiver. For example, a view at (100, 200) in the window sized 80×40 is tapped at (140,
     * 220). The up event follows the down 50 ms later at the same point, and the looper is drained
     * so click handlers posted by the tap run before returning.
     */
    private static void tap(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Any sheet still shown is dismissed first, so the tag lookup below finds the new sheet and
     * not a stale one. The assertions check that a sheet opened and that its value field starts
     * with no error left over from an earlier attempt.
     */
    private static EditMetricBottomSheet openAddSheet(MetricsDetailActivity screen) throws InterruptedException {
        EditMetricBottomSheet shown = (EditMetricBottomSheet) screen.getSupportFragmentManager().findFragmentByTag(EditMetricBottomSheet.TAG);
        if (shown != null) {
            shown.dismiss();
            MemberServer.settle(8);
        }
        screen.findViewById(R.id.add_button).performClick();
        MemberServer.settle(8);
        EditMetricBottomSheet sheet = (EditMetricBottomSheet) screen.getSupportFragmentManager().findFragmentByTag(EditMetricBottomSheet.TAG);
        assertNotNull(sheet);
        assertNull(((TextField) sheet.getView().findViewById(R.id.value)).getError());
        return sheet;
    }
}
