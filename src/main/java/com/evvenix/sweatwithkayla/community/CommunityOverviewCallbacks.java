/*
 * Forwards post taps and chapter taps from the overview's lists to the owning fragment, which
 * opens the tapped post, or the tapped chapter together with its index.
 */
package com.evvenix.sweatwithkayla.community;

import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.community.Post;

public final class CommunityOverviewCallbacks implements PostTapCallback, CommunityChaptersHorizontalListAdapter.ChapterTapCallback {
    public final CommunityOverviewFragment fragment;

    public CommunityOverviewCallbacks(CommunityOverviewFragment communityOverviewFragment) {
        this.fragment = communityOverviewFragment;
    }

    @Override
    public void onPostTapped(Post post) {
        this.fragment.openPost(post);
    }

    @Override
    public void onChapterTapped(Chapter chapter, int index) {
        this.fragment.openChapter(chapter, index);
    }
}
