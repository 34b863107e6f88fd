/*
 * Shows a dialog that collects free-text feedback after the user gives an app rating. create
 * stores the rating in the arguments. onCreateDialog inflates the layout into an AlertDialog,
 * binds it and adds a watcher that changes text alignment. On Continue, non-empty feedback is
 * logged, sent with the rating from a background task, and the back stack is popped through the
 * "today-activity" entry. Empty feedback makes the dialog wobble instead.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.jobs.AndroidExecutors;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class RateAppFeedbackFragment extends BaseDialogFragment {

    /**
     * Arguments key for the int rating that onContinueClicked reads.
     */
    private static final String ARG_RATING = "rating";
    @BindView(R.id.rate_app_input)
    EditText feedbackField;
    @BindView(R.id.rate_app_container)
    View container;

    private Unbinder unbinder;

    /**
     * Use this factory: onContinueClicked reads the rating from arguments that only this method
     * sets.
     */
    public static RateAppFeedbackFragment create(int rating) {
        RateAppFeedbackFragment fragment = new RateAppFeedbackFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RATING, rating);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.rate_app_button)
    void onContinueClicked() {
        String feedback = feedbackField.getText().toString();
        // Any non-empty text is accepted, including text that is only whitespace.
        if (feedback.length() > 0) {
            AnalyticsEventHelper.logAnalyticsEvent(getContext(), "APP-RATING feedback sent");
            // Read on the UI thread and captured as final so the background lambda can use it.
            final int rating = getArguments().getInt(ARG_RATING);
            AndroidExecutors.executeInBackground(() -> {
                Apis.AppRatings appRatings = NetworkUtils.getRetrofit().create(Apis.AppRatings.class);
                // The rating is sent as text, for example 4 becomes "4", together with the raw
                // feedback string.
                appRatings.sendAppRating(String.valueOf(rating), feedback).enqueue(new EmptyNetworkCallback<>());
            });
            // Pops every entry above the "today-activity" entry and, because of
            // POP_BACK_STACK_INCLUSIVE, that entry as well, leaving the rating flow.
            getFragmentManager().popBackStack("today-activity", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            // The dialog window's decor view is used so the whole dialog shakes; container is the
            // fallback.
            View v = getDialog().getWindow().getDecorView();
            if (v == null) {
                v = container;
            }
            ImageUtils.wobble(v, 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the simple class name each time the fragment is created.
        EventLogger.log(getClass().getSimpleName());
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent because AlertDialog supplies its own container; the
        // SuppressLint annotation covers that warning.
        View v = inflater.inflate(R.layout.fragment_rate_app_feedback, null);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        // Binding happens here because the view belongs to the dialog; it is undone in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        feedbackField.addTextChangedListener(new FeedbackTextWatcher());

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are left empty.
     */
    private class FeedbackTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field is centred and any text is start-aligned, so typing the first
            // character moves it to the start and deleting the last one centres the field again.
            feedbackField.setTextAlignment((s.length() == 0 ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START));
        }
    }
}
