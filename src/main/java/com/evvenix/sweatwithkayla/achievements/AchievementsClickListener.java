package com.evvenix.sweatwithkayla.achievements;

import android.view.View;

import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.network.SweatCall;

public final class AchievementsClickListener implements View.OnClickListener {

    public final int mode;
    public final AchievementsActivity activity;

    public AchievementsClickListener(AchievementsActivity achievementsActivity, int i) {
        this.mode = i;
        this.activity = achievementsActivity;
    }

    /**
     * Mode 0 goes back. Any other mode reloads achievements.
     */
    @Override
    public final void onClick(View view) {
        int i = this.mode;
        AchievementsActivity achievementsActivity = this.activity;
        switch (i) {
            case 0:
                AchievementsActivity.Companion companion = AchievementsActivity.Companion;
                achievementsActivity.onBackClicked();
                return;
            default:
                AchievementsActivity.Companion companion2 = AchievementsActivity.Companion;
                // SweatCall gets a null callback. The result is handled by the object passed to
                // execute.
                new SweatCall<>(achievementsActivity, ((Apis.Achievements) NetworkUtils.getInstance().create(Apis.Achievements.class)).getAchievements(), null)
                        .execute(new AchievementsActivity$getAchievements$1(achievementsActivity));
        }
    }
}
