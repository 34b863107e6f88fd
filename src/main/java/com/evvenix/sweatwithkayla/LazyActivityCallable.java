/*
 * Callable whose kind picks the background work. Kinds 0 and 1 run static loaders on the camera
 * and image-save activities, and any other kind reads the advertising id through the application
 * context. The held context is cast per kind, so it must be the matching activity or the
 * SweatApplication.
 */
package com.evvenix.sweatwithkayla;

import android.content.ContextWrapper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.concurrent.Callable;

/** @noinspection rawtypes*/

public final class LazyActivityCallable implements Callable {
    public final int kind;
    public final ContextWrapper context;

    public LazyActivityCallable(ContextWrapper activity, int kind) {
        this.kind = kind;
        this.context = activity;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: return CameraActivity.loadInBackground((CameraActivity) context);
            case 1: return ImageSaveActivity.saveImageInBackground((ImageSaveActivity) context);
            default: {
                // Looks up the advertising id; null when it cannot be read
                SweatApplication application = (SweatApplication) context;
                AdvertisingIdClient.Info advertisingIdInfo;
                try {
                    // getAdvertisingIdInfo blocks and must not run on the main thread. The listed
                    // failures are logged to Crashlytics and yield null, which
                    // ProfileSettingsResultCallback checks before using the info.
                    advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(application.getApplicationContext());
                } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException | com.google.android.gms.common.GooglePlayServicesRepairableException | IOException e) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    advertisingIdInfo = null;
                }
                return advertisingIdInfo;
            }
        }
    }
}
