/*
 * Links SettingsActivity's fields to views in a given root and sends taps, plus one long press, to
 * the activity's methods. Some views get only a field, some only a handler, and some both. Every
 * view given a listener is also kept here so unbind can detach it. unbind nulls the activity
 * fields, then removes each listener and drops the view. A second unbind throws.
 */
package com.evvenix.sweatwithkayla.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.settings.ui.SettingItemRow;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;

/**
 * Its creator owns this binding and must call unbind once when the activity's views go away.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as cleared.
     */
    private SettingsActivity target;
    /**
     * These twelve view fields match the twelve views given listeners below. The my_profile view
     * is the only one that also carries a long-click listener.
     */
    private View view7f0a0043;
    private View view7f0a0062;
    private View view7f0a011d;
    private View view7f0a0195;
    private View view7f0a0196;
    private View view7f0a020d;
    private View view7f0a0254;
    private View view7f0a02a9;
    private View view7f0a02b5;
    private View view7f0a02bb;
    private View view7f0a02f2;
    private View view7f0a02f5;

    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity) {
        // Searches the whole window through its decor view, so the layout must already be inflated
        // for the required lookups to succeed.
        this(settingsActivity, settingsActivity.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        settingsActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.dashboard_tool_bar, "field 'toolBar'", NewToolBar.class);
        settingsActivity.userName = Utils.findRequiredViewAsType(view, R.id.setting_user_name, "field 'userName'", TextView.class);
        settingsActivity.userProgramDetails = Utils.findRequiredViewAsType(view, R.id.setting_workout_name, "field 'userProgramDetails'", TextView.class);
        // liveChatSupport is stored as a plain View with no cast, and the same object is kept for
        // unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.live_chat_support, "field 'liveChatSupport' and method 'showLiveChat'");
        settingsActivity.liveChatSupport = findRequiredView;
        this.view7f0a0195 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showLiveChat();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.manage_program, "field 'manageProgram' and method 'showManageProgram'");
        settingsActivity.manageProgram = Utils.castView(findRequiredView2, R.id.manage_program, "field 'manageProgram'", SettingItemRow.class);
        this.view7f0a02f2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showManageProgram();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.friend_referrals, "field 'friendReferrals' and method 'showReferrals'");
        settingsActivity.friendReferrals = Utils.castView(findRequiredView3, R.id.friend_referrals, "field 'friendReferrals'", SettingItemRow.class);
        this.view7f0a020d = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showReferrals();
            }
        });
        // The version text, cancel progress gauge and profile image are field-only and get no
        // handler.
        settingsActivity.versionCode = Utils.findRequiredViewAsType(view, R.id.setting_version_code, "field 'versionCode'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
        settingsActivity.cancelButton = Utils.castView(findRequiredView4, R.id.cancel_button, "field 'cancelButton'", TextView.class);
        this.view7f0a011d = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.onCancelButtonClicked();
            }
        });
        settingsActivity.cancelProgress = Utils.findRequiredViewAsType(view, R.id.cancel_progress, "field 'cancelProgress'", DropLoadingGauge.class);
        settingsActivity.circularImageView = Utils.findRequiredViewAsType(view, R.id.setting_profile_image, "field 'circularImageView'", CircleImageView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.learn_about_app, "field 'learnAboutApp' and method 'showAppOverview'");
        settingsActivity.learnAboutApp = Utils.castView(findRequiredView5, R.id.learn_about_app, "field 'learnAboutApp'", SettingItemRow.class);
        this.view7f0a0254 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showAppOverview();
            }
        });
        // One view gets two handlers: a debounced tap calls showMyProfile, and a long press calls
        // startTestWorkout.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.my_profile, "method 'showMyProfile' and method 'startTestWorkout'");
        this.view7f0a02bb = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showMyProfile();
            }
        });
        // The long-click listener is not debounced. startTestWorkout's boolean goes back to the
        // framework, where true consumes the long press and false lets the normal click also fire
        // on release.
        findRequiredView6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                return settingsActivity.startTestWorkout();
            }
        });
        // Views that only need a handler get no activity field and are assigned straight to their
        // stored reference.
        this.view7f0a02a9 = Utils.findRequiredView(view, R.id.my_1rm_values, "method 'showOneRmValues'");
        this.view7f0a02a9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showOneRmValues();
            }
        });
        this.view7f0a0196 = Utils.findRequiredView(view, R.id.help_and_support, "method 'showHelpAndSupport'");
        this.view7f0a0196.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showHelpAndSupport();
            }
        });
        this.view7f0a02b5 = Utils.findRequiredView(view, R.id.privacy_policy, "method 'showPrivacyPolicy'");
        this.view7f0a02b5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showPrivacyPolicy();
            }
        });
        this.view7f0a02f5 = Utils.findRequiredView(view, R.id.terms_of_service, "method 'showTermsOfService'");
        this.view7f0a02f5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showTermsOfService();
            }
        });
        this.view7f0a0062 = Utils.findRequiredView(view, R.id.logout, "method 'showLogout'");
        this.view7f0a0062.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.showLogout();
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.invite_friends_button, "method 'inviteFriendsTapped'");
        this.view7f0a0043 = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingsActivity.inviteFriendsTapped();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can be cleared after target is
        // nulled.
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity != null) {
            this.target = null;
            settingsActivity.toolBar = null;
            settingsActivity.userName = null;
            settingsActivity.userProgramDetails = null;
            settingsActivity.liveChatSupport = null;
            settingsActivity.manageProgram = null;
            settingsActivity.friendReferrals = null;
            settingsActivity.versionCode = null;
            settingsActivity.cancelButton = null;
            settingsActivity.cancelProgress = null;
            settingsActivity.circularImageView = null;
            settingsActivity.learnAboutApp = null;
            this.view7f0a0195.setOnClickListener(null);
            this.view7f0a0195 = null;
            this.view7f0a02f2.setOnClickListener(null);
            this.view7f0a02f2 = null;
            this.view7f0a020d.setOnClickListener(null);
            this.view7f0a020d = null;
            this.view7f0a011d.setOnClickListener(null);
            this.view7f0a011d = null;
            this.view7f0a0254.setOnClickListener(null);
            this.view7f0a0254 = null;
            // my_profile has two listeners, so both are cleared. Removing only the click listener
            // would leave the activity reachable through the long press.
            this.view7f0a02bb.setOnClickListener(null);
            this.view7f0a02bb.setOnLongClickListener(null);
            this.view7f0a02bb = null;
            this.view7f0a02a9.setOnClickListener(null);
            this.view7f0a02a9 = null;
            this.view7f0a0196.setOnClickListener(null);
            this.view7f0a0196 = null;
            this.view7f0a02b5.setOnClickListener(null);
            this.view7f0a02b5 = null;
            this.view7f0a02f5.setOnClickListener(null);
            this.view7f0a02f5 = null;
            this.view7f0a0062.setOnClickListener(null);
            this.view7f0a0062 = null;
            this.view7f0a0043.setOnClickListener(null);
            this.view7f0a0043 = null;
            return;
        }
        // Reached only on a repeated unbind, after target was already nulled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
