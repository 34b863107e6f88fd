package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutIdleNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The workers the active workout schedules, run by WorkManager as the app initialises it. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutWorkersTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void tenMinutesWithoutARestartMakeTheRunningSessionIdle() throws Exception {
        // As on a device, the app's process is named for its package (WorkManager schedules only there).
        org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().processName =
                org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The device's part: WorkManager reads the device's wall clock, which moves as time passes on the host.
        androidx.work.Configuration config = new androidx.work.Configuration.Builder()
                .setClock(org.robolectric.shadows.ShadowSystem::currentTimeMillis).build();
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImplExtKt.createWorkManager(
                org.robolectric.RuntimeEnvironment.getApplication(), config,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(config.getTaskExecutor())));
        WorkoutSession session = new WorkoutSession();
        session.setState(WorkoutSession.State.RUNNING);
        GlobalWorkout.saveNewActiveWorkoutSession(session);

        WorkoutIdleNotification.start();
        for (int i = 0; i < 200 && GlobalWorkout.getNewActiveWorkoutSession().isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(20);
        }
        assertTrue(GlobalWorkout.getNewActiveWorkoutSession().isIdle());
    }
}
