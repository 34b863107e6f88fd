/*
 * Checks that tapping the your-way style on the yoga intro turns the flow preference off. It also
 * finishes the intro with RESULT_OK and a result intent whose choice extra is true.
 */
package com.evvenix.sweatwithkayla.workout.yoga;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The yoga intro's two styles. */
@RunWith(RobolectricTestRunner.class)
public class YogaIntroTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void choosingYogaYourWayKeepsThePreferenceAndReportsAChoice() {
        // Starts with the preference on, so a false read after the tap comes from the tap and not
        // from an earlier state.
        Global.getSetting().setYogaPreference(true);
        YogaIntroActivity intro = Robolectric.buildActivity(YogaIntroActivity.class).setup().get();

        intro.findViewById(R.id.yoga_intro_yourway_layout).performClick();

        assertFalse(Global.getSetting().getYogaFlowPreference());
        ShadowActivity shadow = Shadows.shadowOf(intro);
        assertTrue(intro.isFinishing());
        // The extra defaults to false here, so an intent without YOGA_INTRO_CHOICE fails the check
        // just as a false value would.
        assertTrue(shadow.getResultCode() == Activity.RESULT_OK
                && shadow.getResultIntent().getBooleanExtra(YogaIntroActivity.YOGA_INTRO_CHOICE, false));
    }
}
