package com.evvenix.sweatwithkayla.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A spinner over a dimmed screen that blocks the screen while a request runs. It can't be
 * cancelled by the user; the screen dismisses it when the request is over.
 */
public class FullScreenLoadingOverlay extends DialogFragment {

    private static final String TAG = "full_screen_loading_overlay";

    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null && !fragmentManager.isStateSaved()) {
            new FullScreenLoadingOverlay().show(fragmentManager, TAG);
        }
    }

    /**
     * Does nothing when no overlay is showing.
     */
    public static void dismiss(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof FullScreenLoadingOverlay) {
            ((FullScreenLoadingOverlay) fragment).dismissAllowingStateLoss();
        } else {
            // An overlay shown earlier in this pass may still be waiting to be added; look again after it runs.
            fragmentManager.beginTransaction().runOnCommit(() -> {
                Fragment pending = fragmentManager.findFragmentByTag(TAG);
                if (pending instanceof FullScreenLoadingOverlay) {
                    ((FullScreenLoadingOverlay) pending).dismissAllowingStateLoss();
                }
            }).commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(0x66000000);
        root.addView(new ProgressBar(requireContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
