/*
 * Stand-in for AppInviteDialog, which the Facebook SDK (com.facebook.android:facebook-share) had once
 * and no longer has: Facebook retired app invites and no served version carries it. The dialog can
 * never be shown, so canShow answers false and show only logs (android.util.Log, tag
 * "AppInviteDialog").
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    private static final String TAG = "AppInviteDialog";

    /** Nothing is kept from the activity, since the dialog is never shown. */
    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        return false;
    }

    public static void show(Activity activity, AppInviteContent appInviteContent) {
        Log.w(TAG, "app invites are not available; not shown for " + appInviteContent.getApplinkUrl()
                + " from " + activity);
    }
}
