/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): the data
 * sets aggregated over one time bucket of a read.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {

    private final long startTimeMillis;
    private final long endTimeMillis;
    private final String activity;
    private final List<DataSet> dataSets;

    Bucket(long startTimeMillis, long endTimeMillis, String activity, List<DataSet> dataSets) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.activity = activity;
        this.dataSets = Collections.unmodifiableList(dataSets);
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public String getActivity() {
        return activity;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    /** The data set of that type in this bucket, or null. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) {
                return dataSet;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Bucket{" + startTimeMillis + "-" + endTimeMillis + " " + dataSets + "}";
    }
}
