/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): a request
 * for history data, aggregated into time buckets.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/**
 * Unlike the library's DataReadRequest, this has no getters, and its builder lacks read, so a
 * request can only aggregate.
 */
public final class DataReadRequest {

    private final DataType inputType;
    private final DataSource inputSource;
    private final DataType aggregateType;
    private final long bucketDurationMillis;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataReadRequest(Builder builder) {
        this.inputType = builder.inputType;
        this.inputSource = builder.inputSource;
        this.aggregateType = builder.aggregateType;
        this.bucketDurationMillis = builder.bucketDurationMillis;
        this.startTimeMillis = builder.startTimeMillis;
        this.endTimeMillis = builder.endTimeMillis;
    }

    @Override
    public String toString() {
        return "DataReadRequest{" + (inputSource != null ? inputSource : inputType) + " -> " + aggregateType
                + " buckets of " + bucketDurationMillis + " ms, " + startTimeMillis + "-" + endTimeMillis + "}";
    }

    public static final class Builder {
        private DataType inputType;
        private DataSource inputSource;
        private DataType aggregateType;
        private long bucketDurationMillis;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            this.inputType = inputDataType;
            this.inputSource = null;
            this.aggregateType = outputDataType;
            return this;
        }

        public Builder aggregate(DataSource dataSource, DataType outputDataType) {
            this.inputSource = dataSource;
            this.inputType = dataSource.getDataType();
            this.aggregateType = outputDataType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            if (duration <= 0) {
                throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            }
            this.bucketDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            this.startTimeMillis = timeUnit.toMillis(start);
            this.endTimeMillis = timeUnit.toMillis(end);
            return this;
        }

        /**
         * The library's build also throws when aggregating without a bucketing strategy; this one
         * accepts a request with no bucketByTime, leaving the duration 0.
         */
        public DataReadRequest build() {
            if (aggregateType == null) {
                throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            }
            if (startTimeMillis <= 0 || endTimeMillis <= startTimeMillis) {
                throw new IllegalStateException("Invalid start time: " + startTimeMillis + " or end time: " + endTimeMillis);
            }
            return new DataReadRequest(this);
        }
    }
}
