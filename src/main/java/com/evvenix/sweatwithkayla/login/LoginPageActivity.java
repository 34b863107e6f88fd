/*
 * Runs the login screen: it checks the email and password fields, sends either a form login or a
 * Facebook-token login through Apis.Users, and handles the answer in LoginCallback. LoginCallback
 * stores the user in GlobalUser, records the last email and the registration type, launches the
 * LaunchTarget intent for that user and finishes this screen. setBusy locks all inputs while a
 * request is pending; errors unlock them, and after a password reset onDialogDismissed unlocks
 * them. Facebook login is wired up only when the layout has the Facebook button, and its
 * CallbackManager needs forwarded activity results and is unregistered in onDestroy.
 */
package com.evvenix.sweatwithkayla.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.LaunchTarget;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.WebViewActivity;
import com.evvenix.sweatwithkayla.achievements.AchievementDismissListener;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.FormBody;

/**
 * Login with email and password, or with Facebook, reached from the welcome tour. The server's
 * user is stored and the user goes on to the screen of their signup step (details, payment) or to
 * the dashboard. "Forgot password" sends a reset link to the email typed in.
 */
public class LoginPageActivity extends SweatActivity {

    /**
     * The Facebook button and the policy view are nullable because a layout may lack them. Both
     * are null-checked before use.
     */
    @Nullable @BindView(R.id.login_facebook_button) Button facebookButton;
    @BindView(R.id.login_email) TextField email;
    @BindView(R.id.login_password) TextField password;
    @BindView(R.id.login_page_continue_button) Button emailLoginButton;
    @Nullable @BindView(R.id.login_page_policyview) PolicyView policy;
    @BindView(R.id.login_forgot_pass) TextView forgot;

    /**
     * Created only when facebookButton exists and null otherwise. onActivityResult and onDestroy
     * check for that null.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithNavigationBar(R.layout.login_page_activity, new NavigationBar.Builder()
                .title(R.string.login)
                .titleAlwaysVisible()
                .backButton(v -> onBackPressed())
                .build(this));
        ButterKnife.bind(this);

        // The last email is filled in only on a fresh start, when savedInstanceState is null.
        // After a recreation it is not written into the field again.
        String lastEmail = GlobalApp.getLastLoggedInEmail();
        if (savedInstanceState == null && !TextUtils.isEmpty(lastEmail)) {
            email.setText(lastEmail);
        }
        email.setShowErrorCondition(text -> TextUtils.isEmpty(text) || !Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches());
        password.setShowErrorCondition(TextUtils::isEmpty);

        emailLoginButton.setOnClickListener(v -> loginWithEmail());
        forgot.setOnClickListener(v -> resetPassword());

        // The terms and privacy links open as popup web pages, with the user's language tag filled
        // into the URL string.
        if (policy != null) {
            policy.setPolicyCallback(new PolicyView.PolicyCallback() {
                @Override
                public void showTermsOfService() {
                    WebViewActivity.popupWebPage(LoginPageActivity.this,
                            getString(R.string.terms_of_service_url, LocaleUtils.getUserLanguageTag()),
                            getString(R.string.terms_of_use));
                }

                @Override
                public void showPrivacyPolicy() {
                    WebViewActivity.popupWebPage(LoginPageActivity.this,
                            getString(R.string.privacy_policy_url, LocaleUtils.getUserLanguageTag()),
                            getString(R.string.privacy_policy));
                }
            });
        }

        if (facebookButton != null) {
            // The callback is registered on the LoginManager singleton, which is why onDestroy has
            // to unregister it.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // A result that arrives while the screen is closing starts no request.
                    if (!isFinishing()) {
                        loginWithFacebook(loginResult.getAccessToken().getToken());
                    }
                }

                // Closing the Facebook dialog leaves the screen as it was.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    if (!isFinishing()) {
                        // Facebook SDK errors are reported with code 0 and the SDK's message.
                        processError(0, error.getMessage());
                    }
                }
            });
            // The SDK flow asks for public_profile and email read permissions. Its outcome comes
            // back through onActivityResult.
            facebookButton.setOnClickListener(v -> LoginManager.getInstance()
                    .logInWithReadPermissions(this, Arrays.asList("public_profile", "email")));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The CallbackManager only reaches onSuccess, onCancel or onError through this forwarding.
        // Without it the Facebook callbacks never fire.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // This drops the singleton's reference to the callback, which holds this activity.
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
        super.onDestroy();
    }

    /**
     * The email is trimmed so the same text is validated, sent and saved as the last email. Null
     * text yields "".
     */
    private String getEmailText() {
        return email.getText() == null ? "" : email.getText().toString().trim();
    }

    /**
     * One switch covers every input, so no second request can start while one is pending. The
     * continue button also shows its loading state.
     */
    private void setBusy(boolean busy) {
        emailLoginButton.setLoading(busy);
        emailLoginButton.setEnabled(!busy);
        email.setEnabled(!busy);
        password.setEnabled(!busy);
        forgot.setEnabled(!busy);
        if (facebookButton != null) {
            facebookButton.setEnabled(!busy);
        }
    }

    /**
     * Both fields are validated before the early return below. The password is not trimmed, so a
     * password of two spaces counts as non-empty.
     */
    private void loginWithEmail() {
        email.validate();
        password.validate();
        String emailText = getEmailText();
        String passwordText = password.getText() == null ? "" : password.getText().toString();
        if (TextUtils.isEmpty(emailText) || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches() || TextUtils.isEmpty(passwordText)) {
            return;
        }
        setBusy(true);
        // The form carries the device's default country and time zone and the app's locale from
        // LocaleUtils.
        FormBody body = new FormBody.Builder()
                .add("email", emailText)
                .add("password", passwordText)
                .add("country", Locale.getDefault().getCountry())
                .add("time_zone", TimeZone.getDefault().getID())
                .add("locale", LocaleUtils.getLocale(this))
                .add("android_user", "true")
                .build();
        // The email goes to the callback so it is saved as the last email only once a user is
        // answered.
        getRetrofit().create(Apis.Users.class).emailLogin(body).enqueue(new LoginCallback(emailText, "email"));
    }

    private void loginWithFacebook(String facebookToken) {
        setBusy(true);
        // A Facebook login passes no email to the callback, so the saved last email is left
        // unchanged.
        getRetrofit().create(Apis.Users.class).facebookLogin(facebookToken, null,
                Locale.getDefault().getCountry(), TimeZone.getDefault().getID(), "true",
                Global.getAdId(), LocaleUtils.getLocale(this)).enqueue(new LoginCallback(null, "facebook"));
    }

    /**
     * Stores the logged-in user and hands on to the screen for the user's signup step.
     */
    private class LoginCallback extends NetworkCallback<User> {
        /**
         * loginEmail is null for Facebook logins. registrationType is "email" or "facebook".
         */
        private final String loginEmail;
        private final String registrationType;

        LoginCallback(String loginEmail, String registrationType) {
            super(LoginPageActivity.this);
            this.loginEmail = loginEmail;
            this.registrationType = registrationType;
        }

        @Override
        public void onResult(User user) {
            // If the screen is finishing, the answer is dropped, and the user is not stored
            // either.
            if (isFinishing()) {
                return;
            }
            // A success with no user body is shown as an unknown error and the form is unlocked.
            if (user == null) {
                setBusy(false);
                showErrorUnknownMessage();
                return;
            }
            GlobalUser.setUser(user);
            if (loginEmail != null) {
                GlobalApp.setLastLoggedInEmail(loginEmail);
            }
            // isFacebook is true only for the "facebook" registration type.
            Global.setIsFacebook("facebook".equals(registrationType));
            Global.setRegistrationType(registrationType);
            // The next screen is chosen from the user just stored. finish takes login off the back
            // stack.
            launchActivity(LaunchTarget.forUser().intent(LoginPageActivity.this), true);
            finish();
        }

        @Override
        public void handleError(ApiError error) {
            // The form is unlocked before the error is reported so the user can try again.
            setBusy(false);
            ApiLogicHandler.processError(error, LoginPageActivity.this);
        }

        @Override
        public void onSubscriptionExpired(int flag) {
            // The expiration flag is passed on unchanged.
            ApiLogicHandler.handleExpiration(flag);
        }
    }

    /**
     * A reset needs a valid trimmed email. Otherwise the field is marked in error, a message is
     * shown and no request is sent.
     */
    private void resetPassword() {
        String emailText = getEmailText();
        if (TextUtils.isEmpty(emailText) || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            email.applyError(true);
            showMessage(getString(R.string.login_forgot_password_email_needed));
            return;
        }
        // On success the form stays locked here; setBusy(false) comes from onDialogDismissed.
        setBusy(true);
        getRetrofit().create(Apis.Users.class).resetPassword(emailText).enqueue(new NetworkCallback<Void>(this) {
            @Override
            public void onResult(Void result) {
                // The success popup is skipped when the screen is finishing.
                if (!isFinishing()) {
                    popup(SweatDialogFragment.TYPE_SUCCESS, getString(R.string.password_reset_success),
                            new AchievementDismissListener(LoginPageActivity.this, 2));
                }
            }

            @Override
            public void handleError(ApiError error) {
                setBusy(false);
                ApiLogicHandler.processError(error, LoginPageActivity.this);
            }

            // A subscription-expired flag is ignored for this request.
            @Override
            public void onSubscriptionExpired(int flag) {
            }
        });
    }

    /**
     * After the reset-link message: the form is usable again, with the password field ready for
     * the new password.
     */
    public void onDialogDismissed() {
        // The old password is cleared and the field focused for typing the new one.
        setBusy(false);
        password.setText("");
        password.requestFocus();
    }
}
