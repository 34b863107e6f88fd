/*
 * Checks where a logged-out start leads from the splash screen. Before each test an `ApiServer`
 * stub is started and its base URL is put in the system property named by
 * `Global.API_URL_PROPERTY`. The test then builds the splash activity and polls until that
 * activity has started another one. It expects the intro tour to be started and the splash screen
 * to be finishing. The server is stopped after each test.
 */
package com.evvenix.sweatwithkayla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SweatSplashActivityTest {

    private ApiServer server;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(Global.API_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopTheServer() {
        server.stop();
    }

    @Test
    public void aLoggedOutStartHandsOnToTheIntroTour() throws InterruptedException {
        ActivityController<SweatSplashActivity> splash = Robolectric.buildActivity(SweatSplashActivity.class).setup();
        // The A/B tests come from the server first.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(IntroTourActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
