/*
 * Dispatches taps inside community content lists. The variant picks the screen and the action,
 * while item and payload carry whatever that action needs and are cast to that variant's types.
 * Variant 0 toggles the like on the main post of the post detail screen. Variants 1 and 2 open a
 * comment's first attached image on the post detail and replies screens. Variants 3, 4 and
 * anything above 4 pass their arguments to handlers on the sub-chapter and blog adapters.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.CommunityBlogViewBinding;
import com.evvenix.sweatwithkayla.databinding.CommunityPostDetailMainItemBinding;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.SubChapterChunk;
import com.evvenix.sweatwithkayla.entities.community.Comment;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.CommunityApis;

import java.util.ArrayList;

public final class ContentAdapterClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int variant;
    /**
     * Its meaning depends on the variant: in variant 0 it is the Comment, and in variants 1 and 2
     * it is the row's view holder.
     */
    public final Object item;
    public final RecyclerView.Adapter adapter;
    /**
     * Also depends on the variant: in variant 0 it is the main item's binding, and in variants 1
     * and 2 it is the list of attached images.
     */
    public final Object payload;

    public ContentAdapterClickListener(RecyclerView.Adapter adapter, Object item, Object payload, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.item = item;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                PostDetailActivity.ContentAdapter contentAdapter = (PostDetailActivity.ContentAdapter) this.adapter;
                Comment comment = (Comment) this.item;
                CommunityPostDetailMainItemBinding communityPostDetailMainItemBinding = (CommunityPostDetailMainItemBinding) this.payload;
                // Like or unlike is picked from the activity's liked flag as it stood before the
                // tap, and the request is enqueued without waiting for its response.
                if (PostDetailActivity.isPostLiked(contentAdapter.activity)) {
                    NetworkUtils.getClient().create(CommunityApis.Comments.class).unlike(comment.getId()).enqueue(new EmptyNetworkCallback<>());
                } else {
                    NetworkUtils.getClient().create(CommunityApis.Comments.class).like(comment.getId()).enqueue(new EmptyNetworkCallback<>());
                    communityPostDetailMainItemBinding.like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.forum_like_icon_solid, 0, 0, 0);
                }
                // The flag is flipped before the UI is updated, so the icon, activation and label
                // below all read the new state. After a like, the flag is true and the button
                // shows the solid icon and the liked text.
                PostDetailActivity.setPostLiked(contentAdapter.activity, !PostDetailActivity.isPostLiked(contentAdapter.activity));
                communityPostDetailMainItemBinding.like.setCompoundDrawablesWithIntrinsicBounds(!PostDetailActivity.isPostLiked(contentAdapter.activity) ? R.drawable.forum_like_icon_outlined : R.drawable.forum_like_icon_solid, 0, 0, 0);
                communityPostDetailMainItemBinding.like.setActivated(PostDetailActivity.isPostLiked(contentAdapter.activity));
                communityPostDetailMainItemBinding.like.setText(PostDetailActivity.isPostLiked(contentAdapter.activity) ? R.string.community_liked : R.string.community_like);
                Animation loadAnimation = AnimationUtils.loadAnimation(contentAdapter.activity, R.anim.button_click_scale_indicator);
                communityPostDetailMainItemBinding.like.startAnimation(loadAnimation);
                // Refreshes the main item's liked-by line for this comment.
                contentAdapter.updateLikedBy(communityPostDetailMainItemBinding.likedBy, comment);
                return;
            }
            case 1: {
                PostDetailActivity.ContentAdapter contentAdapter = (PostDetailActivity.ContentAdapter) this.adapter;
                ArrayList arrayList = (ArrayList) this.payload;
                PostDetailActivity.CommentReplyViewHolder commentReplyViewHolder = (PostDetailActivity.CommentReplyViewHolder) this.item;
                // Only the post detail screen clears this flag before opening the viewer; variant
                // 2 does not.
                PostDetailActivity.setReloadOnResume(contentAdapter.activity, false);
                // Only the first image is shown, so the list must hold at least one image, or
                // get(0) throws IndexOutOfBoundsException.
                CommunityImage.viewImage(contentAdapter.activity, commentReplyViewHolder.image, ((CommunityImage) arrayList.get(0)).getUrl());
                return;
            }
            case 2: {
                PostRepliesActivity.ContentAdapter contentAdapter = (PostRepliesActivity.ContentAdapter) this.adapter;
                // Same image viewer call as variant 1 for the replies screen, with the same need
                // for a non-empty list.
                CommunityImage.viewImage(contentAdapter.activity, ((PostDetailActivity.CommentReplyViewHolder) this.item).image, ((CommunityImage) ((ArrayList) this.payload).get(0)).getUrl());
                return;
            }
            case 3:
                SubChapterContentAdapter.onChunkClicked((SubChapterContentAdapter) this.adapter, (SubChapterContentAdapter.SubChapterViewHolder) this.item, (SubChapterChunk) this.payload);
                return;
            case 4:
                BlogContentAdapter.onBlogClicked((BlogContentAdapter) this.adapter, (BlogContentAdapter.BlogContent) this.item, (CommunityBlogViewBinding) this.payload);
                return;
            default:
                BlogContentAdapter.onCommentImageClicked((BlogContentAdapter) this.adapter, (PostDetailActivity.CommentReplyViewHolder) this.item, (ArrayList) this.payload);
                return;
        }
    }
}
