/*
 * Wraps the framework's activity-created and start callbacks so any exception they throw is
 * reported to Crashlytics and the dialog is removed; subclasses get this by extending it.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.crashlytics.android.Crashlytics;

/**
 * Dialog that logs lifecycle exceptions and dismisses itself instead of crashing.
 */
public class SweatDialog extends DialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
            // The state-loss variant is used because plain dismiss() throws IllegalStateException
            // if state was already saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        }
        catch (Exception e) {
            Crashlytics.logException(e);
            dismissAllowingStateLoss();
        }
    }
}
