/*
 * Picks the action on the community intro screen from kind. Kind 0 closes the screen, kind 1 runs
 * the static join handler, and any other value runs the later handler.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;

public final class CommunityIntroClickListener implements View.OnClickListener {
    public final int kind;
    public final CommunityIntroActivity activity;

    public CommunityIntroClickListener(CommunityIntroActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: activity.closeScreen();return;
            case 1: CommunityIntroActivity.onJoinClicked(activity); return;
            default: CommunityIntroActivity.onLaterClicked(activity); return;
        }
    }
}
