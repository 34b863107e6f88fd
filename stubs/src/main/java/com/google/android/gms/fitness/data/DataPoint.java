/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): the values
 * of one data type over a time interval.
 */
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Unlike the library's DataPoint, this has no setTimestamp or getTimestamp, so only the time
 * interval is kept.
 */
public final class DataPoint {

    private final DataSource dataSource;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startTimeNanos;
    private long endTimeNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        for (Field field : dataSource.getDataType().getFields()) {
            values.put(field, new Value(field.getFormat()));
        }
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** Throws IllegalArgumentException for a field that the data type does not have. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field + " not a field of " + dataSource.getDataType());
        }
        return value;
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        this.startTimeNanos = timeUnit.toNanos(startTime);
        this.endTimeNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public String toString() {
        return "DataPoint{" + values + " " + startTimeNanos + "-" + endTimeNanos + " " + dataSource + "}";
    }
}
