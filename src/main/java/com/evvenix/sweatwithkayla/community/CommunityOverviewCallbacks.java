package com.evvenix.sweatwithkayla.community;

/**
 * Lets the overview fragment serve as both the post-tap and the chapter-tap callback. It holds
 * only the fragment.
 */
public final class CommunityOverviewCallbacks implements PostTapCallback, CommunityChaptersHorizontalListAdapter.ChapterTapCallback {
    public final CommunityOverviewFragment fragment;

    public CommunityOverviewCallbacks(CommunityOverviewFragment communityOverviewFragment) {
        this.fragment = communityOverviewFragment;
    }
}
