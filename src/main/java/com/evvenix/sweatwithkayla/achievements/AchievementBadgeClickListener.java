/*
 * Handles clicks on the achievement badge screen. Mode 0 forwards to the activity's badge button
 * handler. Any other mode opens the list of all achievements.
 */
package com.evvenix.sweatwithkayla.achievements;

import android.content.Intent;
import android.view.View;

public final class AchievementBadgeClickListener implements View.OnClickListener {

    public final int mode;
    public final AchievementBadgeActivity activity;

    public AchievementBadgeClickListener(AchievementBadgeActivity achievementBadgeActivity, int mode) {
        this.mode = mode;
        this.activity = achievementBadgeActivity;
    }

    @Override
    public final void onClick(View view) {
        AchievementBadgeActivity achievementBadgeActivity = activity;
        switch (mode) {
            case 0:
                achievementBadgeActivity.onBadgeButtonClicked();
                return;
            default:
                // The activity reference is checked before use only in this branch.
                if (achievementBadgeActivity != null) {
                    achievementBadgeActivity.startActivity(new Intent(achievementBadgeActivity, AllAchievementsActivity.class));
                }
        }
    }
}
