/*
 * Handles two buttons on the community overview. Variant 0 hides the error state and then reloads
 * the content; any other variant switches the enclosing community screen to its feed.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class CommunityOverviewClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int variant;
    public final CommunityOverviewFragment fragment;

    public CommunityOverviewClickListener(CommunityOverviewFragment communityOverviewFragment, int variant) {
        this.variant = variant;
        this.fragment = communityOverviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                this.fragment.showError(false);
                this.fragment.loadContent();
                return;
            }
            default: {
                CommunityOverviewFragment communityOverviewFragment = this.fragment;
                // The feed belongs to the CommunityFragment two levels up: the overview's parent
                // fragment, then that fragment's parent. If either level is missing, or the
                // grandparent is of another type, communityFragment stays null and the tap does
                // nothing.
                Fragment parentFragment = communityOverviewFragment.getParentFragment();
                CommunityFragment communityFragment = null;
                Fragment grandParentFragment = parentFragment != null ? parentFragment.getParentFragment() : null;
                if (grandParentFragment instanceof CommunityFragment) {
                    communityFragment = (CommunityFragment) grandParentFragment;
                }
                if (communityFragment != null) {
                    communityFragment.showFeed(null);
                    return;
                }
                return;
            }
        }
    }
}
