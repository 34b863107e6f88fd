package com.evvenix.sweatwithkayla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.HealthConnectHost;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.health.HealthPermissionsHelper;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Body metrics through Health Connect (the host's service), with the app's permissions granted. */
@RunWith(RobolectricTestRunner.class)
public class BodyMetricsTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Before
    public void grantHealthConnect() throws Exception {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        HealthConnectHost.install();
        HealthConnectHost.answer(HealthPermissionsHelper.INSTANCE.getPermissions().toArray(new String[0]), true);
    }

    @Test
    public void waterIsSavedAndShownAnEmptyValueRefusedAndTheGoalTrophyOpens() throws Exception {
        MetricsDetailActivity screen = Robolectric.buildActivity(MetricsDetailActivity.class,
                new Intent().putExtra("metric_type", "WATER")).setup().get();
        settle();
        TextView value = screen.findViewById(R.id.metric_value);
        assertEquals("0", value.getText().toString());

        EditMetricBottomSheet sheet = openAddSheet(screen);
        TextField field = sheet.getView().findViewById(R.id.value);
        sheet.getPrimaryButton().performClick();
        settle();
        assertNotNull(field.getError());
        assertEquals("0", value.getText().toString());

        field.setText("800");
        sheet.getPrimaryButton().performClick();
        settle();
        assertEquals("0.8", value.getText().toString());

        sheet = openAddSheet(screen);
        ((TextField) sheet.getView().findViewById(R.id.value)).setText("1200");
        sheet.getPrimaryButton().performClick();
        settle();
        assertEquals("2", value.getText().toString());
        Intent trophy = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompleteTrophyActivity.class.getName(), trophy.getComponent().getClassName());
        assertEquals("WATER", trophy.getStringExtra("metric"));
    }

    private static EditMetricBottomSheet openAddSheet(MetricsDetailActivity screen) throws InterruptedException {
        EditMetricBottomSheet shown = (EditMetricBottomSheet) screen.getSupportFragmentManager().findFragmentByTag(EditMetricBottomSheet.TAG);
        if (shown != null) {
            shown.dismiss();
            settle();
        }
        screen.findViewById(R.id.add_button).performClick();
        settle();
        EditMetricBottomSheet sheet = (EditMetricBottomSheet) screen.getSupportFragmentManager().findFragmentByTag(EditMetricBottomSheet.TAG);
        assertNotNull(sheet);
        assertNull(((TextField) sheet.getView().findViewById(R.id.value)).getError());
        return sheet;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }
}
