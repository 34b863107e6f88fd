/*
 * Lists community posts for one tag in pages, appending each page to a list shared with the
 * adapter. onCreate reads the tag ID, wires the layout, swipe-to-refresh, a scroll listener and
 * the adapter, then requests page 1. The scroll listener and refresh both go through getNextPage,
 * which the shared loading and isLastPage flags guard and whose network callback updates them.
 * When a post's detail screen returns result code 404, that post is removed from the list.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.CommunityForumFilteredActivityBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Shows a list of posts filtered by tag ID
 */

public class FilteredForumListActivity extends SweatActivity {

    public static final String EXTRA_FILTER_ID = "filter_id";
    public static final String EXTRA_FILTER_NAME = "filter_name";

    /**
     * The adapter gets this same list in its constructor, so changes here must be followed by a
     * notify call on the adapter.
     */
    private final ArrayList<Post> posts = new ArrayList<>();
    private ForumAdapter adapter;

    private CommunityForumFilteredActivityBinding binding;

    /**
     * Set once a page comes back with fewer than 20 posts; only refresh clears it.
     */
    private boolean isLastPage = false;

    /**
     * Holds the last requested page number; getNextPage pre-increments it, so a value of 0 makes
     * the next request page 1.
     */
    private int currentPage = 0;

    private long filterId;

    /**
     * Stops a second request from starting while one is in flight, since scroll events fire
     * repeatedly.
     */
    private boolean loading = false;

    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get filter to show posts for
        filterId = getIntent().getLongExtra(EXTRA_FILTER_ID, -1);
        // -1 is the default returned when the intent carries no filter ID.
        if (filterId == -1) {
            // Filter ID is undefined, this Activity should not be opened
            Timber.w("Filter ID not defined");
            finish();
            return;
        }

        // Setup views
        binding = (CommunityForumFilteredActivityBinding) setContentViewWithNavigationBarDatabinding(
                R.layout.community_forum_filtered_activity,
                new NavigationBar.Builder().backButton((view)->onBackPressed()).build(this));
        binding.filterName.setText(getIntent().getStringExtra(EXTRA_FILTER_NAME));

        // Setup swipe to refresh
        binding.listSwipeRefresh.setColorSchemeResources(R.color.primary_pink);
        binding.listSwipeRefresh.setOnRefreshListener(this::refresh);

        // Add layout manager and pagination listener to recycler view
        layoutManager = new LinearLayoutManager(this);
        binding.list.setLayoutManager(layoutManager);
        binding.list.addOnScrollListener(new ForumScrollListener());

        // Setup adapter
        adapter = new ForumAdapter(this, posts, isLastPage) {
            @Override
            public void onTagClicked(Tag tag) {
                if (tag.getTagId() != filterId) {
                    // Only handle clicks on tags other than the one we're filtering by
                    super.onTagClicked(tag);
                }
            }
        };

        adapter.getClicks(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long postId) {
                final Intent intent = new Intent(FilteredForumListActivity.this, PostDetailActivity.class);
                intent.putExtra("post_id", postId);
                // The result comes back in onActivityResult, keyed by this request code.
                startActivityForResult(intent, PostDetailActivity.REQUEST_CODE);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        binding.list.setAdapter(adapter);

        // Fetch initial page
        getNextPage();

        // Set refreshing to true so the loading spinner immediately comes into view
        binding.listSwipeRefresh.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==PostDetailActivity.REQUEST_CODE){
            if (resultCode== 404){ //If this activity was called with the request code of a single post detail activity, and it resulted in a 404, remove the post
                long postId = data.getLongExtra("post_id", -1);
                // -1 here means the result carried no post ID, so nothing is removed.
                if (postId!=-1)
                    removePost(postId);
            }
        }
    }

    /**
     * Rewinds paging so the next fetch is page 1, whose result clears the list before appending.
     * If a request is already loading, getNextPage returns without fetching.
     */
    private void refresh() {
        isLastPage = false;
        adapter.setLastPage(false);
        currentPage = 0;
        getNextPage();
    }

    /**
     * Increments the page number, requests that page of posts for filterId sorted by latest, and
     * hands the result to onResult.
     */
    private void getNextPage() {
        if (loading || isLastPage) {
            return;
        }
        loading = true;

        // Captured in a final local so the callback knows which page it answers. For example,
        // after refresh currentPage goes from 0 to 1, so page is 1.
        final int page = ++currentPage;

        CommunityApis.Posts api = NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Posts.class);
        api.getPosts(currentPage, null, ForumFragment.SortType.Latest.sortName, filterId).enqueue(new NetworkCallback<ArrayList<Post>>(this) {

            @Override
            public void onResponse(Call<ArrayList<Post>> call, Response<ArrayList<Post>> response) {
                super.onResponse(call, response);
                // Shows the server's TOTAL_COUNT header next to the discussions label. A value
                // that does not parse as an integer leaves the label unchanged.
                String counts = response.headers().get("TOTAL_COUNT");
                if (counts != null) {
                    try {
                        if (Integer.parseInt(counts.trim()) == 1) {
                            binding.numberOfDiscussions.setText(counts + " " + getString(R.string.discussions));
                        } else {
                            binding.numberOfDiscussions.setText(counts + " " + getString(R.string.discussions));
                        }
                    } catch (Exception e) {
                        // do nothing.
                    }
                }
            }

            @Override
            public void onResult(ArrayList<Post> response) {

                if (response != null) {
                    // Page 1 replaces the list, which is how refresh discards old posts.
                    if (page == 1) {
                        posts.clear();
                    }
                    // A short page marks the end. For example, 20 posts means more may follow,
                    // while 7 stops paging. When the total is an exact multiple of 20, one further
                    // request returning an empty list is needed.
                    if (response.size() < 20) {
                        isLastPage = true;
                        adapter.setLastPage(true);
                    }
                    // Append posts to list
                    appendResults(response);
                    loading = false;
                }
            }

            // Clearing loading lets a later scroll or refresh try again.
            @Override
            public void handleError(ApiError error) {
                // Stop updating
                loading = false;

            }

            @Override
            public void onSubscriptionExpired(int statusCode) {
                loading = false;
            }
        });
    }

    /**
     * Also stops the swipe-refresh spinner that onCreate or a pull started.
     */
    private void appendResults(ArrayList<Post> result) {
        posts.addAll(result);
        adapter.notifyDataSetChanged();

        if (binding != null) {
            binding.listSwipeRefresh.setRefreshing(false);
        }
    }

    private void removePost(long postId){
        boolean found = false;
        // The break right after remove matters, because continuing a for-each over the modified
        // list would throw ConcurrentModificationException.
        for (Post thisPost: posts){ // Find and remove the post, if it is found in this list
            if (thisPost.getId()==postId) {
                posts.remove(thisPost);
                found = true;
                break;
            }
        }
        if (found && adapter != null)
            adapter.notifyDataSetChanged(); //Notify adapter that item was removed
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    class ForumScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Load next page when the end of the list is reached, as long as we're not on the last page
            // and the list has at least a full page of results
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if (!loading && !isLastPage) {
                // For example, with 20 items, the first visible at 14 and 6 visible, 14 + 6 >= 20
                // triggers a fetch. firstVisibleItemPosition is -1 when nothing is shown. The
                // 20-item minimum keeps a short first page from triggering requests.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= 20) {
                    getNextPage();
                }
            }
        }
    }
}
