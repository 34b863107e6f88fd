/*
 * Shows the signed-in user's name, program and week, photo and app version, and opens the other
 * account screens from its handler methods. onCreate sets up the toolbar, the version text and the
 * invite helper once. onResume redraws the user every time the screen comes back, so edits made on
 * the profile or program screens show on return. The user comes from GlobalUser, and the program
 * screen needs the Today held by Global, which is fetched here when it isn't held yet. The other
 * handlers only start an activity or a popup; the invite helper is the only state kept.
 */
package com.evvenix.sweatwithkayla.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.ManageProgramActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SupportActivity;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.WebViewActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Today;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.LogoutConfirmationFragment;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.onboarding.AppOverviewActivity;
import com.evvenix.sweatwithkayla.referrals.InviteHelper;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.referrals.view.ReferralsActivity;
import com.evvenix.sweatwithkayla.settings.ui.SettingItemRow;
import com.evvenix.sweatwithkayla.support.ZendeskChat;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.TestWorkoutCategoryActivity;
import com.evvenix.sweatwithkayla.workout.assessments.onerm.OneRmManualInputActivity;

/**
 * The settings screen of the summary: the user's profile, their program, referrals, the app tour,
 * support, the policies, their subscription and logging out.
 */
public class SettingsActivity extends SweatActivity {

    /**
     * Both sources are passed on unchanged, one to the chat and one to the invite helper, as the
     * place the request came from.
     */
    private static final String CHAT_SOURCE = "settings";
    private static final String INVITE_SOURCE = "settings";

    NewToolBar toolBar;
    TextView userName;
    TextView userProgramDetails;
    View liveChatSupport;
    SettingItemRow manageProgram;
    SettingItemRow friendReferrals;
    TextView versionCode;
    TextView cancelButton;
    DropLoadingGauge cancelProgress;
    CircleImageView circularImageView;
    SettingItemRow learnAboutApp;

    private InviteHelper inviteHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        ButterKnife.bind(this);

        toolBar.showBackButton();
        // The toolbar's back tap goes through the activity's own onBackPressed, so it behaves like
        // the system back key.
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                SettingsActivity.this.onBackPressed();
            }
        });
        versionCode.setText(getString(R.string.settings_version, Global.getAppVersion()));

        inviteHelper = new InviteHelper(this, INVITE_SOURCE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than only in onCreate, because the user may have
        // changed while another screen was on top.
        showUser();
    }

    /**
     * The views are left as they are when no user is held. The last name is dropped when it is
     * null or empty: first "Ana" with last "" gives "Ana", and with last "Lee" gives "Ana Lee".
     */
    private void showUser() {
        User user = GlobalUser.getUser();
        if (user == null) {
            return;
        }
        String name = TextUtils.isEmpty(user.getLast_name()) ? user.getFirst_name() : user.getFirst_name() + " " + user.getLast_name();
        userName.setText(name);
        // A program-agnostic user counts as having no program even when one is stored, so the
        // program line is hidden for them, just as for a null program.
        Program program = user.isProgramAgnostic() ? null : user.getProgram();
        if (program != null) {
            // For week 3 this reads like "<program name> • <week string> 3".
            userProgramDetails.setText(program.getProgramName() + " • " + getString(R.string.week) + " " + user.getWeek());
            userProgramDetails.setVisibility(View.VISIBLE);
        } else {
            userProgramDetails.setVisibility(View.GONE);
        }
        circularImageView.setDefaultImageResId(R.drawable.kayla_user_img);
        circularImageView.setImageUrl(user.getImageUrl());
    }

    @Override
    protected String getActivityName() {
        return "ViewedSettings";
    }

    void showLiveChat() {
        ZendeskChat.startChat(this, CHAT_SOURCE);
    }

    /**
     * The program screen edits the member's week as the legacy hub holds it, so that week is
     * loaded first when no legacy screen has loaded it yet.
     */
    void showManageProgram() {
        // A held Today skips the request. Otherwise the screen opens only after the fetch succeeds
        // and its result has been stored in Global for later screens. On failure processError
        // handles the error and nothing opens.
        if (Global.getToday() != null) {
            startActivity(new Intent(this, ManageProgramActivity.class));
            return;
        }
        RequestFactory.getToday(new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                Global.setToday(new Gson().fromJson(response, Today.class));
                startActivity(new Intent(SettingsActivity.this, ManageProgramActivity.class));
            }

            @Override
            public void onFailure(int code, String message) {
                processError(code, message);
            }
        });
    }

    void showReferrals() {
        startActivity(new Intent(this, ReferralsActivity.class));
    }

    /**
     * The user's subscription, where it can be looked at and cancelled.
     */
    void onCancelButtonClicked() {
        startActivity(new Intent(this, MySubscriptionActivity.class));
    }

    void showAppOverview() {
        AppOverviewActivity.launch(this);
    }

    void showMyProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * A long press on the profile opens the test workouts, for the users the server marks as
     * testers; anyone else's long press is not handled.
     */
    boolean startTestWorkout() {
        User user = GlobalUser.getUser();
        if (user == null || !user.isActiveWorkoutTester()) {
            // Returning false leaves the long press unconsumed, as a long-click listener expects;
            // true means it was handled.
            return false;
        }
        startActivity(new Intent(this, TestWorkoutCategoryActivity.class));
        return true;
    }

    void showOneRmValues() {
        startActivity(new Intent(this, OneRmManualInputActivity.class));
    }

    void showHelpAndSupport() {
        startActivity(new Intent(this, SupportActivity.class));
    }

    void showPrivacyPolicy() {
        // The URL string takes the user's language tag as its argument, so the page is requested
        // in the user's language.
        WebViewActivity.popupWebPage(this, getString(R.string.privacy_policy_url, LocaleUtils.getUserLanguageTag()),
                getString(R.string.privacy_policy));
    }

    void showTermsOfService() {
        WebViewActivity.popupWebPage(this, getString(R.string.terms_of_service_url, LocaleUtils.getUserLanguageTag()),
                getString(R.string.terms_of_use));
    }

    void showLogout() {
        // The logout confirmation pops up only while isShown() holds; at any other time the tap
        // does nothing.
        if (isShown()) {
            LogoutConfirmationFragment.popup(getSupportFragmentManager());
        }
    }

    void inviteFriendsTapped() {
        // This uses the helper created in onCreate with INVITE_SOURCE.
        inviteHelper.inviteFriends();
    }
}
