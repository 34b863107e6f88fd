/*
 * Chapters are fetched by loadChapters into the chapters field, which outlives the view, and
 * chapterIndex points into that list. showChapter redraws the page counter and sub-chapter list
 * from these two after every load, move or returned result. Only chapterIndex goes into the saved
 * state, so after re-creation the list is fetched again and the restored index is clamped to it.
 * Read marks come back through onActivityResult from the detail or the list screen and are written
 * into the in-memory chapters.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.community.EbookActivity;
import com.evvenix.sweatwithkayla.community.SubChapterAdapter;
import com.evvenix.sweatwithkayla.community.SubChapterDetailActivity;
import com.evvenix.sweatwithkayla.community.SubChapterListActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The education section of the legacy hub, read like a book: one chapter at a time with its
 * sub-chapters, moved through with the hub's previous/next buttons. The book button opens the
 * ebooks, the contents button the chapter's sub-chapter list. The chapter's name is handed to the
 * title bar listener whenever the chapter changes.
 */
public class EducationFragment extends Fragment {

    /**
     * Request code for the sub-chapter detail screen; onActivityResult uses it to tell that result
     * from the list screen's SubChapterListActivity.REQUEST_CODE.
     */
    private static final int SUBCHAPTER_DETAIL_REQUEST_CODE = 1069;
    private static final String STATE_CHAPTER_INDEX = "chapter_index";

    public interface TitleBarListener {
        void onTitleChane(String title);
    }

    /**
     * Set by the host; while it is null, title changes are simply not reported.
     */
    private TitleBarListener titleBarListener;
    private final List<Chapter> chapters = new ArrayList<>();
    /**
     * Index into chapters of the chapter shown; it can point past the end until a load clamps it.
     */
    private int chapterIndex;
    /**
     * True while a chapter request is in flight, so retry taps or a re-created view don't start a
     * second one.
     */
    private boolean loading;

    private TextView pageView;
    private RecyclerView subChapterList;
    private View loadingView;
    private View retryView;

    public void setTitleBarListener(TitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            chapterIndex = savedInstanceState.getInt(STATE_CHAPTER_INDEX, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.education_book_fragment, container, false);
        pageView = view.findViewById(R.id.education_book_page);
        subChapterList = view.findViewById(R.id.education_book_subchapters);
        subChapterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingView = view.findViewById(R.id.education_book_loading);
        retryView = view.findViewById(R.id.education_book_retry);
        retryView.setOnClickListener(v -> loadChapters());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The chapters field survives view destruction (for example on the back stack), so a
        // returning view redraws from memory; an empty list means nothing has loaded yet.
        if (chapters.isEmpty()) {
            loadChapters();
        } else {
            showChapter();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CHAPTER_INDEX, chapterIndex);
    }

    private void loadChapters() {
        // The callback casts getActivity to SweatActivity, so no request starts while detached.
        if (loading || getActivity() == null) {
            return;
        }
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        NetworkUtils.getRetrofit().create(CommunityApis.Education.class).getChapterList()
                .enqueue(new NetworkCallback<List<Chapter>>((SweatActivity) getActivity()) {
                    @Override
                    public void onResult(List<Chapter> result) {
                        loading = false;
                        // loading is cleared before this check so that a response arriving after
                        // the view is gone still lets the next view's onViewCreated load again.
                        if (getView() == null) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        chapters.clear();
                        if (result != null) {
                            chapters.addAll(result);
                        }
                        // Clamps a restored or stale index to the new list: index 5 with 3
                        // chapters becomes min(5, 2) = 2; with no chapters min(5, -1) = -1 is
                        // raised to 0, which currentChapter then reports as null, so nothing is
                        // shown.
                        chapterIndex = Math.max(0, Math.min(chapterIndex, chapters.size() - 1));
                        showChapter();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loading = false;
                        if (getView() == null) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        retryView.setVisibility(View.VISIBLE);
                        ApiLogicHandler.processError(error, (SweatActivity) getActivity());
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        ApiLogicHandler.handleExpiration(flag);
                    }
                });
    }

    private Chapter currentChapter() {
        // Returns null for an empty list or an out-of-range index rather than throwing.
        return chapterIndex >= 0 && chapterIndex < chapters.size() ? chapters.get(chapterIndex) : null;
    }

    private void showChapter() {
        Chapter chapter = currentChapter();
        // Also reached from network and activity results, which can arrive after the view or the
        // activity is gone.
        if (chapter == null || getActivity() == null || getView() == null) {
            return;
        }
        // The page label is 1-based: index 0 of 4 chapters is formatted with 1 and 4.
        pageView.setText(getString(R.string.education_book_page, chapterIndex + 1, chapters.size()));
        // A new list for the adapter; a chapter without sub-chapters shows an empty list.
        ArrayList<SubChapter> subChapters = chapter.getSubChapter() == null
                ? new ArrayList<>() : new ArrayList<>(chapter.getSubChapter());
        SubChapterAdapter adapter = new SubChapterAdapter(getActivity(), subChapters);
        // Only onNext acts: a clicked sub-chapter opens its detail screen with its id, image and
        // read flag, and the returned read flag is applied under SUBCHAPTER_DETAIL_REQUEST_CODE.
        adapter.getClicks(new Observer<SubChapter>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SubChapter subChapter) {
                startActivityForResult(new Intent(getActivity(), SubChapterDetailActivity.class)
                        .putExtra("subchapter_id", subChapter.getId())
                        .putExtra("subchapter_image", subChapter.getImage())
                        .putExtra("read", subChapter.isRead()), SUBCHAPTER_DETAIL_REQUEST_CODE);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        subChapterList.setAdapter(adapter);
        if (titleBarListener != null) {
            titleBarListener.onTitleChane(chapter.getName());
        }
    }

    /**
     * Does nothing on the first chapter; there is no wrap-around.
     */
    public void goBackward() {
        if (chapterIndex > 0) {
            chapterIndex--;
            showChapter();
        }
    }

    /**
     * With no chapters size() - 1 is -1, so this also does nothing before a load.
     */
    public void goForward() {
        if (chapterIndex < chapters.size() - 1) {
            chapterIndex++;
            showChapter();
        }
    }

    public void launchBook() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), EbookActivity.class));
        }
    }

    /**
     * The current chapter's sub-chapters as a list; the read marks made there come back here.
     */
    public void launchContent() {
        Chapter chapter = currentChapter();
        // Nothing opens before a chapter is loaded or when the chapter has no sub-chapters.
        if (chapter == null || getActivity() == null || chapter.getSubChapter() == null) {
            return;
        }
        // The chapter index travels with the list so that the returned list is stored on the
        // chapter it came from.
        startActivityForResult(new Intent(getActivity(), SubChapterListActivity.class)
                .putExtra(SubChapterListActivity.CHAPTER_INDEX, chapterIndex)
                .putParcelableArrayListExtra(SubChapterListActivity.SUBCHAPTERS, ParcelableUtils.wrap(chapter.getSubChapter()))
                .putExtra(SubChapterListActivity.CHAPTER_TITLE, chapter.getName()), SubChapterListActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result kinds need RESULT_OK and data; a cancelled or empty return leaves the
        // chapters as they are.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SubChapterListActivity.REQUEST_CODE) {
            // A missing index falls back to the chapter shown now; an index outside the current
            // list, for example after a reload with fewer chapters, is ignored below.
            int index = data.getIntExtra(SubChapterListActivity.CHAPTER_INDEX, chapterIndex);
            ArrayList<SubChapter> subChapters = ParcelableUtils.unWrap(data.getParcelableArrayListExtra(SubChapterListActivity.SUBCHAPTERS));
            if (index >= 0 && index < chapters.size() && subChapters != null) {
                chapters.get(index).setSubChapter(subChapters);
                showChapter();
            }
        } else if (requestCode == SUBCHAPTER_DETAIL_REQUEST_CODE) {
            // The result names the sub-chapter by id (0 when missing) and is applied to the
            // chapter shown when it arrives; every sub-chapter of that chapter with this id gets
            // the returned read flag.
            long id = data.getLongExtra("subchapter_id", 0);
            boolean read = data.getBooleanExtra("read", false);
            Chapter chapter = currentChapter();
            if (chapter != null && chapter.getSubChapter() != null) {
                for (SubChapter subChapter : chapter.getSubChapter()) {
                    if (subChapter.getId() == id) {
                        subChapter.setRead(read);
                    }
                }
                // Rebuilds the adapter so the list shows the new read marks.
                showChapter();
            }
        }
    }
}
