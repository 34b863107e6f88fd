/*
 * Shows a bottom sheet that prompts the user either to install Google Fit or to open it, with text
 * and the primary action chosen by whether Fit is installed. checkGoogleFitAccess is the entry
 * point: it checks the activity and installation state and decides whether the sheet appears.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Intent;
import android.content.res.ColorStateList;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment;

public class GoogleFitUiHelper {

    /**
     * Tag under which the sheet is added to the activity's fragment manager.
     */
    public static final String FIT_ACCESS_DIALOG_TAG = "fitAccessCheck";

    public static void showFitAccessCheckDialog(SweatActivity activity, boolean isFitInstalled) {
        SweatBottomSheetDialogFragment bottomSheetDialogFragment = new SweatBottomSheetDialogFragment();
        bottomSheetDialogFragment.show(activity.getSupportFragmentManager(), FIT_ACCESS_DIALOG_TAG);

        // Commit pending transactions so we can setup the dialog immediately.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Title and description pick the "not active" strings when Fit is installed and the "not
        // installed" strings otherwise.
        bottomSheetDialogFragment.setIconDrawable(activity.getDrawable(R.drawable.google_fit_icon));
        bottomSheetDialogFragment
                .setTitle(activity.getString(isFitInstalled ? R.string.googlefit_educate_not_active_title
                        : R.string.googlefit_educate_not_installed_title));
        bottomSheetDialogFragment
                .setDescription(activity.getString(isFitInstalled ? R.string.googlefit_educate_not_active_description
                        : R.string.googlefit_educate_not_installed_description));
        // The top "do it later" button only dismisses the sheet and records nothing.
        bottomSheetDialogFragment.setupButton(bottomSheetDialogFragment.getTopButton(),
                activity.getString(R.string.googlefit_educate_will_do_later),
                ColorStateList.valueOf(activity.getResources().getColor(R.color.sweat_pink)),
                v -> bottomSheetDialogFragment.dismiss(),
                activity.getDrawable(R.drawable.ripple_button_border_1dp_stroke_pink_button_background));
        bottomSheetDialogFragment.setupButton(bottomSheetDialogFragment.bottomButton,
                activity.getString(isFitInstalled ? R.string.googlefit_educate_not_active_cta_primary
                        : R.string.googlefit_educate_not_installed_cta_primary),
                ColorStateList.valueOf(activity.getResources().getColor(R.color.white)),
                v -> {
                    // When Fit is missing, the Play Store listing is opened; when installed, Fit
                    // is launched only if an intent is found, otherwise nothing opens. The sheet
                    // is dismissed in every case.
                    if (!isFitInstalled) {
                        GoogleFitHelper.launchPlayStoreGoogleFit(activity);
                    } else {
                        Intent intent = GoogleFitHelper.getLaunchGoogleFitIntent(activity);
                        if (intent != null)
                            activity.startActivity(intent);
                    }
                    bottomSheetDialogFragment.dismiss();
                }
                , activity.getDrawable(R.drawable.ripple_rounded_button_pink_button_background)
        );
    }

    public static void checkGoogleFitAccess(SweatActivity activity, boolean force) {
        // Does nothing for a null or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            boolean isFitInstalled = GoogleFitHelper.isGoogleFitInstalled(activity);
            // The sheet always shows when Fit is missing, whatever force is; when Fit is installed
            // it shows only if force is true, so installed with force false shows nothing.
            if (!isFitInstalled || force) {
                showFitAccessCheckDialog(activity, isFitInstalled);
            }
        }
    }

}
