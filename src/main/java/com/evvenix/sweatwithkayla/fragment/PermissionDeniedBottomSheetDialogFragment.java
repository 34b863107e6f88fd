/*
 * Shows a bottom sheet after a permission is refused, letting the user put it off or open the
 * app's system settings page. onViewCreated wires two buttons, the title and the description
 * through the base class helpers, and fills the description from the permission group and message
 * passed in the arguments. An optional listener set through setPermissionDeniedDialogListener
 * receives onSkip when the sheet is cancelled or the do-it-later button is pressed, and
 * onOpenSettings after the settings screen has been launched.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.evvenix.sweatwithkayla.R;

public class PermissionDeniedBottomSheetDialogFragment extends SweatBottomSheetDialogFragment {

    /**
     * Arguments key for the text placed before the standard description.
     */
    public static final String ARG_REQUESTED_PERMISSION_MESSAGE = "permissionMessage";
    /**
     * Arguments key for the permission group name, which is upper-cased and passed as the format
     * argument of the description.
     */
    public static final String ARG_REQUESTED_PERMISSION_GROUP = "permissionGroup";

    public interface PermissionDeniedDialogListener {
        void onOpenSettings();
        void onSkip();
    }

    /**
     * Optional: every use checks for null, so the sheet still works and dismisses without a
     * listener.
     */
    private PermissionDeniedDialogListener permissionDeniedDialogListener;

    /**
     * A cancel (back press or a tap outside) reports the same outcome as the do-it-later button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (permissionDeniedDialogListener != null) {
            permissionDeniedDialogListener.onSkip();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupButton(topButton,
                getString(R.string.android_permission_denied_dialog_button_do_it_later),
                ColorStateList.valueOf(getResources().getColor(R.color.sweat_pink)),
                view1 -> {
                    if (permissionDeniedDialogListener != null) {
                        permissionDeniedDialogListener.onSkip();
                    }
                    // dismiss() does not go through onCancel, so onSkip fires once here and not a
                    // second time.
                    dismiss();
                }, getResources().getDrawable(R.drawable.ripple_button_border_1dp_stroke_pink_button_background));

        setupButton(bottomButton, getString(R.string.android_permission_denied_dialog_button_open_settings),
                ColorStateList.valueOf(getResources().getColor(R.color.white)),
                view1 -> {
                    // Opens the system app-details screen for the package named in the Uri, where
                    // the user can grant the permission by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", "com.evvenix.sweatwithkayla", null);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                    // As with the top button, dismissing does not trigger onSkip, so the listener
                    // hears only onOpenSettings.
                    dismiss();
                    if (permissionDeniedDialogListener != null) {
                        permissionDeniedDialogListener.onOpenSettings();
                    }
                }, getResources().getDrawable(R.drawable.ripple_rounded_button_pink_button_background));

        // These defaults keep the description buildable when no arguments were supplied.
        String permissionName = "";
        String permissionMessage = "";

        Bundle args = getArguments();
        if (args != null) {
            permissionName = args.getString(ARG_REQUESTED_PERMISSION_GROUP, "").toUpperCase();
            permissionMessage = args.getString(ARG_REQUESTED_PERMISSION_MESSAGE, "");
        }

        setTitle(getString(R.string.android_permission_denied_dialog_title));
        // The message and the description are joined with a blank line, and the whole string is
        // used as a format pattern with the permission name as its only argument; for example,
        // group "camera" is inserted as "CAMERA" wherever the joined text has a placeholder.
        setDescription(String.format(permissionMessage + "\n\n" + getString(R.string.android_permission_denied_dialog_description), permissionName));
    }

    public void setPermissionDeniedDialogListener(PermissionDeniedDialogListener permissionDeniedDialogListener) {
        this.permissionDeniedDialogListener = permissionDeniedDialogListener;
    }

}
