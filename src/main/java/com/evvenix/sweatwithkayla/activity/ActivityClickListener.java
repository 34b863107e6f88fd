/*
 * One click listener serves two fragment types. Mode 0 reloads achievements on an
 * ActivityAchievementsFragment, and any other mode toggles units on an EditMetricBottomSheet.
 */
package com.evvenix.sweatwithkayla.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final Fragment fragment;

    public ActivityClickListener(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is cast per mode, so the mode must match the fragment passed in.
        switch (this.mode) {
            case 0:
                ((ActivityAchievementsFragment) this.fragment).loadAchievements();
                return;
            default:
                EditMetricBottomSheet.toggleUnits((EditMetricBottomSheet) this.fragment);
        }
    }
}
