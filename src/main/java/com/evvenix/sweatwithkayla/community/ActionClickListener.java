/*
 * Handles taps for several unrelated buttons through one listener, with the variant fixed at
 * construction picking the branch in onClick. Variant 5 records an analytics event for the cast
 * button, tagged with the current workout's id. Variants 6 and 7 toggle music muting and show the
 * new state as the view's selected state. Any variant above 7 hides the in-app message currently
 * on screen.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.globals.GlobalMusic;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int variant;

    public ActionClickListener(int variant) {
        this.variant = variant;
    }

    private final void doNothing(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                break;
            case 1: {
                break;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                AppEvent.Builder builder = new AppEvent.Builder("SWTAppEventTVCastButton");
                builder.addParameter("SWTAppEventParameterAction", "google_cast");
                builder.addValue(GlobalWorkout.getInstance().getWorkoutId(), "SWTAppEventParameterId");
                EventLogger.log(builder.build(), false);
                return;
            }
            case 6: {
                ActiveMusicPlayer.getInstance().getClass();
                // The new muted value is the opposite of the global flag read here, so each tap
                // flips it. While music plays, isMuted is false, so selected becomes true: the
                // button shows as selected and the player is muted.
                boolean selected = !GlobalMusic.isMuted();
                view.setSelected(selected);
                ActiveMusicPlayer.getInstance().setMuted(selected);
                return;
            }
            case 7: {
                // Same toggle as variant 6, except that the player is muted before the view's
                // selected state changes.
                ActiveMusicPlayer.getInstance().getClass();
                boolean selected = !GlobalMusic.isMuted();
                ActiveMusicPlayer.getInstance().setMuted(selected);
                view.setSelected(selected);
                return;
            }
            default:
                BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true);
                return;
        }
    }
}
