/*
 * Keeps this app connected to Google Fit's history data, reading daily and per-day step counts and
 * reading and writing today's water intake. Two Play services clients are used in sequence. The
 * first one connects with the activity-write scope, and on connect it builds a second client that
 * also asks for nutrition-write. Once that second client connects, it replaces the first and
 * unlocks water access. Blocking Fit calls run on a shared background HandlerThread, and results
 * are posted back to the UI handler. Every delivery is gated by Callbacks.isShown(). The host must
 * call onCreate before onStart, reads or writes, and must forward activity results for request
 * codes 909 and 910 to onGoogleApiResolveActivityResult.
 */
package com.evvenix.sweatwithkayla.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GoogleFitHelper {

    private static final String GOOGLE_FIT_PACKAGE_NAME = "com.google.android.apps.fitness";
    /**
     * The host's activity-result handling passes this code back so a result is treated as the
     * account-selection resolution of the first client; the error dialog fragment also uses it.
     */
    public static final int REQUEST_RESOLVE_ERROR_ACCOUNT_SELECTION = 909;
    /**
     * This code marks the resolution started for the second, permission-requesting client.
     */
    public static final int REQUEST_RESOLVE_ERROR_PERMISSION_REQUEST = 910;
    private static final String DIALOG_ERROR = "dialog_error";
    /**
     * Set only after a resolution activity has been started successfully, and nothing in this
     * class sets it back to false. Once it is true, later failures on the second client launch the
     * resolution directly instead of asking the host first.
     */
    private boolean requestingWithUserPermission;
    private GoogleApiClient googleApiClient;
    /**
     * Holds the permission client only between requestFitPermission and its first onConnected.
     * After that it moves into googleApiClient and this field goes back to null.
     */
    private GoogleApiClient googleApiClientWithPermissions;

    @Nullable
    private Handler backgroundHandler;
    private Handler uiHandler;

    private final Callbacks callbacks;
    @NonNull
    private final Context applicationContext;
    /**
     * Becomes true only when the permission client connects. readWater and setWaterIntake do
     * nothing until then.
     */
    private boolean hasFitPermissions;

    /**
     * Pending write with -1 meaning none. It is filled when a write is attempted while
     * disconnected, replayed by onGoogleClientAPIConnected, and cleared after a successful update.
     */
    private float waterVolumeInLitters = -1;
    /**
     * Range for readHistoricalStepsAsync, with -1 meaning it has not been set. In that state
     * readHistoricalSteps returns without reading anything.
     */
    private long startTime = -1, endTime = -1;

    /**
     * One-shot flag set when the user declines the permission screen. The next connection failure
     * consumes it and resets it to false.
     */
    private boolean userPermissionDenied =  false;

    @Nullable
    private static HandlerThread handlerThread;

    public GoogleFitHelper(@NonNull Callbacks callbacks) {
        if (callbacks == null) throw new IllegalArgumentException("callbacks can't be null");
        this.callbacks = callbacks;
        // The activity must already be available when this object is built. The application
        // context is kept because it outlives the activity and supplies the package name for the
        // water data source.
        this.applicationContext = callbacks.getActivity().getApplicationContext();
    }

    public void onCreate() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("GoogleFitComms");
            handlerThread.start();
        }
        backgroundHandler = new Handler(handlerThread.getLooper());
        // This Handler binds to the looper of the calling thread, so onCreate must run on the main
        // thread for posted results to reach the UI.
        uiHandler = new Handler();

        // The client is built once per instance. Repeated onCreate calls keep the existing client,
        // which may by then be the swapped-in permission client.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(callbacks.getActivity())
                    .addApi(Fitness.HISTORY_API)
                    .addConnectionCallbacks(new ConnectionCallbacks("first") {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            super.onConnected(bundle);
                            // A successful connection with the narrower scope is what triggers the
                            // second, wider request.
                            requestFitPermission();
                        }
                    })
                    .addOnConnectionFailedListener(new ConnectionFailedListener("first", REQUEST_RESOLVE_ERROR_ACCOUNT_SELECTION, true))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                    .useDefaultAccount()
                    .build();
        }
    }

    /**
     * Sets the time range used by {@link #readHistoricalStepsAsync(boolean)}.
     */
    public void setDateRangeForHistoricalRead(long startTime, long endTime){
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * If the host activity is gone, nothing is built and water access stays disabled.
     */
    private void requestFitPermission() {
        if (callbacks.getActivity() != null) {
            googleApiClientWithPermissions = new GoogleApiClient.Builder(callbacks.getActivity())
                    .addApi(Fitness.HISTORY_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.nutrition.write"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                    .addOnConnectionFailedListener(new ConnectionFailedListener("second", REQUEST_RESOLVE_ERROR_PERMISSION_REQUEST, false))
                    .useDefaultAccount()
                    .build();
            // Callbacks are registered after build() but before connect(), so the first
            // onConnected cannot be missed.
            googleApiClientWithPermissions.registerConnectionCallbacks(new ConnectionCallbacks("second") {

                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    super.onConnected(bundle);
                    if (googleApiClientWithPermissions != null) {
                        callbacks.onGoogleClientConnectedWithPermissions();
                        GlobalApp.setGoogleFitConnected(true);
                        // From here on every read, write and onStop targets the permission client.
                        // The original first client is no longer referenced or disconnected by
                        // this class.
                        googleApiClient = googleApiClientWithPermissions;
                        googleApiClientWithPermissions = null;
                    }
                    hasFitPermissions = true;
                    // Flushes any water amount that was queued while the client was not yet
                    // connected.
                    onGoogleClientAPIConnected();
                }
            });
            googleApiClientWithPermissions.connect();
        }
    }

    public void readStepsAsync() {
        // The post must follow onCreate, because readSteps blocks on await and so has to stay off
        // the UI thread.
        backgroundHandler.post(() -> readSteps());
    }

    public void readHistoricalStepsAsync(boolean failIfEmpty) {
        // The current field values are read when the task runs, not when it is posted.
        backgroundHandler.post(() -> readHistoricalSteps(startTime, endTime, failIfEmpty));
    }

    /**
     * A range without any steps is delivered as it is, not as a failure.
     */
    public void readHistoricalStepsAsync() {
        readHistoricalStepsAsync(false);
    }

    private void showGoogleApiErrorDialog(int errorCode) {
        // Show the Play services error dialog for the given error code
        GoogleApiErrorDialogFragment dialogFragment = new GoogleApiErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(DIALOG_ERROR, errorCode);
        dialogFragment.setArguments(args);
        // Showing a fragment after the host saved its state throws IllegalStateException. In that
        // case the dialog is silently skipped.
        if (!callbacks.getFragmentManager().isStateSaved()) {
            dialogFragment.show(callbacks.getFragmentManager(), "errordialog");
        }
    }

    public void onGoogleApiResolveActivityResult(int requestCode, int resultCode) {
        Timber.d("onGoogleApiResolveActivityResult: " + requestCode + " resultC ode " + resultCode);
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_RESOLVE_ERROR_ACCOUNT_SELECTION) {
            if (resultCode == Activity.RESULT_OK) {
                if (googleApiClient.isConnecting() || googleApiClient.isConnected()) {
                    Timber.d("onGoogleApiResolveActivityResult: client is already connected");
                    return;
                }
                // The user picked an account, so the first client retries. Its success then
                // continues into requestFitPermission.
                googleApiClient.connect();
            } else { // app doesn't have permission to connect to google fit
                // The argument true tells the host that no account was selected, as opposed to the
                // false sent when the permission prompt is still pending.
                callbacks.onGoogleClientConnectedWithoutPermissions(true);
            }
        } else if (requestCode == REQUEST_RESOLVE_ERROR_PERMISSION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // A null client means it has already connected and been swapped in, so there is
                // nothing to retry.
                if (googleApiClientWithPermissions == null ||
                        googleApiClientWithPermissions.isConnecting() || googleApiClientWithPermissions.isConnected()) {
                    Timber.d("onGoogleApiResolveActivityResult: client is already connected");
                    return;
                }
                googleApiClientWithPermissions.connect();
                // The global flag is raised at once, before the reconnect actually succeeds.
                GlobalApp.setGoogleFitConnected(true);
            } else{
                // Read by ConnectionFailedListener, so a failure arriving later is reported as a
                // plain resolution failure instead of prompting again.
                userPermissionDenied = true;
                // The host is notified here only if the client was still active. Otherwise it
                // learns of the denial through the next connection failure.
                if (googleApiClient.isConnecting() || googleApiClient.isConnected()) {
                    googleApiClient.disconnect();
                    callbacks.onResolutionFailed(null);
                }
            }
        }
    }

    public void onStart() {
        // Calling connect while already connecting or connected is skipped, so repeated onStart
        // calls are harmless.
        if (googleApiClient.isConnecting() || googleApiClient.isConnected()) {
            Timber.d("onStart: google api is already connected or connecting");
            return;
        }
        googleApiClient.connect();
    }

    public void onStartWithDateRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        if (googleApiClient.isConnecting() || googleApiClient.isConnected()) {
            Timber.d("onStart: google api is already connected or connecting");
            // When the client is already up, no new onConnected will come, so any pending water
            // write is replayed directly. Steps are not read here.
            onGoogleClientAPIConnected();
            return;
        }
        googleApiClient.connect();
    }

    private void onGoogleClientAPIConnected() {
        // A value of 0 litres still counts as pending; only the -1 sentinel is skipped.
        if (waterVolumeInLitters >= 0) {
            setWaterIntakeAsync(waterVolumeInLitters);
        }
    }

    public void onStop() {
        // Disconnects whichever client is current, so after the swap this stops the permission
        // client.
        googleApiClient.disconnect();
    }

    private void readSteps() {
        // Blocks the background thread for up to 30 seconds. On timeout the status is unsuccessful
        // and the failure branch runs.
        DailyTotalResult dailyTotalResult = Fitness.HistoryApi.readDailyTotal(googleApiClient,
                DataType.TYPE_STEP_COUNT_DELTA)
                .await(30, TimeUnit.SECONDS);
        final Status status = dailyTotalResult.getStatus();

        // The activity may have gone away during the wait. It is checked here and checked again
        // inside each post, because it can also leave before the posted runnable runs.
        if (!callbacks.isShown()) {
            Timber.d("readSteps: activity is not shown. Ignoring");
            return;
        }

        if (status.isSuccess() && dailyTotalResult.getTotal() != null) {
            DataSet totalSet = dailyTotalResult.getTotal();
            // An empty total set means no steps were recorded today, which is reported as 0 rather
            // than as a failure.
            final int steps = totalSet.isEmpty()
                    ? 0
                    : totalSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
            Timber.d("readSteps received steps " + steps);

            uiHandler.post(() -> {
                if (callbacks.isShown()) {
                    callbacks.onStepsReceived(steps);
                } else {
                    Timber.d("readSteps.post[1]: activity not shown");
                }
            });
        } else {
            Timber.d("readSteps: result failed " + status + " message: " + status.getStatusMessage());
            uiHandler.post(() -> {
                if (callbacks.isShown()) {
                    callbacks.onStepsReadingFailed();
                } else {
                    Timber.d("readSteps.post[2]: activity not shown");
                }
            });
        }
    }

    private void readHistoricalSteps(long startTime, long endTime,
                                     boolean failIfEmpty) {
        if(startTime == -1 || endTime == -1){
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dateFormat = new SimpleDateFormat("yyyy MM dd hh:mm:ss Z");
        // Asks Fit for the step total aggregated into one bucket per day over the range.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        DataReadResult dataReadResult = Fitness.HistoryApi.readData(googleApiClient, readRequest).await(1, TimeUnit.MINUTES);
        final Status status = dataReadResult.getStatus();

        if (!callbacks.isShown()) {
            Timber.d("readSteps: activity is not shown. Ignoring");
            return;
        }

        if (status.isSuccess()) {
            Timber.d("readHistoricalSteps received steps: %s", dataReadResult.getBuckets());
            // A LinkedHashMap keeps keys in insertion order, so the seeded days come first in date
            // order. Any extra days found in buckets are appended after them.
            HashMap<String, Integer> stepsCounter = new LinkedHashMap<>();
            Calendar calendar = Calendar.getInstance();
            // Pre-seeds exactly seven consecutive local-date keys, starting at startTime's day,
            // each set to 0, whatever endTime is. For example, a start on day D yields keys D
            // through D+6, so days without data still appear as 0.
            calendar.setTimeInMillis(startTime);
            stepsCounter.put(simpleDateFormat.format(calendar.getTime()), 0);
            for(int i = 1; i < 7; i++){
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                stepsCounter.put(simpleDateFormat.format(calendar.getTime()), 0);
            }
            for (Bucket bucket : dataReadResult.getBuckets()) {
                Timber.d("readHistoricalSteps checking: %s", bucket.getActivity());
                DataSet dataSet = bucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA);
                if (dataSet != null
                        && dataSet.getDataPoints().size() > 0) {
                    int steps = dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
                    long dataPointStartTime = dataSet.getDataPoints().get(0).getStartTime(TimeUnit.MILLISECONDS);
                    Calendar dayStart = Calendar.getInstance();
                    dayStart.setTimeInMillis(dataPointStartTime);
                    // The bucket's first point start time, formatted in the default time zone,
                    // picks the key, and its value overwrites the seeded 0. A day outside the
                    // seven seeded ones is added as a new key.
                    stepsCounter.put(simpleDateFormat.format(dayStart.getTime()), steps);
                    Timber.i("Range Start: %s", dateFormat.format(dataSet.getDataPoints().get(0).getStartTime(TimeUnit.MILLISECONDS)));
                    Timber.i("Range End: %s", dateFormat.format(dataSet.getDataPoints().get(0).getEndTime(TimeUnit.MILLISECONDS)));
                    Timber.d("readHistoricalSteps updating steps: %s", steps);
                }
            }

            // Counts zero entries. If they equal the map size, every day is 0, whether data was
            // missing or truly zero. For example, seven keys with seven zeros counts as failed,
            // but one non-zero day does not.
            if(failIfEmpty & Collections.frequency(stepsCounter.values(), 0) == stepsCounter.size()){
                Timber.d("readHistoricalSteps: result failed - No data found or all zero");
                uiHandler.post(() -> {
                    if (callbacks.isShown()) {
                        callbacks.onStepsReadingFailed();
                    } else {
                        Timber.d("readHistoricalStep.post[2]: activity not shown");
                    }
                });
            }

            // Reached even after a failure was queued above, so the host can receive both calls.
            // This call runs on the background thread, not through uiHandler.
            callbacks.onWeeklyStepsReceived(stepsCounter);
        } else {
            Timber.d("readHistoricalSteps: result failed " + status + " message: " + status.getStatusMessage());
            uiHandler.post(() -> {
                if (callbacks.isShown()) {
                    callbacks.onStepsReadingFailed();
                } else {
                    Timber.d("readHistoricalStep.post[2]: activity not shown");
                }
            });
        }
    }

    /**
     * Synchronous read that blocks the caller for up to a minute, so it should run off the UI
     * thread. It returns null for an unset range or a failed status, and an empty map when there
     * are no buckets with data.
     */
    public HashMap<Integer, Integer> readMonthSteps(long startTime, long endTime) {
        if(startTime == -1 || endTime == -1){
            return null;
        }

        // Reads the derived estimated-steps stream from Play services rather than every raw step
        // source.
        DataSource ESTIMATED_STEP_DELTAS = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build();
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(ESTIMATED_STEP_DELTAS, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        DataReadResult dataReadResult = Fitness.HistoryApi.readData(googleApiClient, readRequest).await(1, TimeUnit.MINUTES);
        final Status status = dataReadResult.getStatus();

        if (status.isSuccess()) {
            HashMap<Integer, Integer> stepsCounter = new HashMap<>();
            for (Bucket bucket : dataReadResult.getBuckets()) {
                DataSet dataSet = bucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA);
                if (dataSet != null
                        && dataSet.getDataPoints().size() > 0) {
                    int steps = dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
                    // Keys come from DateHelper.getDay of each bucket's first point start. Buckets
                    // that map to the same key overwrite one another, and the last one wins.
                    stepsCounter.put(DateHelper.getDay(dataSet.getDataPoints().get(0).getStartTime(TimeUnit.MILLISECONDS)), steps);
                }
            }
            return stepsCounter;
        }
        return null;
    }

    public void readWaterAsync() {
        backgroundHandler.post(() -> readWater());
    }

    private void readWater() {
        // Checked before the blocking call, so nothing is read until the permission client has
        // connected.
        if (!hasFitPermissions) {
            Timber.d("readWater: doesn't have fit permissions");
            return;
        }
        DailyTotalResult dailyTotalResult = Fitness.HistoryApi.readDailyTotal(googleApiClient,
                DataType.TYPE_HYDRATION)
                .await(30, TimeUnit.SECONDS);
        final Status status = dailyTotalResult.getStatus();

        if (!callbacks.isShown()) {
            Timber.d("readWater: activity is not shown. Ignoring");
            return;
        }

        if (status.isSuccess()) {
            DataSet totalSet = dailyTotalResult.getTotal();
            // A missing or empty total is treated as 0 litres.
            final float totalVolume = totalSet != null && !totalSet.isEmpty()
                    ? totalSet.getDataPoints().get(0).getValue(Field.FIELD_VOLUME).asFloat()
                    : 0;
            Timber.d("readWater: received water volume %s", totalVolume);

            uiHandler.post(() -> {
                if (callbacks.isShown()) {
                    // The user's daily minimum in millilitres is converted to litres. If Fit holds
                    // less, the minimum is written and onWaterReceived is not called in that case.
                    // For example, a 2000 ml minimum is 2.0 L; a Fit total of 1.5 L causes 2.0 L
                    // to be written.
                    float minVolumeInLitres = GlobalUser.getUser().getWaterMl() / 1000f;
                    if (minVolumeInLitres > totalVolume) {
                        setWaterIntakeAsync(minVolumeInLitres);
                    } else {
                        callbacks.onWaterReceived(totalVolume);
                    }
                } else {
                    Timber.d("readWater.post: not shown");
                }
            });
        } else {
            Timber.d("readWater: result failed " + status + " message: " + status.getStatusMessage());
        }
    }

    public void setWaterIntakeAsync(final float volumeInLitters) {
        backgroundHandler.post(() -> setWaterIntake(volumeInLitters));
    }

    private void setWaterIntake(float waterVolumeInLitters) {
        // Not being connected is checked before permissions, so a value is queued even before
        // permissions exist. It is replayed when the permission client connects.
        if (!googleApiClient.isConnected()) {
            Timber.d("setWaterIntake: client not ready, storing result for later");
            this.waterVolumeInLitters = waterVolumeInLitters;
            return;
        }

        if (!hasFitPermissions) {
            Timber.d("setWaterIntake: doesn't have fit permissions");
            return;
        }
        Timber.d("setWaterIntake: %s", waterVolumeInLitters);

        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Moves the calendar back to local midnight, so the written interval runs from the start
        // of today to now.
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();

        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(applicationContext.getPackageName())
                .setDataType(DataType.AGGREGATE_HYDRATION)
                .setType(DataSource.TYPE_RAW)
                .build();

        // One data point spans the whole interval and carries the full volume. The update request
        // below replaces data in that same interval, so the value acts as today's total rather
        // than an increment.
        DataSet dataSet = DataSet.create(dataSource);
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_VOLUME).setFloat(waterVolumeInLitters);
        dataSet.add(dataPoint);

        DataUpdateRequest request = new DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        Status insertStatus =
                Fitness.HistoryApi.updateData(googleApiClient, request)
                        .await(1, TimeUnit.MINUTES);

        if (insertStatus.isSuccess()) {
            Timber.d("setWaterIntakeAsync: Successfully recorded water intake");
            // Only a successful write clears the pending value. On failure, whatever is stored in
            // the field remains.
            this.waterVolumeInLitters = -1;
        } else {
            Timber.d("setWaterIntakeAsync: result failed " + insertStatus + " message: " + insertStatus.getStatusMessage());
        }
    }

    public static boolean isGoogleFitInstalled(Context context) {
        try {
            // A NameNotFoundException from the package manager is the signal that the app is
            // absent.
            context.getPackageManager().getPackageInfo(GOOGLE_FIT_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchPlayStoreGoogleFit(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.fitness"));
        // Limiting the intent to the Play Store package means startActivity throws
        // ActivityNotFoundException if that store app cannot handle it.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    public static Intent getLaunchGoogleFitIntent(Context context) {
        // The package manager returns null when the Fit app is not installed or has no launcher
        // activity.
        return context.getPackageManager().getLaunchIntentForPackage(GOOGLE_FIT_PACKAGE_NAME);
    }

    public boolean isConnected() {
        // Returns false before onCreate has built a client.
        return googleApiClient != null ? googleApiClient.isConnected() : false;
    }

    /**
     * Google fit connection error dialog
     */
    public static class GoogleApiErrorDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Get the error code and retrieve the appropriate dialog
            int errorCode = getArguments().getInt(DIALOG_ERROR);
            // The dialog uses the account-selection request code, so its result comes back through
            // that branch of onGoogleApiResolveActivityResult.
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(
                    getActivity(), errorCode, REQUEST_RESOLVE_ERROR_ACCOUNT_SELECTION);
            errorDialog.getContext().setTheme(R.style.SweatSummaryDialogTheme);

            return errorDialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Timber.d("dialog dismissed");
        }
    }

    /**
     * Base listener that only logs. The anonymous subclasses call super first and then advance the
     * connection flow.
     */
    private class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
        private final String tag;

        ConnectionCallbacks(String tag) {
            this.tag = tag;
        }

        @Override
        public void onConnected(@Nullable Bundle bundle) {
            Timber.d("[" + tag + "] Google api client Connected");
        }

        /**
         * Suspension is only logged. Reconnecting is left to the client or to a later onStart.
         */
        @Override
        public void onConnectionSuspended(int cause) {
            // The connection has been interrupted.
            if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                Timber.d("Google api client Connection lost.  Cause: Network Lost.");
            } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                Timber.d("[" + tag + "] Google api client Connection lost.  Reason: Service Disconnected");
            } else {
                Timber.d("[" + tag + "] Google api client Connection lost.  Reason: Other " + cause);
            }
        }
    }

    /**
     * The tag, the request code and the account flag set whether a failure belongs to the first
     * (account) client or the second (permission) client. This decides whether the host is asked,
     * a resolution starts directly, or failure is reported.
     */
    private class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
        private final int requestCode;
        private final boolean requestingAccount;
        private final String tag;

        ConnectionFailedListener(String tag, int requestCode, boolean requestingAccount) {
            this.tag = tag;
            this.requestCode = requestCode;
            this.requestingAccount = requestingAccount;
        }

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult result) {
            Timber.d("[" + tag + "] Google Play services connection failed. Cause: " +
                    result.toString());

            if (!callbacks.isShown()) {
                Timber.d("[" + tag + "] activity not shown; ignoring");
                return;
            }

            // A denial recorded by onGoogleApiResolveActivityResult is consumed here. The flag is
            // cleared so the next failure is handled normally.
            if(userPermissionDenied) {
                userPermissionDenied = !userPermissionDenied;
                googleApiClient.disconnect();
                callbacks.onResolutionFailed(null);
                return;
            }

            if (result.hasResolution()) {
                // On the first client, only a sign-in-required failure is sent to the host for
                // user authentication.
                if (result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED && requestingAccount) {
                    callbacks.requestAuthenticationToUser(new StartAuthRunnable(result));
                } else if(!requestingAccount && !requestingWithUserPermission){
                    callbacks.requestAuthenticationToUser(new StartAuthRunnable(result));
                    callbacks.onGoogleClientConnectedWithoutPermissions(false);
                    Timber.d("[" + tag + "] connected to account without permissions");
                } else {
                    // This is reached by the second client after a prompt was shown, or by the
                    // first client with a resolvable error other than sign-in.
                    if(requestingWithUserPermission) {
                        // connection completed but user still hasn't accepted permissions
                        try {
                            result.startResolutionForResult(callbacks.getActivity(), requestCode);
                        } catch (IntentSender.SendIntentException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Timber.d(e, "[" + tag + "] failed to start resolution");
                            // If the resolution cannot be launched, the current client simply
                            // tries to connect again.
                            googleApiClient.connect();
                        }
                    } else {
                        Timber.d("[" + tag + "] requesting without user consent so stopping here");
                        callbacks.onResolutionFailed(null);
                    }
                }
            } else {
                // With no resolution available, the host receives a runnable that shows the Play
                // services error dialog when it decides to run it.
                callbacks.onResolutionFailed(new ErrorDialogRunnable(result));
            }
        }


        private class ErrorDialogRunnable implements Runnable {
            private final ConnectionResult result;

            ErrorDialogRunnable(ConnectionResult result) {
                this.result = result;
            }

            @Override
            public void run() {
                showGoogleApiErrorDialog(result.getErrorCode());
            }
        }

        private class StartAuthRunnable implements Runnable {
            private final ConnectionResult result;

            StartAuthRunnable(ConnectionResult result) {
                this.result = result;
            }

            @Override
            public void run() {
                try {
                    result.startResolutionForResult(callbacks.getActivity(), requestCode);
                    // The flag is set only after the resolution intent has actually been sent.
                    requestingWithUserPermission = true;
                } catch (IntentSender.SendIntentException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Timber.d(e, "[" + tag + "] failed to start resolution after activity callback");
                    googleApiClient.connect();
                }
            }
        }
    }

    public interface Callbacks {

        void onStepsReceived(int steps);
        void onStepsReadingFailed();

        void onWeeklyStepsReceived(HashMap<String, Integer> weeklySteps);

        void onWaterReceived(float totalVolume);

        /**
         * A null argument means there is nothing to show. Otherwise the runnable displays the Play
         * services error dialog.
         */
        void onResolutionFailed(@Nullable Runnable errorDialog);

        /**
         * The host decides when to run the given runnable. Running it starts the Play services
         * resolution activity for the stored failure.
         */
        void requestAuthenticationToUser(Runnable resolutionCallback);

        void onGoogleClientConnectedWithoutPermissions(boolean errorPermissionNoAccountSelected);
        void onGoogleClientConnectedWithPermissions();

        /**
         * Checked before and after each blocking call, and inside posted runnables. A false result
         * drops the result or failure silently.
         */
        boolean isShown();

        SweatActivity getActivity();

        FragmentManager getFragmentManager();
    }
}
