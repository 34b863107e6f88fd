/*
 * Lists the members who liked one post, loading them page by page and adding each page as the
 * member scrolls to the end. A header row sits at position 0 and one row per member follows, so
 * member i is at adapter position i + 1. onCreate reads the extras, builds the adapter and the
 * scroll listener, then asks for page 1. load enqueues the request and its callback updates page,
 * lastPage and members, while the loading flag stops a second request from starting while one is
 * running.
 */
package com.evvenix.sweatwithkayla.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.CommunityForumLikeUserListHeaderBinding;
import com.evvenix.sweatwithkayla.databinding.CommunityForumLikeUserListItemBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.CommunityMember;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.ArrayList;

/**
 * The members who liked a post (extra "post_id"), 20 a page, under a "Liked by" line with the
 * count the post showed (extra "like_count").
 */
public class LikeUserListActivity extends SweatActivity {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private final ArrayList<CommunityMember> members = new ArrayList<>();
    private long postId;
    private int likeCount;
    /**
     * The last page that loaded; it stays 0 until a first result arrives, so a failed first load
     * lets the next scroll ask for page 1 again.
     */
    private int page;
    private boolean loading;
    private boolean lastPage;
    private View loadingView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getIntent().getLongExtra("post_id", -1L);
        likeCount = getIntent().getIntExtra("like_count", 0);
        // -1 is the default read above when no post_id extra was passed, so the screen closes
        // without making any request.
        if (postId == -1L) {
            finish();
            return;
        }
        setContentViewWithNavigationBar(R.layout.community_list_activity, new NavigationBar.Builder()
                .title(R.string.community_likes_title)
                .titleAlwaysVisible()
                .backButton(v -> navigateBack())
                .build(this));
        loadingView = findViewById(R.id.community_list_loading);
        RecyclerView list = findViewById(R.id.community_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 0) {
                    CommunityForumLikeUserListHeaderBinding header = DataBindingUtil.inflate(getLayoutInflater(), R.layout.community_forum_like_user_list_header, parent, false);
                    return new BindingHolder(header.getRoot(), header);
                }
                CommunityForumLikeUserListItemBinding item = CommunityForumLikeUserListItemBinding.inflate(getLayoutInflater(), parent, false);
                return new BindingHolder(item.getRoot(), item);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object binding = ((BindingHolder) holder).binding;
                if (binding instanceof CommunityForumLikeUserListHeaderBinding) {
                    // The header shows the larger of the passed count and the members loaded so
                    // far, so it never reads lower than the rows below it; like_count 5 with 7
                    // members loaded shows 7.
                    int count = Math.max(likeCount, members.size());
                    ((CommunityForumLikeUserListHeaderBinding) binding).likedBy
                            .setText(getResources().getQuantityString(R.plurals.community_liked_by, count, count));
                    return;
                }
                CommunityForumLikeUserListItemBinding item = (CommunityForumLikeUserListItemBinding) binding;
                // Position 1 is the first member because the header takes position 0.
                CommunityMember member = members.get(position - 1);
                item.userName.setText(member.getName());
                // Setting the default drawable when there is no image also replaces whatever
                // picture a recycled row was still showing.
                if (member.getImage() != null) {
                    Images.loadImage(member.getImage(), item.userProfile, ForumAdapter.FORUM_IMAGE_OPTIONS);
                } else {
                    item.userProfile.setImageResource(R.drawable.default_profile_image);
                }
            }

            @Override
            public int getItemCount() {
                // The header is counted before any member loads, so the list always has at least
                // one row.
                return 1 + members.size();
            }
        };
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is requested once the last row, header included, is visible,
                // unless a request is already running or the previous page came back short.
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        load(1);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    private void load(int page) {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        // The page parameter shadows the field, and the callback captures it so the field changes
        // only after a successful response.
        getRetrofit().create(CommunityApis.Posts.class).getLikes(postId, page).enqueue(new NetworkCallback<ArrayList<CommunityMember>>(this) {
            @Override
            public void onResult(ArrayList<CommunityMember> result) {
                loading = false;
                loadingView.setVisibility(View.GONE);
                // A null result leaves page and lastPage as they were, so the next scroll to the
                // end asks for the same page again.
                if (result == null) {
                    return;
                }
                LikeUserListActivity.this.page = page;
                // 20 results leave more to fetch; 13 mark the end and stop further scroll loads.
                lastPage = result.size() < PAGE_SIZE;
                if (page == 1) {
                    members.clear();
                }
                members.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(ApiError error) {
                // Errors only reset the loading state, so a later scroll asks for the same page
                // again.
                loading = false;
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                loading = false;
                loadingView.setVisibility(View.GONE);
                super.onSubscriptionExpired(flag);
            }
        });
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final Object binding;

        BindingHolder(View itemView, Object binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
