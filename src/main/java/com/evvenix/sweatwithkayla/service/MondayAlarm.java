/*
 * Broadcast receiver that sets the global force-dashboard-refresh flag to true on every broadcast
 * it receives, ignoring the intent's contents.
 */
package com.evvenix.sweatwithkayla.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvenix.sweatwithkayla.Global;

public class MondayAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Set Dashboard refresh
        Global.setForceDashboardRefresh(true);
    }
}
