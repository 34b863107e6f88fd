/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): reads and
 * writes of the fitness history, through Fitness.HistoryApi.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

/**
 * Unlike the library's HistoryApi, this lacks insertData and deleteData.
 */
public interface HistoryApi {

    PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType);

    PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request);

    PendingResult<Status> updateData(GoogleApiClient client, DataUpdateRequest request);
}
