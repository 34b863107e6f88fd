/*
 * Checks that switching trainer audio off in one workout's settings carries over to the next
 * workout's settings. The helper builds a new cardio pause screen each time it is called. It taps
 * that screen's settings button and starts the settings screen from the intent that tap produced.
 * It then returns that screen's audio switch, so the second call can only read the saved choice.
 * Audio cues are set on first, so the first switch must show checked and one click must turn it
 * off.
 */
package com.evvenix.sweatwithkayla.workout.audiocues;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.cardio.CardioPauseActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The trainer audio choice made from a paused cardio workout. */
@RunWith(RobolectricTestRunner.class)
public class AudioCuesTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void trainerAudioTurnedOffInOneWorkoutsSettingsStaysOffInTheNext() {
        // Starting from audio cues on means the first assertion does not depend on whatever an
        // earlier test left in the global setting.
        Global.getSetting().setAudioCues(true);
        SwitchCompat trainerAudio = trainerAudioFromThePauseMenu();
        assertTrue(trainerAudio.isChecked());
        trainerAudio.performClick();

        assertFalse(trainerAudioFromThePauseMenu().isChecked());
        // Sets audio cues back on, so later tests do not start with the choice this test turned
        // off.
        Global.getSetting().setAudioCues(true);
    }

    private static SwitchCompat trainerAudioFromThePauseMenu() {
        CardioPauseActivity pause = Robolectric.buildActivity(CardioPauseActivity.class).setup().get();
        // Runs two seconds of Robolectric's simulated main-looper time, so work the pause screen
        // posts while starting up runs before its settings button is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        pause.findViewById(R.id.pause_settings).performClick();
        Intent settings = Shadows.shadowOf(pause).getNextStartedActivity();
        WorkoutSettingsActivity activity = Robolectric.buildActivity(WorkoutSettingsActivity.class, settings).setup().get();
        // The switch is looked up inside the trainer_audio row, because setting_switch is a child
        // id that a settings row can contain rather than a unique id.
        return activity.findViewById(R.id.trainer_audio).findViewById(R.id.setting_switch);
    }
}
