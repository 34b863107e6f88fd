/*
 * Routes clicks on the metrics detail screen by mode. The modes cover requesting health access,
 * going back, showing the Health Connect setup prompt, observing health data and opening the goal
 * sheet.
 */
package com.evvenix.sweatwithkayla.activity;

import android.view.View;

import com.evvenix.sweatwithkayla.health.HealthPermissionsHelper;

public final class MetricsDetailClickListener implements View.OnClickListener {

    public final int mode;
    public final MetricsDetailActivity activity;

    public MetricsDetailClickListener(MetricsDetailActivity metricsDetailActivity, int mode) {
        this.mode = mode;
        this.activity = metricsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        MetricsDetailActivity metricsDetailActivity = activity;
        switch (mode) {
            case 0:
                // The access request returns an observable result. It is observed with the
                // activity as lifecycle owner, so results go to a mode-2 handler only while the
                // activity is alive.
                metricsDetailActivity.getHealthViewModel().requestHealthAccess(metricsDetailActivity).observe(metricsDetailActivity, new MetricsDetailActivityHandler(metricsDetailActivity, 2)::invoke);
                break;
            case 1:
                metricsDetailActivity.onBackClicked();
                break;
            case 2:
                HealthPermissionsHelper healthPermissionsHelper = HealthPermissionsHelper.INSTANCE;
                healthPermissionsHelper.getClass();
                HealthPermissionsHelper.showHealthConnectSetupPrompt(metricsDetailActivity);
                break;
            case 3:
                metricsDetailActivity.observeHealthData();
                break;
            default:
                // Any mode above 3 opens the set-goal sheet.
                MetricsDetailActivity.showSetGoalSheet(metricsDetailActivity);
        }
    }
}
