/*
 * Shows one comment and its replies, loads the replies page by page as the list is scrolled to its
 * end, and posts a new reply with at most one image. onCreate reads the comment id, builds the
 * list and the composer, then calls loadParent; its success sets the adapter's parent and fetches
 * page 1 through loadReplies, and the scroll listener fetches the pages after that. The activity
 * and ContentAdapter share the page, loading and lastPage state, and the adapter reads lastPage to
 * decide whether a spinner row ends the list. A deleted row or a sent reply sets the result to
 * RESULT_OK.
 */
package com.evvenix.sweatwithkayla.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment with the replies to it, oldest first, and a bar to write a reply with one image. The
 * comment is named by its id under EXTRA_PARENT_COMMENT; with EXTRA_FOCUS_COMPOSER the keyboard
 * opens for a reply at once.
 */
public class PostRepliesActivity extends SweatActivity {

    public static final String EXTRA_PARENT_COMMENT = "parent_comment";
    public static final String EXTRA_FOCUS_COMPOSER = "focus_composer";
    private static final int REQUEST_PICK_IMAGE = 10090;
    /**
     * A page holding fewer replies than this is taken as the last one: a page of 20 means more may
     * follow, a page of 7 means none do.
     */
    private static final int PAGE_SIZE = 20;

    RecyclerView content;
    View progress;
    ProgressBar loadingGauge;
    AppCompatEditText commentComposer;
    AppCompatImageView imageAttachment;
    FrameLayout imageAttachmentContainer;
    LinearLayout messageImageContainer;
    SweatTextView post;
    AppCompatImageButton attachImageButton;
    View deleteAttachment;
    View postProgress;
    ImageView animationHack;

    /**
     * Id of the comment shown. It is -1 when the intent carries none, and then onCreate closes the
     * screen.
     */
    private long parentId;
    /**
     * True while a page request is in flight, so scrolling doesn't ask for the same page twice;
     * every outcome of loadReplies clears it.
     */
    private boolean loading;
    /**
     * Set from the size of the latest page. While it is false, the adapter adds a spinner row and
     * scrolling may fetch more. It starts false, so the spinner shows until page 1 arrives.
     */
    private boolean lastPage;
    /**
     * Number of the last page that loaded. It moves only on success, so a page that failed is
     * asked for again on the next scroll.
     */
    private int page;
    /**
     * Holds at most one image: a new pick replaces the old one, and a sent reply empties the list.
     */
    private final ArrayList<CommunityImage> attachedImages = new ArrayList<>();
    private ContentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentId = getIntent().getLongExtra(EXTRA_PARENT_COMMENT, -1L);
        // Without an id there is nothing to load, so the activity finishes before any view is set
        // up; returning keeps the view code below from running on unset fields.
        if (parentId == -1L) {
            finish();
            return;
        }
        setContentViewWithNavigationBar(R.layout.post_replies_activity, new NavigationBar.Builder()
                .title(R.string.community_replies)
                .titleAlwaysVisible()
                .backButton(new PostRepliesClickListener(this, 0))
                .build(this));
        // The view fields used from here on must be set by this point.
        new PostRepliesActivity_ViewBinding(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        content.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(this);
        content.setAdapter(adapter);
        content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fetches the next page once the last row is visible, e.g. with 20 replies and a
                // spinner there are 22 rows, and row 21 showing asks for page 2. Requiring the
                // parent keeps paging from starting before loadParent has fetched page 1, and the
                // loading flag limits a burst of scroll events to one request.
                if (!loading && !lastPage && adapter.parent != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadReplies(page + 1);
                }
            }
        });

        commentComposer.setHint(R.string.community_write_reply);
        post.setText(R.string.community_post_send);
        attachImageButton.setImageResource(R.drawable.add);
        attachImageButton.setContentDescription(getString(R.string.community_attach_image));
        animationHack.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        // Hides the attachment views, since nothing is attached yet; setSending(false) then shows
        // the send button instead of its progress view.
        showAttachedImage();
        setSending(false);
        if (getIntent().getBooleanExtra(EXTRA_FOCUS_COMPOSER, false)) {
            // Posted to the view's queue so that focus and the keyboard are requested after the
            // view is attached and laid out; a keyboard requested earlier may not open.
            commentComposer.post(() -> {
                commentComposer.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(commentComposer, InputMethodManager.SHOW_IMPLICIT);
            });
        }
        loadParent();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri counts; a cancelled picker leaves the
        // current attachment as it was.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Clearing first keeps the list from ever holding more than one image; the Uri is
            // stored as a string and parsed again in showAttachedImage.
            attachedImages.clear();
            attachedImages.add(new CommunityImage(data.getData().toString()));
            showAttachedImage();
        }
    }

    private void loadParent() {
        // The gauge stays up through both requests: the parent's result hands off to
        // loadReplies(1), and that call hides the gauge.
        loadingGauge.setVisibility(View.VISIBLE);
        getRetrofit().create(CommunityApis.Comments.class).getComment(parentId).enqueue(new NetworkCallback<Comment>(this) {
            @Override
            public void onResult(Comment result) {
                if (isFinishing() || result == null) {
                    return;
                }
                adapter.setParent(result);
                loadReplies(1);
            }

            @Override
            public void handleError(ApiError error) {
                loadingGauge.setVisibility(View.GONE);
                // A NotFound error closes the screen; any other error goes to processError, and
                // the list stays empty.
                if (error != null && "NotFound".equals(error.getType())) {
                    // The comment was deleted meanwhile.
                    finish();
                } else if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                loadingGauge.setVisibility(View.GONE);
                super.onSubscriptionExpired(flag);
            }
        });
    }

    private void loadReplies(int page) {
        loading = true;
        getRetrofit().create(CommunityApis.Comments.class).getReplies(parentId, page).enqueue(new NetworkCallback<ArrayList<Comment>>(this) {
            @Override
            public void onResult(ArrayList<Comment> result) {
                loading = false;
                loadingGauge.setVisibility(View.GONE);
                if (isFinishing() || result == null) {
                    return;
                }
                // The page counter and lastPage change only here, after a successful response.
                // Page 1 replaces the list, so a reload from the start drops the old rows; later
                // pages append to it.
                PostRepliesActivity.this.page = page;
                lastPage = result.size() < PAGE_SIZE;
                adapter.setReplies(result, page == 1);
            }

            @Override
            public void handleError(ApiError error) {
                loading = false;
                loadingGauge.setVisibility(View.GONE);
                if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                loading = false;
                loadingGauge.setVisibility(View.GONE);
                super.onSubscriptionExpired(flag);
            }
        });
    }

    // ---- composing ----------------------------------------------------------------------------

    void post() {
        submitReply();
    }

    void attachImage() {
        onAttachImageClicked(this);
    }

    void deleteImageAttachment() {
        onRemoveImageClicked(this);
    }

    static void onAttachImageClicked(PostRepliesActivity activity) {
        // Accepts any openable image from the system picker; the choice comes back through
        // onActivityResult under REQUEST_PICK_IMAGE.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(pick, REQUEST_PICK_IMAGE);
    }

    static void onRemoveImageClicked(PostRepliesActivity activity) {
        activity.attachedImages.clear();
        activity.showAttachedImage();
    }

    private void showAttachedImage() {
        // All four attachment views follow the same flag. Only the first image is shown, which
        // matches the one-image rule of attachedImages.
        boolean hasImage = !attachedImages.isEmpty();
        imageAttachmentContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        messageImageContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        deleteAttachment.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        imageAttachment.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            imageAttachment.setImageURI(Uri.parse(attachedImages.get(0).getUrl()));
        }
    }

    private void setSending(boolean sending) {
        // While a reply is in flight, a progress view replaces the send button and the composer
        // and attach button are disabled, so the same text can't be sent twice or changed midway.
        post.setVisibility(sending ? View.GONE : View.VISIBLE);
        postProgress.setVisibility(sending ? View.VISIBLE : View.GONE);
        commentComposer.setEnabled(!sending);
        attachImageButton.setEnabled(!sending);
    }

    /**
     * Posts the written reply with the attached image; an empty composer sends nothing.
     */
    void submitReply() {
        String text = commentComposer.getText() == null ? "" : commentComposer.getText().toString().trim();
        // The text is trimmed, so whitespace alone sends nothing. Nothing is sent either before
        // the parent comment has loaded.
        if (TextUtils.isEmpty(text) || adapter.parent == null) {
            return;
        }
        setSending(true);
        // The body and the attached images go out as request parts built by
        // CommunityUtil.commentParts under the given field names.
        getRetrofit().create(CommunityApis.Comments.class)
                .reply(parentId, CommunityUtil.commentParts(this, "comment[body]", text, "comment[images][]", attachedImages))
                .enqueue(new NetworkCallback<Comment>(this) {
                    @Override
                    public void onResult(Comment result) {
                        setSending(false);
                        if (isFinishing() || result == null) {
                            return;
                        }
                        // The composer and attachment are cleared only on a non-null result; on an
                        // error both stay, so the reply can be sent again.
                        commentComposer.setText("");
                        attachedImages.clear();
                        showAttachedImage();
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(commentComposer.getWindowToken(), 0);
                        setResult(RESULT_OK);
                        // Replies run oldest first, so the new one is appended only when every
                        // page is loaded. With pages still to come, appending it now would put it
                        // ahead of older replies not yet fetched.
                        if (lastPage) {
                            adapter.addReply(result);
                            content.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void handleError(ApiError error) {
                        setSending(false);
                        if (error != null) {
                            processError(error.getCode(), error.getMessage());
                        }
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        setSending(false);
                        super.onSubscriptionExpired(flag);
                    }
                });
    }

    /**
     * The screen's views: ButterKnife binds them into the activity itself.
     */
    static PostRepliesActivity getBinding(PostRepliesActivity activity) {
        return activity;
    }

    /**
     * A comment or reply with the member's like of it; the count shown follows her like.
     */
    public static class LikeableContent {
        final Comment comment;
        public boolean likedByUser;
        final int otherLikes;

        /**
         * otherLikes leaves out the member's own like, so toggling likedByUser moves the shown
         * count by exactly one. For example, 4 likes including hers gives otherLikes 3, shown as 3
         * when unliked and 4 when liked.
         */
        LikeableContent(Comment comment) {
            this.comment = comment;
            this.likedByUser = comment.isLiked();
            this.otherLikes = comment.getLikesCount() - (comment.isLiked() ? 1 : 0);
        }

        int likes() {
            return otherLikes + (likedByUser ? 1 : 0);
        }
    }

    /**
     * The comment first, then its replies indented under it, and a spinner while more replies
     * may follow.
     */
    public static class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_COMMENT = 0;
        private static final int TYPE_LOADING = 1;

        final PostRepliesActivity activity;
        /**
         * Null until loadParent succeeds; while it is null the list has no rows at all.
         */
        LikeableContent parent;
        private final List<LikeableContent> replies = new ArrayList<>();

        ContentAdapter(PostRepliesActivity activity) {
            this.activity = activity;
        }

        void setParent(Comment comment) {
            parent = new LikeableContent(comment);
            notifyDataSetChanged();
        }

        /**
         * replace is true for page 1, so that page drops every row already held; later pages
         * append.
         */
        void setReplies(List<Comment> comments, boolean replace) {
            if (replace) {
                replies.clear();
            }
            for (Comment comment : comments) {
                replies.add(new LikeableContent(comment));
            }
            notifyDataSetChanged();
        }

        void addReply(Comment comment) {
            replies.add(new LikeableContent(comment));
            notifyDataSetChanged();
        }

        /**
         * Takes a deleted row off the screen; when it was the comment itself, the screen closes.
         */
        void removeComment(int position) {
            // The result is set before either branch, so the caller gets RESULT_OK whether a reply
            // or the comment itself was deleted.
            activity.setResult(RESULT_OK);
            if (position == 0) {
                activity.finish();
                return;
            }
            // Row 0 is the comment, so reply i sits at row i + 1. The bound check skips a position
            // that points at the spinner row or past the list.
            if (position - 1 < replies.size()) {
                replies.remove(position - 1);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Rows 0 to replies.size() are comments. With 3 replies, rows 0 to 3 are comments, and
            // row 4, when present, is the spinner.
            return position <= replies.size() ? TYPE_COMMENT : TYPE_LOADING;
        }

        @Override
        public int getItemCount() {
            // One row for the comment, one per reply, and one spinner row while lastPage is false:
            // 5 replies with more to come give 7 rows.
            return parent == null ? 0 : 1 + replies.size() + (activity.lastPage ? 0 : 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOADING) {
                return new BlogAdapter.LoadingViewHolder(activity.getLayoutInflater().inflate(R.layout.paginating_list_loading_item, parent, false));
            }
            return PostDetailActivity.CommentReplyViewHolder.create(activity.getLayoutInflater(), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The spinner row has nothing to bind.
            if (getItemViewType(position) == TYPE_LOADING) {
                return;
            }
            PostDetailActivity.CommentReplyViewHolder viewHolder = (PostDetailActivity.CommentReplyViewHolder) holder;
            LikeableContent content = position == 0 ? parent : replies.get(position - 1);
            Comment comment = content.comment;
            // The last argument is true for every reply row and false for the comment.
            viewHolder.bind(activity, comment, position > 0);
            updateLikeState(content, viewHolder);
            viewHolder.like.setOnClickListener(new CommentLikeListener(this, content, comment, viewHolder, 1));
            // Type 1 is the comment, which takes replies; 2 a reply.
            viewHolder.itemView.setOnLongClickListener(new PostCommentLongClickListener(this, comment, viewHolder,
                    position == 0 ? 1 : 2, position, 1));
            // Only the comment row offers reply, and the button just focuses the composer and
            // opens the keyboard, since every reply goes to this comment.
            viewHolder.reply.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewHolder.reply.setOnClickListener(v -> {
                activity.commentComposer.requestFocus();
                ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(activity.commentComposer, InputMethodManager.SHOW_IMPLICIT);
            });
            // The image tap listener is set only when the comment has images.
            if (!comment.getImages().isEmpty()) {
                viewHolder.image.setOnClickListener(new ContentAdapterClickListener(this, viewHolder, comment.getImages(), 2));
            }
        }

        static void updateLikeState(LikeableContent content, PostDetailActivity.CommentReplyViewHolder holder) {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(content.likedByUser ? R.drawable.forum_like_icon_solid
                    : R.drawable.forum_like_icon_outlined, 0, 0, 0);
            holder.like.setActivated(content.likedByUser);
            // A count of zero shows no number rather than 0.
            holder.like.setText(content.likes() > 0 ? String.valueOf(content.likes()) : "");
        }
    }
}
