/*
 * One dialog-dismiss listener is shared by several screens. The mode decides which concrete
 * activity the stored SweatActivity is cast to and what happens when the dialog closes. Depending
 * on mode, that is finishing the screen, notifying it, logging the user out, or reporting a
 * glossary dismissal. A mode paired with the wrong activity type fails with a ClassCastException
 * when the cast runs.
 */
package com.evvenix.sweatwithkayla.achievements;

import android.content.DialogInterface;
import android.content.Intent;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.IntroTourActivity;
import com.evvenix.sweatwithkayla.login.LoginPageActivity;
import com.evvenix.sweatwithkayla.settings.MySubscriptionActivity;
import com.evvenix.sweatwithkayla.workout.running.RunningActiveWorkoutActivity;

public final class AchievementDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final SweatActivity activity;

    public AchievementDismissListener(SweatActivity sweatActivity, int mode) {
        this.mode = mode;
        this.activity = sweatActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SweatActivity sweatActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Mode 0 expects an AchievementBadgeActivity and simply closes it.
                AchievementBadgeActivity achievementBadgeActivity = (AchievementBadgeActivity) sweatActivity;
                achievementBadgeActivity.finish();
                return;
            case 1:
                IntroTourActivity introTourActivity = (IntroTourActivity) sweatActivity;
                // The isFinishing guard keeps a late dismissal from calling back into a screen
                // already on its way out. The same guard appears for the login page below.
                if (!introTourActivity.isFinishing()) {
                    introTourActivity.onDialogDismissed();
                    return;
                }
                return;
            case 2:
                LoginPageActivity loginPageActivity = (LoginPageActivity) sweatActivity;
                if (!loginPageActivity.isFinishing()) {
                    loginPageActivity.onDialogDismissed();
                    return;
                }
                return;
            case 3:
                MySubscriptionActivity mySubscriptionActivity = (MySubscriptionActivity) sweatActivity;
                mySubscriptionActivity.finish();
                return;
            case 4:
                // Mode 4 signs the user out: it clears stored user data, nulls the global user and
                // restarts at the intro tour. It does nothing if the activity is null or already
                // finishing.
                if (sweatActivity != null && !sweatActivity.isFinishing()) {
                    User.clean(sweatActivity);
                    GlobalUser.setUser(null);
                    // NEW_TASK together with CLEAR_TASK wipes the back stack, so back cannot
                    // return to screens of the old session.
                    sweatActivity.launchActivity(new Intent(sweatActivity, IntroTourActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), false);
                    sweatActivity.finish();
                    return;
                }
                return;
            default:
                // Any mode above 4 assumes a RunningActiveWorkoutActivity and passes it to its
                // static glossary-dismissed hook.
                RunningActiveWorkoutActivity.onGlossaryDismissed((RunningActiveWorkoutActivity) sweatActivity);
        }
    }
}
