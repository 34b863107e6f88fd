/*
 * Lets the user edit a first and last name in an alert dialog and saves any change to the server.
 * The fields start from saved state when present, otherwise from the arguments. The OK button's
 * handler is replaced in the show listener so that failed validation keeps the dialog open. When a
 * name differs from the arguments, the inputs are locked, a progress gauge is shown and an update
 * request is sent. On success the listener is told, GlobalUser is set from the returned user and
 * the dialog closes; on error the controls are re-enabled and the error goes to ApiLogicHandler.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;

public class NameEntryDialog extends SweatDialog {
    /**
     * The same keys serve both the arguments and the saved instance state.
     */
    public static final String ARG_FIRST_NAME = "first_name";
    public static final String ARG_LAST_NAME = "last_name";

    @BindView(R.id.first_name_layout)
    protected TextInputLayout firstNameLayout;
    @BindView(R.id.first_name)
    protected TextInputEditText firstName;
    @BindView(R.id.last_name_layout)
    protected TextInputLayout lastNameLayout;
    @BindView(R.id.last_name)
    protected TextInputEditText lastName;
    @BindView(R.id.drop_loading_gauge)
    DropLoadingGauge progress;

    /**
     * Optional and set through setOnNameChangeListener; when it is null, a successful save
     * notifies no one.
     */
    OnNameChangedListener listener;

    public interface OnNameChangedListener {
        void onNameChanged(String firstName, String lastName);
    }

    /**
     * Both fields are checked on every call, so both error messages can show at once. Trimming
     * makes whitespace-only input count as empty, for example "  " fails. Disabling the error
     * removes an earlier message once a field is filled.
     */
    private boolean validate() {
        boolean valid = true;
        if (firstName.getText().toString().trim().isEmpty()) {
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError(getString(R.string.please_enter_first));
            valid = false;
        } else {
            firstNameLayout.setErrorEnabled(false);
        }
        if (lastName.getText().toString().trim().isEmpty()) {
            lastNameLayout.setErrorEnabled(true);
            lastNameLayout.setError(getString(R.string.please_enter_last));
            valid = false;
        } else {
            lastNameLayout.setErrorEnabled(false);
        }
        return valid;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        View v = getActivity().getLayoutInflater().inflate(R.layout.name_entry_dialog, null);
        // Binding must happen before the fields below are read or written.
        ButterKnife.bind(this, v);
        // These defaults remain if there are neither arguments nor saved state. A missing key
        // gives null from getString, and TextUtils.isEmpty treats that as empty.
        String first = "";
        String last = "";

        if (savedInstanceState != null) {
            first = savedInstanceState.getString(ARG_FIRST_NAME);
            last = savedInstanceState.getString(ARG_LAST_NAME);
        } else {
            if (getArguments() != null) {
                first = getArguments().getString(ARG_FIRST_NAME);
                last = getArguments().getString(ARG_LAST_NAME);
            }
        }
        if (!TextUtils.isEmpty(first)) {
            firstName.setText(first);
            // Places the cursor at the end of the prefilled text.
            firstName.setSelection(first.length());
        }
        if (!TextUtils.isEmpty(last)) {
            lastName.setText(last);
            lastName.setSelection(last.length());
        }
        builder.setView(v);
        // The empty handler makes the positive button exist; its real click handler is set in the
        // show listener. This is needed because AlertDialog dismisses after any button handler,
        // which would close the dialog even when validation fails.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {

        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());

        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getButton returns the button only after the dialog is shown, which is why the click
        // handler is attached here.
        dialog.setOnShowListener(d -> {
            Button b = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {
                if (validate()) {
                    // The values are trimmed before comparing and sending, so " Anna " is treated
                    // as "Anna".
                    String newFirstName = firstName.getText().toString().trim();
                    String newLastName = lastName.getText().toString().trim();
                    Bundle arguments = getArguments();
                    // The comparison uses the original arguments, not saved state. It is
                    // case-sensitive, so "anna" against "Anna" sends a request. Missing
                    // arguments always count as changed.
                    String oldFirstName = arguments != null ? arguments.getString(ARG_FIRST_NAME) : null;
                    String oldLastName = arguments != null ? arguments.getString(ARG_LAST_NAME) : null;

                    if (!newFirstName.equals(oldFirstName)
                            || !newLastName.equals(oldLastName)) {
                        // Disabling both buttons and all inputs stops a second request or an edit
                        // while the first request is in flight.
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setEnabled(false);
                        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setEnabled(false);
                        progress.setVisibility(View.VISIBLE);
                        firstNameLayout.setEnabled(false);
                        firstName.setEnabled(false);
                        lastNameLayout.setEnabled(false);
                        lastName.setEnabled(false);
                        NetworkUtils.getRetrofit().create(Apis.Users.class)
                                .updateUserName(newFirstName, newLastName).enqueue(new NetworkCallback<User>((SweatActivity) getActivity()) {
                            @Override
                            public void onResult(final User user) {
                                if (listener != null) {
                                    // The listener receives the trimmed names that were sent, not
                                    // the names in the returned user.
                                    listener.onNameChanged(newFirstName, newLastName);
                                }
                                GlobalUser.setUser(user);
                                dialog.dismiss();
                            }

                            @Override
                            public void onSubscriptionExpired(int statusCode) {}

                            @Override
                            public void handleError(ApiError error) {
                                // Re-enables everything that was locked before the request, so the
                                // user can correct the names and retry.
                                positiveButton.setEnabled(true);
                                negativeButton.setEnabled(true);
                                progress.setVisibility(View.GONE);
                                firstNameLayout.setEnabled(true);
                                firstName.setEnabled(true);
                                lastNameLayout.setEnabled(true);
                                lastName.setEnabled(true);
                                ApiLogicHandler.processError(error, (SweatActivity) getActivity());
                            }
                        });
                    } else {
                        // Unchanged names close the dialog without a network call.
                        dialog.dismiss();
                    }
                }
            });
        });

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current, untrimmed text so a recreated dialog keeps the edits. The change
        // check still compares against the arguments.
        outState.putString(ARG_FIRST_NAME, firstName.getText().toString());
        outState.putString(ARG_LAST_NAME, lastName.getText().toString());
    }

    public void setOnNameChangeListener(OnNameChangedListener listener) {
        this.listener = listener;
    }
}
