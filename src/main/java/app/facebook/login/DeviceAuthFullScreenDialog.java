/*
 * Hosts a device-auth flow in a Dialog themed with com_facebook_auth_dialog and keeps the
 * DeviceAuthDialog that created it. A back press reads that reference and then falls through to
 * the default Dialog back handling.
 */
package app.facebook.login;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.DeviceAuthDialog;
import com.evvenix.sweatwithkayla.R;

public final class DeviceAuthFullScreenDialog extends Dialog {
    public final DeviceAuthDialog dialog;

    public DeviceAuthFullScreenDialog(DeviceAuthDialog deviceAuthDialog, FragmentActivity activity) {
        super(activity, R.style.com_facebook_auth_dialog);
        this.dialog = deviceAuthDialog;
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void onBackPressed() {
        // Calling getClass throws NullPointerException when dialog is null, before the default
        // back handling runs.
        this.dialog.getClass();
        super.onBackPressed();
    }
}
