/*
 * Validates an email and password typed into two text fields and, when both pass, posts them as a
 * form to the users API, then stores the returned user globally and closes with RESULT_OK. The
 * continue button and the toolbar back tap are wired to listener objects that receive this
 * activity, and each field's error display is driven by its own condition object. While the
 * request runs, the form is hidden behind a progress gauge. An API error brings the form back and
 * hands the error to ApiLogicHandler.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import okhttp3.FormBody;

/**
 * Turns a guest account into an email account: the guest gives an email and a password, which are
 * committed to the account on the server. Finishes with RESULT_OK once the server has stored them,
 * RESULT_CANCELED when the user backs out.
 */
public class GuestLoginActivity extends SweatActivity {

    /**
     * Same minimum as the login and signup password fields.
     */
    private static final int MIN_PASSWORD_LENGTH = 8;

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be used before
     * setContentView and bind have run.
     */
    @BindView(R.id.progress) DropLoadingGauge progressIndicator;
    @BindView(R.id.guest_login_tool_bar) NewToolBar toolbar;
    @BindView(R.id.email_input) TextInputLayout emailInput;
    @BindView(R.id.password_input) TextInputLayout passwordInput;
    @BindView(R.id.user_details_layout) ScrollView userDetailsLayout;
    @BindView(R.id.progress_layout) LinearLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_login_activity);
        ButterKnife.bind(this);

        // Built once and reused from the toolbar tap below, so the toolbar back arrow runs this
        // same listener, with the toolbar passed as the clicked view.
        final View.OnClickListener cancelListener = new GuestLoginClickListener(this, 0);
        toolbar.showBackButton();
        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                cancelListener.onClick(toolbar);
            }
        });
        findViewById(R.id.guest_login_continue_button).setOnClickListener(new GuestLoginClickListener(this, 1));

        // A user already stored with an email gets it prefilled; a null user or empty email leaves
        // the field blank.
        User user = GlobalUser.getUser();
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            getEmailField().setText(user.getEmail());
        }
        getEmailField().setShowErrorCondition(new GuestLoginErrorListener(this, 0));
        getPasswordField().setShowErrorCondition(new GuestLoginErrorListener(this, 1));
    }

    @Override
    public void handleBackPressed() {
        // The result is set before the base handling, which may finish the activity; a result set
        // after finishing would not reach the caller.
        setResult(Activity.RESULT_CANCELED);
        super.handleBackPressed();
    }

    /**
     * The view bound to this id must also be a TextField, or this cast throws ClassCastException;
     * the same holds for the password input.
     */
    private TextField getEmailField() {
        return (TextField) emailInput;
    }

    private TextField getPasswordField() {
        return (TextField) passwordInput;
    }

    private String getEmail() {
        return getEmailField().getText() == null ? "" : getEmailField().getText().toString().trim();
    }

    /**
     * Not trimmed, so spaces count toward the length and are sent exactly as typed.
     */
    private String getPassword() {
        return getPasswordField().getText() == null ? "" : getPasswordField().getText().toString();
    }

    public boolean hasEmailError() {
        String email = getEmail();
        return TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A 7-character password is an error and an 8-character one passes; there is no upper limit or
     * character rule.
     */
    public boolean hasPasswordError() {
        return getPassword().length() < MIN_PASSWORD_LENGTH;
    }

    static void onContinueClicked(GuestLoginActivity activity) {
        boolean emailError = activity.hasEmailError();
        boolean passwordError = activity.hasPasswordError();
        // Both fields get their current state, true or false, before any early return, so every
        // failing field is marked at the same time.
        activity.getEmailField().applyError(emailError);
        activity.getPasswordField().applyError(passwordError);
        if (emailError || passwordError) {
            return;
        }
        // Reached only when both checks passed.
        activity.commitEmail(activity.getEmail(), activity.getPassword());
    }

    private void showProgress(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        progressIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        userDetailsLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The credentials go as a form body with the fields email and password; the progress view
     * stays up until a response or an error arrives.
     */
    private void commitEmail(String email, String password) {
        showProgress(true);
        FormBody body = new FormBody.Builder()
                .add("email", email)
                .add("password", password)
                .build();
        getRetrofit().create(Apis.Users.class).commitEmail(body).enqueue(new NetworkCallback<User>(this) {
            @Override
            public void onResult(User result) {
                // A response arriving after the screen began closing changes nothing, not even the
                // global user.
                if (isFinishing()) {
                    return;
                }
                // A null body still ends with RESULT_OK; only a non-null user replaces the global
                // one.
                if (result != null) {
                    User current = GlobalUser.getUser();
                    // The answer may leave out the token; the guest's token stays valid.
                    if (TextUtils.isEmpty(result.getAccess_token()) && current != null) {
                        result.setAccess_token(current.getAccess_token());
                    }
                    GlobalUser.setUser(result);
                }
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void handleError(ApiError error) {
                // The form comes back so the user can correct the input and try again.
                showProgress(false);
                ApiLogicHandler.processError(error, GuestLoginActivity.this);
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                ApiLogicHandler.handleExpiration(flag);
            }
        });
    }
}
