/*
 * One click listener shared by many community screens: kind picks the action, target holds the
 * adapter, activity or fragment that acts, and extra holds the clicked item. Both are cast to the
 * types the kind expects, so a mismatched pair throws ClassCastException. Actions cover opening
 * comment replies, removing or viewing attached images, opening a notification's post and marking
 * it read, toggling tag selections, and opening blogs, lists and posts. Several cases read and
 * change state kept on an activity through static accessors, such as the attached image list, the
 * unread count and the selected tag map.
 */
package com.evvenix.sweatwithkayla.community;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.entities.community.CommunityNotification;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.ImageViewerActivity;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class CommunityClickListener implements View.OnClickListener {

    /**
     * Values 0 to 11 each have their own action; any other value opens a forum post.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public CommunityClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((BlogContentAdapter) this.target).openReplies(((PostDetailActivity.ViewMoreRepliesContent) this.extra).parentComment, false);
                return;
            case 1: {
                CreatePostActivity.ImageAttachmentAdapter imageAdapter = (CreatePostActivity.ImageAttachmentAdapter) this.target;
                // The image leaves the activity's list first, so both the adapter refresh and the
                // activity callback see the shortened list.
                CreatePostActivity.getImages(imageAdapter.activity).remove((CommunityImage) this.extra);
                imageAdapter.notifyDataSetChanged();
                imageAdapter.activity.onImagesChanged();
                return;
            }
            case 2: {
                CreatePostActivity.ImageAttachmentAdapter imageAdapter = (CreatePostActivity.ImageAttachmentAdapter) this.target;
                CreatePostActivity.ImageAttachmentHolder holder = (CreatePostActivity.ImageAttachmentHolder) this.extra;
                // Position 0 is not an image, so image indices are shifted by one
                if (holder.getAdapterPosition() >= 1) {
                    // The whole image list goes to the viewer with the clicked index; for example
                    // adapter position 3 opens image index 2.
                    Intent intent = new Intent(imageAdapter.activity, ImageViewerActivity.class)
                            .putParcelableArrayListExtra("communityImages",
                                    ParcelableUtils.toParcelableArrayList(CreatePostActivity.getImages(imageAdapter.activity)))
                            .putExtra("keep_original_transition_index", true)
                            .putExtra("index", holder.getAdapterPosition() - 1);
                    CreatePostActivity activity = imageAdapter.activity;
                    // The tapped image view and the transition name string form a shared-element
                    // scene transition into the viewer.
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                            holder.binding.image, activity.getString(R.string.transition));
                    imageAdapter.activity.startActivity(intent, options.toBundle());
                }
                return;
            }
            case 3: {
                NotificationsActivity.NotificationAdapter notificationAdapter = (NotificationsActivity.NotificationAdapter) this.target;
                CommunityNotification notification = (CommunityNotification) this.extra;
                // Opens the post first, then marks the notification read locally and on the
                // server, where the empty callback ignores the response.
                notificationAdapter.activity.launchActivity(new Intent(notificationAdapter.activity, PostDetailActivity.class)
                        .putExtra("post_id", notification.getPost().getId()), false);
                // Read before markAsRead changes it: an unread notification gives 1, so an unread
                // count of 5 becomes 4, while a read one gives 0 and leaves 5.
                int wasUnread = notification.isRead() ? 0 : 1;
                notification.markAsRead();
                NetworkUtils.getApiClient().create(CommunityApis.Notifications.class)
                        .readNotification(notification.getId()).enqueue(new EmptyNetworkCallback<>());
                NotificationsActivity activity = notificationAdapter.activity;
                // The stored unread count drops by one when the clicked notification was unread. The
                // new value is then posted so other screens can update their badge.
                NotificationsActivity.setUnreadCount(activity, NotificationsActivity.getUnreadCount(activity) - wasUnread);
                EventBus.getDefault()
                        .post(new NotificationsActivity.NotificationsUpdateEvent(NotificationsActivity.getUnreadCount(notificationAdapter.activity)));
                return;
            }
            case 4:
                ((PostDetailActivity.ContentAdapter) this.target).openReplies(((PostDetailActivity.ViewMoreRepliesContent) this.extra).parentComment, false);
                return;
            case 5: {
                PostDetailActivity.MainImageAttachmentAdapter imageAdapter = (PostDetailActivity.MainImageAttachmentAdapter) this.target;
                PostDetailActivity.MainImageAttachmentHolder holder = (PostDetailActivity.MainImageAttachmentHolder) this.extra;
                // Flags the image viewer as opened on the activity before opening it with all
                // images at the holder's position.
                PostDetailActivity.setImageViewerOpened(imageAdapter.activity, true);
                CommunityImage.viewImage(imageAdapter.activity, holder.binding.imageAttachment, imageAdapter.images,
                        holder.getAdapterPosition());
                return;
            }
            case 6: {
                SelectTagsActivity.TagsListAdapter tagsAdapter = (SelectTagsActivity.TagsListAdapter) this.target;
                // The selection is a map from a top-level tag to the list of its selected child
                // tags, with at most three keys and three children per key.
                Tag tag = (Tag) this.extra;
                if (!tag.isChild()) {
                    if (SelectTagsActivity.getSelectedTags(tagsAdapter.activity).containsKey(tag)) {
                        // Tapping a selected top-level tag drops it together with its children
                        // list.
                        SelectTagsActivity.getSelectedTags(tagsAdapter.activity).remove(tag);
                    } else {
                        // At most three top-level tags can be selected
                        if (SelectTagsActivity.getSelectedTags(tagsAdapter.activity).size() >= 3) {
                            return;
                        }
                        SelectTagsActivity.getSelectedTags(tagsAdapter.activity).put(tag, new ArrayList<>());
                    }
                } else if (SelectTagsActivity.isTagSelected(tagsAdapter.activity, tag)) {
                    // Remove the child tag from its parent's selection
                    for (Object key : SelectTagsActivity.getSelectedTags(tagsAdapter.activity).keySet()) {
                        // Children are matched to a selected parent by id; the first match removes
                        // the child from that parent's list and ends the loop.
                        Tag parent = (Tag) key;
                        if (parent.getTagId() == tag.getParentId()) {
                            ((ArrayList) SelectTagsActivity.getSelectedTags(tagsAdapter.activity).get(parent)).remove(tag);
                            break;
                        }
                    }
                } else {
                    // An unselected child's parent is found by id; if already selected the child
                    // joins its list, otherwise the parent is added with only this child, which
                    // needs a free parent slot.
                    Tag parent = Tag.getTagWithId(tag.getParentId());
                    if (SelectTagsActivity.isTagSelected(tagsAdapter.activity, parent)) {
                        ArrayList children = (ArrayList) SelectTagsActivity.getSelectedTags(tagsAdapter.activity).get(parent);
                        // A fourth child under one parent returns here, before anything changes.
                        if (children.size() >= 3) {
                            return;
                        }
                        children.add(tag);
                    } else {
                        // For example, with three parents selected, tapping a child of a fourth
                        // parent does nothing.
                        if (SelectTagsActivity.getSelectedTags(tagsAdapter.activity).size() >= 3) {
                            return;
                        }
                        ArrayList children = new ArrayList<>();
                        children.add(tag);
                        SelectTagsActivity.getSelectedTags(tagsAdapter.activity).put(parent, children);
                    }
                }
                // Each early return above skips this refresh because nothing changed.
                tagsAdapter.notifyDataSetChanged();
                return;
            }
            case 7:
                BlogActivity.handleClick((BlogActivity) this.target, (String) this.extra);
                return;
            case 8:
                ((BlogContentAdapter) this.target).openReplies(((PostDetailActivity.LikeableContent) this.extra).getComment(), true);
                return;
            case 9:
                BlogOverviewListAdapter.onBlogClicked((BlogOverviewListAdapter) this.target, (Blog) this.extra);
                return;
            case 10:
                // Opens the list on the CommunityFragment two parent levels up; if the grandparent
                // is missing or of another type the click does nothing.
                CommunityOverviewFragment communityOverviewFragment = (CommunityOverviewFragment) this.target;
                List list = (List) this.extra;
                Fragment parentFragment = communityOverviewFragment.getParentFragment();
                Object obj = null;
                Object grandparentFragment = parentFragment != null ? parentFragment.getParentFragment() : null;
                if (grandparentFragment instanceof CommunityFragment) {
                    obj = grandparentFragment;
                }
                CommunityFragment communityFragment = (CommunityFragment) obj;
                if (communityFragment != null) {
                    // No second argument is given for the list.
                    communityFragment.openList(list, null);
                    return;
                }
                return;
            case 11:
                CommunityPostListAdapter.onPostClicked((CommunityPostListAdapter) this.target, (Post) this.extra);
                return;
            default:
                // Every kind outside 0 to 11 treats the target as the forum overview adapter.
                ForumOverviewListAdapter.onPostClicked((ForumOverviewListAdapter) this.target, (Post) this.extra);
                return;
        }
    }
}
