/*
 * Loads an article and its content blocks with two parallel requests and shows them through
 * SubChapterContentAdapter. When the article arrives, its name becomes the title and the header.
 * The screen then records the read state as its result, first asking the server to mark the
 * article read if it was not. onOptionSelected serves the options dialog, sharing the article's
 * name and web link or copying the link.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.LayoutSubchapterDetailBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.entities.SubChapterChunk;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.List;

/**
 * One education article (extra "subchapter_id"), block by block. Opening it marks it read; the
 * screen returns RESULT_OK with "subchapter_id" and "read" so the lists show it.
 */
public class SubChapterDetailActivity extends SweatActivity {

    /**
     * The request the article lists open this screen with.
     */
    public static final int REQUEST_CODE = 1069;

    private LayoutSubchapterDetailBinding binding;
    private SubChapterContentAdapter adapter;
    /**
     * 0 marks a missing extra, and onCreate closes the screen for it.
     */
    private long subChapterId;
    /**
     * Null until the article request succeeds; onOptionSelected uses an empty name while it is
     * null.
     */
    private SubChapter subChapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subChapterId = getIntent().getLongExtra("subchapter_id", 0);
        if (subChapterId == 0) {
            finish();
            return;
        }
        binding = setContentViewWithNavigationBarDatabinding(R.layout.layout_subchapter_detail, new NavigationBar.Builder()
                .titleAlwaysVisible()
                .backButton(new SubChapterDetailClickListener(this, 0))
                .addIconButton(R.drawable.share, new SubChapterDetailClickListener(this, 1), NavigationBar.Position.RIGHT_BUTTON, true)
                .build(this));
        // The intent's image shows in the header at once, before the article loads.
        adapter = new SubChapterContentAdapter(this, getIntent().getStringExtra("subchapter_image"));
        binding.contentList.setLayoutManager(new LinearLayoutManager(this));
        binding.contentList.setAdapter(adapter);
        // The layout's own toolbar gives way to the navigation bar.
        View toolbar = binding.getRoot().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        load();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    private void load() {
        // The spinner is hidden by the chunks request's callbacks or by an article error; a
        // successful article load leaves it to the chunks request.
        binding.loadingIcon.setVisibility(View.VISIBLE);
        CommunityApis.Education api = getRetrofit().create(CommunityApis.Education.class);
        api.getArticle(subChapterId).enqueue(new NetworkCallback<SubChapter>(this) {
            @Override
            public void onResult(SubChapter result) {
                // Results that arrive while the screen is closing, or that are null, are dropped.
                if (isFinishing() || result == null) {
                    return;
                }
                subChapter = result;
                getNavigationBar().showTitle(result.getName());
                adapter.setTitle(result.getName(), result.getImage());
                // Either way the caller gets the same read result; an unread article is first
                // marked read on the server.
                if (!result.isRead()) {
                    markRead();
                } else {
                    deliverRead();
                }
            }

            @Override
            public void handleError(ApiError error) {
                binding.loadingIcon.setVisibility(View.GONE);
                // Error details are passed to processError only when an error object is present.
                if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }
        });
        api.getArticleChunks(subChapterId).enqueue(new NetworkCallback<List<SubChapterChunk>>(this) {
            @Override
            public void onResult(List<SubChapterChunk> result) {
                binding.loadingIcon.setVisibility(View.GONE);
                if (isFinishing() || result == null) {
                    return;
                }
                adapter.setChunks(result);
            }

            @Override
            public void handleError(ApiError error) {
                binding.loadingIcon.setVisibility(View.GONE);
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                binding.loadingIcon.setVisibility(View.GONE);
                super.onSubscriptionExpired(flag);
            }
        });
    }

    private void markRead() {
        // The request's outcome is ignored: the local copy is flagged read and the result is
        // delivered without waiting, so a failed request still reports the article as read.
        getRetrofit().create(CommunityApis.Education.class).setArticleRead(subChapterId, true).enqueue(new EmptyNetworkCallback<>());
        subChapter.setRead(true);
        deliverRead();
    }

    private void deliverRead() {
        // setResult only stores the reply; the caller receives it when this screen finishes, with
        // the id identifying which article was read.
        setResult(RESULT_OK, new Intent().putExtra("subchapter_id", subChapterId).putExtra("read", true));
    }

    private String link() {
        return "https://" + getString(R.string.share_workout_host) + "/education/articles/" + subChapterId;
    }

    /**
     * The article options (R.array.subchapter_options): share it or copy its link.
     */
    static void onOptionSelected(SubChapterDetailActivity activity, int which) {
        String name = activity.subChapter == null ? "" : activity.subChapter.getName();
        // Index 0 opens a share chooser with the name as subject and the name plus link as text.
        // Index 1 copies the link, labelled with the name. Other indexes do nothing.
        if (which == 0) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, name)
                    .putExtra(Intent.EXTRA_TEXT, name + "\n" + activity.link());
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
        } else if (which == 1) {
            ((ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText(name, activity.link()));
        }
    }
}
