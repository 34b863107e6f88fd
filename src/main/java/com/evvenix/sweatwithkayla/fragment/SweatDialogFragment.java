/*
 * Shows the app's alert dialogs as a fragment. Static popUp factories pack a dialog type, texts
 * and button labels into the fragment arguments, attach listeners, and show the fragment unless
 * the manager has already saved its state. onCreateDialog reads those arguments back and returns
 * either a non-cancelable spinner for the loading type or a Material alert. For the alert, the
 * title and button labels depend on the type, two analytics events are logged, and button clicks
 * go to a DialogListener. An optional button color survives recreation through the saved-state
 * bundle, and the notify methods let callers close a loading dialog and toast a result.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class SweatDialogFragment extends SweatDialog {

    /**
     * Argument keys for the Bundle that the factories build and onCreateDialog reads;
     * ARG_BUTTON_COLOR is instead used as a key in the saved-instance-state bundle.
     */
    protected static final String ARG_TITLE = "sweat_dialog_title";
    protected static final String ARG_MESSAGE = "sweat_dialog_message";
    protected static final String ARG_CUSTOM_MESSAGE = "sweat_dialog_custom_message";
    protected static final String ARG_TYPE = "sweat_dialog_type";
    protected static final String ARG_BUTTON_COLOR = "sweat_dialog_button_color";
    protected static final String ARG_POSITIVE_BUTTON = "sweat_dialog_positive_button";
    protected static final String ARG_NEGATIVE_BUTTON = "sweat_dialog_negative_button";
    /**
     * Dialog kinds read from ARG_TYPE; each picks a title or button labels in onCreateDialog, and
     * TYPE_LOADING alone produces a spinner instead of an alert.
     */
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_WARNING = 3;
    public static final int TYPE_LOADING = 4;
    public static final int TYPE_EXPIRED_ACCOUNT = 5;
    public static final int TYPE_WAIT = 6;
    public static final int TYPE_MESSAGE = 7;
    public static final int TYPE_YES_NO = 8;
    public static final int TYPE_RETRY = 9;
    public static final int TYPE_CUSTOM = 10;
    public static final int TYPE_RETRY_CONTINUE = 11;
    public static final int TYPE_CONFIRM_CANCEL = 12;
    public static final int TYPE_CANCEL_SUBSCRIPTION = 13;
    public static final int TYPE_CANCEL_YES = 14;
    /**
     * Filled from the arguments in onCreateDialog, so type is 0 until the dialog has been created
     * and the notify methods do nothing before then.
     */
    private int type;
    private String message;
    private String title;
    private String positiveButton;
    private String negativeButton;
    private boolean customMessage;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Receives positive and negative button clicks only; dismissal by other means is reported
     * through dismissListener.
     */
    private DialogListener dialogListener;
    /**
     * Button text color; 0 means no override, and this is the value checked before a show listener
     * is attached.
     */
    private int color = 0;

    /**
     * Empty constructor so the fragment can be recreated; all state is passed through arguments or
     * setters.
     */
    public SweatDialogFragment() {

    }

    /**
     * Passes an empty title, which is non-null, so onCreateDialog still calls setTitle with it.
     */
    public static SweatDialogFragment popUp(FragmentManager manager, int type, String message) {
        return popUp(manager, type, "", message);
    }

    /**
     * Stores no title, so the alert is built without one unless the type sets it (for example
     * TYPE_ERROR).
     */
    public static SweatDialogFragment popUp(FragmentManager manager, int type, String message, DialogInterface.OnDismissListener dismissListener) {
        SweatDialogFragment fragment = new SweatDialogFragment();
        Bundle args = new Bundle();
        args.putInt(SweatDialogFragment.ARG_TYPE, type);
        args.putString(SweatDialogFragment.ARG_MESSAGE, message);
        fragment.setArguments(args);
        fragment.setOnDismissListener(dismissListener);

        // Showing after the manager saved its state would throw, so in that case the fragment is
        // returned but never shown.
        if (!manager.isStateSaved()) {
            fragment.show(manager, "sweat_alert");
        }
        return fragment;
    }

    /**
     * Delegates with a null title, so no title is set unless the type supplies one.
     */
    public static SweatDialogFragment popUp(FragmentManager manager, int type, String message, DialogListener dialogListener) {
        return popUp(manager, type, null, message, dialogListener);
    }

    public static SweatDialogFragment popUp(FragmentManager manager, int type, String title, String message) {
        SweatDialogFragment fragment = new SweatDialogFragment();
        Bundle args = new Bundle();
        args.putInt(SweatDialogFragment.ARG_TYPE, type);
        args.putString(SweatDialogFragment.ARG_MESSAGE, message);
        args.putString(SweatDialogFragment.ARG_TITLE, title);
        fragment.setArguments(args);

        if (!manager.isStateSaved()) {
            fragment.show(manager, "sweat_alert");
        }

        return fragment;
    }

    /**
     * Private variant shared by the listener-taking overload; it sets both title and message plus
     * the click listener before showing.
     */
    private static SweatDialogFragment popUp(FragmentManager manager, int type, String title, String message, DialogListener dialogListener) {
        SweatDialogFragment fragment = new SweatDialogFragment();
        Bundle args = new Bundle();
        args.putInt(SweatDialogFragment.ARG_TYPE, type);
        args.putString(SweatDialogFragment.ARG_TITLE, title);
        args.putString(SweatDialogFragment.ARG_MESSAGE, message);
        fragment.setArguments(args);
        fragment.setDialogListener(dialogListener);

        if (!manager.isStateSaved()) {
            fragment.show(manager, "sweat_alert");
        }

        return fragment;
    }

    // tag can be null, in that case the default name 'sweat_alert' will be used
    public static SweatDialogFragment popUpCustomPopup(FragmentManager manager, String title, String message, String positiveButton, String negativeButton, DialogListener dialogListener, String tag) {
        SweatDialogFragment fragment = new SweatDialogFragment();
        Bundle args = new Bundle();
        args.putInt(SweatDialogFragment.ARG_TYPE, TYPE_CUSTOM);
        args.putString(SweatDialogFragment.ARG_TITLE, title);
        args.putString(SweatDialogFragment.ARG_MESSAGE, message);
        args.putString(SweatDialogFragment.ARG_POSITIVE_BUTTON, positiveButton);
        args.putString(SweatDialogFragment.ARG_NEGATIVE_BUTTON, negativeButton);
        fragment.setArguments(args);
        fragment.setDialogListener(dialogListener);

        if (!manager.isStateSaved()) {
            // An empty or null tag falls back to the same "sweat_alert" tag used by the other
            // factories.
            fragment.show(manager, TextUtils.isEmpty(tag) ? "sweat_alert" : tag);
        }

        return fragment;
    }

    // tag can be null, in that case the default name 'sweat_alert' will be used
    public static SweatDialogFragment popUpCustomPopupWithCustomMessage(FragmentManager manager, String title, String positiveButton, String negativeButton, DialogListener dialogListener, String tag) {
        // Puts no message in the arguments; the body comes from getCustomMessage because
        // ARG_CUSTOM_MESSAGE is set to true.
        SweatDialogFragment fragment = new SweatDialogFragment();
        Bundle args = new Bundle();
        args.putInt(SweatDialogFragment.ARG_TYPE, TYPE_CUSTOM);
        args.putString(SweatDialogFragment.ARG_TITLE, title);
        args.putBoolean(SweatDialogFragment.ARG_CUSTOM_MESSAGE, true);
        args.putString(SweatDialogFragment.ARG_POSITIVE_BUTTON, positiveButton);
        args.putString(SweatDialogFragment.ARG_NEGATIVE_BUTTON, negativeButton);
        fragment.setArguments(args);
        fragment.setDialogListener(dialogListener);

        if (!manager.isStateSaved()) {
            fragment.show(manager, TextUtils.isEmpty(tag) ? "sweat_alert" : tag);
        }

        return fragment;
    }

    /**
     * The listener is held in a field, not in the arguments, so it is not restored if the fragment
     * is recreated from saved state.
     */
    private void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Returns null here, so the TYPE_CUSTOM branch builds its own message view only when an
     * override supplies text.
     */
    public SpannableString getCustomMessage() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only a TYPE_LOADING dialog is closed; other types stay up. State loss is allowed so this
     * works after the activity has saved state.
     */
    public void notifyFailure() {
        if (type == TYPE_LOADING) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Same as notifyFailure but returns first when the fragment has no activity.
     */
    public void notifySuccess() {
        if (getActivity() == null) return;
        if (type == TYPE_LOADING) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * As notifyFailure(), then shows the message, when there is one, in a short toast.
     */
    public void notifyFailure(String message) {
        notifyFailure();
        showResultMessage(message);
    }

    /**
     * As notifySuccess(), then shows the message, when there is one, in a short toast.
     */
    public void notifySuccess(String message) {
        // The activity check runs before notifySuccess, so with no activity neither the dismissal
        // nor the toast happens.
        if (getActivity() == null) return;
        notifySuccess();
        showResultMessage(message);
    }

    /**
     * Skips null or empty messages and fragments without an activity.
     */
    private void showResultMessage(String message) {
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Restores a color set before recreation; on first creation color keeps whatever setColor
        // stored.
        if (savedInstanceState != null) {
            color = savedInstanceState.getInt(ARG_BUTTON_COLOR);
        }
        // getArguments is assumed non-null, which holds for fragments built by the factories.
        type = getArguments().getInt(ARG_TYPE);
        message = getArguments().getString(ARG_MESSAGE);
        customMessage = getArguments().getBoolean(ARG_CUSTOM_MESSAGE);

        title = getArguments().getString(ARG_TITLE);

        positiveButton = getArguments().getString(ARG_POSITIVE_BUTTON);
        negativeButton = getArguments().getString(ARG_NEGATIVE_BUTTON);

        // The loading spinner returns before any alert building, analytics logging or listener
        // wiring, so none of those apply to it.
        if (type == TYPE_LOADING) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.SweatDialogTheme);
            progressDialog.setCancelable(false);
            // Marks the fragment non-cancelable too, so back presses and outside touches cannot
            // close the spinner; callers close it through the notify methods.
            setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.hold_on));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            return progressDialog;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                getContext(),
                R.style.ThemeOverlay_App_MaterialAlertDialog
        );

        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // A null title leaves the alert untitled, but an empty string from the three-argument
        // popUp is still passed to setTitle.
        if (title != null) {
            builder.setTitle(title);
        }

        // Logged on every creation, including recreation after a configuration change, with an
        // empty string when there is no message.
        AnalyticsEventHelper.logAnalyticsEvent(
                builder.getContext(),
                "Sweat Alert",
                new Pair<>("message", message != null ? message.toString() : "")
        );

        // Defaults used by TYPE_SUCCESS, TYPE_WARNING, TYPE_WAIT and unknown types, which
        // therefore show both an upper-cased OK and a Cancel button.
        String positive = getString(R.string.ok).toUpperCase();
        String negative = getString(R.string.cancel);

        switch (type) {
            case TYPE_SUCCESS:
                // Nothing special
                break;
            case TYPE_ERROR:
                // Set after the caller's title, so TYPE_ERROR and TYPE_EXPIRED_ACCOUNT replace any
                // supplied title.
                builder.setTitle(R.string.error);
                positive = getString(R.string.try_again);
                break;
            case TYPE_EXPIRED_ACCOUNT:
                builder.setTitle(getString(R.string.account_has_expired));
                break;
            case TYPE_RETRY:
                positive = getString(R.string.retry);
                negative = getString(R.string.cancel);
                break;
            case TYPE_RETRY_CONTINUE:
                positive = getString(R.string.retry);
                negative = getString(R.string.continue_button);
                break;
            case TYPE_YES_NO:
                positive = getString(R.string.yes);
                negative = getString(R.string.no);
                break;
            case TYPE_CONFIRM_CANCEL:
                positive = getString(R.string.confirm);
                negative = getString(R.string.cancel);
                break;
            case TYPE_CANCEL_SUBSCRIPTION:
                positive = getString(R.string.manage_subscriptions);
                negative = getString(R.string.cancel);
                break;
            case TYPE_CANCEL_YES:
                positive = getString(R.string.yes);
                negative = getString(R.string.cancel);
                break;
            case TYPE_MESSAGE:
                positive = getString(R.string.ok).toUpperCase();
                // A null label skips the negative button below, so TYPE_MESSAGE shows a single OK
                // button.
                negative = null;
                break;
            // Labels come straight from the arguments; for example, a null negativeButton leaves
            // the custom dialog with only the positive button.
            case TYPE_CUSTOM:
                positive = positiveButton;
                negative = negativeButton;
                // The custom view is added alongside any builder message; since the custom factory
                // stores no message, the view is normally the only body.
                if (customMessage) {
                    SpannableString customDetails = getCustomMessage();
                    if (customDetails != null) {
                        SweatTextView messageTextView = new SweatTextView(getContext());
                        messageTextView.setTextColor(getResources().getColor(R.color.sweat_black));
                        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_14dp));
                        messageTextView.setTypeface(FontUtils.getMontSerratRegular(getContext()));

                        // Padding is left 24dp, top 12dp, right 48dp and bottom 0, all resolved to
                        // pixels from dimension resources.
                        messageTextView.setPadding(
                                getResources().getDimensionPixelSize(R.dimen.dimen_24dp),
                                getResources().getDimensionPixelSize(R.dimen.dimen_12dp),
                                getResources().getDimensionPixelSize(R.dimen.dimen_48dp),
                                0);
                        messageTextView.setText(customDetails);
                        // Needed for clickable spans in the SpannableString to respond to taps.
                        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        builder.setView(messageTextView);
                    }
                }
                break;
            case TYPE_WAIT:
            case TYPE_WARNING:
                break;
            default:
                break;
        }

        // Both handlers only notify the listener; the AlertDialog closes itself after a button
        // click, and a null listener makes the click just close it.
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (dialogListener != null) {
                    dialogListener.onPositiveButtonClicked();
                }
            });
        }

        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (dialogListener != null) {
                    dialogListener.onNegativeButtonClicked();
                }
            });
        }

        final AlertDialog dialog = builder.create();
        // Attached on the built dialog; onDismiss below also forwards to the same listener.
        dialog.setOnDismissListener(dismissListener);
        // The show listener is installed only if a color is known when the dialog is built,
        // because the buttons exist only once the dialog is shown.
        if (color != 0) {
            dialog.setOnShowListener(dialogInterface -> {
                if (color != 0) {
                    AlertDialog alertDialog = ((AlertDialog) dialogInterface);
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null)
                        positiveButton.setTextColor(color);
                    Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null)
                        negativeButton.setTextColor(color);
                }
            });
        }

        // Applied to every alert type, so only the buttons close it; a custom dialog with no
        // button labels has no way to be closed by the user.
        setCancelable(false);

        // The second event records the message and the simple class name of the hosting activity,
        // and is skipped when there is no activity.
        if (getActivity() != null) {
            EventLogger.log(new AppEvent.Builder("SWKAppEventNameAlert")
                    .addField("SWKAppEventParameterAlertMessage", message != null ? message.toString() : "")
                    .addField("SWKAppScreenParameterType", getActivity().getClass().getSimpleName())
                    .build());
        }
        return dialog;
    }

    /**
     * Runs the base dismissal first, then forwards to the optional listener passed through popUp.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null)
            this.dismissListener.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the color so that onCreateDialog can restore it when the fragment is recreated.
        bundle.putInt(ARG_BUTTON_COLOR, color);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Set it before the dialog is created; a nonzero value tints both the positive and negative
     * buttons.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Lets subclasses turn on the custom-message view without going through
     * popUpCustomPopupWithCustomMessage; onCreateDialog overwrites it from the arguments.
     */
    protected void setCustomMessage(boolean customMessage) {
        this.customMessage = customMessage;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Callbacks run from the alert's button click handlers; neither is called for the loading
     * type.
     */
    public interface DialogListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }
}
