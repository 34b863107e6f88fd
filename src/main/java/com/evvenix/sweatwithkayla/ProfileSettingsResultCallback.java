/*
 * Shared callback whose kind picks between two uses. As a task-runner callback it receives
 * background results; as a profile-settings callback it refreshes the height and weight labels on
 * the progress intro screen. The data field holds whatever object each kind needs and is cast to
 * match. onResult treats every kind except 4 as the advertising-id result, and onUpdate treats
 * every kind above 2 as a weight-unit update, so each instance is built for one path.
 */
package com.evvenix.sweatwithkayla;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper;
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper;
import com.evvenix.sweatwithkayla.utils.SweatTaskRunner;

public final class ProfileSettingsResultCallback implements ProfileSettingsHelper.ProfileSettingsCallback, SweatTaskRunner.Callback {
    public final int kind;
    public final Object data;

    public ProfileSettingsResultCallback(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 4: {
                // Kind 4 casts the result to Boolean and hands it to the camera activity.
                CameraActivity.onBackgroundResult((CameraActivity) data, (Boolean) result);
                return;
            }
            default: {
                SweatApplication activity = (SweatApplication) data;
                AdvertisingIdClient.Info adInfo = (AdvertisingIdClient.Info) result;
                // A null info, which LazyActivityCallable returns when the lookup fails, leaves
                // the stored id unchanged. Ad tracking counts as enabled when the limit flag is
                // false.
                if (adInfo != null) {
                    GlobalApp.setAdvertisingId(adInfo.getId());
                    GlobalApp.setAdvertisingIdEnabled(!adInfo.isLimitAdTrackingEnabled());
                }
                Context applicationContext = activity.getApplicationContext();
                // The AppsFlyer re-engage open event is logged whether or not the id was found.
                AppsFlyerLib.getInstance().logEvent(applicationContext, "af_re_engage_app_open", AppsFlyerHelper.getEventValues());
                return;
            }
        }
    }

    @Override
    public void onUpdate() {
        switch (kind) {
            case 0: {
                ProgressIntroActivity.HeightFieldListener activity = (ProgressIntroActivity.HeightFieldListener) this.data;
                // Each kind rebuilds the label by joining value and unit with no separator added
                // here, so 170 and "cm" give "170cm". Kinds 0 and 1 write the height field, and
                // kinds 2 and above the weight field.
                ProgressIntroActivity.getBinding(activity.outer).height.setText(activity.outer.getHeightValue() + activity.outer.getHeightUnit());
                return;
            }
            case 1: {
                ProgressIntroActivity.HeightUnitListener activity = (ProgressIntroActivity.HeightUnitListener) this.data;
                ProgressIntroActivity.getBinding(activity.outer).height.setText(activity.outer.getHeightValue() + activity.outer.getHeightUnit());
                return;
            }
            case 2: {
                ProgressIntroActivity.WeightFieldListener activity = (ProgressIntroActivity.WeightFieldListener) this.data;
                ProgressIntroActivity.getBinding(activity.outer).weight.setText(activity.outer.getWeightValue() + activity.outer.getWeightUnit());
                return;
            }
            default: {
                ProgressIntroActivity.WeightUnitListener activity = (ProgressIntroActivity.WeightUnitListener) this.data;
                ProgressIntroActivity.getBinding(activity.outer).weight.setText(activity.outer.getWeightValue() + activity.outer.getWeightUnit());
                return;
            }
        }
    }
}
