/*
 * Runs one of the splash activity's deferred launch steps, chosen by the mode given at
 * construction.
 */
package com.evvenix.sweatwithkayla;

/**
 * Runnable that runs one of the splash screen's deferred actions, picked by mode.
 */

public final class SplashDeferredAction implements Runnable {

    public final int mode;
    public final SweatSplashActivity activity;

    public SplashDeferredAction(SweatSplashActivity sweatSplashActivity, int mode) {
        this.mode = mode;
        this.activity = sweatSplashActivity;
    }

    @Override
    public final void run() {
        SweatSplashActivity sweatSplashActivity = this.activity;
        // Modes 1 and 2 and the default each call a static entry point with the activity. Any mode
        // above 2 falls through to completeDeferredLaunch.
        switch (this.mode) {
            case 0:
                // Mode 0 prepares the launch first, then advances to the next screen in that
                // order.
                sweatSplashActivity.prepareLaunch();
                sweatSplashActivity.proceedToNextScreen();
                return;
            case 1:
                SweatSplashActivity.startDeferredLaunch(sweatSplashActivity);
                return;
            case 2:
                SweatSplashActivity.continueDeferredLaunch(sweatSplashActivity);
                return;
            default:
                SweatSplashActivity.completeDeferredLaunch(sweatSplashActivity);
        }
    }
}
