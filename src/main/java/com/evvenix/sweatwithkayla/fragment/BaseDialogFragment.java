/*
 * Base dialog fragment that logs lifecycle callbacks through LogUtils.logWithCrashlytics, each
 * message carrying the concrete subclass name. Crash reports therefore show the order in which a
 * dialog was created, shown, paused and torn down. Every override except onCreateView calls the
 * superclass first and then logs.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.evvenix.sweatwithkayla.utils.LogUtils;

/**
 * Subclasses inherit the logging by calling super in any lifecycle method they override.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE METHODS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records whether the fragment is being restored, which separates a fresh open from
        // recreation after a configuration change or process death.
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onCreate " + getClass().getName() +
                (savedInstanceState != null ? " with state" : " no state"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onCreateView " + getClass().getName());
        // Returns null without calling super, so no content view is built here; a subclass that
        // needs a layout overrides this or supplies its content through the dialog.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onDestroy " + getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onDestroyView " + getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onPause " + getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onResume " + getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onSaveInstanceState " + getClass().getName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onViewCreated " + getClass().getName());
    }
}
