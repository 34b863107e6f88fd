/*
 * Full-screen transparent dialog with three buttons for inviting Facebook friends. Ignore records
 * that choice through Global and closes; continue just closes; invite logs the tap when the host
 * is CompleteTrophyActivity and opens the Facebook app-invite dialog if the SDK says it can,
 * without closing. Closing slides the panel down for 200 ms, and only when that animation ends is
 * the dialog dismissed and NewTodayActivity brought forward. The panel and window fields are
 * filled at the end of onCreateDialog and read by closeDialog, so closing depends on the dialog
 * having been built.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.ui.widget.SweatLinearLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatRelativeLayout;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

public class FacebookInviteDialog extends SweatDialog implements EventNames {
    /**
     * Moving view animated by closeDialog; assigned in onCreateDialog.
     */
    private SweatRelativeLayout panel;
    /**
     * Its measured height sets half of the slide distance, and its background is cleared when
     * closing starts.
     */
    private SweatLinearLayout window;

    /**
     * Shows the dialog under the tag "facebook_invite" and returns the instance.
     */
    public static FacebookInviteDialog popUp(FragmentManager fm) {
        FacebookInviteDialog popup = new FacebookInviteDialog();
        popup.show(fm, "facebook_invite");
        return popup;
    }

    public interface Callback {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the runtime class's simple name, so a subclass would be logged under its own name.
        EventLogger.log(this.getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent);
        dialog.setContentView(R.layout.layout_facebook_invite);
        // Setting the status bar colour exists only from Lollipop; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Lets the content lay out behind the status bar, with stable insets so the layout does
        // not jump when system bars change.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        TextView ignore = dialog.findViewById(R.id.facebook_invite_ignore);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike continue, ignore stores a flag before closing; both then go through the
                // same animated close.
                Global.setFacebookIgnore(true);
                closeDialog();
            }
        });

        TextView continueCta = dialog.findViewById(R.id.facebook_invite_continue);
        // Tints the continue button's background with the resistance colour; the invite button
        // gets the same tint below.
        ImageUtils.changeDrawableColor(getContext(), continueCta.getBackground(), getResources().getColor(R.color.resistance_base_color), false);
        continueCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        TextView inviteCta = dialog.findViewById(R.id.facebook_invite_invite);
        inviteCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is logged only when the host activity is a CompleteTrophyActivity; other
                // hosts skip logging but still show the invite.
                if (getActivity() != null && getActivity() instanceof CompleteTrophyActivity) {
                    ((CompleteTrophyActivity) getActivity()).logInviteFriends();
                }
                // When canShow() is false the tap does nothing more, and in both cases this dialog
                // stays open.
                if (AppInviteDialog.canShow()) {
                    new AppInviteDialog(getActivity());
                    AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl("https://fb.me/APP_LINK_ID")
                        .build();
                    AppInviteDialog.show(getActivity(), content);
                }
            }
        });
        ImageUtils.changeDrawableColor(getContext(), inviteCta.getBackground(), getResources().getColor(R.color.resistance_base_color), false);

        // Looked up here so closeDialog can reach them later from the click listeners.
        panel = dialog.findViewById(R.id.facebook_invite_panel);
        window = dialog.findViewById(R.id.facebook_invite_window);

        return dialog;
    }

    private void closeDialog() {
        // The window background is removed at once, before the slide begins.
        window.setBackground(null);
        // The panel moves down by half the window height plus half its own height, each halved
        // with integer division: a 1600 px window and a 600 px panel give 800 + 300 = 1100 px.
        panel.animate().yBy(window.getMeasuredHeight() / 2 + panel.getMeasuredHeight() / 2)
            .setDuration(200)
            .setInterpolator(new LinearInterpolator())
            .setListener(new Animator.AnimatorListener() {
                // Only the end callback acts; start, cancel and repeat do nothing, so a cancelled
                // slide leaves the dialog showing.
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Dismisses with state loss allowed so it does not throw after the activity
                    // has saved its state; the new activity starts only if the fragment is still
                    // attached, and CLEAR_TOP with SINGLE_TOP reuses an existing NewTodayActivity
                    // instead of stacking a new one.
                    dismissAllowingStateLoss();
                    if (getActivity() != null) {
                        startActivity(new Intent(FacebookInviteDialog.this.getActivity(), NewTodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            })
            .start();
    }
}
