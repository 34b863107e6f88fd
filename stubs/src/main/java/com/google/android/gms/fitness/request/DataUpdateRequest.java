/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): a request
 * to replace the history data of one data set over a time interval.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

/**
 * Unlike the library's DataUpdateRequest, this has no getDataSet, getStartTime or getEndTime.
 */
public final class DataUpdateRequest {

    private final DataSet dataSet;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataUpdateRequest(Builder builder) {
        this.dataSet = builder.dataSet;
        this.startTimeMillis = builder.startTimeMillis;
        this.endTimeMillis = builder.endTimeMillis;
    }

    @Override
    public String toString() {
        return "DataUpdateRequest{" + dataSet + " " + startTimeMillis + "-" + endTimeMillis + "}";
    }

    public static final class Builder {
        private DataSet dataSet;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder setDataSet(DataSet dataSet) {
            if (dataSet == null) {
                throw new IllegalArgumentException("Must set the data set");
            }
            this.dataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            if (startTime <= 0 || endTime < startTime) {
                throw new IllegalArgumentException("Invalid start time: " + startTime + ", end time: " + endTime);
            }
            this.startTimeMillis = timeUnit.toMillis(startTime);
            this.endTimeMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public DataUpdateRequest build() {
            if (dataSet == null) {
                throw new IllegalStateException("Must set the data set");
            }
            if (startTimeMillis == 0) {
                throw new IllegalStateException("Must set a valid time interval");
            }
            return new DataUpdateRequest(this);
        }
    }
}
