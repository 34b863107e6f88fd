/*
 * Handles two buttons on the post detail's main item: kind 0 toggles following the post and any
 * other kind opens the comment composer. The following flag lives on the activity and is read and
 * written through static accessors; the follow or unfollow request comes from the flag before the
 * toggle, and the icon and label from the flag after it. Both actions end with the same scale
 * animation on the tapped button.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.CommunityPostDetailMainItemBinding;

public final class PostDetailFollowClickListener implements View.OnClickListener {

    public final int kind;
    public final PostDetailActivity.ContentAdapter adapter;
    public final CommunityPostDetailMainItemBinding binding;

    public PostDetailFollowClickListener(PostDetailActivity.ContentAdapter adapter,
                                         CommunityPostDetailMainItemBinding binding, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int bellIcon;
        switch (this.kind) {
            case 0: {
                // The old state decides the request: when following, unfollow is sent, otherwise
                // follow.
                if (PostDetailActivity.isFollowing(this.adapter.activity)) {
                    PostDetailActivity.unfollowPost(this.adapter.activity);
                } else {
                    PostDetailActivity.followPost(this.adapter.activity);
                }
                PostDetailActivity.ContentAdapter contentAdapter = this.adapter;
                // The flag is then flipped, so the reads below see the new state; for example,
                // leaving a followed post shows the plain bell and the follow text.
                PostDetailActivity.setFollowing(contentAdapter.activity, !PostDetailActivity.isFollowing(contentAdapter.activity));
                CommunityPostDetailMainItemBinding communityPostDetailMainItemBinding = this.binding;
                TextView textView = binding.follow;
                if (PostDetailActivity.isFollowing(this.adapter.activity)) {
                    bellIcon = R.drawable.bell_solid;
                } else {
                    bellIcon = R.drawable.bell;
                }
                // Zero for top, right and bottom leaves no drawable on those sides.
                textView.setCompoundDrawablesWithIntrinsicBounds(bellIcon, 0, 0, 0);
                textView.setText(PostDetailActivity.isFollowing(this.adapter.activity) ? R.string.community_following : R.string.community_follow);
                Animation animation = AnimationUtils.loadAnimation(this.adapter.activity, R.anim.button_click_scale_indicator);
                communityPostDetailMainItemBinding.follow.startAnimation(animation);
                return;
            }
            default: {
                // Focuses the activity's comment composer and shows the keyboard on it, then
                // animates the comment button.
                View composer = PostDetailActivity.getBinding(this.adapter.activity).commentComposer;
                InputMethodManager inputMethodManager = (InputMethodManager) this.adapter.activity.getSystemService("input_method");
                // Focus comes first so the keyboard attaches to the composer.
                composer.requestFocus();
                inputMethodManager.showSoftInput(composer, InputMethodManager.SHOW_IMPLICIT);
                Animation animation = AnimationUtils.loadAnimation(this.adapter.activity, R.anim.button_click_scale_indicator);
                this.binding.comment.startAnimation(animation);
                return;
            }
        }
    }
}
