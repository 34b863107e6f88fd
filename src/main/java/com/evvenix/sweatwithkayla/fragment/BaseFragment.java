/*
 * Every lifecycle override calls super first and then logs one line under the fixed tag
 * "SweatApplication". A subclass that overrides these callbacks keeps the logging only if it calls
 * super. The onCreate line also tells a fresh start from a restore.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.utils.LogUtils;

/**
 * Base of the app's fragments. Logs every lifecycle callback through LogUtils.logWithCrashlytics,
 * tagged with the runtime subclass name, and gives access to the hosting screen.
 */
public class BaseFragment extends Fragment {

    /**
     * Kept public and without arguments because the framework re-creates fragments through this
     * constructor after a configuration change or process death.
     */
    public BaseFragment() {
    }

    /**
     * The hosting activity as a SweatActivity; null while detached.
     */
    public SweatActivity getSweatActivity() {
        return (SweatActivity) getActivity();
    }

    /**
     * Same activity as getSweatActivity but without the cast, so it works under any host; null
     * while detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The suffix is " with state" when the framework hands back saved state, as after
        // re-creation, and " no state" on a first creation.
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onCreate " + getClass().getName() +
                (savedInstanceState != null ? " with state" : " no state"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onViewCreated " + getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onResume " + getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onPause " + getClass().getName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onSaveInstanceState " + getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onDestroyView " + getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logWithCrashlytics("SweatApplication", "fragment.onDestroy " + getClass().getName());
    }
}
