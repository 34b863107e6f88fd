/*
 * Checks single runtime permissions against the package manager and runs multi-permission requests
 * through Dexter. requestPermissions sorts Dexter's report into granted names and names denied for
 * good, and may show a toast when any are denied for good. It hands both lists to the listener as
 * a PermissionRequestResult. Rationale prompts go to the listener, or continue at once when there
 * is none.
 */
package com.evvenix.sweatwithkayla.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission checks and requests (through Dexter).
 */
public class PermissionHelper {

    /**
     * Told the outcome of a request. Every method has a default; onPermissionRequestResult by
     * default hands over to onPermissionResult, and a rationale by default lets the request go on.
     */
    public interface PermissionRequestListener {

        default void onPermissionRequestResult(PermissionRequestResult result) {
            onPermissionResult(result);
        }

        default void onPermissionResult(PermissionRequestResult result) {
        }

        default void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            token.continuePermissionRequest();
        }
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // True only when checkSelfPermission answers PERMISSION_GRANTED; any other answer gives
        // false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gives the same answer as isPermissionGranted, which it calls.
     */
    public static boolean isPermissionAlreadyGranted(Context context, String permission) {
        return isPermissionGranted(context, permission);
    }

    /**
     * Asks for the permissions the app does not hold yet. When one of them is denied for good,
     * deniedMessage is shown, since only the system settings can grant it now.
     */
    public static void requestPermissions(final Activity activity, String[] permissions,
                                          final PermissionRequestListener listener, final String deniedMessage) {
        // check() starts the request; the listener callbacks below arrive later, once Dexter has
        // the outcome.
        Dexter.withContext(activity)
                .withPermissions(Arrays.asList(permissions))
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        List<String> granted = new ArrayList<>();
                        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
                            granted.add(response.getPermissionName());
                        }
                        // A denial the user can still be asked about again lands in neither list,
                        // so the result reports that permission as neither granted nor permanently
                        // denied.
                        List<String> permanentlyDenied = new ArrayList<>();
                        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                            if (response.isPermanentlyDenied()) {
                                permanentlyDenied.add(response.getPermissionName());
                            }
                        }
                        // The toast needs a message and an activity that is not finishing; the
                        // listener is told either way.
                        if (!permanentlyDenied.isEmpty() && deniedMessage != null && !activity.isFinishing()) {
                            Toast.makeText(activity, deniedMessage, Toast.LENGTH_LONG).show();
                        }
                        // A null listener is allowed: the request still runs, only without anyone
                        // hearing the result.
                        if (listener != null) {
                            listener.onPermissionRequestResult(new PermissionRequestResult(granted, permanentlyDenied));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
                        // Without a listener the token is continued here, since Dexter holds the
                        // request until the token is continued or cancelled.
                        if (listener != null) {
                            listener.onPermissionRationaleShouldBeShown(requests, token);
                        } else {
                            token.continuePermissionRequest();
                        }
                    }
                })
                .check();
    }
}
