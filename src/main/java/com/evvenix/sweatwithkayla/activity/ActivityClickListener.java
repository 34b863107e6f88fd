package com.evvenix.sweatwithkayla.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final Fragment fragment;

    /**
     * Mode comes first here. Mode 0 expects an ActivityAchievementsFragment and any other mode an
     * EditMetricBottomSheet; a mismatch throws ClassCastException.
     */
    public ActivityClickListener(int i, Fragment activityAchievementsFragment) {
        this.mode = i;
        this.fragment = activityAchievementsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Fragment activityAchievementsFragment = this.fragment;
        switch (i) {
            case 0:
                ((ActivityAchievementsFragment) activityAchievementsFragment).loadAchievements();
                return;
            default:
                EditMetricBottomSheet.toggleUnits((EditMetricBottomSheet) activityAchievementsFragment);
        }
    }
}
