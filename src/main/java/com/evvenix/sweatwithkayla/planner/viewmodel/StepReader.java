/*
 * Wraps a GoogleFitHelper so a screen can connect to Google Fit, get today's step count and read a
 * month of steps. The constructor creates the helper and calls its onCreate. connect marks the
 * reader active and calls onStart, rebuilding the helper if disconnect had dropped it. The
 * helper's callbacks set readyToRead and pass events on to a single optional
 * StepReaderConnectListener, and getSteps reads only while readyToRead is true. The static login
 * flag is separate from connection state: it starts from GlobalApp when the class loads and
 * changes only through login and logout.
 */
package com.evvenix.sweatwithkayla.planner.viewmodel;

import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.utils.GoogleFitHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class StepReader {

    /**
     * Shared by every instance and read from GlobalApp once, when the class loads; after that it
     * follows only login and logout.
     */
    private static boolean isGoogleFitLogin = GlobalApp.getGoogleFitConnected();

    /**
     * Handed back to the helper through its isShown callback; true from connect until disconnect.
     */
    private boolean isActive;

    private GoogleFitHelper googleFitHelper;

    public void setStepReaderConnectListener(StepReaderConnectListener stepReaderConnectListener) {
        this.stepReaderConnectListener = stepReaderConnectListener;
    }

    private StepReaderConnectListener stepReaderConnectListener;

    /**
     * Only onGoogleClientConnectedWithPermissions sets this true; the authentication-request,
     * resolution-failure and no-permission callbacks set it false, and getSteps returns null while
     * it is false.
     */
    private AtomicBoolean readyToRead = new AtomicBoolean(false);

    public StepReader(SweatActivity context) {
        createGoogleFit(context);
    }

    public void connect(SweatActivity context) {
        isActive = true;
        // disconnect sets the helper to null, so reconnecting builds a fresh one, which also runs
        // its onCreate again.
        if (googleFitHelper == null) {
            createGoogleFit(context);
        }
        googleFitHelper.onStart();
    }

    public static boolean isLogin() {
        return isGoogleFitLogin;
    }

    public static void login() {
        isGoogleFitLogin = true;
    }

    public static void logout() {
        isGoogleFitLogin = false;
    }


    public boolean isConnected() {
        return googleFitHelper != null ? googleFitHelper.isConnected() : false;
    }

    public void disconnect() {
        if (googleFitHelper != null) {
            googleFitHelper.onStop();
            // With the helper gone, readDailyStep does nothing, getSteps returns null and
            // isConnected returns false until connect creates a new one.
            googleFitHelper = null;
        }
        isActive = false;
    }

    /**
     * The count is not returned here; it arrives later through onStepsReceived and goes to the
     * listener's onDailyStepReceived.
     */
    public void readDailyStep() {
        if (googleFitHelper != null) {
            googleFitHelper.readStepsAsync();
        }
    }

    /**
     * Asks the helper for the span from DateHelper's start to end of the given month. Returns null
     * when the reader is not ready, after disconnect, or if the read throws, so callers must
     * handle null.
     */
    public HashMap<Integer, Integer> getSteps(int year, int month) {
        if (readyToRead.get() && googleFitHelper != null) {
            try {
                return googleFitHelper.readMonthSteps(DateHelper.getStartOfMonth(year, month), DateHelper.getEndOfMonth(year, month));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }


    private void createGoogleFit(SweatActivity context) {
        // Every forwarding callback checks the listener at the moment it fires, so the listener
        // may be null or be swapped at any time through setStepReaderConnectListener.
        googleFitHelper = new GoogleFitHelper(new GoogleFitHelper.Callbacks() {
            @Override
            public boolean isShown() {
                return isActive;
            }

            @Override
            public void requestAuthenticationToUser(Runnable runnable) {
                // A request for user authentication is reported as a disconnect, and reads stay
                // blocked until the client connects with permissions again.
                readyToRead.set(false);
                if (stepReaderConnectListener != null) {
                    stepReaderConnectListener.onDisconnected();
                }
            }

            @Override
            public void onResolutionFailed(Runnable runnable) {
                readyToRead.set(false);
                if (stepReaderConnectListener != null) {
                    stepReaderConnectListener.onError();
                }
            }

            @Override
            public void onGoogleClientConnectedWithoutPermissions(boolean b) {
                readyToRead.set(false);
                if (stepReaderConnectListener != null) {
                    stepReaderConnectListener.onError();
                }
            }

            @Override
            public void onGoogleClientConnectedWithPermissions() {
                readyToRead.set(true);
                if (stepReaderConnectListener != null) {
                    stepReaderConnectListener.onReady();
                }
            }

            @Override
            public SweatActivity getActivity() {
                return context;
            }

            @Override
            public FragmentManager getFragmentManager() {
                return null;
            }

            @Override
            public void onStepsReceived(int stepCount) {
                if (stepReaderConnectListener != null) {
                    stepReaderConnectListener.onDailyStepReceived(stepCount);
                }
            }

            @Override
            public void onStepsReadingFailed() {

            }

            @Override
            public void onWeeklyStepsReceived(HashMap<String, Integer> weeklyStepCount) {

            }

            @Override
            public void onWaterReceived(float waterValue) {

            }
        });
        googleFitHelper.onCreate();
    }

    /**
     * Receives connection state and daily steps; this class calls onReady, onError, onDisconnected
     * and onDailyStepReceived.
     */
    public interface StepReaderConnectListener {

        void onConnected();

        void onReady();

        void onDeactivated();

        void onError();

        void onDisconnected();

        void onDailyStepReceived(int steps);
    }
}
