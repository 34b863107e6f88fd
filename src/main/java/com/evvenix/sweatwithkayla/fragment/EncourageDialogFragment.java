/*
 * Shows a full-screen transparent dialog where the user types a short message for a workout and
 * sends it to the server. The caller sets the background resource, the send-button colour and the
 * workout id through the setters before the dialog is built. onSaveInstanceState writes those
 * three values and onCreate reads them back, so a recreated dialog keeps them. onCreateDialog
 * builds the window and wires send, cancel and the toolbar back arrow to dismiss it. It also keeps
 * a character counter in step with the input, and onCreateView returns null so the dialog's own
 * content view is the whole UI.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;

public class EncourageDialogFragment extends SweatDialog {

    /**
     * These three stay 0 unless the setters run before onCreateDialog or the values come back from
     * saved state.
     */
    private int backgroundResource;
    private int color;
    private long workoutId;

    private TextView count;
    private EditText input;

    public EncourageDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values are read only on recreation; on first creation the values given through the
        // setters are kept as they are.
        if (savedInstanceState != null) {
            backgroundResource = savedInstanceState.getInt("backgroundResource");
            color = savedInstanceState.getInt("color");
            workoutId = savedInstanceState.getLong("workoutId");
        }
        EventLogger.log(this.getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_Transparent);

        dialog.setContentView(R.layout.layout_echo_input);

        // A transparent status bar combined with the stable and fullscreen layout flags lets the
        // dialog content draw behind the status bar.
        dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The background is read once here, so a setBackgroundResource call after the dialog is
        // built does not change the shown dialog.
        dialog.findViewById(R.id.echo_root).setBackgroundResource(backgroundResource);

        TextView send = dialog.findViewById(R.id.echo_send);
        send.setTextColor(color);
        send.setOnClickListener(v -> {
            // The message is sent only while the fragment is attached and resumed and the text is
            // non-empty. The dialog is dismissed in every case, and dismissal does not wait for
            // the request.
            if (getActivity() != null && isResumed()) {
                if (input != null && !TextUtils.isEmpty(input.getText().toString())) {
                    // TextUtils.isEmpty checks only for zero length, so whitespace-only text is
                    // still sent. The id goes out as a string, for example 42 becomes "42".
                    NetworkUtils.getRetrofit().create(Apis.EchoMessages.class).createEcho(String.valueOf(workoutId), input.getText().toString()).enqueue(new EmptyNetworkCallback<>());
                }
            }
            // dismissAllowingStateLoss avoids an exception when the click arrives after the
            // fragment's state has been saved.
            dismissAllowingStateLoss();
        });

        TextView cancel = dialog.findViewById(R.id.echo_cancel);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());

        count = dialog.findViewById(R.id.echo_text_number);
        input = dialog.findViewById(R.id.echo_edit);
        // Once the input gains focus, the dialog window asks for the soft keyboard to stay
        // visible.
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The qualified field name is needed because the callback's int parameter named
                // count shadows the TextView field.
                if (EncourageDialogFragment.this.count != null) {
                    // The counter shows the current length against 80, for example 12 characters
                    // give "12/80". This method only displays the limit and does not cap the text.
                    EncourageDialogFragment.this.count.setText(s.length() + "/80");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Toolbar toolbar = dialog.findViewById(R.id.trainer_info_bar);
        toolbar.setNavigationIcon(R.drawable.top_back_icon);
        // SRC_ATOP tints the back icon's drawn pixels white while keeping its shape.
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(v -> dismissAllowingStateLoss());

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is logged on every resume, not just the first one.
        FirebaseTracking.logScreen(getActivity(), "ViewedEchoCreate");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads.
        outState.putInt("backgroundResource", backgroundResource);
        outState.putInt("color", color);
        outState.putLong("workoutId", workoutId);
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }
}
