/*
 * Shows one tag and the newest posts carrying it, or closes when the intent has no tag id or the
 * tag cannot be found. load puts a result into each of two LiveData fields. The tag comes from the
 * cache when it is there, otherwise from a fresh tag-list request; the posts always come from the
 * server. onCreate observes both fields through SingleTagResultHandler. onTagResult and
 * onPostsResult turn results into the title, the tag chip and the post list, and a tapped post
 * opens its detail screen.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.ActivitySingleTagBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.SweatResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The latest posts with one tag (extra "tag_id"), the tag shown above them. The tag and the posts
 * load through LiveData of SweatResult, which the activity observes.
 */
public class SingleTagActivity extends SweatActivity implements PostTapCallback {

    public static final String EXTRA_TAG_ID = "tag_id";

    /**
     * Each field keeps its latest result, so an observer receives it once the activity is started
     * even if it was set earlier.
     */
    private final MutableLiveData<SweatResult<Tag>> tag = new MutableLiveData<>();
    private final MutableLiveData<SweatResult<List<Post>>> posts = new MutableLiveData<>();
    private ActivitySingleTagBinding binding;
    private CommunityPostListAdapter adapter;
    private long tagId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing extra; with no id there is nothing to load, so the screen closes
        // before any layout is set.
        tagId = getIntent().getLongExtra(EXTRA_TAG_ID, -1L);
        if (tagId == -1L) {
            finish();
            return;
        }
        binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_single_tag, new NavigationBar.Builder()
                .titleAlwaysVisible()
                .backButton(v -> navigateBack())
                .build(this));
        adapter = new CommunityPostListAdapter(this, this);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        CommunityUtil.labelRetry(binding.retryLayout);
        binding.retryLayout.setOnClickListener(v -> load());
        // Handler variant 0 is attached to the tag field and variant 1 to the posts field.
        tag.observe(this, new SingleTagResultHandler(this, 0)::invoke);
        posts.observe(this, new SingleTagResultHandler(this, 1)::invoke);
        load();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    private void load() {
        binding.retryLayout.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // A cached tag is published at once. Otherwise the tag list is fetched, cached and
        // searched again, and a tag still not found yields Empty, which makes onTagResult close
        // the screen.
        Tag known = Tag.getTagWithId(tagId);
        if (known != null) {
            tag.setValue(SweatResult.success(known, -1));
        } else {
            NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Tags.class).listTags()
                    .enqueue(new NetworkCallback<ArrayList<Tag>>(this) {
                        @Override
                        public void onResult(ArrayList<Tag> result) {
                            Tag.updateTags(result);
                            Tag found = Tag.getTagWithId(tagId);
                            tag.setValue(found == null ? SweatResult.empty(-1) : SweatResult.success(found, -1));
                        }

                        @Override
                        public void handleError(ApiError error) {
                            // A tag error is published too, but onTagResult acts only on Success
                            // and Empty, so the title stays blank while the posts may still load.
                            tag.setValue(SweatResult.error(error.getCode(), error.getMessage()));
                        }
                    });
        }
        // The posts are requested alongside the tag: the first page, sorted by latest and filtered
        // by tagId.
        NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Posts.class)
                .getPosts(1, null, ForumFragment.SortType.Latest.sortName, tagId)
                .enqueue(new NetworkCallback<ArrayList<Post>>(this) {
                    @Override
                    public void onResult(ArrayList<Post> result) {
                        // A null or empty page becomes Empty, so the list is cleared rather than
                        // left showing old posts.
                        posts.setValue(result == null || result.isEmpty() ? SweatResult.empty(-1) : SweatResult.success(result, -1));
                    }

                    @Override
                    public void handleError(ApiError error) {
                        posts.setValue(SweatResult.error(error.getCode(), error.getMessage()));
                    }
                });
    }

    @Override
    public void onPostTapped(Post post) {
        startActivity(new Intent(this, PostDetailActivity.class).putExtra("post_id", post.getId()));
    }

    /**
     * Shows the tag's name as the title and in the bar above the posts.
     */
    static Object onTagResult(SingleTagActivity activity, SweatResult result) {
        if (result instanceof SweatResult.Success) {
            Tag found = (Tag) ((SweatResult.Success) result).getData();
            activity.getNavigationBar().showTitle(found.getName());
            // Old chips are removed first, so a repeated Success after a retry still shows exactly
            // one chip.
            LinearLayout bar = (LinearLayout) activity.binding.stickyTagBar.getRoot();
            bar.removeAllViews();
            TextView chip = (TextView) activity.getLayoutInflater().inflate(R.layout.community_forum_post_tag, bar, false);
            chip.setText(found.getName());
            chip.setSelected(true);
            bar.addView(chip);
            // The top and bottom get half the side padding; e.g. 16dp at a density of 2 is 32px at
            // the sides and 16px top and bottom.
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            bar.setPadding(padding, padding / 2, padding, padding / 2);
        } else if (result instanceof SweatResult.Empty) {
            // The tag no longer exists.
            activity.finish();
        }
        // Returns Kotlin's Unit as the handler's result; the value carries no information.
        return Unit.INSTANCE;
    }

    static Object onPostsResult(SingleTagActivity activity, SweatResult result) {
        // Only the posts result ends loading. The spinner hides for any result and retry shows
        // only for a posts error, so a tag error alone shows no retry.
        activity.binding.loadingIndicator.setVisibility(View.GONE);
        activity.binding.retryLayout.setVisibility(result instanceof SweatResult.Error ? View.VISIBLE : View.GONE);
        if (result instanceof SweatResult.Success) {
            // An Error result leaves the current posts in place.
            activity.adapter.setPosts((List<Post>) ((SweatResult.Success) result).getData());
        } else if (result instanceof SweatResult.Empty) {
            activity.adapter.setPosts(new ArrayList<>());
        }
        return Unit.INSTANCE;
    }
}
