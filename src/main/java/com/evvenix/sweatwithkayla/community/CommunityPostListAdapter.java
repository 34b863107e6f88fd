package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.community.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts in full, as the forum shows them; a tap goes to the PostTapCallback.
 */
public class CommunityPostListAdapter extends RecyclerView.Adapter<ForumAdapter.PostViewHolder> {

    private final Activity activity;
    private final PostTapCallback callback;
    private final List<Post> posts = new ArrayList<>();

    public CommunityPostListAdapter(Activity activity, PostTapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setPosts(List<Post> posts) {
        this.posts.clear();
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ForumAdapter.PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ForumAdapter.PostViewHolder(activity.getLayoutInflater().inflate(R.layout.community_forum_post_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ForumAdapter.PostViewHolder holder, int position) {
        Post post = posts.get(position);
        ForumAdapter.bindAuthor(activity, holder.authorImage, holder.author, post.getAuthor(), post.getCreatedAt());
        holder.title.setText(post.getTitle());
        holder.body.setText(post.getBody());
        holder.counts.setText(activity.getString(R.string.community_post_counts,
                activity.getResources().getQuantityString(R.plurals.community_likes, post.getLikesCount(), post.getLikesCount()),
                activity.getResources().getQuantityString(R.plurals.community_comments, post.getCommentsCount(), post.getCommentsCount())));
        ForumAdapter.showTags(activity.getLayoutInflater(), holder.tags, post.getTags(), tag -> ForumAdapter.openTag(activity, tag));
        holder.itemView.setOnClickListener(new CommunityClickListener(11, this, post));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static void onPostClicked(CommunityPostListAdapter adapter, Post post) {
        adapter.callback.onPostTapped(post);
    }
}
