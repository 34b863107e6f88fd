/*
 * Checks that both names are non-blank after trimming and sends them in one request, swapping the
 * form for a progress gauge while it runs. The answer replaces the stored user, using the old
 * access token or the typed names where the server leaves gaps.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * Edits the user's first and last name from the profile. The names are saved on the server, the
 * stored user is replaced with the answer and the screen finishes with RESULT_OK; backing out
 * finishes with RESULT_CANCELED.
 */
public class NameSaveActivity extends SweatActivity {

    /**
     * Set by ButterKnife.bind in onCreate; none of these fields can be used before that call.
     */
    @BindView(R.id.progress) DropLoadingGauge progressIndicator;
    @BindView(R.id.guest_login_tool_bar) NewToolBar toolbar;
    @BindView(R.id.first_name) TextInputLayout firstName;
    @BindView(R.id.last_name) TextInputLayout lastName;
    @BindView(R.id.progress_layout) LinearLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_save_activity);
        ButterKnife.bind(this);

        // The toolbar's back tap is passed to this same listener with the toolbar as the clicked
        // view, so both cancel paths share one object.
        final View.OnClickListener cancelListener = new NameSaveClickListener(this, 0);
        toolbar.showBackButton();
        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                cancelListener.onClick(toolbar);
            }
        });
        findViewById(R.id.name_save_button).setOnClickListener(new NameSaveClickListener(this, 1));

        User user = GlobalUser.getUser();
        // The fields are filled only on first creation, so after a recreation they keep what the
        // user typed; an empty stored name leaves its field untouched.
        if (user != null && savedInstanceState == null) {
            if (!TextUtils.isEmpty(user.getFirst_name())) {
                getFirstNameField().setText(user.getFirst_name());
            }
            if (!TextUtils.isEmpty(user.getLast_name())) {
                getLastNameField().setText(user.getLast_name());
            }
        }
        getFirstNameField().setShowErrorCondition(new NameSaveErrorListener(this, 0));
        getLastNameField().setShowErrorCondition(new NameSaveErrorListener(this, 1));
    }

    @Override
    public void handleBackPressed() {
        // The result has to be set before the default back handling finishes the screen, or the
        // caller would not receive it.
        setResult(Activity.RESULT_CANCELED);
        super.handleBackPressed();
    }

    private TextField getFirstNameField() {
        return (TextField) firstName;
    }

    private TextField getLastNameField() {
        return (TextField) lastName;
    }

    private static String textOf(TextField field) {
        // Null text reads as an empty string and surrounding spaces are trimmed, so a field
        // holding only spaces counts as empty.
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    public boolean hasFirstNameError() {
        return TextUtils.isEmpty(textOf(getFirstNameField()));
    }

    public boolean hasLastNameError() {
        return TextUtils.isEmpty(textOf(getLastNameField()));
    }

    /**
     * Both fields get their error state before the early return, so two empty fields are flagged
     * together. Example: first "Ann" with last "  " clears the first field's error, marks the last
     * and sends nothing; "Ann" with " Lee " sends "Ann" and "Lee".
     */
    static void onSaveClicked(NameSaveActivity activity) {
        boolean firstNameError = activity.hasFirstNameError();
        boolean lastNameError = activity.hasLastNameError();
        activity.getFirstNameField().applyError(firstNameError);
        activity.getLastNameField().applyError(lastNameError);
        if (firstNameError || lastNameError) {
            return;
        }
        activity.saveName(textOf(activity.getFirstNameField()), textOf(activity.getLastNameField()));
    }

    private void showProgress(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        progressIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.name_save_form).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void saveName(String first, String last) {
        // Hiding the form while the request runs stops the save button from being tapped again.
        showProgress(true);
        getRetrofit().create(Apis.Users.class).updateUserName(first, last).enqueue(new NetworkCallback<User>(this) {
            @Override
            public void onResult(User result) {
                // An answer that arrives after the screen has begun finishing is dropped without
                // touching the stored user.
                if (isFinishing()) {
                    return;
                }
                User current = GlobalUser.getUser();
                if (result != null) {
                    // When the answer has no access token, the current one is copied over so
                    // replacing the stored user keeps it.
                    if (TextUtils.isEmpty(result.getAccess_token()) && current != null) {
                        result.setAccess_token(current.getAccess_token());
                    }
                    GlobalUser.setUser(result);
                } else if (current != null) {
                    // With no body, the names that were sent are written onto the current user;
                    // with no current user either, nothing is stored but the screen still reports
                    // success.
                    current.setFirst_name(first);
                    current.setLast_name(last);
                    GlobalUser.setUser(current);
                }
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void handleError(ApiError error) {
                // The form comes back with the typed names still in it, so the user can try again
                // after the error dialog.
                showProgress(false);
                ApiLogicHandler.processError(error, NameSaveActivity.this);
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                ApiLogicHandler.handleExpiration(flag);
            }
        });
    }
}
