/*
 * Handles clicks on the achievements screen. Mode 0 triggers the back action, and any other mode
 * asks the activity to fetch its achievements again.
 */
package com.evvenix.sweatwithkayla.achievements;

import android.view.View;

public final class AchievementsClickListener implements View.OnClickListener {

    public final int mode;
    public final AchievementsActivity activity;

    public AchievementsClickListener(AchievementsActivity achievementsActivity, int mode) {
        this.mode = mode;
        this.activity = achievementsActivity;
    }

    @Override
    public final void onClick(View view) {
        AchievementsActivity achievementsActivity = this.activity;
        switch (this.mode) {
            case 0:
                achievementsActivity.onBackClicked();
                return;
            default:
                achievementsActivity.getAchievements();
        }
    }
}
