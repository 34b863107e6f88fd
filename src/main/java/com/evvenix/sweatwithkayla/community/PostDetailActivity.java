/*
 * Shows one community post as a single scrolling list and lets the member like, follow, share,
 * copy, report or delete it, and comment on it. onCreate binds the views and calls loadPost. Its
 * result fills ContentAdapter's header rows and then calls loadComments for page 1; scrolling to
 * the last row asks for the next page until a page comes back shorter than PAGE_SIZE. The
 * activity's fields (postLiked, following, otherLikes, commentsCount, lastCommentsPage) are shared
 * state that the adapter reads while binding rows, and static package-level helpers expose them.
 * Every change to the comment count is passed back through deliverCount as the activity result.
 */
package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.databinding.CommunityPostDetailMainImageItemBinding;
import com.evvenix.sweatwithkayla.databinding.CommunityPostDetailMainItemBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.fragment.dialog.SimpleSingleChoiceListDialog;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One forum post: its text, images and tags, the like, follow and comment actions, and the
 * comments under it, each with a link to its replies. The bar at the bottom posts a comment, with
 * one image from the gallery. Finishes with RESULT_OK and the post's comment count, or with 404
 * when the post no longer exists.
 */
public class PostDetailActivity extends SweatActivity {

    public static final int REQUEST_CODE = 10087;
    /**
     * Request codes for the gallery pick and the replies screen; onActivityResult tells the two
     * results apart by these values.
     */
    private static final int REQUEST_PICK_IMAGE = 10088;
    private static final int REQUEST_REPLIES = 10089;
    /**
     * A comments page with fewer than this many items counts as the last one, which stops paging
     * and removes the spinner row.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Views bound by the view binding created in onCreate; none of them may be used before that
     * call.
     */
    NewToolBar toolbar;
    RecyclerView content;
    View progress;
    DropLoadingGauge loadingGauge;
    AppCompatEditText commentComposer;
    AppCompatImageView imageAttachment;
    FrameLayout imageAttachmentContainer;
    LinearLayout messageImageContainer;
    SweatTextView post;
    AppCompatImageButton attachImageButton;
    View deleteAttachment;
    View postProgress;
    /**
     * Heart image shown over the post for a moment when a double tap likes it.
     */
    ImageView animationHack;
    ViewGroup bottomBar;

    /**
     * Id from the launching intent; every request on this screen is made for it.
     */
    private long postId;
    /**
     * Null until the first load succeeds; the share, options, like, send and paging paths all
     * return early or skip while it is null.
     */
    private Post postData;
    /**
     * The member's like and follow state as shown, seeded by loadPost and changed in place by
     * onLikeClick and the static setters without a reload.
     */
    private boolean postLiked;
    private boolean following;
    /**
     * Likes of the post by everyone else, so the count follows the member's own like.
     */
    private int otherLikes;
    /**
     * Count reported back through deliverCount; a sent comment raises it and removeComment lowers
     * it.
     */
    private int commentsCount;
    /**
     * Set when the replies screen is opened or returns, so onResume reloads the post and its first
     * comments page.
     */
    private boolean reloadOnResume;
    /**
     * Lets one return from the image viewer skip that reload; onResume clears it every time.
     */
    private boolean imageViewerOpened;
    /**
     * Blocks a second page request while one is in flight; each callback path of loadComments
     * clears it.
     */
    private boolean loadingComments;
    /**
     * Starts false, so the adapter shows a spinner row until a short page arrives.
     */
    private boolean lastCommentsPage;
    /**
     * Last page loaded; the scroll listener asks for the one after it.
     */
    private int commentsPage;
    /**
     * Holds at most one image: a new pick replaces the old one, and a sent comment or the delete
     * button empties it.
     */
    private final ArrayList<CommunityImage> attachedImages = new ArrayList<>();
    private ContentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a post id there is nothing to load, so the screen closes before any layout is
        // set.
        postId = getIntent().getLongExtra("post_id", -1L);
        if (postId == -1L) {
            finish();
            return;
        }
        setContentView(R.layout.post_detail_activity);
        // Binds the view fields; it needs the layout set just above and must run before any of
        // those fields is touched.
        new PostDetailActivity_ViewBinding(this);

        toolbar.showSweatLogo(false);
        toolbar.hideProfileIcon();
        toolbar.showBackButton();
        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                // Back from the toolbar goes through the same click listener class as the toolbar
                // buttons, with its own code.
                new PostDetailClickListener(PostDetailActivity.this, 1).onClick(toolbar);
            }
        });
        int tint = ContextCompat.getColor(this, R.color.black);
        toolbar.addButton(ContextCompat.getDrawable(this, R.drawable.community_more), tint, R.id.community_more_button,
                new PostDetailClickListener(this, 0));
        toolbar.addButton(ContextCompat.getDrawable(this, R.drawable.share), tint, R.id.community_share_button,
                new PostDetailClickListener(this, 4));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        content.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(this);
        content.setAdapter(adapter);
        // While more pages remain, a spinner row sits last, so the last visible position reaching
        // getItemCount() - 1 means the spinner is on screen; the flags stop duplicate requests and
        // requests past the end.
        content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page of comments loads once the last row is on screen.
                if (!loadingComments && !lastCommentsPage && postData != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadComments(commentsPage + 1);
                }
            }
        });

        commentComposer.setHint(R.string.community_write_comment);
        post.setText(R.string.community_post_send);
        attachImageButton.setImageResource(R.drawable.add);
        attachImageButton.setContentDescription(getString(R.string.community_attach_image));
        animationHack.setImageResource(R.drawable.forum_like_icon_solid);
        // The heart stays hidden until a double tap shows it.
        animationHack.setVisibility(View.GONE);
        // Starts with no attachment and the send button ready. The bottom bar stays hidden until
        // loadPost has a post, so nothing can be sent before postData is set.
        showAttachedImage();
        setSending(false);
        bottomBar.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        loadPost();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the replies or the likes, their counts may have changed; coming back
        // from the image viewer changes nothing.
        if (reloadOnResume && !imageViewerOpened && postData != null) {
            // Cleared before the reload, so a later resume does not reload again unless something
            // sets it.
            reloadOnResume = false;
            loadPost();
        }
        // Reset on every resume, so the viewer skips only one reload; if both flags were set,
        // reloadOnResume is kept for the next resume.
        imageViewerOpened = false;
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content URI attaches an image; a cancelled pick
        // leaves any earlier attachment in place.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            attachedImages.clear();
            // The URI is kept as a string in CommunityImage, and showAttachedImage parses it back.
            attachedImages.add(new CommunityImage(data.getData().toString()));
            showAttachedImage();
        } else if (requestCode == REQUEST_REPLIES) {
            // Any result from the replies screen, even a cancel, marks the post for reload on
            // resume.
            reloadOnResume = true;
        }
    }

    // ---- loading ------------------------------------------------------------------------------

    private void loadPost() {
        // Fetches the post, then fills the header rows and starts the first comments page; the
        // gauge stays up until that page or an error arrives.
        loadingGauge.setVisibility(View.VISIBLE);
        getRetrofit().create(CommunityApis.Posts.class).getPost(postId).enqueue(new NetworkCallback<Post>(this) {
            @Override
            public void onResult(Post result) {
                // The response may arrive after the screen has started closing; then nothing is
                // touched.
                if (isFinishing() || result == null) {
                    return;
                }
                postData = result;
                Comment text = result.getComment();
                // When the post carries its own Comment, that comment's like state and count are
                // used, because onLikeClick sends the like to that comment's id.
                postLiked = text != null ? text.isLiked() : result.isLiked();
                following = result.isFollowing();
                int likes = text != null ? text.getLikesCount() : result.getLikesCount();
                // Example: 5 likes including the member's gives otherLikes 4, so unliking shows 4
                // and liking again shows 5.
                otherLikes = likes - (postLiked ? 1 : 0);
                commentsCount = result.getCommentsCount();
                adapter.setPost(result);
                // Showing the bar only now keeps sendComment from running before the post is
                // known.
                bottomBar.setVisibility(View.VISIBLE);
                // Reports the count at once, so the calling list gets it even if the member leaves
                // without commenting.
                deliverCount();
                // Page 1 replaces any comments already listed, so a reload from onResume starts
                // the list over.
                loadComments(1);
            }

            @Override
            public void handleError(ApiError error) {
                loadingGauge.setVisibility(View.GONE);
                // An error of type NotFound means the post is gone. Other errors go to the shared
                // handler, and a null error only hides the gauge.
                if (error != null && "NotFound".equals(error.getType())) {
                    // The post was deleted; the list that opened it drops it.
                    setResult(404, new Intent().putExtra("post_id", postId));
                    finish();
                } else if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                // The gauge is hidden before the base callback handles the expired subscription.
                loadingGauge.setVisibility(View.GONE);
                super.onSubscriptionExpired(flag);
            }
        });
    }

    /**
     * Fetches one page of comments; page 1 replaces the list and later pages are appended to it.
     */
    private void loadComments(int page) {
        loadingComments = true;
        getRetrofit().create(CommunityApis.Posts.class).getComments(postId, page).enqueue(new NetworkCallback<ArrayList<Comment>>(this) {
            @Override
            public void onResult(ArrayList<Comment> result) {
                loadingComments = false;
                // Hides the gauge that loadPost showed, which ends the combined load.
                loadingGauge.setVisibility(View.GONE);
                if (isFinishing() || result == null) {
                    return;
                }
                // The page number advances only on success, so a failed page is requested again on
                // the next scroll.
                commentsPage = page;
                // Example: 20 comments back keeps paging on, while 7 back marks this as the last
                // page and drops the spinner row. A last page of exactly 20 leads to one more
                // request, which ends paging once it returns fewer.
                lastCommentsPage = result.size() < PAGE_SIZE;
                adapter.setComments(result, page == 1);
            }

            @Override
            public void handleError(ApiError error) {
                loadingComments = false;
                loadingGauge.setVisibility(View.GONE);
                if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                loadingComments = false;
                loadingGauge.setVisibility(View.GONE);
                super.onSubscriptionExpired(flag);
            }
        });
    }

    /**
     * The list that opened the post shows its comment count.
     */
    private void deliverCount() {
        // Each call replaces the earlier result, so the list receives the latest count unless a
        // 404 result is set afterwards.
        setResult(RESULT_OK, new Intent().putExtra("post_id", postId).putExtra("comments_count", commentsCount));
    }

    // ---- composing ----------------------------------------------------------------------------

    void post() {
        // Entry point for the send button.
        sendComment();
    }

    void attachImage() {
        // Asks for any openable image the system picker offers; the chosen one comes back under
        // REQUEST_PICK_IMAGE.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pick, REQUEST_PICK_IMAGE);
    }

    void deleteImageAttachment() {
        attachedImages.clear();
        showAttachedImage();
    }

    private void showAttachedImage() {
        // The preview, its frame, the message image area and the delete button all show or hide
        // together, depending on whether an image is attached.
        boolean hasImage = !attachedImages.isEmpty();
        imageAttachmentContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        messageImageContainer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        deleteAttachment.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        imageAttachment.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            // Only the first image is previewed; the list never holds more than one here.
            imageAttachment.setImageURI(Uri.parse(attachedImages.get(0).getUrl()));
        }
    }

    private void setSending(boolean sending) {
        // While sending, a spinner replaces the send button, and the composer and attach button
        // are disabled so the text and image cannot change during the request.
        post.setVisibility(sending ? View.GONE : View.VISIBLE);
        postProgress.setVisibility(sending ? View.VISIBLE : View.GONE);
        commentComposer.setEnabled(!sending);
        attachImageButton.setEnabled(!sending);
    }

    /**
     * Posts the written comment, with the attached image; an empty composer sends nothing.
     */
    void sendComment() {
        // getText may return null. The text is trimmed, so whitespace alone counts as empty, and
        // an image without text is not sent.
        String text = commentComposer.getText() == null ? "" : commentComposer.getText().toString().trim();
        if (TextUtils.isEmpty(text) || postData == null) {
            return;
        }
        // Locks the composer before the request goes out.
        setSending(true);
        getRetrofit().create(CommunityApis.Posts.class)
                .createComment(postId, CommunityUtil.commentParts(this, "comment[body]", text, "comment[images][]", attachedImages))
                .enqueue(new NetworkCallback<Comment>(this) {
                    @Override
                    public void onResult(Comment result) {
                        // Sending ends on every callback path, so the composer is never left
                        // disabled.
                        setSending(false);
                        if (isFinishing() || result == null) {
                            return;
                        }
                        // The composer and the attachment are cleared only after the server
                        // accepts the comment, so a failure keeps what was written.
                        commentComposer.setText("");
                        attachedImages.clear();
                        showAttachedImage();
                        hideKeyboard();
                        // The count rises even when the new comment is not shown yet because later
                        // pages are still unloaded.
                        commentsCount++;
                        deliverCount();
                        // The newest comment is the last one; it shows once all pages are in.
                        if (lastCommentsPage) {
                            adapter.addComment(result);
                            // Scrolls to the new row, which is the last one, since no spinner row
                            // follows on the last page.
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

    private void hideKeyboard() {
        // Hides the keyboard for the composer's window and drops focus so the keyboard does not
        // come back.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(commentComposer.getWindowToken(), 0);
        commentComposer.clearFocus();
    }

    /**
     * Takes the comment at the adapter position off the screen after its deletion.
     */
    void removeComment(int position) {
        // The returned count covers the comment and its replies; Math.max keeps the reported count
        // from going below zero.
        int removed = adapter.removeCommentAt(position);
        commentsCount = Math.max(0, commentsCount - removed);
        deliverCount();
    }

    // ---- the post's actions -------------------------------------------------------------------

    static boolean isPostLiked(PostDetailActivity activity) {
        // These static helpers take the activity and give code in the same package access to its
        // private state and calls.
        return activity.postLiked;
    }

    static void setPostLiked(PostDetailActivity activity, boolean liked) {
        activity.postLiked = liked;
    }

    static boolean isFollowing(PostDetailActivity activity) {
        return activity.following;
    }

    static void setFollowing(PostDetailActivity activity, boolean following) {
        activity.following = following;
    }

    static void followPost(PostDetailActivity activity) {
        // The empty callback ignores the answer, and this call leaves the following flag alone;
        // setFollowing changes that flag separately.
        activity.getRetrofit().create(CommunityApis.Posts.class).follow(activity.postId).enqueue(new EmptyNetworkCallback<>());
    }

    static void unfollowPost(PostDetailActivity activity) {
        activity.getRetrofit().create(CommunityApis.Posts.class).unfollow(activity.postId).enqueue(new EmptyNetworkCallback<>());
    }

    static void setReloadOnResume(PostDetailActivity activity, boolean reload) {
        activity.reloadOnResume = reload;
    }

    static void setImageViewerOpened(PostDetailActivity activity, boolean opened) {
        activity.imageViewerOpened = opened;
    }

    /**
     * The screen's views: ButterKnife binds them into the activity itself.
     */
    static PostDetailActivity getBinding(PostDetailActivity activity) {
        return activity;
    }

    static long getPostId(PostDetailActivity activity) {
        return activity.postId;
    }

    /**
     * Report, copy, and for the author delete.
     */
    static void onMoreOptionsClick(PostDetailActivity activity) {
        // Copying and deleting both need the loaded post.
        if (activity.postData == null) {
            return;
        }
        Comment text = activity.postData.getComment();
        // Only a post whose own Comment allows deletion gets the option list that includes delete.
        boolean own = text != null && text.canDelete();
        SimpleSingleChoiceListDialog dialog = new SimpleSingleChoiceListDialog();
        dialog.setOptionSelectedListener((d, which) -> {
            // Choices map by position: 0 copies the title and body, 1 reports the post, and 2
            // deletes it, but only when the list with delete was shown.
            switch (which) {
                case 0:
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
                    // The clipboard gets the title, a line break and the post's body field.
                    clipboard.setPrimaryClip(ClipData.newPlainText("", activity.postData.getTitle() + "\n" + activity.postData.getBody()));
                    return;
                case 1:
                    CommunityUtil.reportContent(activity, 0, String.valueOf(activity.postId));
                    return;
                case 2:
                    if (own) {
                        activity.deletePost();
                    }
                    return;
                default:
            }
        });
        Bundle bundle = new Bundle();
        // Both arrays must keep copy and report as their first two entries, because the listener
        // switches on position.
        bundle.putInt("options_array_res_id", own ? R.array.community_post_options_with_delete : R.array.community_post_options);
        dialog.setArguments(bundle);
        dialog.showDialog(activity.getSupportFragmentManager(), "post_options");
    }

    private void deletePost() {
        // The gauge stays up until the delete request answers; on success the screen closes.
        loadingGauge.setVisibility(View.VISIBLE);
        getRetrofit().create(CommunityApis.Posts.class).deletePost(postId).enqueue(new NetworkCallback<Void>(this) {
            @Override
            public void onResult(Void result) {
                // The list that opened the post drops it as it would a post that is gone.
                setResult(404, new Intent().putExtra("post_id", postId));
                finish();
            }

            @Override
            public void handleError(ApiError error) {
                // On failure the screen stays open with the post shown.
                loadingGauge.setVisibility(View.GONE);
                if (error != null) {
                    processError(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Likes the post from a double tap on it, showing the heart; a liked post stays liked.
     */
    static void onLikeClick(PostDetailActivity activity) {
        // The heart shows and pulses every time, even when the post is already liked, and hides
        // again after 600 ms.
        activity.animationHack.setVisibility(View.VISIBLE);
        activity.animationHack.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.pulse));
        activity.animationHack.postDelayed(() -> activity.animationHack.setVisibility(View.GONE), 600);
        // Only a loaded, unliked post that has its own Comment gets a like. The request's answer
        // is ignored, and the like state is set at once.
        if (!activity.postLiked && activity.postData != null && activity.postData.getComment() != null) {
            activity.getRetrofit().create(CommunityApis.Comments.class).like(activity.postData.getComment().getId())
                    .enqueue(new EmptyNetworkCallback<>());
            activity.postLiked = true;
            // Rebinding the actions row updates the like button and the liked-by count from
            // postLiked and otherLikes.
            activity.adapter.notifyItemChanged(activity.adapter.actionsPosition());
        }
    }

    static void onShareClick(PostDetailActivity activity) {
        if (activity.postData == null) {
            return;
        }
        // The subject is the title; the text is the title, a blank line, then the body.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.postData.getTitle())
                .putExtra(Intent.EXTRA_TEXT, activity.postData.getTitle() + "\n\n" + activity.postData.getBody());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    // ---- the list -----------------------------------------------------------------------------

    /**
     * A comment or reply with the member's like of it; the count shown follows her like.
     */
    public static class LikeableContent {
        private final Comment comment;
        public boolean likedByUser;
        /**
         * Likes by everyone else.
         */
        final int otherLikes;

        public LikeableContent(Comment comment) {
            this.comment = comment;
            // likedByUser is public and can change without a new object; likes() follows it.
            this.likedByUser = comment.isLiked();
            // Example: 3 likes including the member's gives otherLikes 2, so likes() shows 3 while
            // liked and 2 after unliking.
            this.otherLikes = comment.getLikesCount() - (comment.isLiked() ? 1 : 0);
        }

        public Comment getComment() {
            return comment;
        }

        int likes() {
            return otherLikes + (likedByUser ? 1 : 0);
        }
    }

    /**
     * The link under a comment to its replies.
     */
    public static class ViewMoreRepliesContent {
        public final Comment parentComment;

        public ViewMoreRepliesContent(Comment parentComment) {
            this.parentComment = parentComment;
        }
    }

    /**
     * A comment or reply row: author, time, text, its image, like and reply.
     */
    public static class CommentReplyViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView authorImage;
        final TextView author;
        final TextView time;
        final TextView body;
        final ImageView image;
        final TextView like;
        final TextView reply;

        public CommentReplyViewHolder(View itemView) {
            super(itemView);
            authorImage = itemView.findViewById(R.id.comment_author_image);
            author = itemView.findViewById(R.id.comment_author);
            time = itemView.findViewById(R.id.comment_time);
            body = itemView.findViewById(R.id.comment_body);
            image = itemView.findViewById(R.id.comment_image);
            like = itemView.findViewById(R.id.comment_like);
            reply = itemView.findViewById(R.id.comment_reply);
        }

        static CommentReplyViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new CommentReplyViewHolder(inflater.inflate(R.layout.community_comment_item, parent, false));
        }

        /**
         * Shows the comment; replies are indented under their comment.
         */
        void bind(Activity activity, Comment comment, boolean indented) {
            // The author line is bound through ForumAdapter's shared helper, the same one the post
            // header uses.
            ForumAdapter.bindAuthor(activity, authorImage, author, comment.getAuthor(), 0);
            time.setText(CommunityUtil.timeAgo(comment.getCreatedAt()));
            body.setText(comment.getBody());
            ArrayList<CommunityImage> images = comment.getImages();
            // Only the comment's first image is shown, and the row's image hides when there is
            // none.
            image.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
            if (!images.isEmpty()) {
                Images.loadImageWithWhiteDefault(images.get(0).getUrl(), image, true);
            }
            // Only the start padding changes: 48dp for an indented reply and 16dp otherwise, with
            // top, right and bottom kept from the layout. Setting it on every bind stops a
            // recycled row from keeping another row's indent.
            int start = activity.getResources().getDimensionPixelSize(indented ? R.dimen.dimen_48dp : R.dimen.dimen_16dp);
            itemView.setPadding(start, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        }
    }

    /**
     * The post's images side by side; a tap opens them in the viewer.
     */
    public static class MainImageAttachmentAdapter extends RecyclerView.Adapter<MainImageAttachmentHolder> {
        final PostDetailActivity activity;
        final List<CommunityImage> images;

        MainImageAttachmentAdapter(PostDetailActivity activity, List<CommunityImage> images) {
            this.activity = activity;
            this.images = images;
        }

        @Override
        public MainImageAttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommunityPostDetailMainImageItemBinding binding = CommunityPostDetailMainImageItemBinding.inflate(
                    activity.getLayoutInflater(), parent, false);
            // Every image cell is a 260dp square cropped to fill it, so images of any shape line
            // up in the row.
            int size = activity.getResources().getDimensionPixelSize(R.dimen.dimen_260dp);
            ViewGroup.LayoutParams params = binding.imageAttachment.getLayoutParams();
            params.width = size;
            params.height = size;
            binding.imageAttachment.setLayoutParams(params);
            binding.imageAttachment.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new MainImageAttachmentHolder(binding);
        }

        @Override
        public void onBindViewHolder(MainImageAttachmentHolder holder, int position) {
            Images.loadImageWithWhiteDefault(images.get(position).getUrl(), holder.binding.imageAttachment, true);
            // The tap listener gets the holder, from which the image's position can be read.
            holder.binding.imageAttachment.setOnClickListener(new CommunityClickListener(5, this, holder));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    public static class MainImageAttachmentHolder extends RecyclerView.ViewHolder {
        final CommunityPostDetailMainImageItemBinding binding;

        MainImageAttachmentHolder(CommunityPostDetailMainImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The rows of the screen: the post, its images, its actions, then each comment followed by a
     * link to its replies, and a spinner while more comments may follow.
     */
    public static class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types; TYPE_LOADING is the fallback for any position past the rows.
         */
        private static final int TYPE_POST = 0;
        private static final int TYPE_IMAGES = 1;
        private static final int TYPE_ACTIONS = 2;
        private static final int TYPE_COMMENT = 3;
        private static final int TYPE_VIEW_MORE = 4;
        private static final int TYPE_LOADING = 5;

        final PostDetailActivity activity;
        /**
         * Null until loadPost succeeds; while it is null the list has no rows at all.
         */
        private Post post;
        /**
         * The post's rows come first; rows holds the comments and reply links after them.
         */
        private final List<Object> rows = new ArrayList<>();

        ContentAdapter(PostDetailActivity activity) {
            this.activity = activity;
        }

        void setPost(Post post) {
            this.post = post;
            notifyDataSetChanged();
        }

        void setComments(List<Comment> comments, boolean replace) {
            if (replace) {
                rows.clear();
            }
            for (Comment comment : comments) {
                addRows(comment);
            }
            notifyDataSetChanged();
        }

        void addComment(Comment comment) {
            // A new comment joins the end, with a replies link only if it already has replies.
            addRows(comment);
            notifyDataSetChanged();
        }

        private void addRows(Comment comment) {
            rows.add(new LikeableContent(comment));
            // Each comment becomes one row, followed by a replies link row when it has replies, so
            // removing a comment must also remove its link.
            if (comment.getRepliesCount() > 0) {
                rows.add(new ViewMoreRepliesContent(comment));
            }
        }

        private int headerCount() {
            if (post == null) {
                return 0;
            }
            // The post row and the actions row are always present, and an images row sits between
            // them only when the post has images. Example: with images, rows 0, 1 and 2 are post,
            // images and actions, and comments start at 3.
            return post.getImages().isEmpty() ? 2 : 3;
        }

        int actionsPosition() {
            return headerCount() - 1;
        }

        /**
         * Removes the comment at the adapter position with its reply link; returns how many
         * comments left the post (the comment and its replies).
         */
        int removeCommentAt(int position) {
            // Example: with headerCount 3, position 5 is rows index 2. If that row is a comment
            // with 4 replies, the comment and its link are removed and 5 is returned.
            int index = position - headerCount();
            // A position in the header, past the rows or on a replies link removes nothing and
            // returns 0.
            if (index < 0 || index >= rows.size() || !(rows.get(index) instanceof LikeableContent)) {
                return 0;
            }
            Comment comment = ((LikeableContent) rows.remove(index)).getComment();
            // After the removal, the comment's link, if any, has moved into the same index.
            if (index < rows.size() && rows.get(index) instanceof ViewMoreRepliesContent) {
                rows.remove(index);
            }
            notifyDataSetChanged();
            return 1 + comment.getRepliesCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With no images, headerCount is 2, so actionsPosition is 1 and position 1 falls
            // through to TYPE_ACTIONS.
            if (post != null) {
                if (position == 0) {
                    return TYPE_POST;
                }
                if (position == 1 && !post.getImages().isEmpty()) {
                    return TYPE_IMAGES;
                }
                if (position == actionsPosition()) {
                    return TYPE_ACTIONS;
                }
            }
            int index = position - headerCount();
            // The one position past the rows is the spinner row, present while more pages may
            // come.
            if (index >= rows.size()) {
                return TYPE_LOADING;
            }
            return rows.get(index) instanceof LikeableContent ? TYPE_COMMENT : TYPE_VIEW_MORE;
        }

        @Override
        public int getItemCount() {
            if (post == null) {
                return 0;
            }
            // Example: 3 header rows, 10 rows and more pages to come give 14; on the last page the
            // total is 13.
            return headerCount() + rows.size() + (activity.lastCommentsPage ? 0 : 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = activity.getLayoutInflater();
            switch (viewType) {
                case TYPE_POST:
                    return new PostViewHolder(inflater.inflate(R.layout.community_post_header_item, parent, false));
                case TYPE_IMAGES: {
                    // The images row is a horizontal RecyclerView built in code; its adapter is
                    // set at bind time.
                    RecyclerView images = new RecyclerView(activity);
                    images.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    images.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    return new RecyclerView.ViewHolder(images) {
                    };
                }
                case TYPE_ACTIONS:
                    return new ActionsViewHolder(CommunityPostDetailMainItemBinding.inflate(inflater, parent, false));
                case TYPE_COMMENT:
                    return CommentReplyViewHolder.create(inflater, parent);
                case TYPE_VIEW_MORE:
                    // The replies link is later cast to a TextView, so the root of its layout must
                    // be one.
                    return new RecyclerView.ViewHolder(inflater.inflate(R.layout.community_view_more_replies_item, parent, false)) {
                    };
                default:
                    return new BlogAdapter.LoadingViewHolder(inflater.inflate(R.layout.paginating_list_loading_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_POST:
                    bindPost((PostViewHolder) holder);
                    return;
                case TYPE_IMAGES:
                    ((RecyclerView) holder.itemView).setAdapter(new MainImageAttachmentAdapter(activity, post.getImages()));
                    return;
                case TYPE_ACTIONS:
                    bindActions(((ActionsViewHolder) holder).binding);
                    return;
                case TYPE_COMMENT:
                    bindComment((CommentReplyViewHolder) holder, (LikeableContent) rows.get(position - headerCount()), position);
                    return;
                case TYPE_VIEW_MORE: {
                    ViewMoreRepliesContent more = (ViewMoreRepliesContent) rows.get(position - headerCount());
                    // The count picks the plural form and is also filled into the text as the
                    // number.
                    int count = more.parentComment.getRepliesCount();
                    ((TextView) holder.itemView).setText(activity.getResources().getQuantityString(R.plurals.community_view_replies, count, count));
                    holder.itemView.setOnClickListener(new CommunityClickListener(4, this, more));
                    return;
                }
                default:
            }
        }

        private void bindPost(PostViewHolder holder) {
            ForumAdapter.bindAuthor(activity, holder.authorImage, holder.author, post.getAuthor(), 0);
            holder.time.setText(CommunityUtil.timeAgo(post.getCreatedAt()));
            holder.title.setText(post.getTitle());
            // The body shown comes from the post's own Comment when it has one, and from the post
            // otherwise.
            holder.body.setText(post.getComment() != null ? post.getComment().getBody() : post.getBody());
            ForumAdapter.showTags(activity.getLayoutInflater(), holder.tags, post.getTags(),
                    tag -> ForumAdapter.openTag(activity, tag));
            // A double tap on the post likes it.
            GestureDetector doubleTap = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    new PostDetailClickListener(activity, 2).onClick(holder.itemView);
                    return true;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event keeps the rest of the gesture coming to the
                    // detector, which it needs in order to see a second tap.
                    return true;
                }
            });
            // A new detector is built on each bind, and the listener returns the detector's answer
            // as whether the touch was consumed.
            holder.itemView.setOnTouchListener((v, event) -> doubleTap.onTouchEvent(event));
        }

        private void bindActions(CommunityPostDetailMainItemBinding binding) {
            Comment text = post.getComment();
            // Label, icon and activated state follow postLiked and following as they are now, so
            // notifyItemChanged on this row shows any change.
            binding.like.setText(activity.postLiked ? R.string.community_liked : R.string.community_like);
            binding.like.setCompoundDrawablesWithIntrinsicBounds(activity.postLiked ? R.drawable.forum_like_icon_solid : R.drawable.forum_like_icon_outlined, 0, 0, 0);
            binding.like.setActivated(activity.postLiked);
            binding.comment.setText(R.string.community_comment);
            binding.follow.setText(activity.following ? R.string.community_following : R.string.community_follow);
            binding.follow.setCompoundDrawablesWithIntrinsicBounds(activity.following ? R.drawable.bell_solid : R.drawable.bell, 0, 0, 0);
            // The like and liked-by actions need the post's Comment, because likes belong to its
            // id; without it they get no listener here.
            if (text != null) {
                binding.like.setOnClickListener(new ContentAdapterClickListener(this, text, binding, 0));
                binding.likedBy.setOnClickListener(new PostDetailItemClickListener(this, text, 0));
            }
            binding.comment.setOnClickListener(new PostDetailFollowClickListener(this, binding, 1));
            binding.follow.setOnClickListener(new PostDetailFollowClickListener(this, binding, 0));
            updateLikedBy(binding.likedBy, text);
        }

        /**
         * "Liked by 3 members", counting the member's own like as it is now.
         */
        void updateLikedBy(SweatTextView likedBy, Comment comment) {
            // Example: otherLikes 2 plus the member's like gives 3; at 0 the line is hidden.
            int likes = activity.otherLikes + (activity.postLiked ? 1 : 0);
            likedBy.setVisibility(likes > 0 ? View.VISIBLE : View.GONE);
            likedBy.setText(activity.getResources().getQuantityString(R.plurals.community_liked_by, likes, likes));
        }

        private void bindComment(CommentReplyViewHolder holder, LikeableContent content, int position) {
            Comment comment = content.getComment();
            // Top-level comments on this screen are never indented.
            holder.bind(activity, comment, false);
            updateLikeState(content, holder);
            holder.like.setOnClickListener(new CommentLikeListener(this, content, comment, holder, 0));
            holder.reply.setOnClickListener(new PostDetailItemClickListener(this, comment, 1));
            // The long press gets the adapter position, which removeComment takes later to find
            // the row.
            holder.itemView.setOnLongClickListener(new PostCommentLongClickListener(this, comment, holder, 1, position, 0));
            if (!comment.getImages().isEmpty()) {
                holder.image.setOnClickListener(new ContentAdapterClickListener(this, holder, comment.getImages(), 1));
            }
        }

        /**
         * The like button of a comment row: solid when the member likes it, with the count.
         */
        static void updateLikeState(LikeableContent content, CommentReplyViewHolder holder) {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(content.likedByUser ? R.drawable.forum_like_icon_solid
                    : R.drawable.forum_like_icon_outlined, 0, 0, 0);
            holder.like.setActivated(content.likedByUser);
            // A zero count shows no number, only the icon.
            holder.like.setText(content.likes() > 0 ? String.valueOf(content.likes()) : "");
        }

        /**
         * Opens the replies to the comment; with focus the composer is ready for a reply.
         */
        void openReplies(Comment comment, boolean focus) {
            // Set before launch, so the post and its first comments page reload when the member
            // returns.
            activity.reloadOnResume = true;
            // The replies screen gets the comment id and whether to focus its composer; its result
            // comes back under REQUEST_REPLIES.
            activity.startActivityForResult(new Intent(activity, PostRepliesActivity.class)
                    .putExtra(PostRepliesActivity.EXTRA_PARENT_COMMENT, comment.getId())
                    .putExtra(PostRepliesActivity.EXTRA_FOCUS_COMPOSER, focus), REQUEST_REPLIES);
        }
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView authorImage;
        final TextView author;
        final TextView time;
        final TextView title;
        final TextView body;
        final LinearLayout tags;

        PostViewHolder(View itemView) {
            super(itemView);
            authorImage = itemView.findViewById(R.id.post_author_image);
            author = itemView.findViewById(R.id.post_author);
            time = itemView.findViewById(R.id.post_time);
            title = itemView.findViewById(R.id.post_title);
            body = itemView.findViewById(R.id.post_body);
            tags = itemView.findViewById(R.id.post_tags);
        }
    }

    static class ActionsViewHolder extends RecyclerView.ViewHolder {
        final CommunityPostDetailMainItemBinding binding;

        ActionsViewHolder(CommunityPostDetailMainItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
