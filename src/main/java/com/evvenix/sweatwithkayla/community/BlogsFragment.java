/*
 * Shows a paged, searchable list of blog posts that the user can narrow by category chips,
 * blog-site toggles and a sort choice. Every query change ends in refresh(), which resets paging
 * and calls getNextPage(). getNextPage() asks for 15 posts at a time with the current search text,
 * sort name, categories and sites, and the scroll listener asks for further pages near the end of
 * the list. The loading, loadingBlogs and cancelIncomingResponse flags are shared by the listeners
 * and the network callbacks: they keep one page request in flight and drop a response that a newer
 * query has replaced. Site and sort changes made while the filter panel is open are applied only
 * when it closes, through refreshOnFilterClose.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.databinding.CommunityBlogFragmentBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.community.BlogCategory;
import com.evvenix.sweatwithkayla.entities.community.BlogSite;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.community.CommunitySearchBar;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.Images;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BlogsFragment extends BaseFragment {
    private CommunityBlogFragmentBinding binding;
    private LinearLayoutManager layoutManager;
    /**
     * True while a request is outstanding, and getNextPage does nothing while it is set; the page
     * callbacks clear it, and so do the site and category callbacks.
     */
    private boolean loading;
    /**
     * Number of the last page requested; refresh sets it to 0 so the next request asks for page 1.
     */
    private int currentPage;
    /**
     * Set once a page returns fewer than 15 posts, which stops scroll paging and getNextPage until
     * refresh clears it.
     */
    private boolean isLastPage;
    private BlogAdapter adapter;
    private final ArrayList<Blog> blogs = new ArrayList<>();
    /**
     * Category ids sent with each page request; an empty list means no category restriction, and
     * that is how the "all" chip (id 0) is stored.
     */
    private List<Integer> currentCategory = new ArrayList<>();
    /**
     * Null when search is closed; onSearch sets it and the page request sends it.
     */
    private String searchText;

    /**
     * Site values sent with each request; fillSiteList fills it with every site, and an empty
     * selection is refilled with every site rather than sent empty.
     */
    private final List<String> sites = new ArrayList<>();
    /**
     * Copy of sites taken when the filter panel opens; each site toggle is compared against it to
     * decide whether closing the panel must reload.
     */
    private final List<String> sitesBefore = new ArrayList<>();
    private final ArrayList<BlogSite> blogSites = new ArrayList<>();
    private final ArrayList<BlogCategory> categories = new ArrayList<>();
    private boolean isFilterIconActivated;
    private CategoryAdapter categoryAdapter;
    /**
     * The selected sort option view; SortType.get maps it to the sort name sent with requests, and
     * a null view means most recent.
     */
    private View selectSort;
    /**
     * Set by a site toggle or sort change made while the panel is open, and read when the panel
     * closes to trigger one reload.
     */
    private boolean refreshOnFilterClose;
    /**
     * Set when a newer query starts while a page request is in flight, so the next successful page
     * result is thrown away once instead of shown; the error callbacks reset it.
     */
    private boolean cancelIncomingResponse;
    /**
     * Like loading, but cleared only by the page callbacks, so refresh(sort, sites, category) can
     * wait for the page request itself.
     */
    private boolean loadingBlogs;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CommunityBlogFragmentBinding.inflate(getLayoutInflater(), container, false);
        binding.searchBar.hideCreateIcon(true);
        // Restores the icon state saved in onDestroyView, because the fields outlive a rebuilt
        // view but the search bar does not.
        binding.searchBar.setFilterIconActive(isFilterIconActivated);
        binding.searchBar.setHint(R.string.search_for_blog);
        binding.searchBar.setSearchBarListener(new CommunitySearchBar.SearchBarListener() {
            @Override
            public void onCreateClicked() {
                // Noop

            }

            @Override
            public void onFilterActivated(boolean active) {
                showFilters(active);
                // Closing the panel reloads only when a site toggle or a sort change has set
                // refreshOnFilterClose.
                if (!active && refreshOnFilterClose) {
                    NewRelicHelper.addTimer("CommunityQuery", new NewRelicHelper.NewRelicTimer(true, "community_filter_blogs"));

                    binding.listSwipeRefresh.setRefreshing(true);
                    refresh();
                    // True when every site is in sites and the first toggle is unselected, which
                    // fits the fallback to all sites after nothing was picked. Example: with 4
                    // sites and none toggled on, sites holds 4 values and the event records value
                    // "" and count 0 instead of listing all four.
                    boolean selectedAll = sites.size() == blogSites.size()
                            && binding.siteList != null
                            && binding.siteList.getChildCount() > 0
                            && !binding.siteList.getChildAt(0).isSelected();
                    EventLogger.log(new AppEvent.Builder("SWKAppEventNameFilteredBlog")
                            .addField("SWKAppEventParameterValue", selectedAll ? "" : TextUtils.join(",", sites))
                            .addField("SWKAppEventParameterCount", selectedAll ? 0 : sites.size())
                            .addField("SWKAppEventParameterSort", SortType.get(selectSort).sortName)
                            .build());
                    EmarsysHelper.trackFilteredByCategoryBlog(TextUtils.join(",", sites));
                    // Cleared so that a later close without changes does not reload again.
                    refreshOnFilterClose = false;
                }
            }

            @Override
            public void onSearchActivated(boolean active) {
                if (!active) {
                    // Only a non-blank search that is being closed needs a reload; closing an
                    // empty search leaves the list as it is.
                    boolean hasTextBeforeClose = searchText != null && !searchText.trim().isEmpty();
                    searchText = null;
                    binding.noResultView.setVisibility(View.GONE);
                    binding.listSwipeRefresh.setVisibility(View.VISIBLE);
                    if (hasTextBeforeClose) {
                        binding.listSwipeRefresh.setRefreshing(true);
                        refresh();
                    }
                } else {
                    // Opening search hides the filter panel.
                    binding.searchBar.showFilter(false);
                }
            }

            @Override
            public void onSearch(String text) {
                NewRelicHelper.addTimer("CommunityQuery", new NewRelicHelper.NewRelicTimer(true, "community_search_blogs"));

                binding.listSwipeRefresh.setRefreshing(true);
                searchText = text;
                // A page for the old text would arrive after this reset. Clearing loading lets
                // refresh send a new request at once, and the flag makes the stale result be
                // dropped.
                if (loading) {
                    loading = false;
                    cancelIncomingResponse = true;
                }
                refresh();
                EmarsysHelper.trackSearchedBlog(text);
            }
        });
        binding.listSwipeRefresh.setColorSchemeResources(R.color.primary_pink);
        binding.listSwipeRefresh.setOnRefreshListener(this::refresh);
        layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);
        binding.list.addOnScrollListener(new BlogScrollListener());

        // The adapter is given the same blogs list, so changing blogs and calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new BlogAdapter(getActivity(), blogs, isLastPage);
        adapter.getClicks(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long blogId) {
                // The clicked blog id goes to BlogActivity as a string extra.
                showBlog(String.valueOf(blogId));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        binding.list.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.categoryList.setLayoutManager(linearLayoutManager);
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        categoryAdapter.getClicks(new Observer<List<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Noop
            }

            @Override
            public void onNext(List<Integer> integers) {
                // A single 0 is the "all" chip, which is ignored when no category is set; any
                // other list is ignored when it equals the current one. Repeated taps on the same
                // chip therefore do not reload.
                if (integers.size() == 1 && integers.get(0) == 0) {
                    if (currentCategory.isEmpty()) {
                        return;
                    }
                } else if (currentCategory.equals(integers)) {
                    return;
                }

                // Same cancel step as a new search: the pending page result will be dropped and a
                // fresh request can start.
                if (loading) {
                    binding.listSwipeRefresh.setRefreshing(false);
                    loading = false;
                    cancelIncomingResponse = true;

                }
                binding.listSwipeRefresh.setRefreshing(true);

                if (integers.size() == 1 && integers.get(0) == 0) {
                    currentCategory.clear();
                } else {
                    // Stores the emitted list itself as the new current categories.
                    currentCategory = integers;
                }

                refresh();
            }

            @Override
            public void onError(Throwable e) {
                // Noop
            }

            @Override
            public void onComplete() {
                // Noop
            }
        });
        binding.categoryList.setAdapter(categoryAdapter);

        // Both filter lists and the first page start loading together. getNextPage sets loading
        // before the spinner line reads it, so the spinner shows while page 1 is pending, or while
        // an older page request from before a view rebuild is still pending.
        getCategories();
        getBlogSites();
        getNextPage();
        binding.listSwipeRefresh.setRefreshing(loading);

        // Makes most recent the first sort. sortSelected sets refreshOnFilterClose when the sort
        // changes, so the flag is reset right after to avoid a reload on the first panel close.
        sortSelected(binding.mostRecent);
        refreshOnFilterClose = false;
        binding.mostRecent.setOnClickListener(this::sortSelected);
        binding.sortOldest.setOnClickListener(this::sortSelected);
        binding.mostShared.setOnClickListener(this::sortSelected);
        binding.mostFollowed.setOnClickListener(this::sortSelected);
        binding.mostCommented.setOnClickListener(this::sortSelected);
        binding.highestRated.setOnClickListener(this::sortSelected);

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saved here so onCreateView can restore the filter icon on the next view.
        isFilterIconActivated = binding.searchBar.isFilterIconActivate();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  View Methods
    //
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void showBlog(String slug) {
        startActivity(new Intent(getActivity(), BlogActivity.class).putExtra("blog_id", slug));
    }

    public void showAllCategory() {
        // Selects the chip at adapter position 0.
        categoryAdapter.setSelection(0);
    }

    private void getBlogSites() {
        NetworkUtils.getRetrofit()
                .create(CommunityApis.ShopifyBlog.class)
                .getBlogSitesAsFilter()
                .enqueue(new NetworkCallback<List<BlogSite>>(this) {
                    @Override
                    public void onResult(List<BlogSite> results) {
                        // On success, replaces the known sites and rebuilds the toggles, which
                        // also resets the selection to every site.
                        loading = false;
                        blogSites.clear();
                        blogSites.addAll(results);
                        fillSiteList();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loading = false;
                        // Guarded because the view binding may be missing when the callback
                        // arrives.
                        if (binding != null) {
                            binding.listSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSubscriptionExpired(int subscriptionExpired) {
                        loading = false;
                        if (binding != null) {
                            binding.listSwipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Add blog site to {@link CommunityBlogFragmentBinding#siteList}. This method should be called only once.
     */
    private void fillSiteList() {
        if (binding == null) {
            return;
        }
        // Removes earlier toggle views so that another call does not add duplicates.
        binding.siteList.removeAllViewsInLayout();

        // Pre-set all sites as selected
        sites.clear();
        for (BlogSite blogSite : blogSites) {
            sites.add(blogSite.getValue());
        }

        for (int i = 0; i < blogSites.size(); ++i) {
            // Each toggle root is tagged with its index into blogSites, and its text with the site
            // value. The click handler reads the index, and refresh(sort, sites, category) matches
            // on the text tag.
            ViewGroup parent = (ViewGroup) getLayoutInflater().inflate(R.layout.blog_site, null, false);
            CircleImageView image = parent.findViewById(R.id.image);

            Images.loadImageWithTransparentDefault(blogSites.get(i).getImage(), image, true);

            TextView text = parent.findViewById(R.id.text);
            text.setText(blogSites.get(i).getName());
            text.setTag(blogSites.get(i).getValue());
            parent.setTag(i);
            parent.setOnClickListener(v -> {
                // After each tap the selected set is rebuilt from every toggle's state, in toggle
                // order.
                v.setSelected(!v.isSelected());
                sites.clear();
                for (int arrayIndex = 0; arrayIndex < binding.siteList.getChildCount(); arrayIndex++) {
                    View view = binding.siteList.getChildAt(arrayIndex);
                    if (view != null) {
                        int value = (int) view.getTag();
                        boolean selected = view.isSelected();
                        if (selected) {
                            sites.add(blogSites.get(value).getValue());
                        } else {
                            sites.remove(blogSites.get(value).getValue());
                        }
                    }
                }

                if (sites.isEmpty()) {
                    // Nothing selected: fall back to all sites
                    binding.searchBar.setFilterIconActive(false);
                    for (BlogSite blogSite : blogSites) {
                        sites.add(blogSite.getValue());
                    }
                } else {
                    // The filter icon shows active whenever at least one site is toggled on.
                    binding.searchBar.setFilterIconActive(true);
                }

                // A reload is queued only when the set differs from the one saved when the panel
                // opened. Toggling a site off and on again queues nothing, but a flag set earlier
                // stays set.
                if (!sites.equals(sitesBefore)) {
                    refreshOnFilterClose = true;
                }
            });
            binding.siteList.addView(parent);
        }
    }

    private void getCategories() {
        // The category strip is hidden until the request finishes, then shown on success or
        // failure.
        binding.categoryList.setVisibility(View.GONE);

        NetworkUtils.getRetrofit()
                .create(CommunityApis.ShopifyBlog.class)
                .getBlogCategoriesAsFilter()
                .enqueue(new NetworkCallback<List<BlogCategory>>(this) {
                    @Override
                    public void onResult(List<BlogCategory> results) {
                        loading = false;
                        categories.clear();
                        categories.addAll(results);
                        if (binding.categoryList != null) {
                            binding.categoryList.setVisibility(View.VISIBLE);
                        }
                        // Categories are cleared so requests stay unrestricted after the list is
                        // refreshed.
                        currentCategory.clear();
                        categoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loading = false;
                        if (binding != null) {
                            binding.categoryList.setVisibility(View.VISIBLE);
                            binding.listSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSubscriptionExpired(int subscriptionExpired) {
                        loading = false;
                        if (binding != null) {
                            binding.categoryList.setVisibility(View.VISIBLE);
                            binding.listSwipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Show/hide filter and apply animation
     *
     * @param show True to show filter otherwise false to hide filter.
     */
    private void showFilters(boolean show) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), show ? R.anim.push_down_in : R.anim.push_up_out);
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        binding.filters.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.filters.setAnimation(animation);

        if (show) {
            // Snapshot of the sites that toggles are compared with while the panel is open.
            sitesBefore.clear();
            sitesBefore.addAll(sites);
        }
    }

    public void sortSelected(View sender) {
        // Choosing a different sort option queues a reload for when the panel closes; choosing the
        // same one again does not.
        if (selectSort != sender) {
            refreshOnFilterClose = true;
        }

        if (selectSort != null) {
            selectSort.setSelected(false);
        }

        selectSort = sender;
        sender.setSelected(true);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  Data Methods
    //
    //////////////////////////////////////////////////////////////////////////////////////////////

    private void refresh() {
        // Resets paging so getNextPage asks for page 1. The page-1 result clears blogs only when
        // it arrives, so the old list stays on screen until then.
        isLastPage = false;
        adapter.setLastPage(false);
        currentPage = 0;
        binding.listSwipeRefresh.setVisibility(View.VISIBLE);
        binding.noResultView.setVisibility(View.GONE);
        getNextPage();
    }

    /**
     * Applies a sort name, a site list and one category given from outside, updates the sort, site
     * and category controls to match, and reloads.
     */
    public void refresh(String sort, List<String> sites, int category) {
        if (getView() == null) {
            return;
        }
        // While a page request is pending, this retries every 100 ms until loadingBlogs clears, so
        // getNextPage's loading check does not skip the new query.
        if (loadingBlogs) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh(sort, sites, category);
                }
            }, 100);
            return;
        }
        // Update selection
        if (selectSort != null) {
            selectSort.setSelected(false);
        }
        // getViewId maps an unknown sort name to most recent, so findViewById gets a known option
        // id.
        selectSort = getView().findViewById(SortType.getViewId(sort));
        selectSort.setSelected(true);

        // Update sites selection
        this.sites.clear();
        // Given site names are matched against the known sites without regard to case, and the
        // site's own value is stored; names that match no known site are dropped.
        List<String> newSites = new ArrayList<>();
        if (sites != null) {
            for (String site : sites) {
                newSites.add(site.toLowerCase());
            }
        }
        for (BlogSite site : blogSites) {
            if (newSites.contains(site.getValue().toLowerCase())) {
                this.sites.add(site.getValue());
            }
        }

        // Clears every toggle, then selects each toggle whose text tag matches a chosen site.
        for (int i = 0; i < binding.siteList.getChildCount(); ++i) {
            binding.siteList.getChildAt(i).setSelected(false);
        }
        for (String site : this.sites) {
            for (int i = 0; i < binding.siteList.getChildCount(); ++i) {
                View inner = binding.siteList.getChildAt(i);
                TextView text = inner.findViewById(R.id.text);
                if (text.getTag() != null && site.equalsIgnoreCase(text.getTag().toString())) {
                    inner.setSelected(true);
                }
            }
        }

        // Update category selection
        currentCategory.clear();
        // The single given category replaces any earlier selection.
        currentCategory.add(category);
        categoryAdapter.setSelectedCategory(category);

        // Refresh list
        binding.listSwipeRefresh.setRefreshing(true);
        refresh();
        // Cleared because the reload has already started.
        refreshOnFilterClose = false;
        if (binding.filters.getVisibility() == View.VISIBLE) {
            binding.searchBar.filter();
        }
        // The filter icon shows active only when at least one given site matched.
        binding.searchBar.setFilterIconActive(!this.sites.isEmpty());
    }

    private void getNextPage() {
        // Keeps one page request at a time and stops after the last page. The page number is kept
        // in page so the callback knows whether it is answering the first request.
        if (!loading && !isLastPage) {
            loading = true;
            loadingBlogs = true;
            final int page = ++currentPage;
            NetworkUtils.getRetrofit()
                    .create(CommunityApis.ShopifyBlog.class)
                    .getBlogList(currentPage, 15, searchText, SortType.get(selectSort).sortName, currentCategory, sites)
                    .enqueue(new NetworkCallback<ArrayList<Blog>>((SweatActivity) getActivity()) {
                        @Override
                        public void onResult(ArrayList<Blog> results) {
                            // Drops one result that a newer query has replaced.
                            if (cancelIncomingResponse) {
                                cancelIncomingResponse = false;
                                return;
                            }

                            if (results != null) {
                                // Page 1 replaces the list. An empty page 1 shows the no-results
                                // view, resets paging and empties the list; otherwise blogs is
                                // cleared before the append.
                                if (page == 1) {
                                    if (results.isEmpty()) {
                                        if (binding.listSwipeRefresh != null) {
                                            binding.listSwipeRefresh.setVisibility(View.GONE);
                                        }
                                        if (binding.noResultView != null) {
                                            binding.noResultView.setVisibility(View.VISIBLE);
                                        }
                                        currentPage = 0;
                                        blogs.clear();
                                        adapter.notifyDataSetChanged();
                                        loading = false;
                                        loadingBlogs = false;
                                        NewRelicHelper.logCommunityQueryEvent("CommunityQuery", null);
                                        return;
                                    } else {
                                        blogs.clear();
                                    }
                                }
                                // A short page marks the end. Example: pages of 15, 15 and 7 posts
                                // make the third call set isLastPage and pass it to the adapter.
                                if (results.size() < 15) {
                                    isLastPage = true;
                                    adapter.setLastPage(isLastPage);
                                }
                                appendResults(results);
                            }
                            loading = false;
                            loadingBlogs = false;
                            NewRelicHelper.logCommunityQueryEvent("CommunityQuery", null);
                        }

                        @Override
                        public void handleError(ApiError error) {
                            // Errors clear all three flags so that a later scroll or refresh can
                            // send another request.
                            cancelIncomingResponse = false;
                            loading = false;
                            loadingBlogs = false;
                            NewRelicHelper.logCommunityQueryEvent("CommunityQuery", error.getMessage());
                        }

                        @Override
                        public void onSubscriptionExpired(int subscriptionExpired) {
                            cancelIncomingResponse = false;
                            loading = false;
                            loadingBlogs = false;
                        }
                    });
        }
    }

    private void appendResults(ArrayList<Blog> results) {
        // Appends to the shared list, redraws it and stops the spinner.
        blogs.addAll(results);
        adapter.notifyDataSetChanged();
        if (binding != null) {
            binding.listSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Pairs each sort name sent to the server with the id of its option view.
     */
    public enum SortType {
        MostRecent("most_recent", R.id.most_recent),
        Oldest("oldest", R.id.sort_oldest),
        MostShared("most_shared", R.id.most_shared),
        MostFollowed("most_followed", R.id.most_followed),
        MostCommented("most_commented", R.id.most_commented),
        HighestRated("hightest_rated", R.id.highest_rated);

        final String sortName;
        final int viewId;

        SortType(final String sortName, final int viewId) {
            this.sortName = sortName;
            this.viewId = viewId;
        }

        /**
         * Finds the sort whose option view id matches; a null or unmatched view gives MostRecent.
         */
        static SortType get(View view) {
            if (view != null) {
                for (SortType sort : SortType.values()) {
                    if (sort.viewId == view.getId()) {
                        return sort;
                    }
                }
            }
            //  Default sorting
            return MostRecent;
        }

        /**
         * Maps a sort name to its option view id without regard to case; a null or unknown name
         * gives the most recent option.
         */
        static int getViewId(String sortName) {
            if (MostRecent.sortName.equalsIgnoreCase(sortName)) {
                return R.id.most_recent;
            } else if (Oldest.sortName.equalsIgnoreCase(sortName)) {
                return R.id.sort_oldest;
            } else if (MostShared.sortName.equalsIgnoreCase(sortName)) {
                return R.id.most_shared;
            } else if (MostFollowed.sortName.equalsIgnoreCase(sortName)) {
                return R.id.most_followed;
            } else if (MostCommented.sortName.equalsIgnoreCase(sortName)) {
                return R.id.most_commented;
            } else if (HighestRated.sortName.equalsIgnoreCase(sortName)) {
                return R.id.highest_rated;
            } else {
                return R.id.most_recent;
            }
        }
    }

    class BlogScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int x, int y) {
            super.onScrolled(recyclerView, x, y);
            // The next page loads when the last item is on screen, that is, when the visible count
            // plus the first visible position reaches the total. Example: 15 items, first visible
            // 8 and 7 visible gives 15 >= 15, so page 2 is requested. firstItem >= 0 skips the -1
            // returned when no item is visible, and totalItems >= 15 needs at least one full page.
            int visibleItems = layoutManager.getChildCount();
            int totalItems = layoutManager.getItemCount();
            int firstItem = layoutManager.findFirstVisibleItemPosition();

            if (!loading && !isLastPage) {
                if (visibleItems + firstItem >= totalItems && firstItem >= 0 && totalItems >= 15) {
                    getNextPage();
                }
            }
        }
    }
}
