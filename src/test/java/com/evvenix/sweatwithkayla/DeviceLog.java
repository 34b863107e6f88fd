package com.evvenix.sweatwithkayla;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * As the device's log, for every test run: an exception that no thread catches is printed and the
 * run goes on. Without a handler, Crashlytics ends the whole test JVM on the first one (Firebase
 * Sessions' background bind fails under the host).
 */
public class DeviceLog extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("HOST: uncaught in " + thread.getName() + ": " + e);
            e.printStackTrace(System.out);
        });
    }
}
