/*
 * Shows one article fetched by its extra, then its comments in pages, and lets the member comment,
 * share and rate it. onCreate checks the extra, pins the list above the comment bar, watches
 * scrolling and calls loadBlog; its success puts the article in the adapter, shows the bar and
 * loads comment page 1, whose callback hides the spinner. The scroll listener asks for the next
 * page when the last row shows, with loadingComments and lastCommentsPage keeping requests one at
 * a time and stopping them after a short page. readToEnd and ratingOffered decide whether going
 * back first shows the rating sheet.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.LayoutBlogDetailBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.entities.community.Rated;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * One blog article (extra "blog_id": its id or handle) with its comments, and the bar to write a
 * comment. A member who leaves an article she read to the end without rating it is asked to rate
 * it, once.
 */
public class BlogActivity extends SweatActivity implements PostComposingBar.Listener, RateBlogSheet.Listener {

    /**
     * Request code for RatingActivity; onActivityResult checks it only after the comment bar's
     * picker has declined the result.
     */
    private static final int REQUEST_RATING = 10094;
    /**
     * A page with fewer comments than this is taken as the last, e.g. 20 comments asks for another
     * page on scrolling, 7 stops paging.
     */
    private static final int PAGE_SIZE = 20;

    private LayoutBlogDetailBinding binding;
    private BlogContentAdapter adapter;
    private String blogId;
    private boolean reloadOnResume;
    private boolean loadingComments;
    /**
     * Starts true so the scroll listener can't request comments before the article is loaded,
     * since loadComments reads the adapter's blog without a null check.
     */
    private boolean lastCommentsPage = true;
    /**
     * Last page that loaded; the scroll listener asks for this plus one.
     */
    private int commentsPage;
    /**
     * Set once the row after the article has been on screen; one of the conditions for offering
     * the rating sheet.
     */
    private boolean readToEnd;
    /**
     * Keeps the rating sheet to a single offer per screen.
     */
    private boolean ratingOffered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blogId = getIntent().getStringExtra("blog_id");
        // Nothing to load without an id, so the screen closes before any view is set up.
        if (blogId == null) {
            finish();
            return;
        }
        binding = setContentViewWithNavigationBarDatabinding(R.layout.layout_blog_detail, new NavigationBar.Builder()
                .backButton(v -> onBackPressed())
                .addIconButton(R.drawable.share, v -> share(), NavigationBar.Position.RIGHT_BUTTON, true)
                .build(this));
        // Runs before the adapter is attached, so the list never measures with the layout file's
        // constraints.
        fillScreen();
        adapter = new BlogContentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.contentList.setLayoutManager(layoutManager);
        binding.contentList.setAdapter(adapter);
        binding.contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // The actions row follows the article's end.
                if (last >= 1) {
                    readToEnd = true;
                }
                // Loads more only when no request is running, pages remain and the final row is
                // visible, e.g. 25 items with row 24 visible asks for page commentsPage + 1;
                // loadingComments turns true at once, so scroll events during the request add
                // none.
                if (!loadingComments && !lastCommentsPage && last >= adapter.getItemCount() - 1) {
                    loadComments(commentsPage + 1);
                }
            }
        });
        binding.postBar.setListener(this);
        // Hidden until the article arrives; onSend still checks for a blog.
        binding.postBar.setVisibility(View.GONE);
        loadBlog();
    }

    /**
     * The article and its comments scroll in the space above the comment bar, which stays at the
     * bottom of the screen.
     */
    private void fillScreen() {
        // Assumes the layout's root is a ConstraintLayout; the cast fails otherwise.
        ConstraintLayout root = (ConstraintLayout) binding.getRoot();
        root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(root);
        int list = binding.contentList.getId();
        int bar = binding.postBar.getId();
        int loading = binding.loadingIcon.getId();
        // Drops the constraints from the layout file for these three views so the ones below are
        // the only ones applied.
        constraints.clear(list);
        constraints.clear(bar);
        constraints.clear(loading);
        constraints.constrainWidth(list, ConstraintSet.MATCH_CONSTRAINT);
        constraints.constrainHeight(list, ConstraintSet.MATCH_CONSTRAINT);
        constraints.connect(list, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // The list ends at the bar's top, so it shrinks as the bar grows instead of sliding under
        // it.
        constraints.connect(list, ConstraintSet.BOTTOM, bar, ConstraintSet.TOP);
        constraints.connect(list, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraints.connect(list, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraints.constrainWidth(bar, ConstraintSet.MATCH_CONSTRAINT);
        constraints.constrainHeight(bar, ConstraintSet.WRAP_CONTENT);
        constraints.connect(bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraints.connect(bar, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraints.connect(bar, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraints.constrainWidth(loading, ConstraintSet.WRAP_CONTENT);
        constraints.constrainHeight(loading, ConstraintSet.WRAP_CONTENT);
        constraints.centerHorizontally(loading, ConstraintSet.PARENT_ID);
        constraints.centerVertically(loading, ConstraintSet.PARENT_ID);
        constraints.applyTo(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set through setReloadOnResume by other classes; it reloads only once an article is shown
        // and starts again from page 1.
        if (reloadOnResume && adapter.getBlog() != null) {
            reloadOnResume = false;
            loadComments(1);
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onBackPressed() {
        Blog blog = adapter == null ? null : adapter.getBlog();
        // Back is caught once when an unrated article was read to the end; the sheet is shown
        // instead, and onRateSheetClosed finishes the screen.
        if (blog != null && blog.getRated() == null && readToEnd && !ratingOffered) {
            ratingOffered = true;
            RateBlogSheet.show(getSupportFragmentManager(), blog.getId());
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bar's image picker gets the result first; when it handles it, the rating check is
        // skipped.
        if (binding != null && binding.postBar.onPickerResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_RATING && resultCode == RESULT_OK && data != null) {
            Rated rated = Parcels.unwrap(data.getParcelableExtra(RatingActivity.RATING_RESULT));
            onRated(rated);
        }
    }

    void setReloadOnResume(boolean reload) {
        reloadOnResume = reload;
    }

    View getComposer() {
        return binding.postBar.getComposer();
    }

    private void loadBlog() {
        // Every callback of this request or the comment request it starts hides the icon again.
        binding.loadingIcon.setVisibility(View.VISIBLE);
        getRetrofit().create(CommunityApis.ShopifyBlog.class).getBlog(blogId).enqueue(new NetworkCallback<Blog>(this) {
            @Override
            public void onResult(Blog result) {
                // When this succeeds the icon stays on until page 1 of the comments has loaded.
                if (isFinishing() || result == null) {
                    binding.loadingIcon.setVisibility(View.GONE);
                    return;
                }
                adapter.setBlog(result);
                binding.postBar.setVisibility(View.VISIBLE);
                loadComments(1);
            }

            @Override
            public void handleError(ApiError error) {
                binding.loadingIcon.setVisibility(View.GONE);
                // A NotFound error closes the screen; other errors are reported and the screen
                // stays empty; a null error only hides the icon.
                if (error != null && "NotFound".equals(error.getType())) {
                    finish();
                } else if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                binding.loadingIcon.setVisibility(View.GONE);
                super.onSubscriptionExpired(flag);
            }
        });
    }

    private void loadComments(int page) {
        // Set before the request is queued; every callback clears it, so a failed page can be
        // asked for again by scrolling.
        loadingComments = true;
        getRetrofit().create(CommunityApis.ShopifyBlog.class).getComments(adapter.getBlog().getId(), page)
                .enqueue(new NetworkCallback<ArrayList<Comment>>(this) {
                    @Override
                    public void onResult(ArrayList<Comment> result) {
                        loadingComments = false;
                        binding.loadingIcon.setVisibility(View.GONE);
                        if (isFinishing() || result == null) {
                            return;
                        }
                        // Page and end-of-list state change only on success, so after a failure
                        // the same next page is requested again.
                        commentsPage = page;
                        lastCommentsPage = result.size() < PAGE_SIZE;
                        // The flag is true only for page 1, the page that onResume reloads as
                        // well.
                        adapter.setComments(result, page == 1);
                    }

                    @Override
                    public void handleError(ApiError error) {
                        loadingComments = false;
                        binding.loadingIcon.setVisibility(View.GONE);
                        if (error != null) {
                            processError(error.getCode(), error.getMessage());
                        }
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        loadingComments = false;
                        binding.loadingIcon.setVisibility(View.GONE);
                        super.onSubscriptionExpired(flag);
                    }
                });
    }

    @Override
    public void onSend(String text, ArrayList<CommunityImage> images) {
        Blog blog = adapter.getBlog();
        if (blog == null) {
            // Resets the bar's sending state, as no comment can be posted before the article is
            // known.
            binding.postBar.setSending(false);
            return;
        }
        getRetrofit().create(CommunityApis.ShopifyBlog.class)
                .createComment(blog.getId(), CommunityUtil.commentParts(this, "comment[body]", text, "comment[images][]", images))
                .enqueue(new NetworkCallback<Comment>(this) {
                    @Override
                    public void onResult(Comment result) {
                        // Runs before the finishing check so the bar is emptied whenever the post
                        // succeeded.
                        binding.postBar.clear();
                        if (isFinishing() || result == null) {
                            return;
                        }
                        // The new comment is appended and scrolled to only when every page is
                        // already loaded; with pages still to come it is not added here.
                        if (lastCommentsPage) {
                            adapter.addComment(result);
                            binding.contentList.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void handleError(ApiError error) {
                        binding.postBar.setSending(false);
                        if (error != null) {
                            processError(error.getCode(), error.getMessage());
                        }
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        binding.postBar.setSending(false);
                        super.onSubscriptionExpired(flag);
                    }
                });
    }

    /**
     * Rates the article on its own screen.
     */
    void openRating() {
        Blog blog = adapter.getBlog();
        if (blog != null) {
            // Needs the article loaded; otherwise nothing opens.
            startActivityForResult(new Intent(this, RatingActivity.class)
                    .putExtra(RatingActivity.RATING_MODEL, Parcels.wrap(RatingModel.of(blog))), REQUEST_RATING);
        }
    }

    @Override
    public void onRated(Rated rated) {
        Blog blog = adapter.getBlog();
        if (blog != null && rated != null) {
            // Row 0 shows the article, so only it is redrawn with the new rating.
            blog.setRated(rated);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * The sheet was offered as the member left; she leaves once it closes.
     */
    @Override
    public void onRateSheetClosed() {
        // Runs after the sheet offered from onBackPressed closes, completing the back press it
        // caught.
        finish();
    }

    private void share() {
        Blog blog = adapter.getBlog();
        if (blog == null) {
            return;
        }
        // The URL is added after the title on its own line when the article has one; otherwise
        // only the title is shared.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, blog.getTitle())
                .putExtra(Intent.EXTRA_TEXT, blog.getUrl() != null ? blog.getTitle() + "\n" + blog.getUrl() : blog.getTitle());
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    /**
     * Follows a link in an article: another article of the blogs opens here, any other page in the
     * browser.
     */
    static void handleClick(BlogActivity activity, String url) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Blog blog = activity.adapter.getBlog();
        // Before the article loads, or if it has no URL, every link goes to the browser.
        Uri own = blog == null || blog.getUrl() == null ? null : Uri.parse(blog.getUrl());
        // A link on the same host as the article's URL opens here with its last path segment as
        // blog_id, e.g. a path ending in "b" opens the article "b".
        if (own != null && own.getHost() != null && own.getHost().equals(uri.getHost()) && uri.getLastPathSegment() != null) {
            activity.startActivity(new Intent(activity, BlogActivity.class).putExtra("blog_id", uri.getLastPathSegment()));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
