package com.evvenix.sweatwithkayla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.health.connect.aidl.IHealthConnectService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Arrays;
import java.util.List;

import stubs.healthconnect.HealthConnectService;

/**
 * The host's part for Health Connect, as an Android 14+ device has it: the system service (the stand-in
 * stubs.healthconnect.HealthConnectService) and the package manager's record of the app's granted permissions,
 * which the Health Connect client reads (PackageInfo.requestedPermissionsFlags).
 */
public final class HealthConnectHost {

    private HealthConnectHost() {
    }

    /** Publishes a new, empty Health Connect service, as the device's system server does at boot. */
    public static void install() {
        ShadowServiceManager.addBinderService(Context.HEALTHCONNECT_SERVICE, IHealthConnectService.class, HealthConnectService.create());
    }

    /** As the user allows or denies permissions: the grants, and the package's flags for them. */
    public static void answer(String[] permissions, boolean allow) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (allow) {
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
        }
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> answered = Arrays.asList(permissions);
        for (int i = 0; info.requestedPermissions != null && i < info.requestedPermissions.length; i++) {
            if (answered.contains(info.requestedPermissions[i])) {
                info.requestedPermissionsFlags[i] = allow
                        ? info.requestedPermissionsFlags[i] | PackageInfo.REQUESTED_PERMISSION_GRANTED
                        : info.requestedPermissionsFlags[i] & ~PackageInfo.REQUESTED_PERMISSION_GRANTED;
            }
        }
    }
}
