/*
 * Connects to the Google Fit History API and reads the total step count for the previous local
 * calendar day. connectToFitness builds and connects a GoogleApiClient, relaying connect, suspend
 * and failure events to the ServiceCallbacks given to the constructor, which also supply the
 * Context. readStepsForYesterday and disconnectGoogleFit both use the client stored by
 * connectToFitness, so that method must run first. A read blocks the calling thread and either
 * returns a non-negative total or throws GoogleFitReadFailure.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GoogleFitServiceHelper {


    /**
     * Checked exception thrown by readStepsForYesterday when no step count can be produced; its
     * message joins the status's string form with its status message.
     */
    public static class GoogleFitReadFailure extends Exception {

        GoogleFitReadFailure(Status status) {
            super("result failed - status: "+ status.toString() +" message: " + status.getStatusMessage());
        }
    }

    /**
     * Supplies the Context for building the client and receives every connection event; the
     * constructor guarantees it is non-null.
     */
    private final ServiceCallbacks callbacks;

    /**
     * Null until connectToFitness runs, and each call to that method replaces it with a new
     * client.
     */
    private GoogleApiClient googleApiClient;


    public interface ServiceCallbacks {
        Context getContext();
        void onConnected();
        void onConnectionSuspended();
        void onConnectionFailed();
    }

    public GoogleFitServiceHelper(ServiceCallbacks callbacks) {
        if (callbacks == null) {
            throw new IllegalArgumentException("callbacks can't be null");
        }
        this.callbacks = callbacks;
    }

    public void connectToFitness() {
        // Requests the History API with the activity write scope on the default account; the
        // listeners below only log and forward to callbacks, so the caller decides how to react.
        googleApiClient = new GoogleApiClient.Builder(callbacks.getContext())
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addOnConnectionFailedListener(result -> {
                    Timber.d("connectToFitness.onConnectionFailed %s", result.toString());
                    callbacks.onConnectionFailed();
                })
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Timber.d("connectToFitness.onConnected ");
                        callbacks.onConnected();
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        // The cause code only changes the log message; every suspension reaches
                        // callbacks.onConnectionSuspended.
                        if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                            Timber.d("connectToFitness.onConnectionSuspended Cause: Network Lost.");
                        } else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                            Timber.d("connectToFitness.onConnectionSuspended Reason: Service Disconnected");
                        } else {
                            Timber.d("connectToFitness.onConnectionSuspended Reason: Other %s", cause);
                        }
                        callbacks.onConnectionSuspended();
                    }
                })
                .useDefaultAccount()
                .build();

        // connect returns before the connection completes; the outcome arrives through the
        // listeners registered above.
        googleApiClient.connect();
    }

    public void disconnectGoogleFit() {
        // Disconnects only while connected or connecting, so a repeated call just logs.
        if(googleApiClient.isConnected() || googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
            Timber.d("disconnectGoogleFit");
        } else {
            Timber.d("disconnectGoogleFit - wasn't connected");
        }
    }

    public int readStepsForYesterday() throws GoogleFitReadFailure {
        // -1 is a sentinel for "no data seen"; any real total is zero or more.
        int steps = -1;

        // Truncating to midnight makes the range independent of the current time: at 15:30 on day
        // D, endTime becomes D 00:00 and, after the day is subtracted, startTime becomes D-1 00:00
        // local time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23

        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Date now = cal.getTime();
        long endTime = now.getTime();
        String todayMidnightFormatted = now.toString();

        cal.add(Calendar.DAY_OF_MONTH, -1);
        long startTime = cal.getTime().getTime();

        Timber.d("readStepsForYesterday - from " + cal.getTime().toString() + " to " + todayMidnightFormatted);

        // Asks for raw step deltas aggregated into one-day buckets across that range.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        com.google.android.gms.common.api.PendingResult<DataReadResult> pendingResult = Fitness.HistoryApi.readData(googleApiClient, readRequest);
        // Blocks the calling thread for up to two minutes; a timeout comes back as a non-success
        // status rather than an exception.
        DataReadResult dataReadResult = pendingResult.await(2, TimeUnit.MINUTES);
        Status status = dataReadResult.getStatus();
        if (status.isSuccess()) {
            for (Bucket bucket : dataReadResult.getBuckets()) {

                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(bucket.getStartTime(TimeUnit.MILLISECONDS));
                String bucketStartTimeString = cal2.getTime().toString();
                cal2.setTimeInMillis(bucket.getEndTime(TimeUnit.MILLISECONDS));
                String bucketEndTimeString = cal2.getTime().toString();
                Timber.d("readStepsForYesterday - new bucket from" + bucketStartTimeString + " to " + bucketEndTimeString);

                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    Timber.d("readStepsForYesterday - data source " + dataSet.getDataSource() + " data type " + dataSet.getDataType());
                    for (DataPoint dp : dataSet.getDataPoints()) {
                        // Each data point adds to steps, so every bucket of a 25-hour range is
                        // summed.
                        steps = Math.max(steps, 0) + dp.getValue(Field.FIELD_STEPS).asInt();

                        Timber.d("readStepsForYesterday - data point steps = %s", steps);
                    }

                    // An empty data set still clears the sentinel, so a successful read with no
                    // recorded steps returns 0 instead of throwing.
                    if (dataSet.getDataPoints().size() == 0) {
                        steps = Math.max(steps, 0);
                    }
                }

            }
        }

        // Still -1 here means the status failed or a success carried no data sets at all; both
        // cases become GoogleFitReadFailure.
        if (steps > -1) {
            return steps;
        } else {
            Timber.d("readStepsForYesterday: result failed " + status.toString() +" status message: " + status.getStatusMessage() );
            throw new GoogleFitReadFailure(status);
        }


    }
}
