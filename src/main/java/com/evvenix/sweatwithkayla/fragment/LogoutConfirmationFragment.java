/*
 * Confirmation sheet for logging out. No, or a tap on the surrounding container, dismisses it;
 * taps on the popup panel itself are absorbed so they do not count as outside taps. Yes, while the
 * fragment is still attached, starts a background request to remove the device id, clears the
 * subscription, calls Global.logout, and restarts the app at SweatSplashActivity in a new task.
 * The screen name is logged when the fragment is created.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatSplashActivity;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.jobs.AndroidExecutors;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.TextUtils;

public class LogoutConfirmationFragment extends SweatDialog {

    /**
     * Shows the dialog under the tag "logout_confirmation_dialog" and returns it.
     */
    public static LogoutConfirmationFragment popup(FragmentManager fm) {
        LogoutConfirmationFragment popup = new LogoutConfirmationFragment();
        popup.show(fm, "logout_confirmation_dialog");
        return popup;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.log(LogoutConfirmationFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.FullScreenDialogTheme);
        // Sets the window's enter and exit animation style before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;

        dialog.setContentView(R.layout.dialog_logout_confirmation);
        TextView text = dialog.findViewById(R.id.log_out_text);
        // Capitalises each word of the localised logout string before showing it.
        text.setText(TextUtils.capitaliseWords(getString(R.string.logout)));
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutConfirmationFragment.this.dismissAllowingStateLoss();
            }
        });
        // The container surrounds the popup, so a tap outside the panel dismisses like "no".
        View background = dialog.findViewById(R.id.container);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutConfirmationFragment.this.dismissAllowingStateLoss();
            }
        });
        // An empty listener makes the panel consume its own taps, so they do not reach the
        // container and close the dialog.
        dialog.findViewById(R.id.popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentActivity activity = getActivity();
                // Once detached there is no context to log out with, so the tap is ignored and the
                // dialog stays open.
                if (activity == null) {
                    return;
                }

                // The network call runs off the main thread, and logout does not wait for it; a
                // failure is only logged, so logout goes ahead whether removal succeeds, fails or
                // is still running.
                AndroidExecutors.BACKGROUND_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RequestFactory.removeDeviceId(Global.getDeviceId());
                        } catch (Exception e) {
                            LogUtils.logWithCrashlytics("LogoutConfirmationFragment", "failed to removed device id",
                                e, true);
                        }
                    }
                });

                // Local subscription state is cleared before the global logout.
                Subscription.clear();
                Global.logout(activity);
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to
                // screens from the signed-in session.
                startActivity(new Intent(activity, SweatSplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // Dismissed with state loss allowed, since the host may already be stopping
                // because of the new task.
                LogoutConfirmationFragment.this.dismissAllowingStateLoss();
            }
        });

        // Full width, height sized to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        return dialog;
    }
}
