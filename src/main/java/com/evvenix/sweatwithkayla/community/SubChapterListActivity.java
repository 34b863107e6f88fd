/*
 * Lists the sub-chapters of one chapter with a read count, opens a detail screen for a tapped row
 * and passes read changes back to its own caller. onCreate reads the chapter title, index and
 * wrapped sub-chapter list from the intent, counts the read items and binds the list to a
 * SubChapterAdapter whose clicks start SubChapterDetailActivity for a result. onActivityResult
 * takes the returned id and read flag, updates the matching item in place, refreshes the list and
 * the count, and sets RESULT_OK with the whole list and CHAPTER_INDEX.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.databinding.LayoutSubchapterBinding;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SubChapterListActivity extends SweatActivity {
    /**
     * SUBCHAPTERS holds the wrapped list both in the starting intent and in the result;
     * CHAPTER_INDEX is passed through unchanged into the result.
     */
    public static final String SUBCHAPTERS = "subchapters";
    public static final int REQUEST_CODE = 10086;
    public static final String CHAPTER_TITLE = "chapter_title";
    public static final String CHAPTER_INDEX = "chapter_index";
    private SubChapterAdapter adapter;
    private ArrayList<SubChapter> subChapters;
    /**
     * Chapter index from the intent, defaulting to 0, which is only echoed back in the result.
     */
    private int index;
    // Bound by ButterKnife.bind in onCreate (SubChapterListActivity_ViewBinding).
    RecyclerView list;
    TextView title;
    TextView status;
    NewToolBar toolBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A detail screen that returns anything but RESULT_OK leaves the list and the result
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SubChapterDetailActivity.REQUEST_CODE: {
                    boolean read = data.getBooleanExtra("read", false);
                    // A missing id reads as 0, so nothing changes unless some sub-chapter has id
                    // 0.
                    long id = data.getLongExtra("subchapter_id", 0);

                    for (SubChapter subChapter : subChapters) {
                        if (subChapter.getId() == id) {
                            subChapter.setRead(read);

                            // The adapter holds this same list, so changing the item and notifying
                            // is enough to redraw it.
                            adapter.notifyDataSetChanged();
                            int readCount = 0;
                            for (SubChapter item : subChapters) {
                                if (item.isRead()) {
                                    readCount++;
                                }
                            }
                            status.setText(readCount + "/" + subChapters.size() + " " + getString(R.string.sub_chapters));
                            // The result is reset after each change, so the caller gets the latest
                            // list whenever this screen finishes; the break stops at the first
                            // matching id.
                            setResult(RESULT_OK, new Intent().putExtra(SUBCHAPTERS, ParcelableUtils.wrap(subChapters)).putExtra(CHAPTER_INDEX, index));
                            break;
                        }
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(CHAPTER_TITLE);
        LayoutSubchapterBinding binding = (LayoutSubchapterBinding) setContentViewWithNavigationBarDatabinding(R.layout.layout_subchapter, new NavigationBar.Builder()
                .title(name)
                .titleAlwaysVisible()
                .backButton(v -> finish())
                .build(this));

        // Runs after the content view is set, so the annotated views can be found.
        ButterKnife.bind(this);
        index = getIntent().getIntExtra(CHAPTER_INDEX, 0);
        // With no list there is nothing to show, so the activity goes to the dashboard and stops
        // before the adapter is made.
        subChapters = ParcelableUtils.unWrap(getIntent().getParcelableArrayListExtra(SUBCHAPTERS));
        if (subChapters == null) {
            restartToDashboard(false);
            return;
        }

        int size = subChapters.size();
        int read = 0;
        for (SubChapter subChapter : subChapters) {
            if (subChapter.isRead()) {
                read++;
            }
        }
        // With 2 of 5 read this reads "2/5 " followed by the sub_chapters string. It is counted
        // here and again in onActivityResult when a read state changes.
        binding.status.setText(read + "/" + size + " " + getString(R.string.sub_chapters));
        binding.subchapterList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubChapterAdapter(this, subChapters);
        binding.subchapterList.setAdapter(adapter);

        // Subscribes before any row can be tapped; the detail screen gets the id, image and read
        // state, and onActivityResult reads its answer under the same "read" and "subchapter_id"
        // keys.
        adapter.getClicks(new Observer<SubChapter>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubChapter subChapter) {
                Intent intent = new Intent(SubChapterListActivity.this, SubChapterDetailActivity.class);
                intent.putExtra("subchapter_id", subChapter.getId());
                intent.putExtra("subchapter_image", subChapter.getImage());
                intent.putExtra("read", subChapter.isRead());
                startActivityForResult(intent, SubChapterDetailActivity.REQUEST_CODE);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }
}
