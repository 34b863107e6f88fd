/*
 * Shows a paged list of community forum posts from a remote posts API, with search text, a sort
 * choice and tag filters feeding each request. getNextPage is the one place that fetches. refresh
 * resets paging and calls it, and the scroll listener calls it when the list end comes into view.
 * The shared fields loading, isLastPage and currentPage decide whether a fetch may start, so only
 * one request runs at a time. Sort and tag changes only mark a pending reload, which runs when the
 * filter panel closes. Results returned from the post detail screen update or drop posts in place.
 */
package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.databinding.CommunityForumFragmentBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.community.CommunitySearchBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends BaseFragment {

    /**
     * This is the same list instance handed to ForumAdapter, so it is only changed in place
     * (clear, addAll, remove) and followed by notifyDataSetChanged; assigning a new list would
     * detach it from the adapter.
     */
    private final ArrayList<Post> posts = new ArrayList<>();
    /**
     * Shared by the tag chips, the request builder and analytics; when it is empty the request
     * sends null, meaning no tag filter.
     */
    private final ArrayList<Tag> selectedTags = new ArrayList<>();
    private CommunityForumFragmentBinding binding;
    private ForumAdapter adapter;
    /**
     * Last page number requested, where 0 means nothing has been fetched yet; getNextPage
     * pre-increments it, so the first request asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Set when a page returns fewer than 20 posts and cleared only by refresh; while it is true
     * getNextPage does nothing.
     */
    private boolean isLastPage = false;
    private LinearLayoutManager layoutManager;
    /**
     * True while a posts request is in flight; getNextPage, the scroll listener and
     * refresh(String, List) all check it before acting.
     */
    private boolean loading = false;
    /**
     * Null or blank means no search; the value is kept across recreation under SAVE_SEARCHTEXT.
     */
    private String searchText = null;
    private TagsAdapter tagsAdapter;
    /**
     * The selected sort view; SortType.get maps it back to a sort name and yields Latest while it
     * is null.
     */
    private View currentSort;
    private ArrayList<Tag> tags;
    /**
     * Set by sort or tag changes and consumed when the filter panel closes, so one reload covers
     * several changes.
     */
    private boolean refreshOnFilterClose = false;
    private static final String SAVE_SEARCHTEXT = "save_search_text";
    /**
     * Copied from the search bar in onDestroyView and reapplied in onCreateView, so the filter
     * icon state survives view recreation while the fragment instance lives.
     */
    private boolean isFilterIconActivated;

    /**
     * Each constant pairs the sort name sent to the API with the id of the view that selects it.
     */
    public enum SortType {
        Latest("last_time", R.id.sort_latest),
        Top("top", R.id.sort_top),
        Newest("newest", R.id.sort_newest),
        Oldest("oldest", R.id.sort_oldest);
        final String sortName;
        final int viewId;

        SortType(String sortName, int viewId) {
            this.sortName = sortName;
            this.viewId = viewId;
        }

        /**
         * Matches case-insensitively, so "TOP" gives R.id.sort_top; a null or unknown name matches
         * nothing and falls through to sort_latest.
         */
        static int getViewId(String sortName) {
            if (Latest.sortName.equalsIgnoreCase(sortName)) return R.id.sort_latest;
            if (Top.sortName.equalsIgnoreCase(sortName)) return R.id.sort_top;
            if (Newest.sortName.equalsIgnoreCase(sortName)) return R.id.sort_newest;
            if (Oldest.sortName.equalsIgnoreCase(sortName)) return R.id.sort_oldest;
            return R.id.sort_latest;
        }

        /**
         * Reverse lookup by view id; a null view or an unmatched id gives Latest.
         */
        static SortType get(View view) {
            if (view != null) {
                for (SortType sortType : values()) {
                    if (sortType.viewId == view.getId()) {
                        return sortType;
                    }
                }
            }
            return Latest;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the tag list once per fragment creation and stores it through Tag.updateTags;
        // errors and expiry are ignored, so the panel keeps whatever Tag.getTags already holds.
        CommunityApis.Tags tagsApi = NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Tags.class);
        tagsApi.listTags().enqueue(new NetworkCallback<ArrayList<Tag>>(this) {
            @Override
            public void onResult(ArrayList<Tag> result) {
                Tag.updateTags(result);
            }

            @Override
            public void onSubscriptionExpired(int purchasableTierId) {
            }

            @Override
            public void handleError(ApiError error) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CommunityForumFragmentBinding.inflate(getLayoutInflater(), container, false);

        // Restored before initSearch below so the search bar shows the saved text.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString(SAVE_SEARCHTEXT);
        }

        binding.listSwipeRefresh.setColorSchemeResources(R.color.primary_pink);
        binding.listSwipeRefresh.setOnRefreshListener(this::refresh);

        layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);
        binding.list.addOnScrollListener(new ForumScrollListener());

        // The adapter keeps a reference to posts; its last-page flag is set here and afterwards
        // kept in sync through setLastPage.
        adapter = new ForumAdapter(getActivity(), posts, isLastPage);
        // Only onNext acts: each emitted post id opens the detail screen.
        adapter.getClicks(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long postId) {
                showForumPost(postId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        binding.list.setAdapter(adapter);

        // Runs before currentSort is set, and SortType.get(null) gives Latest, which matches the
        // initial selection below. The spinner is then shown only if a request actually started.
        getNextPage();
        binding.listSwipeRefresh.setRefreshing(loading);
        binding.searchBar.initSearch(searchText);
        binding.searchBar.setFilterIconActive(isFilterIconActivated);

        binding.searchBar.setSearchBarListener(new CommunitySearchBar.SearchBarListener() {
            @Override
            public void onFilterActivated(boolean isFilterIconActivated) {
                showFilters(isFilterIconActivated);
                // Closing the panel reloads only when sort or tags changed since the last reload;
                // the flag is cleared after the event is logged.
                if (!isFilterIconActivated && refreshOnFilterClose) {
                    NewRelicHelper.addTimer("CommunityQuery", new NewRelicHelper.NewRelicTimer(true, "community_filter_discussions"));
                    binding.listSwipeRefresh.setRefreshing(true);
                    refresh();

                    EventLogger.log(new AppEvent.Builder("filtered_forum")
                        .addField("SWKAppEventParameterValue", Tag.getCommaSeparatedNameList(selectedTags))
                        .addField("SWKAppEventParameterCount", selectedTags.size())
                        .addField("SWKAppEventParameterSort", SortType.get(currentSort).sortName).build());
                    refreshOnFilterClose = false;
                }
            }

            @Override
            public void onCreateClicked() {
                startActivity(new Intent(getActivity(), CreatePostActivity.class));
            }

            @Override
            public void onSearchActivated(boolean isSearchIconActivated) {
                // Closing search clears searchText and reloads only if a non-blank search was
                // applied; for "  " the trimmed text is empty, so no reload happens.
                if (!isSearchIconActivated) {
                    boolean refresh = (searchText != null && !searchText.trim().isEmpty());
                    searchText = null;
                    if (refresh) {
                        binding.listSwipeRefresh.setRefreshing(true);
                        refresh();
                    }
                } else {
                    binding.searchBar.showFilter(false);
                }
            }

            @Override
            public void onSearch(String text) {
                NewRelicHelper.addTimer("CommunityQuery", new NewRelicHelper.NewRelicTimer(true, "community_search_discussions"));
                EmarsysHelper.trackSearchedForum(text);

                binding.listSwipeRefresh.setRefreshing(true);
                // Assigned before refresh because getNextPage reads searchText when it builds the
                // request.
                searchText = text;
                refresh();
            }
        });

        // Snapshot of the tag list; showFilters reads it again each time the panel opens, which
        // picks up tags loaded in onCreate.
        tags = Tag.getTags();
        // Two rows that scroll horizontally.
        binding.tagsList.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL));
        tagsAdapter = new TagsAdapter();
        binding.tagsList.setAdapter(tagsAdapter);

        // Because currentSort is still null, this call sets refreshOnFilterClose; the reset at the
        // end of this method stops the initial selection from causing a reload.
        sortSelected(binding.sortLatest);
        binding.sortLatest.setOnClickListener(this::sortSelected);
        binding.sortNewest.setOnClickListener(this::sortSelected);
        binding.sortOldest.setOnClickListener(this::sortSelected);
        binding.sortTop.setOnClickListener(this::sortSelected);
        refreshOnFilterClose = false;

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null value is saved; a missing key restores as null.
        if (searchText != null)
            outState.putString(SAVE_SEARCHTEXT, searchText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the detail screen started by showForumPost are handled.
        if (requestCode == PostDetailActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Update the comment count of the returned post
                long postId = data.getLongExtra("post_id", 0);
                // The returned count is written into the matching post in place, and the list is
                // redrawn once.
                int count = data.getIntExtra("comments_count", 0);
                if (posts != null) {
                    for (Post post : posts) {
                        if (post.getId() == postId) {
                            post.setCommentsCount(count);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else if (resultCode == 404) {
                // Resource not found
                long postId = data.getLongExtra("post_id", -1L);
                if (postId != -1L) {
                    removePost(postId);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reads the filter icon state from the search bar after super returns, so the next
        // onCreateView can reapply it.
        isFilterIconActivated = binding.searchBar.isFilterIconActivate();
    }

    public void showForumPost(long id) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class).putExtra("post_id", id);
        // Started for a result so onActivityResult can apply the comment count or removal that
        // comes back.
        startActivityForResult(intent, PostDetailActivity.REQUEST_CODE);
    }

    /**
     * Tags are re-read so the panel lists the latest set; hiding uses INVISIBLE, so the panel
     * keeps its layout space.
     */
    private void showFilters(boolean show) {
        tags = Tag.getTags();
        tagsAdapter.notifyDataSetChanged();
        Animation anim = AnimationUtils.loadAnimation(getContext(), show ? R.anim.push_down_in : R.anim.push_up_out);
        binding.filters.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.filters.setAnimation(anim);
    }

    /**
     * Choosing a different view marks a pending reload, while choosing the current one again does
     * not. Only the selection changes here; the request runs when the panel closes.
     */
    public void sortSelected(View view) {
        if (currentSort != view) {
            refreshOnFilterClose = true;
        }
        if (currentSort != null) currentSort.setSelected(false);
        currentSort = view;
        currentSort.setSelected(true);
    }

    /**
     * Resets paging so getNextPage asks for page 1, and that result replaces posts. If a request
     * is already in flight, getNextPage does nothing.
     */
    private void refresh() {
        isLastPage = false;
        adapter.setLastPage(false);
        currentPage = 0;
        binding.listSwipeRefresh.setVisibility(View.VISIBLE);
        binding.noResultView.setVisibility(View.GONE);
        getNextPage();
    }

    /**
     * Applies a sort name and tag names given by the caller, then reloads; does nothing when there
     * is no view.
     */
    public void refresh(String sortName, List<String> tags) {
        if (getView() == null) return;

        // While a request is in flight, the call is retried every 100 ms until loading clears.
        if (loading) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh(sortName, tags);
                }
            }, 100);
            return;
        }

        if (currentSort != null) {
            currentSort.setSelected(false);
        }
        // An unknown sortName resolves to the Latest view through getViewId.
        View newSortSelected = getView().findViewById(SortType.getViewId(sortName));
        currentSort = newSortSelected;
        currentSort.setSelected(true);

        selectedTags.clear();
        selectedTags.addAll(Tag.getTagsByNames(tags));

        binding.listSwipeRefresh.setRefreshing(true);
        refresh();
        refreshOnFilterClose = false;
        if (binding.filters.getVisibility() == View.VISIBLE) {
            binding.searchBar.filter();
        }
        // The filter icon is active exactly when at least one tag is selected.
        binding.searchBar.setFilterIconActive(!selectedTags.isEmpty());
    }

    private void getNextPage() {
        // At most one request runs at a time, and none are made after the last page.
        if (!loading && !isLastPage) {
            loading = true;
            // page is captured so the callback can tell whether this was the first page even if
            // currentPage changes before the response arrives.
            final int page = ++currentPage;
            CommunityApis.Posts postsApi = NetworkUtils.getExposedOnlyRetrofit().create(CommunityApis.Posts.class);
            postsApi.getPosts(currentPage, searchText, SortType.get(currentSort).sortName,
                    selectedTags.isEmpty() ? null : selectedTags).enqueue(new NetworkCallback<ArrayList<Post>>(this) {
                @Override
                public void onResult(ArrayList<Post> result) {
                    // Responses that arrive while the fragment is not resumed are dropped without
                    // touching any views.
                    if (!isResumed()) {
                        return;
                    }

                    if (result != null) {
                        // Page 1 replaces the list. An empty result shows the no-result view and
                        // resets currentPage to 0; otherwise the old posts are cleared before the
                        // new ones are appended.
                        if (page == 1) {
                            if (result.isEmpty()) {
                                binding.listSwipeRefresh.setVisibility(View.GONE);
                                binding.noResultView.setVisibility(View.VISIBLE);
                                currentPage = 0;
                                loading = false;
                                posts.clear();
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                posts.clear();
                            }
                        }
                        // A page shorter than 20 posts is taken as the last. A page of 7 stops
                        // paging. A full last page of 20 leads to one more request, and its
                        // shorter or empty result then sets the flag.
                        if (result.size() < 20) {
                            isLastPage = true;
                            adapter.setLastPage(isLastPage);
                        }
                        appendResults(result);
                        loading = false;
                    }
                    NewRelicHelper.logEventWithActionType("Community", null);
                    NewRelicHelper.logCommunityQueryEvent("CommunityQuery", null);

                    EmarsysHelper.trackFilteredByTagForum(selectedTags);
                }

                @Override
                public void onSubscriptionExpired(int purchasableTierId) {
                    loading = false;
                    if (binding.listSwipeRefresh != null) {
                        binding.listSwipeRefresh.setRefreshing(false);
                    }
                }

                @Override
                public void handleError(ApiError error) {
                    // Returns before any state reset when the fragment has no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    loading = false;
                    if (binding.listSwipeRefresh != null) {
                        binding.listSwipeRefresh.setRefreshing(false);
                    }
                    NewRelicHelper.logEventWithActionType("Community", error.getMessage());
                    NewRelicHelper.logCommunityQueryEvent("CommunityQuery", error.getMessage());
                }
            });
        }
    }

    private void appendResults(ArrayList<Post> results) {
        posts.addAll(results);
        adapter.notifyDataSetChanged();
        binding.listSwipeRefresh.setRefreshing(false);
    }

    /**
     * The break right after remove matters: continuing the for-each after changing the list would
     * throw ConcurrentModificationException.
     */
    private void removePost(long postId) {
        for (Post post : posts) {
            if (post.getId() == postId) {
                posts.remove(post);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Drives endless scrolling by asking for the next page once the end of the list is visible.
     */
    class ForumScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            boolean calculate = !loading && !isLastPage;
            if (calculate) {
                // With 20 items, 6 visible and the first visible at 14, 6 + 14 >= 20, so the next
                // page loads. The check firstVisible >= 0 excludes NO_POSITION (-1), and
                // totalItemCount >= 20 stops paging after a short first page.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= 20) {
                    getNextPage();
                }
            }
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final TextView tagName;

        TagViewHolder(View itemView) {
            super(itemView);
            this.tagName = (TextView) itemView.findViewById(R.id.tag_name);
        }
    }

    class TagsAdapter extends RecyclerView.Adapter<TagViewHolder> {
        /**
         * 24dp converted to pixels once per adapter, using the current display density.
         */
        final int leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(getLayoutInflater().inflate(R.layout.community_forum_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(final TagViewHolder tagViewHolder, int position) {
            // The tags field is read on every bind, so notifyDataSetChanged shows the current
            // list.
            final Tag tag = tags.get(position);
            // contains depends on Tag equality to recognise a selected tag.
            boolean selected = selectedTags.contains(tag);

            tagViewHolder.tagName.setText(tag.getName());
            tagViewHolder.itemView.setSelected(selected);

            tagViewHolder.itemView.setOnClickListener(v -> {
                // remove returns true when the tag was selected, so one call both tests and
                // deselects it.
                if (selectedTags.remove(tag)) {
                    tagViewHolder.itemView.setSelected(false);
                } else {
                    tagViewHolder.itemView.setSelected(true);
                    selectedTags.add(tag);
                }

                binding.searchBar.setFilterIconActive(!selectedTags.isEmpty());
                refreshOnFilterClose = true;
            });

            // In a two-row horizontal grid, positions 0 and 1 form the first column and get the
            // leading padding. Every other position is set back to 0, because recycled holders may
            // still carry the padding.
            if (position == 1 || position == 0) {
                tagViewHolder.itemView.setPadding(leftPadding,
                        tagViewHolder.itemView.getPaddingTop(),
                        tagViewHolder.itemView.getPaddingRight(),
                        tagViewHolder.itemView.getPaddingBottom());
            } else {
                tagViewHolder.itemView.setPadding(0,
                        tagViewHolder.itemView.getPaddingTop(),
                        tagViewHolder.itemView.getPaddingRight(),
                        tagViewHolder.itemView.getPaddingBottom());
            }
        }

        @Override
        public int getItemCount() {
            // A null tag list shows no items.
            return tags == null ? 0 : tags.size();
        }
    }

}
