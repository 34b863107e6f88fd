/*
 * Shows a list of education chapters from the network and, while the search bar is active, swaps
 * the same RecyclerView to a paged list of matching articles. Search text from the bar is stored
 * in searchText; refresh then resets paging, and search fetches pages of 15 that are appended to
 * searchResults, a list the search adapter holds by reference. A scroll listener asks for the next
 * page near the end of the list. The loading flag is shared by the chapter fetch, the search and
 * both deeplink methods, so only one request runs at a time and deeplinks wait until it clears.
 * Results from the chapter and article screens come back through onActivityResult to update read
 * state or a chapter's subchapters.
 */
package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.databinding.CommunityEducationFragmentBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.community.CommunitySearchBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;
import com.evvenix.sweatwithkayla.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EducationFragment extends BaseFragment {
    /**
     * Request codes that onActivityResult uses to tell a returning subchapter list screen from a
     * returning article detail screen; the two values only need to differ.
     */
    private static final int SUBCHAPTER_REQUEST_CODE = 10086;
    private static final int SUBCHAPTER_DETAIL_REQUEST_CODE = 1069;

    /**
     * Stays null until the first chapter fetch succeeds; onActivityResult and deeplinkToChapter
     * check for null and skip their work before then.
     */
    private List<Chapter> chapters = null;
    /**
     * The same instance is handed to the search adapter, so it is cleared and appended in place
     * rather than replaced.
     */
    private final List<SubChapter> searchResults = new ArrayList<>();
    private EducationSearchResultAdapter searchAdapter;
    /**
     * Page number of the last search request, counted from 1; refresh sets it to 0 and search
     * increments it before sending.
     */
    private int currentPage;

    /**
     * Created only when the chapter list loads; ScrollListener reads its counts while paging
     * search results.
     */
    private LinearLayoutManager layoutManager;

    /**
     * True while a chapter or search request is in flight; it blocks overlapping requests and
     * makes the deeplink methods retry later.
     */
    private boolean loading;
    /**
     * Set when a search page returns fewer than 15 items, which stops further paging until refresh
     * clears it.
     */
    private boolean isLastPage;
    private boolean searchActivated;
    private String searchText;
    /**
     * When true, the next search response is dropped and the flag is reset; the error and expiry
     * callbacks also clear it.
     */
    private boolean cancelIncomingResponse;

    private CommunityEducationFragmentBinding binding;
    private ChapterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CommunityEducationFragmentBinding.inflate(getLayoutInflater(), container, false);

        binding.searchBar.showSearchBarOnly(true);
        binding.searchBar.setHint(R.string.search_for_article);
        binding.searchBar.setSearchBarListener(new CommunitySearchBar.SearchBarListener() {
            @Override
            public void onCreateClicked() {
                //do nothing
            }

            @Override
            public void onSearchActivated(boolean activated) {
                // Leaving search reloads the chapters, puts the list back in place of the
                // empty-result view and drops the query, so a rebuilt view starts from chapters.
                EducationFragment.this.searchActivated = activated;
                if(!activated){
                    getChapterList();
                    binding.noResultView.setVisibility(View.GONE);
                    binding.listSwipeRefresh.setVisibility(View.VISIBLE);
                    searchText = null;
                }
            }

            @Override
            public void onFilterActivated(boolean activated) {
                //do nothing
            }

            @Override
            public void onSearch(String searchText) {
                // Starts a timer named CommunityQuery, which the search callbacks close by logging
                // an event under the same name.
                NewRelicHelper.addTimer("CommunityQuery",
                        new NewRelicHelper.NewRelicTimer(true, "community_search_articles"));
                binding.listSwipeRefresh.setRefreshing(true);
                // The query has to be stored before refresh, because search reads this field to
                // build the request.
                EducationFragment.this.searchText = searchText;
                refresh();
                EmarsysHelper.trackSearchedEducation(searchText);
            }
        });

        // Takes the current isLastPage; refresh later resets both the fragment and adapter copies
        // to false before each new search.
        searchAdapter = new EducationSearchResultAdapter(getActivity(), searchResults, isLastPage);
        searchAdapter.getClicks(new Observer<SubChapter>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubChapter subChapter) {
                if (getActivity() != null) {
                    // The read flag travels both ways: the detail screen returns it under "read"
                    // together with the id, and onActivityResult matches that id against
                    // searchResults.
                    startActivityForResult(new Intent(getActivity(), SubChapterDetailActivity.class)
                        .putExtra("subchapter_id", subChapter.getId())
                        .putExtra("subchapter_image", subChapter.getImage())
                        .putExtra("read", subChapter.isRead()), SUBCHAPTER_DETAIL_REQUEST_CODE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        binding.listSwipeRefresh.setColorSchemeResources(R.color.primary_pink);
        binding.listSwipeRefresh.setRefreshing(false);
        // Pull-to-refresh is disabled, so the spinner only shows progress for requests started in
        // code.
        binding.listSwipeRefresh.setEnabled(false);

        // searchActivated and searchText are fields, so when the view is rebuilt while a search
        // was active, the query is restored in the bar and run again instead of loading chapters.
        if(!searchActivated){
            getChapterList();
        }else{
            binding.searchBar.initSearch(searchText);
            binding.listSwipeRefresh.setRefreshing(true);
            refresh();
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns change state; a cancelled screen leaves both lists as they were.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SUBCHAPTER_DETAIL_REQUEST_CODE:
                    boolean read = data.getBooleanExtra("read", false);
                    // The defaults 0 and false apply when the extras are absent.
                    long subChapterId = data.getLongExtra("subchapter_id", 0);

                    if (searchResults != null) {
                        for (SubChapter subchapter : searchResults) {
                            // Stops at the first matching id and redraws the whole list.
                            if (subchapter.getId() == subChapterId) {
                                subchapter.setRead(read);
                                searchAdapter.notifyDataSetChanged();

                                break;
                            }
                        }
                    }

                    break;
                case SUBCHAPTER_REQUEST_CODE:
                    // The index is the one this fragment sent when opening the list, so it points
                    // back into chapters; the returned subchapters replace that chapter's list
                    // wholesale.
                    int chapterIndex = data.getIntExtra("chapter_index", 0);
                    // Unwraps the list that was wrapped with ParcelableUtils.wrap when the screen
                    // was opened.
                    ArrayList<SubChapter> subchapters = ParcelableUtils.unWrap(data.getParcelableArrayListExtra("subchapters"));

                    if(chapters != null) {
                        chapters.get(chapterIndex).setSubChapter(subchapters);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Starts a search from page 1: resets paging on both the fragment and the adapter, puts the
     * search adapter on the RecyclerView and adds a scroll listener for later pages.
     */
    private void refresh(){
        isLastPage = false;
        searchAdapter.setLastPage(false);
        currentPage = 0;
        binding.chapterList.setAdapter(searchAdapter);
        binding.chapterList.addOnScrollListener(new ScrollListener());

        search();
    }

    private void search() {
        // Sends nothing while a request runs or once the last page is reached; refresh clears
        // isLastPage but not loading.
        if (loading) {
            return;
        }

        if (isLastPage) {
            return;
        }

        loading = true;
        currentPage++;
        // Captures the page number so the callback knows whether its response is the first page,
        // even if currentPage changes later.
        final int page = currentPage;

        CommunityApis.Education apis = NetworkUtils.getRetrofit().create(CommunityApis.Education.class);
        // The page size 15 must match the checks in onResult and ScrollListener, where a shorter
        // page marks the end of results.
        apis.searchArticles(currentPage, 15, searchText).enqueue(new NetworkCallback<List<SubChapter>>(this) {
            @Override
            public void onResult(List<SubChapter> result) {
                if(cancelIncomingResponse){
                    cancelIncomingResponse = false;
                    binding.listSwipeRefresh.setRefreshing(false);
                    return;
                }

                if(result != null){
                    // Page 1 replaces earlier results, such as those of a previous query; later
                    // pages append.
                    if (page == 1) {
                        searchResults.clear();
                    }

                    // Example: 15 results may mean more exist, so the loading row stays; 7 results
                    // mark the last page and the adapter drops its loading row.
                    if (result.size() < 15) {
                        isLastPage = true;
                        EducationFragment.this.searchAdapter.setLastPage(true);
                    }

                    // An empty page swaps the list for the no-result view.
                    if(result.size() == 0){
                        binding.noResultView.setVisibility(View.VISIBLE);
                        binding.listSwipeRefresh.setVisibility(View.GONE);
                    }else {
                        binding.noResultView.setVisibility(View.GONE);
                        binding.listSwipeRefresh.setVisibility(View.VISIBLE);
                    }

                    appendResults(result);
                    // On a null result this block is skipped, so loading stays true and the
                    // spinner keeps running.
                    loading = false;
                }

                // Closes the CommunityQuery timer started in onSearch, passing a null message on
                // success.
                NewRelicHelper.logCommunityQueryEvent("CommunityQuery", null);
            }

            @Override
            public void handleError(ApiError error) {
                // An error shows the no-result view and resets the flags so a later search can
                // run; the error's message is logged as the failure text.
                cancelIncomingResponse = false;
                binding.noResultView.setVisibility(View.VISIBLE);
                binding.listSwipeRefresh.setVisibility(View.GONE);
                loading = false;
                binding.listSwipeRefresh.setRefreshing(false);

                NewRelicHelper.logCommunityQueryEvent("CommunityQuery", error.getMessage());
            }

            @Override
            public void onSubscriptionExpired(int statusCode) {
                cancelIncomingResponse = false;
                loading = false;
                if (binding != null) {
                    binding.listSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Appends in place to the list the adapter holds, then redraws the whole list and stops the
     * spinner.
     */
    private void appendResults(List<SubChapter> result) {
        searchResults.addAll(result);
        searchAdapter.notifyDataSetChanged();
        binding.listSwipeRefresh.setRefreshing(false);
    }

    /**
     * Opens the subchapter list for a chapter given by its id string, checking again every 100 ms
     * while a request runs, so a chapter fetch in flight can finish first.
     */
    public void deeplinkToChapter(final String chapterId) {
        if (chapterId == null || getView() == null) {
            return;
        }

        if (loading) {
            // Each retry calls the method afresh, so the null checks on the id and the view are
            // repeated on every attempt.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    deeplinkToChapter(chapterId);
                }
            }, 100);
        } else {
            // If chapters never loaded the deeplink does nothing, and an id with no match gives
            // index -1 and likewise does nothing.
            if(chapters != null) {
                int targetChapterIndex = findChapterIndex(chapterId);

                if (targetChapterIndex >= 0 && getActivity() != null) {
                    // Sends the same extras as a tapped chapter, so the result returns under
                    // SUBCHAPTER_REQUEST_CODE and updates that chapter.
                    startActivityForResult(new Intent(getActivity(), SubChapterListActivity.class)
                                .putExtra("chapter_index", targetChapterIndex)
                                .putParcelableArrayListExtra("subchapters", ParcelableUtils.wrap(chapters.get(targetChapterIndex).getSubChapter()))
                                .putExtra("chapter_title", chapters.get(targetChapterIndex).getName()),
                                SUBCHAPTER_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Scans chapters in order for the first one whose numeric id equals the converted chapterId;
     * returns -1 if none matches.
     */
    private int findChapterIndex(String chapterId) {
        int index = -1;

        for (int i = 0; i < chapters.size(); i++) {
            Chapter current = chapters.get(i);
            if (StringUtils.convertToLong(chapterId, 0) == current.getId()) {
                index = i;

                break;
            }
        }

        return index;
    }

    /**
     * Opens an article detail screen by id, waiting on loading the same way as deeplinkToChapter;
     * it needs no chapter list, only that no request is running.
     */
    public void deeplinkToArticle(final String articleId) {
        if (articleId == null) {
            return;
        }

        if (loading) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    deeplinkToArticle(articleId);
                }
            }, 100);
        } else {
            if (getActivity() != null) {
                startActivityForResult(new Intent(getActivity(), SubChapterDetailActivity.class)
                        .putExtra("subchapter_id", StringUtils.convertToLong(articleId, 0)),
                        SUBCHAPTER_DETAIL_REQUEST_CODE);
            }
        }
    }

    /**
     * Loads all chapters in one request, then installs a new layout manager and ChapterAdapter on
     * the shared RecyclerView, replacing any search adapter.
     */
    private void getChapterList() {
        if (loading) {
            return;
        }

        loading = true;
        binding.listSwipeRefresh.setRefreshing(true);

        CommunityApis.Education apis = NetworkUtils.getRetrofit().create(CommunityApis.Education.class);
        apis.getChapterList().enqueue(new NetworkCallback<List<Chapter>>(this) {
            @Override
            public void onResult(List<Chapter> result) {
                // If the fragment is detached or the body is null this returns early, leaving
                // loading true and the spinner on.
                if (getActivity() == null || result == null) {
                    return;
                }

                EducationFragment.this.chapters = result;

                // The layout manager is created only here; ScrollListener depends on it during
                // search paging.
                layoutManager = new LinearLayoutManager(getContext());
                binding.chapterList.setLayoutManager(layoutManager);

                adapter = new ChapterAdapter(getActivity(), chapters);
                adapter.getClicks(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if(getActivity() != null){
                            // integer is the tapped chapter's position, used both as an index into
                            // chapters and as the chapter_index extra that onActivityResult reads
                            // back.
                            startActivityForResult(new Intent(getActivity(), SubChapterListActivity.class)
                                    .putExtra("chapter_index", integer)
                                    .putParcelableArrayListExtra("subchapters", ParcelableUtils.wrap(chapters.get(integer).getSubChapter()))
                                    .putExtra("chapter_title", chapters.get(integer).getName()),
                                    SUBCHAPTER_REQUEST_CODE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                binding.chapterList.setAdapter(adapter);

                binding.listSwipeRefresh.setRefreshing(false);
                loading = false;
            }

            @Override
            public void handleError(ApiError error) {
                if (binding != null) {
                    binding.listSwipeRefresh.setRefreshing(false);
                }

                loading = false;
            }

            @Override
            public void onSubscriptionExpired(int statusCode) {
                if (binding != null) {
                    binding.listSwipeRefresh.setRefreshing(false);
                }

                loading = false;
            }
        });
    }

    /**
     * Requests the next search page once the last item comes into view, reading its counts from
     * the fragment's layout manager.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            if (!loading && !isLastPage) {
                // Example: 15 results plus the loading row give 16 items; with the first visible
                // at 9 and 7 visible, 16 >= 16 loads the next page. firstVisibleItem is -1 when
                // nothing is laid out, and the >= 15 check skips lists shorter than one full page.
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount
                        && firstVisibleItem >= 0
                        && totalItemCount >= 15) {
                    search();
                }
            }
        }
    }
}
