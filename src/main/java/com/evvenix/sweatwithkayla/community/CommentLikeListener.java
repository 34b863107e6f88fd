/*
 * Toggles the user's like on a comment when its like button is tapped. Variant 0 serves the post
 * detail screen, variant 1 the replies screen, and any other variant is handed to
 * BlogContentAdapter. Variants 0 and 1 take the same steps in order: choose like or unlike from
 * the content's current likedByUser flag, send that request, flip the flag locally, redraw the
 * like state through the screen's adapter, and play a click scale animation on the like view. The
 * adapter and content passed in must match the variant, because each branch casts them to that
 * screen's types.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;

import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.CommunityApis;

public final class CommentLikeListener implements View.OnClickListener {
    /**
     * Row holding the like view; it is redrawn and animated after each tap.
     */
    public final PostDetailActivity.CommentReplyViewHolder viewHolder;
    public final RecyclerView.Adapter adapter;
    /**
     * Holds the like state; it is typed Object so one listener can serve each screen's own
     * LikeableContent type.
     */
    public final Object content;
    // Selects which of the click handlers below runs
    public final int variant;
    /**
     * The comment whose id is sent with the like or unlike request.
     */
    public final Comment comment;

    public CommentLikeListener(RecyclerView.Adapter adapter, Object content, Comment comment, PostDetailActivity.CommentReplyViewHolder commentReplyViewHolder, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.content = content;
        this.comment = comment;
        this.viewHolder = commentReplyViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Call<Void> call;
        switch (this.variant) {
            case 0: {
                PostDetailActivity.ContentAdapter contentAdapter = (PostDetailActivity.ContentAdapter) this.adapter;
                PostDetailActivity.LikeableContent likeableContent = (PostDetailActivity.LikeableContent) this.content;
                Comment comment = this.comment;
                PostDetailActivity.CommentReplyViewHolder commentReplyViewHolder = this.viewHolder;
                // The request is chosen from the state before the tap: a liked comment gets an
                // unlike call, and an unliked one gets a like call.
                if (likeableContent.likedByUser) {
                    PostDetailActivity activity = contentAdapter.activity;
                    long id = comment.getId();
                    int requestCode = PostDetailActivity.REQUEST_CODE;
                    activity.getClass();
                    call = NetworkUtils.getClient().create(CommunityApis.Comments.class).unlike(id);
                } else {
                    PostDetailActivity activity = contentAdapter.activity;
                    long id = comment.getId();
                    int requestCode = PostDetailActivity.REQUEST_CODE;
                    activity.getClass();
                    call = NetworkUtils.getClient().create(CommunityApis.Comments.class).like(id);
                }
                // The flag is flipped right after enqueueing, before any response arrives, so the
                // screen updates at once whatever the server later answers.
                call.enqueue(new EmptyNetworkCallback<>());
                // Flipping only after the call is built keeps the request and the new state
                // consistent: when liked is true, unlike is sent and the flag becomes false.
                likeableContent.likedByUser = !likeableContent.likedByUser;
                PostDetailActivity.ContentAdapter.updateLikeState(likeableContent, commentReplyViewHolder);
                // The animation is loaded with the adapter's activity as its context.
                Animation loadAnimation = AnimationUtils.loadAnimation(contentAdapter.activity, R.anim.button_click_scale_indicator);
                commentReplyViewHolder.like.startAnimation(loadAnimation);
                return;
            }
            case 1: {
                PostRepliesActivity.ContentAdapter contentAdapter = (PostRepliesActivity.ContentAdapter) this.adapter;
                PostRepliesActivity.LikeableContent likeableContent = (PostRepliesActivity.LikeableContent) this.content;
                Comment comment = this.comment;
                PostDetailActivity.CommentReplyViewHolder commentReplyViewHolder = this.viewHolder;
                // Same steps as variant 0 with the replies screen's adapter and content types; the
                // view holder is still the post detail screen's type.
                if (likeableContent.likedByUser) {
                    PostRepliesActivity activity = contentAdapter.activity;
                    long id = comment.getId();
                    String extra = PostRepliesActivity.EXTRA_PARENT_COMMENT;
                    activity.getClass();
                    call = NetworkUtils.getClient().create(CommunityApis.Comments.class).unlike(id);
                } else {
                    PostRepliesActivity activity = contentAdapter.activity;
                    long id = comment.getId();
                    String extra = PostRepliesActivity.EXTRA_PARENT_COMMENT;
                    activity.getClass();
                    call = NetworkUtils.getClient().create(CommunityApis.Comments.class).like(id);
                }
                call.enqueue(new EmptyNetworkCallback<>());
                likeableContent.likedByUser = !likeableContent.likedByUser;
                PostRepliesActivity.ContentAdapter.updateLikeState(likeableContent, commentReplyViewHolder);
                Animation loadAnimation = AnimationUtils.loadAnimation(contentAdapter.activity, R.anim.button_click_scale_indicator);
                commentReplyViewHolder.like.startAnimation(loadAnimation);
                return;
            }
            default:
                // Any variant above 1 goes to BlogContentAdapter, with the content cast to the
                // post detail screen's LikeableContent.
                BlogContentAdapter.onCommentLikeClicked((BlogContentAdapter) this.adapter, (PostDetailActivity.LikeableContent) this.content, this.comment, this.viewHolder);
                return;
        }
    }
}
