/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness), which no
 * registry here serves.
 *
 * HISTORY_API is a real GoogleApiClient API: its client (FitnessClient) connects through Google Play
 * services like any other, so where Play services are missing (as under Robolectric) the connection
 * fails (SERVICE_INVALID or SERVICE_MISSING) and the caller's OnConnectionFailedListener hears it.
 * As for any GoogleApiClient, the app's manifest needs the com.google.android.gms.version meta-data.
 * There is no Google Fit here to hold history, so every HistoryApi call fails with API_NOT_CONNECTED
 * and no data; the request is written to the local log (android.util.Log, tag "Fitness").
 */
package com.google.android.gms.fitness;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.Collections;

public final class Fitness {

    private static final String TAG = "Fitness";

    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API =
            new Api<>("Fitness.HISTORY_API", new FitnessClient.Builder(), new Api.ClientKey<FitnessClient>());

    public static final HistoryApi HistoryApi = new HistoryApi() {
        @Override
        public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType) {
            return new ImmediateResult<>(new DailyTotalResult(unavailable("readDailyTotal " + dataType), null));
        }

        @Override
        public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
            return new ImmediateResult<>(new DataReadResult(unavailable("readData " + request), Collections.emptyList()));
        }

        @Override
        public PendingResult<Status> updateData(GoogleApiClient client, DataUpdateRequest request) {
            return new ImmediateResult<>(unavailable("updateData " + request));
        }
    };

    private Fitness() {
    }

    private static Status unavailable(String call) {
        Log.i(TAG, call + ": Google Fit is not available");
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit is not available");
    }
}
