package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.community.CommunityMember;
import com.evvenix.sweatwithkayla.entities.community.Post;
import com.evvenix.sweatwithkayla.entities.community.Tag;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Lists forum posts: author, title, the start of the text, tags and counts, with one loading row
 * after them while more pages may follow. A tap on a post emits its id through getClicks; a tap on
 * a tag opens the posts with that tag.
 */
public class ForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Profile pictures of the community: the default picture for a missing or failed image.
     */
    public static final DisplayImageOptions FORUM_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.default_profile_image)
            .showImageOnLoading(R.drawable.default_profile_image)
            .showImageOnFail(R.drawable.default_profile_image)
            .build();

    private static final int POST_TYPE = 0;
    private static final int LOADING_TYPE = 1;

    protected final Activity activity;
    private final LayoutInflater inflater;
    /**
     * The screen changes this same list and notifies the adapter.
     */
    private final List<Post> posts;
    private boolean isLastPage;
    private final PublishSubject<Long> onClickSubject = PublishSubject.create();

    public ForumAdapter(Activity activity, List<Post> posts, boolean isLastPage) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.posts = posts;
        this.isLastPage = isLastPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_TYPE) {
            return new BlogAdapter.LoadingViewHolder(inflater.inflate(R.layout.paginating_list_loading_item, parent, false));
        }
        return new PostViewHolder(inflater.inflate(R.layout.community_forum_post_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING_TYPE) {
            return;
        }
        PostViewHolder viewHolder = (PostViewHolder) holder;
        Post post = posts.get(position);
        bindAuthor(activity, viewHolder.authorImage, viewHolder.author, post.getAuthor(), post.getCreatedAt());
        viewHolder.title.setText(post.getTitle());
        viewHolder.body.setText(post.getBody());
        viewHolder.counts.setText(activity.getString(R.string.community_post_counts,
                activity.getResources().getQuantityString(R.plurals.community_likes, post.getLikesCount(), post.getLikesCount()),
                activity.getResources().getQuantityString(R.plurals.community_comments, post.getCommentsCount(), post.getCommentsCount())));
        showTags(inflater, viewHolder.tags, post.getTags(), this::onTagClicked);
        viewHolder.itemView.setOnClickListener(v -> onClickSubject.onNext(post.getId()));
    }

    /**
     * Each call adds another subscriber, and every subscriber receives every click.
     */
    public void getClicks(Observer<Long> observer) {
        onClickSubject.subscribe(observer);
    }

    /**
     * Opens the posts with the tag.
     */
    public void onTagClicked(Tag tag) {
        openTag(activity, tag);
    }

    static void openTag(Activity activity, Tag tag) {
        activity.startActivity(new Intent(activity, FilteredForumListActivity.class)
                .putExtra(FilteredForumListActivity.EXTRA_FILTER_ID, tag.getTagId())
                .putExtra(FilteredForumListActivity.EXTRA_FILTER_NAME, tag.getName()));
    }

    @Override
    public int getItemViewType(int position) {
        return position == posts.size() ? LOADING_TYPE : POST_TYPE;
    }

    @Override
    public int getItemCount() {
        // No loading row on the last page or while the list is empty.
        return isLastPage || posts.isEmpty() ? posts.size() : posts.size() + 1;
    }

    /**
     * This doesn't notify the list, so the caller must refresh it.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    /**
     * The author's picture, and her name with how long ago she wrote.
     */
    static void bindAuthor(Activity activity, CircleImageView image, TextView name, CommunityMember author, long createdAt) {
        String picture = author == null ? null : author.getImage();
        if (picture != null && !picture.trim().isEmpty()) {
            Images.loadImage(picture, image, FORUM_IMAGE_OPTIONS);
        } else {
            image.setImageResource(R.drawable.default_profile_image);
        }
        String who = author == null || author.getName() == null ? activity.getString(R.string.community_member) : author.getName();
        String when = CommunityUtil.timeAgo(createdAt);
        name.setText(when.isEmpty() ? who : activity.getString(R.string.community_author_and_time, who, when));
    }

    interface TagClick {
        void onTagClicked(Tag tag);
    }

    /**
     * Fills the row of tag chips; a chip tap goes to click.
     */
    static void showTags(LayoutInflater inflater, LinearLayout container, List<Tag> tags, TagClick click) {
        container.removeAllViews();
        container.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        for (Tag tag : tags) {
            TextView chip = (TextView) inflater.inflate(R.layout.community_forum_post_tag, container, false);
            chip.setText(tag.getName());
            chip.setOnClickListener(v -> click.onTagClicked(tag));
            container.addView(chip);
        }
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView authorImage;
        final TextView author;
        final TextView title;
        final TextView body;
        final LinearLayout tags;
        final TextView counts;

        PostViewHolder(View itemView) {
            super(itemView);
            authorImage = itemView.findViewById(R.id.forum_post_author_image);
            author = itemView.findViewById(R.id.forum_post_author);
            title = itemView.findViewById(R.id.forum_post_title);
            body = itemView.findViewById(R.id.forum_post_body);
            tags = itemView.findViewById(R.id.forum_post_tags);
            counts = itemView.findViewById(R.id.forum_post_counts);
        }
    }
}
