/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): the
 * outcome of a DataReadRequest.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's DataReadResult, this lacks getDataSet and getDataSets.
 */
public final class DataReadResult implements Result {

    private final Status status;
    private final List<Bucket> buckets;

    public DataReadResult(Status status, List<Bucket> buckets) {
        this.status = status;
        this.buckets = Collections.unmodifiableList(buckets);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }
}
