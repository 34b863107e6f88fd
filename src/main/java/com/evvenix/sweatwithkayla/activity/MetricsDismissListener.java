/*
 * When a dialog on the metrics detail screen closes, the displayed data is refreshed and the
 * screen's result is marked as changed.
 */
package com.evvenix.sweatwithkayla.activity;

import android.content.DialogInterface;

public final class MetricsDismissListener implements DialogInterface.OnDismissListener {

    public final MetricsDetailActivity activity;

    public MetricsDismissListener(MetricsDetailActivity metricsDetailActivity) {
        this.activity = metricsDetailActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.bindMetricData();
        // This result code tells the screen that opened this activity the metrics changed.
        this.activity.setResult(MetricsDetailActivity.RESULT_CODE_METRICS_CHANGED);
    }
}
