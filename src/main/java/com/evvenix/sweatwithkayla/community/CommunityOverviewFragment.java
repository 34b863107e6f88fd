package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The community at a glance: the five latest discussions, the topics and the education chapters.
 * "See all" and a topic open the forum of the CommunityFragment above, all of it or the topic's
 * posts; a discussion opens the post, a chapter its articles.
 */
public class CommunityOverviewFragment extends BaseFragment {

    public static final Companion Companion = new Companion();
    private static final int LATEST_COUNT = 5;

    public static final class Companion {
        private Companion() {
        }

        public CommunityOverviewFragment newInstance() {
            return new CommunityOverviewFragment();
        }
    }

    private View content;
    private View error;
    private View loading;
    private LinearLayout tagsRow;
    private ForumOverviewListAdapter postsAdapter;
    private CommunityChaptersHorizontalListAdapter chaptersAdapter;
    /**
     * Requests still out; the content shows once they are all back.
     */
    private int pending;
    private boolean failed;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_overview, container, false);
        content = view.findViewById(R.id.community_overview_content);
        error = view.findViewById(R.id.community_overview_error);
        loading = view.findViewById(R.id.community_overview_loading);
        tagsRow = view.findViewById(R.id.community_overview_tags);
        view.findViewById(R.id.community_overview_retry).setOnClickListener(new CommunityOverviewClickListener(this, 0));
        view.findViewById(R.id.community_overview_see_all).setOnClickListener(new CommunityOverviewClickListener(this, 1));

        CommunityOverviewCallbacks callbacks = new CommunityOverviewCallbacks(this);
        RecyclerView posts = view.findViewById(R.id.community_overview_posts);
        posts.setLayoutManager(new LinearLayoutManager(getContext()));
        postsAdapter = new ForumOverviewListAdapter(requireActivity(), callbacks);
        posts.setAdapter(postsAdapter);
        RecyclerView chapters = view.findViewById(R.id.community_overview_chapters);
        chapters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chaptersAdapter = new CommunityChaptersHorizontalListAdapter(requireActivity(), callbacks);
        chapters.setAdapter(chaptersAdapter);
        loadContent();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Articles read or posts commented on meanwhile change the counts shown.
        if (requestCode == SubChapterListActivity.REQUEST_CODE || requestCode == PostDetailActivity.REQUEST_CODE) {
            loadContent();
        }
    }

    void showError(boolean show) {
        error.setVisibility(show ? View.VISIBLE : View.GONE);
        content.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the latest discussions, the topics and the chapters together.
     */
    void loadContent() {
        if (pending > 0) {
            return;
        }
        pending = 3;
        failed = false;
        loading.setVisibility(View.VISIBLE);
        NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Posts.class)
                .getPosts(1, null, ForumFragment.SortType.Latest.sortName, (List<Tag>) null)
                .enqueue(new OverviewCallback<ArrayList<Post>>() {
                    @Override
                    void show(ArrayList<Post> result) {
                        postsAdapter.setPosts(result.subList(0, Math.min(LATEST_COUNT, result.size())));
                    }
                });
        NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Tags.class).listTags()
                .enqueue(new OverviewCallback<ArrayList<Tag>>() {
                    @Override
                    void show(ArrayList<Tag> result) {
                        Tag.updateTags(result);
                        showTags(result);
                    }
                });
        NetworkUtils.getRetrofit().create(CommunityApis.Education.class).getChapterList()
                .enqueue(new OverviewCallback<List<Chapter>>() {
                    @Override
                    void show(List<Chapter> result) {
                        chaptersAdapter.setChapters(result);
                    }
                });
    }

    /**
     * A chip for each top-level topic; a tap opens the forum on its posts.
     */
    private void showTags(List<Tag> tags) {
        tagsRow.removeAllViews();
        for (Tag tag : tags) {
            if (tag.isChild()) {
                continue;
            }
            TextView chip = (TextView) getLayoutInflater().inflate(R.layout.community_forum_post_tag, tagsRow, false);
            chip.setText(tag.getName());
            chip.setOnClickListener(new CommunityClickListener(10, this, Collections.singletonList(tag.getName())));
            tagsRow.addView(chip);
        }
    }

    void openPost(Post post) {
        startActivityForResult(new Intent(getActivity(), PostDetailActivity.class).putExtra("post_id", post.getId()),
                PostDetailActivity.REQUEST_CODE);
    }

    void openChapter(Chapter chapter, int index) {
        startActivityForResult(new Intent(getActivity(), SubChapterListActivity.class)
                        .putExtra(SubChapterListActivity.CHAPTER_INDEX, index)
                        .putParcelableArrayListExtra(SubChapterListActivity.SUBCHAPTERS, ParcelableUtils.wrap(chapter.getSubChapter()))
                        .putExtra(SubChapterListActivity.CHAPTER_TITLE, chapter.getName()),
                SubChapterListActivity.REQUEST_CODE);
    }

    /**
     * One of the three requests: shows its part, and when the last one is back either the
     * content or, if any failed, the error.
     */
    private abstract class OverviewCallback<T> extends NetworkCallback<T> {
        OverviewCallback() {
            super(CommunityOverviewFragment.this);
        }

        abstract void show(T result);

        @Override
        public void onResult(T result) {
            if (getView() != null && result != null) {
                show(result);
            }
            done(result == null);
        }

        @Override
        public void handleError(ApiError error) {
            done(true);
        }

        @Override
        public void onSubscriptionExpired(int flag) {
            done(true);
            super.onSubscriptionExpired(flag);
        }

        private void done(boolean error) {
            failed |= error;
            if (--pending == 0 && getView() != null) {
                loading.setVisibility(View.GONE);
                showError(failed);
            }
        }
    }
}
