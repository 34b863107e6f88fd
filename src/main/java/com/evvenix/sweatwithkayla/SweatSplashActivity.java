package com.evvenix.sweatwithkayla;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.abtest.ABTestCalls;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;

/**
 * The launcher. Loads the A/B tests, refreshes a logged-in user from the server, resumes a workout
 * that was interrupted, and otherwise hands on to the screen for the user's state: the welcome
 * tour when logged out, the signup step, or the dashboard.
 */
public class SweatSplashActivity extends SweatActivity {

    /**
     * How the splash moves on once it is ready: onComplete, or startWorkout to resume a workout.
     */
    public interface MoveOnCallback {
        void onComplete();

        default void startWorkout() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private LaunchTarget launchTarget;
    private boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startTime = SystemClock.elapsedRealtime();
        handler.post(new SplashDeferredAction(this, 1));
    }

    @Override
    public void setShowTransition() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (!completed) {
            logSplash(EventNames.SWKAppEventSplashUserExit, launchTarget == null ? "loading" : "launching");
        }
        super.onDestroy();
    }

    /** Step 1: the A/B tests; every answer ends in onAbTestsLoaded. */
    static void startDeferredLaunch(SweatSplashActivity activity) {
        ABTestCalls.retrieveABTests(activity, new SplashCallbackHandler(activity, 3));
    }

    void onAbTestsLoaded() {
        handler.post(new SplashDeferredAction(this, 2));
    }

    /**
     * Step 2: a logged-in user is read again from the server, so the hand-on follows the state
     * the server has. An API error is shown and closes the splash.
     */
    static void continueDeferredLaunch(final SweatSplashActivity activity) {
        if (!GlobalUser.isLoggedIn()) {
            activity.handler.post(new SplashDeferredAction(activity, 3));
            return;
        }
        activity.getRetrofit().create(Apis.Users.class).getUserDetails().enqueue(new NetworkCallback<User>(activity) {
            @Override
            public void onResult(User user) {
                if (user != null) {
                    if (TextUtils.isEmpty(user.getAccess_token())) {
                        user.setAccess_token(GlobalUser.getUser().getAccess_token());
                    }
                    GlobalUser.setUser(user);
                }
                activity.handler.post(new SplashDeferredAction(activity, 3));
            }

            @Override
            public void handleError(ApiError error) {
                final SplashCallbackHandler callback = new SplashCallbackHandler(activity, 1);
                activity.processError(error.getCode(), error.getMessage(), dialog -> callback.onError());
            }

            @Override
            public void onSubscriptionExpired(int flag) {
            }
        });
    }

    /**
     * Step 3: a workout stopped midway is resumed; anything else goes to the next screen.
     */
    static void completeDeferredLaunch(SweatSplashActivity activity) {
        WorkoutSession session = GlobalWorkout.getWorkoutSession();
        if (GlobalUser.isLoggedIn() && WorkoutConstants.getTimeStampWhenActiveWorkoutStop() != -1 && session != null) {
            activity.moveOn(new SweatActivityCallback(activity, session), false);
        } else if (GlobalUser.isLoggedIn() && WorkoutConstants.getTimeStampWhenIntraWorkoutStop() != -1) {
            // A launch from the workout notification carries the position; otherwise it is the saved one.
            activity.moveOn(new SplashCallbackHandler(activity, activity.getIntent().hasExtra("workout_phase_index") ? 0 : 4), true);
        } else {
            activity.handler.post(new SplashDeferredAction(activity, 0));
        }
    }

    private void moveOn(MoveOnCallback callback, boolean workout) {
        completed = true;
        logSplash(EventNames.SWKAppEventSplashCompleted, "workout");
        if (workout) {
            callback.startWorkout();
        } else {
            callback.onComplete();
        }
    }

    void prepareLaunch() {
        launchTarget = LaunchTarget.forUser();
    }

    void proceedToNextScreen() {
        proceedWithLaunch(this, launchTarget, true);
    }

    /**
     * Starts the target as a new task. abTestsLoaded false means the tests could not be read and
     * the launch goes ahead with the stored assignments.
     */
    public static void proceedWithLaunch(SweatSplashActivity activity, LaunchTarget target, boolean abTestsLoaded) {
        if (activity.completed) {
            return;
        }
        activity.completed = true;
        activity.logSplash(EventNames.SWKAppEventSplashCompleted, abTestsLoaded ? target.name() : target.name() + " without A/B tests");
        activity.startActivity(target.intent(activity));
        activity.overridePendingTransition(0, 0);
        activity.finishSplash();
    }

    void finishSplash() {
        finish();
        overridePendingTransition(0, 0);
    }

    private void logSplash(String event, String state) {
        EventLogger.log(new AppEvent.Builder(event)
                .addField(EventNames.SWKAppParameterSplashState, state)
                .addField(EventNames.SWKAppParameterSplashTimeTaken, SystemClock.elapsedRealtime() - startTime)
                .build());
    }
}
