package com.evvenix.sweatwithkayla;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystem;

/**
 * The device's part for WorkManager, which the host lacks: the app's process is named for its package (WorkManager
 * schedules delayed work only there), and the wall clock WorkManager reads is the device's, which moves as time passes
 * on the host, and its network reaches the server (network()). Call processName() before the app's providers start,
 * and clock() and network() after.
 */
public final class DeviceWorkManager {

    private DeviceWorkManager() {
    }

    public static void processName() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
    }

    /** WorkManager as the provider set it up, reading the device's clock (WorkManager.initialize refuses a second set-up). */
    public static void clock() {
        Configuration config = new Configuration.Builder().setClock(ShadowSystem::currentTimeMillis).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(RuntimeEnvironment.getApplication(), config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    /** The device's network reaches the internet and is validated, which WorkManager asks of a network constraint. */
    public static void network() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
