/*
 * Runs WorkoutIdleNotification under WorkManager with a running session saved, then advances the
 * main looper until the saved session stops running. Each pass moves the looper 5 seconds and
 * sleeps 20 ms of real time, so work running off the main looper also gets time to finish.
 */
package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.evvenix.sweatwithkayla.DeviceWorkManager;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutIdleNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The workers the active workout schedules, run by WorkManager as the app initialises it. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutWorkersTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void tenMinutesWithoutARestartMakeTheRunningSessionIdle() throws Exception {
        // Both DeviceWorkManager calls run before the session is saved and the worker is started.
        DeviceWorkManager.processName();
        DeviceWorkManager.clock();
        WorkoutSession session = new WorkoutSession();
        session.setState(WorkoutSession.State.RUNNING);
        GlobalWorkout.saveNewActiveWorkoutSession(session);

        WorkoutIdleNotification.start();
        // 200 passes of 5 seconds each reach 1000 seconds, well past the ten minutes under test;
        // the loop ends early once the session stops running.
        for (int i = 0; i < 200 && GlobalWorkout.getNewActiveWorkoutSession().isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(20);
        }
        // The session is read again from GlobalWorkout, since the worker changes the saved session
        // and not the local object.
        assertTrue(GlobalWorkout.getNewActiveWorkoutSession().isIdle());
    }
}
