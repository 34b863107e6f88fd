/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): the
 * outcome of reading today's total of a data type.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public final class DailyTotalResult implements Result {

    private final Status status;
    private final DataSet total;

    public DailyTotalResult(Status status, DataSet total) {
        this.status = status;
        this.total = total;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** The total, or null when the read failed. */
    public DataSet getTotal() {
        return total;
    }
}
