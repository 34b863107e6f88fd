/*
 * Shows a screen that explains fitness step-reading access and asks the user to grant it, with
 * texts picked from the FROM_* extra set by the launching screen. Tapping allow runs the
 * permission runnable that GoogleFitHelper hands over through requestAuthenticationToUser. If that
 * runnable has not arrived yet, PermissionWaitRunnable polls for it once a second, up to ten
 * times. Once the helper reports a connection with permissions, the status becomes ALLOWED, steps
 * from yesterday to now are read, and the outcome goes back to the caller as one of the
 * HEALTH_EDUCATE_RESULT_* codes. The helper is created in onCreate, and onStart and onStop are
 * forwarded to it.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.GoogleFitHelper;
import com.evvenix.sweatwithkayla.utils.HealthEducateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import timber.log.Timber;

public class HealthEducateActivity extends SweatActivity {
    public static final String EXTRA_FROM = "from";

    public static final String FROM_SWEAT_SUMMARY = "sweat_summary";
    public static final String FROM_PLANNER_TIMELINE = "planner_timeline";
    public static final String FROM_SELECT_WORKOUT = "select_workout";
    public static final String FROM_POST_PROGRAM_SELECTION = "post_program_selection";
    public static final String FROM_PROGRAM_AGNOSTIC = "program_agnostic";
    public static final String FROM_ACTIVE_WORKOUT_SETTINGS = "active_workout_settings";
    public static final String FROM_WORKOUT_OVERVIEW_SETTINGS = "workout_overview_settings";

    /**
     * Set before finish once the step read after granting access succeeds or fails; a cancelled
     * permission dialog returns RESULT_CANCELED instead, and skip or don't-ask-again set no
     * result.
     */
    public static final int HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_SUCCESS = 2001;
    public static final int HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL = 2002;

    /**
     * Count of earlier counted showings at which the don't-ask-again button appears on the
     * select-workout entry.
     */
    public static final int HEALTH_PERMISSION_SHOW_DONT_ASK_AGAIN_ATTEMPTS = 3;

    /**
     * The request code the callers' onActivityResult match the HEALTH_EDUCATE_RESULT_* codes on.
     */
    public static final int REQUEST_CODE_HEALTH_EDUCATE = 9679;

    @BindView(R.id.skip_button_container) FrameLayout skipButtonContainer;
    @BindView(R.id.health_description) SweatTextView healthDescription;
    @BindView(R.id.health_title) SweatTextView healthTitle;
    @BindView(R.id.dont_ask_again_button) SweatTextView dontAskAgainButton;
    @BindView(R.id.allow_button) SweatTextView allowButton;
    @BindView(R.id.loading) DropLoadingGauge loadingGauge;

    private GoogleFitHelper googleFitHelper;
    /**
     * Starts as SKIPPED so that leaving by skip, back or an error without choosing still gets
     * recorded in onDestroy; the allow and deny paths overwrite it.
     */
    private HealthPermissionStatus healthPermissionStatus = HealthPermissionStatus.SKIPPED;
    private Handler handler;
    /**
     * Filled in by GoogleFitHelper through requestAuthenticationToUser and null until then, which
     * is why a tap on allow may have to wait for it.
     */
    private Runnable permissionRunnable;
    /**
     * The FROM_* value from the launch intent, passed with every status update.
     */
    private String fromScreenLocation;
    // Polls until the permission runnable becomes available
    private PermissionWaitRunnable permissionWaitRunnable;

    public enum HealthPermissionStatus {
        SKIPPED,
        ALLOWED,
        DENIED,
    }

    /**
     * Re-posts itself on handler every 1000 ms until the permission runnable exists; waiting tells
     * onStop whether a retry is still queued. After ten retries, roughly ten seconds, it hides
     * progress, shows an unknown-error message whose callback finishes the activity, and logs a
     * timeout event.
     */
    private class PermissionWaitRunnable implements Runnable {

        /**
         * Each allow tap that finds no runnable creates a new instance, so every wait starts again
         * from zero retries.
         */
        private int retryCount = 0;
        boolean waiting = false;

        @Override
        public void run() {
            // The runnable can arrive between posts; running it clears waiting so onStop leaves
            // the progress state alone.
            if (permissionRunnable != null) {
                permissionRunnable.run();
                waiting = false;
            } else {
                if (retryCount < 10) {
                    waiting = true;
                    retryCount++;
                    Timber.d("Permission runnable null - checking again in 1 sec");
                    handler.postDelayed(this, 1000);
                } else {
                    // We have retried enough, no need to retry again.
                    waiting = false;
                    showProgress(false);
                    processError(0, getString(R.string.error_unknown), dialog -> finish());
                    EventLogger.log(new AppEvent.Builder("DebugSWKAppEventHealthEducateTimeout")
                            .addField("JIRA", "[SWEAT-8050]")
                            .build());
                }
            }
        }
    }

    /**
     * Opens the screen for a result; from is one of the FROM_* locations and picks the texts.
     */
    public static void launch(Activity activity, String from) {
        activity.startActivityForResult(new Intent(activity, HealthEducateActivity.class)
                .putExtra(EXTRA_FROM, from), REQUEST_CODE_HEALTH_EDUCATE);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_educate);
        ButterKnife.bind(this);

        // launch always puts EXTRA_FROM; a missing or unrecognised value falls to the default
        // branch and its sweat-summary texts.
        String from = getIntent().getExtras().getString(EXTRA_FROM, "");
        fromScreenLocation = from;
        // Only the select-workout and post-program entries bump the tries counter; every other
        // FROM_* value shares the default texts and leaves the counter as is.
        switch (from) {
            case FROM_SELECT_WORKOUT:
                healthTitle.setText(getString(R.string.googlefit_educate_select_workout_screen_title));
                healthDescription.setText(getString(R.string.googlefit_educate_select_workout_screen_description));
                // The counter is read before it is incremented, so with counts 0, 1 and 2 the
                // button stays hidden and from count 3 on it shows, that is from the fourth
                // counted showing.
                if (HealthEducateHelper.getHealthEducateTriesCounter(this) >= HEALTH_PERMISSION_SHOW_DONT_ASK_AGAIN_ATTEMPTS) {
                    dontAskAgainButton.setVisibility(View.VISIBLE);
                }
                HealthEducateHelper.incrementTriesCounter(this);
                break;
            case FROM_POST_PROGRAM_SELECTION:
                healthTitle.setText(getString(R.string.googlefit_educate_post_program_screen_title));
                healthDescription.setText(getString(R.string.health_educate_post_program_screen_description));
                HealthEducateHelper.incrementTriesCounter(this);
                break;
            default:
                healthTitle.setText(getString(R.string.googlefit_educate_sweat_summary_screen_title));
                healthDescription.setText(getString(R.string.googlefit_educate_sweat_summary_screen_description));
                break;
        }

        googleFitHelper = new GoogleFitHelper(new FitCallbacks());
        googleFitHelper.onCreate();

        // Skip only finishes; onDestroy then records the untouched SKIPPED status.
        skipButtonContainer.setOnClickListener(v -> {
            finish();
        });

        // Records DENIED with false as last argument, while the allow and cancelled-dialog paths
        // pass true; since the status is no longer SKIPPED, onDestroy adds no second record.
        dontAskAgainButton.setOnClickListener(v -> {
            healthPermissionStatus = HealthPermissionStatus.DENIED;
            HealthEducateHelper.updateHealthStatusAndLogEvent(HealthEducateActivity.this, healthPermissionStatus, fromScreenLocation, false);
            finish();
        });

        allowButton.setOnClickListener(v -> {
            // Offline, processError is called with -1 and no message or callback, and the screen
            // stays open.
            if (NetworkUtils.isInternetConnected(this)) {
                // Showing progress also disables both buttons, so allow cannot start a second
                // request while one is pending.
                showProgress(true);

                if (permissionRunnable != null) {
                    permissionRunnable.run();
                } else {
                    // The Handler is made on the click's thread, the main thread, so the poller
                    // and the permission runnable run there too.
                    handler = new Handler();
                    permissionWaitRunnable = new PermissionWaitRunnable();
                    handler.post(permissionWaitRunnable);
                }
            } else {
                processError(-1, null, null);
            }
        });
    }

    /**
     * Supplies GoogleFitHelper with the activity and fragment manager it needs, and turns its
     * connection and step-read reports into status updates and activity results.
     */
    class FitCallbacks implements GoogleFitHelper.Callbacks {

        @Override public SweatActivity getActivity() {
            return HealthEducateActivity.this;
        }

        @Override public FragmentManager getFragmentManager() {
            return getSupportFragmentManager();
        }

        @Override public void onStepsReceived(int steps) {
            // Do nothing
        }

        @Override public void onWaterReceived(float amount) {
            // Do nothing
        }

        /**
         * Any weekly steps result, whatever the map holds, ends the screen with the success code.
         */
        @Override public void onWeeklyStepsReceived(HashMap<String, Integer> weeklySteps) {
            showProgress(false);
            setResult(HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_SUCCESS);
            finish();
        }

        @Override
        public void onStepsReadingFailed() {
            showProgress(false);
            setResult(HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL);
            finish();
        }

        /**
         * Hides progress and runs the helper's error callback when one is given; the screen stays
         * open so allow can be tapped again.
         */
        @Override public void onResolutionFailed(Runnable errorCallback) {
            showProgress(false);
            if (errorCallback != null) {
                errorCallback.run();
            }
        }

        @Override public boolean isShown() {
            return HealthEducateActivity.this.isShown();
        }

        /**
         * Only stores the runnable; it runs when the user taps allow, directly or through
         * PermissionWaitRunnable.
         */
        @Override public void requestAuthenticationToUser(Runnable permissionRunnable) {
            HealthEducateActivity.this.permissionRunnable = permissionRunnable;
        }

        /**
         * Progress is hidden only for a user-resolvable error; otherwise the gauge keeps showing.
         */
        @Override public void onGoogleClientConnectedWithoutPermissions(boolean hasUserResolvableError) {
            if (hasUserResolvableError) {
                showProgress(false);
            }
        }

        /**
         * Marks ALLOWED before reading, so onDestroy records nothing more even if the read then
         * fails.
         */
        @Override public void onGoogleClientConnectedWithPermissions() {
            healthPermissionStatus = HealthPermissionStatus.ALLOWED;
            HealthEducateHelper.updateHealthStatusAndLogEvent(HealthEducateActivity.this, healthPermissionStatus, fromScreenLocation, true);
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // Going back one day from now gives the range start; called at 10:00, the read covers
            // 10:00 the previous day up to the current time.
            c.add(Calendar.DAY_OF_YEAR, -1);
            googleFitHelper.setDateRangeForHistoricalRead(c.getTimeInMillis(), System.currentTimeMillis());
            googleFitHelper.readHistoricalStepsAsync(true);
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread, including the helper callbacks
     * and the poller's timeout.
     */
    private void showProgress(final boolean show) {
        runOnUiThread(() -> {
            loadingGauge.setVisibility(show ? View.VISIBLE : View.GONE);
            allowButton.setEnabled(!show);
            dontAskAgainButton.setEnabled(!show);
        });
    }

    @Override protected void onStart() {
        super.onStart();
        googleFitHelper.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
        googleFitHelper.onStop();
        // A poll still queued when the screen is hidden is cancelled and the buttons are
        // re-enabled; a later tap on allow starts a fresh poller.
        if (permissionWaitRunnable != null && permissionWaitRunnable.waiting) {
            if (handler != null) {
                handler.removeCallbacks(permissionWaitRunnable);
            }
            showProgress(false);
        }
    }

    @Override protected void onDestroy() {
        // Only an untouched status is logged here, so a screen left by skip, back or an error is
        // still recorded while the allow and deny paths are not logged again.
        if (healthPermissionStatus == HealthPermissionStatus.SKIPPED) {
            HealthEducateHelper.updateHealthStatusAndLogEvent(this, healthPermissionStatus, fromScreenLocation, false);
        }
        super.onDestroy();
    }

    @Override public void setShowTransition() {
        overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }

    @Override public void setCloseTransition() {
        overridePendingTransition(R.anim.stay, R.anim.push_down_out);
    }

    @Override protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GoogleFitHelper's two resolve request codes are handled, and both are passed to the
        // helper first.
        if (requestCode == GoogleFitHelper.REQUEST_RESOLVE_ERROR_ACCOUNT_SELECTION || requestCode == GoogleFitHelper.REQUEST_RESOLVE_ERROR_PERMISSION_REQUEST) {
            googleFitHelper.onGoogleApiResolveActivityResult(requestCode, resultCode);

            // If the user cancels the permission dialog, record the denial and close
            if (requestCode == GoogleFitHelper.REQUEST_RESOLVE_ERROR_PERMISSION_REQUEST && resultCode == RESULT_CANCELED) {
                healthPermissionStatus = HealthPermissionStatus.DENIED;
                HealthEducateHelper.updateHealthStatusAndLogEvent(HealthEducateActivity.this, healthPermissionStatus, fromScreenLocation, true);
                // RESULT_CANCELED tells the caller nothing was read, distinct from the two
                // HEALTH_EDUCATE_RESULT_* codes.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
