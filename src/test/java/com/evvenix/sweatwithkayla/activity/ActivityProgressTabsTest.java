/*
 * Opens `NewTodayActivity` on its Progress tab for a member without Health Connect. It first
 * dismisses the Health Connect education screen that the tab starts for a result. It then reads
 * the week summary and program card, switches to the Achievements tab and reads its list. Finally
 * it recreates the activity and counts the restored tab fragments. `texts` flattens the visible
 * text of a view tree so the checks can look for strings without knowing the exact layout.
 */
package com.evvenix.sweatwithkayla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The Progress tab without Health Connect: its week and program, then its Achievements tab. */
@RunWith(RobolectricTestRunner.class)
public class ActivityProgressTabsTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theTabShowsTheWeekAndProgramThenTheAchievements() throws Exception {
        // The `EXTRA_TAB` extra set to `TAB_PROGRESS` selects the Progress tab at launch.
        ActivityController<NewTodayActivity> controller = Robolectric.buildActivity(NewTodayActivity.class,
                new Intent().putExtra(NewTodayActivity.EXTRA_TAB, NewTodayActivity.TAB_PROGRESS)).setup();
        NewTodayActivity screen = controller.get();
        MemberServer.settle(40);

        // Without Health Connect its education screen shows once; leaving it loads the tab.
        ShadowActivity shadow = shadowOf(screen);
        // The education screen was started for a result, so it is read with
        // `getNextStartedActivityForResult`. Answering it with `RESULT_CANCELED` is how leaving it
        // is simulated.
        Intent educate = shadow.getNextStartedActivityForResult().intent;
        assertEquals(HealthConnectEducateActivity.class.getName(), educate.getComponent().getClassName());
        shadow.receiveResult(educate, Activity.RESULT_CANCELED, null);
        MemberServer.settle(40);

        View week = screen.findViewById(R.id.this_week);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content).getVisibility());
        // A fresh member has completed no workouts, so the count is "0". Only the "OF " prefix of
        // the total is checked, so the test does not depend on the program's workout count.
        assertEquals("0", ((TextView) week.findViewById(R.id.workouts_completed_count)).getText().toString());
        assertTrue(((TextView) week.findViewById(R.id.total_count)).getText().toString().startsWith("OF "));
        assertTrue(texts(screen.findViewById(R.id.your_program)).contains("Strength Foundations"));

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // The tab index comes from the `Tab` enum's ordinal, so this only works while the enum
        // order matches the order of the tabs.
        tabs.getTabAt(ActivityFragment.Tab.ACHIEVEMENTS.ordinal()).select();
        MemberServer.settle(40);
        View list = screen.findViewById(R.id.achievements_list);
        assertNotNull(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Milestones") && shown.contains("First workout"));

        // Rotated, the screen gets its tab fragments back from the saved state and shows each once.
        controller.recreate();
        MemberServer.settle(40);
        List<Fragment> shownTabs = new ArrayList<>();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityFragment) {
                shownTabs.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        assertEquals(shownTabs.toString(), 2, shownTabs.size());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.content).getVisibility());
    }

    /**
     * Walks the tree depth first and collects the text of each visible `TextView` in layout order.
     * A `ViewGroup` that is not `VISIBLE` skips its whole subtree. A hidden or null starting view
     * gives an empty list.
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
}
