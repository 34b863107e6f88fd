/*
 * Runs a paged list of blog articles with pull-to-refresh, a category filter, and an error view
 * with retry. loadPage starts at most one request at a time, guarded by the loading LiveData. It
 * posts page 1 to blogs and later pages to moreBlogs. Observers bound to the view lifecycle feed
 * those results, the categories and the loading flag to the screen. The static handlers at the end
 * replace or extend the adapter's list, swap in the error view, fill the filter choices and drive
 * the refresh spinner. Scrolling to the end asks for the next page until a short page marks the
 * last one.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.community.BlogCategory;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.SweatResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The blog articles, newest first, 15 a page, filtered by one category. The loads report through
 * LiveData of SweatResult, which the fragment observes: the first page, each further page, the
 * categories and whether a load runs.
 */
public class BlogOverviewFragment extends BaseFragment {

    /**
     * Its newInstance returns a fresh fragment with no arguments.
     */
    public static final Companion Companion = new Companion();
    private static final int PAGE_SIZE = 15;

    public static final class Companion {
        private Companion() {
        }

        public BlogOverviewFragment newInstance() {
            return new BlogOverviewFragment();
        }
    }

    /**
     * Page 1 results land here and replace the list. Later pages go to moreBlogs and are appended.
     */
    private final MutableLiveData<SweatResult<List<Blog>>> blogs = new MutableLiveData<>();
    private final MutableLiveData<SweatResult<List<Blog>>> moreBlogs = new MutableLiveData<>();
    private final MutableLiveData<SweatResult<List<BlogCategory>>> categories = new MutableLiveData<>();
    /**
     * Starts false and is true while a page request runs. Both the scroll listener and loadPage
     * check it, so no second request starts.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    /**
     * Filled from each categories result. openFilter builds its choices from it.
     */
    private final List<BlogCategory> categoryList = new ArrayList<>();
    /**
     * The category filtered by; 0 for all.
     */
    private long categoryId;
    /**
     * The last page loaded. It is set only when a load succeeds.
     */
    private int page;
    /**
     * Becomes true once a page comes back short or empty. The scroll listener then stops asking
     * for more.
     */
    private boolean lastPage;
    private SwipeRefreshLayout refreshLayout;
    private View error;
    private BlogOverviewListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog_overview, container, false);
        // One listener serves both the refresh layout and the list adapter.
        BlogOverviewRefreshListener listener = new BlogOverviewRefreshListener(this);
        refreshLayout = view.findViewById(R.id.blog_overview_refresh);
        refreshLayout.setColorSchemeResources(R.color.primary_pink);
        refreshLayout.setOnRefreshListener(listener);
        error = view.findViewById(R.id.blog_overview_error);
        view.findViewById(R.id.blog_overview_back).setOnClickListener(new BlogOverviewClickListener(this, 0));
        view.findViewById(R.id.blog_overview_filter).setOnClickListener(new BlogOverviewClickListener(this, 1));
        view.findViewById(R.id.blog_overview_retry).setOnClickListener(new BlogOverviewClickListener(this, 2));
        RecyclerView list = view.findViewById(R.id.blog_overview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        adapter = new BlogOverviewListAdapter(requireActivity(), listener);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page is requested when the last visible position reaches the adapter's
                // final item, no load runs and more pages remain. page moves only on success, so
                // after a failed page the same number is asked for on the next scroll.
                if (!Boolean.TRUE.equals(loading.getValue()) && !lastPage
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage(page + 1);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        blogs.observe(getViewLifecycleOwner(), new BlogOverviewResultFunction(this, 0)::invoke);
        loading.observe(getViewLifecycleOwner(), new BlogOverviewResultFunction(this, 1)::invoke);
        categories.observe(getViewLifecycleOwner(), new BlogOverviewResultFunction(this, 2)::invoke);
        moreBlogs.observe(getViewLifecycleOwner(), new BlogOverviewResultFunction(this, 3)::invoke);
        loadCategories();
        loadBlogs();
    }

    void setErrorVisible(boolean visible) {
        // The error view and the list replace each other: when one shows, the other is gone.
        error.setVisibility(visible ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the first page again.
     */
    void loadBlogs() {
        loadPage(1);
    }

    void refresh() {
        loadBlogs();
    }

    void openBlog(Blog blog) {
        // The article id is passed as a string under blog_id.
        startActivity(new Intent(getActivity(), BlogActivity.class).putExtra("blog_id", String.valueOf(blog.getId())));
    }

    private void loadCategories() {
        NetworkUtils.getRetrofit().create(CommunityApis.ShopifyBlog.class).getBlogCategoriesAsFilter()
                .enqueue(new NetworkCallback<List<BlogCategory>>(this) {
                    @Override
                    public void onResult(List<BlogCategory> result) {
                        // A null or empty list is reported as Empty, which leaves the filter with
                        // only the All choice.
                        categories.setValue(result == null || result.isEmpty() ? SweatResult.empty(-1) : SweatResult.success(result, -1));
                    }

                    @Override
                    public void handleError(ApiError apiError) {
                        categories.setValue(SweatResult.error(apiError.getCode(), apiError.getMessage()));
                    }
                });
    }

    private void loadPage(int page) {
        // Any page request made while another runs is dropped, not queued.
        if (Boolean.TRUE.equals(loading.getValue())) {
            return;
        }
        loading.setValue(true);
        // Page 1 replaces the list through blogs, and any other page appends through moreBlogs.
        MutableLiveData<SweatResult<List<Blog>>> target = page == 1 ? blogs : moreBlogs;
        // Category 0 sends no filter (null). Any other id is narrowed to int and sent as a
        // one-item list.
        List<Integer> filter = categoryId == 0 ? null : Collections.singletonList((int) categoryId);
        NetworkUtils.getRetrofit().create(CommunityApis.ShopifyBlog.class)
                .getBlogList(page, PAGE_SIZE, null, BlogsFragment.SortType.MostRecent.sortName, filter, null)
                .enqueue(new NetworkCallback<ArrayList<Blog>>(this) {
                    @Override
                    public void onResult(ArrayList<Blog> result) {
                        loading.setValue(false);
                        // page is updated only here, on success, with the number this request
                        // asked for.
                        BlogOverviewFragment.this.page = page;
                        // A page of 15 keeps paging open, while 14, 0 or a null result closes it.
                        lastPage = result == null || result.size() < PAGE_SIZE;
                        target.setValue(result == null || result.isEmpty() ? SweatResult.empty(-1) : SweatResult.success(result, -1));
                    }

                    @Override
                    public void handleError(ApiError apiError) {
                        // loading is cleared on error and on an expired subscription as well.
                        // Otherwise loadPage would return early on every later call.
                        loading.setValue(false);
                        target.setValue(SweatResult.error(apiError.getCode(), apiError.getMessage()));
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        loading.setValue(false);
                        super.onSubscriptionExpired(flag);
                    }
                });
    }

    /**
     * Asks which category to show: all or one of those loaded.
     */
    static void openFilter(BlogOverviewFragment fragment) {
        if (fragment.getContext() == null) {
            return;
        }
        // Entry 0 is All, and category i is entry i + 1. checked stays 0 when no loaded category
        // matches categoryId, as with 0.
        CharSequence[] names = new CharSequence[fragment.categoryList.size() + 1];
        names[0] = fragment.getString(R.string.community_all);
        int checked = 0;
        for (int i = 0; i < fragment.categoryList.size(); i++) {
            names[i + 1] = fragment.categoryList.get(i).getName();
            if (fragment.categoryList.get(i).getId() == fragment.categoryId) {
                checked = i + 1;
            }
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.community_filter)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // The chosen entry maps back with the same offset of one. Any choice, even the
                    // current one, reloads from page 1 and replaces the list.
                    fragment.categoryId = which == 0 ? 0 : fragment.categoryList.get(which - 1).getId();
                    fragment.loadBlogs();
                })
                .show();
    }

    static Object onBlogsLoaded(BlogOverviewFragment fragment, SweatResult result) {
        // The error view shows only for Error, and then the list stays as it was. Success replaces
        // the adapter's list and Empty clears it.
        fragment.setErrorVisible(result instanceof SweatResult.Error);
        if (result instanceof SweatResult.Success) {
            fragment.adapter.setBlogs((List<Blog>) ((SweatResult.Success) result).getData());
        } else if (result instanceof SweatResult.Empty) {
            fragment.adapter.setBlogs(Collections.emptyList());
        }
        return Unit.INSTANCE;
    }

    static Object onLoadingChanged(BlogOverviewFragment fragment, Boolean loading) {
        // The spinner follows the loading flag, and a null value counts as not loading.
        fragment.refreshLayout.setRefreshing(Boolean.TRUE.equals(loading));
        return Unit.INSTANCE;
    }

    static Object onCategoriesLoaded(BlogOverviewFragment fragment, SweatResult result) {
        // The list is cleared on every result, so after an error or an empty result only All is
        // offered.
        fragment.categoryList.clear();
        if (result instanceof SweatResult.Success) {
            fragment.categoryList.addAll((List<BlogCategory>) ((SweatResult.Success) result).getData());
        }
        return Unit.INSTANCE;
    }

    static Object onMoreBlogsLoaded(BlogOverviewFragment fragment, SweatResult result) {
        // Only a Success appends. An Empty or Error result for a later page leaves the list
        // unchanged.
        if (result instanceof SweatResult.Success) {
            fragment.adapter.addBlogs((List<Blog>) ((SweatResult.Success) result).getData());
        }
        return Unit.INSTANCE;
    }
}
