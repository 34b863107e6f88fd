/*
 * Shows a list of posts, one row each with the title and a line that joins plural-aware like and
 * comment counts, and sends a row tap to the PostTapCallback given at construction. setPosts
 * replaces the whole list and redraws every row, and onBindViewHolder reads from that list by
 * position. onPostClicked is static and reaches the callback through the adapter it is passed.
 */
package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.community.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest discussions in short, title and counts; a tap goes to the PostTapCallback.
 */
public class ForumOverviewListAdapter extends RecyclerView.Adapter<ForumOverviewListAdapter.PostViewHolder> {

    private final Activity activity;
    private final PostTapCallback callback;
    /**
     * The adapter's own list: setPosts copies the caller's items into it, so later changes to the
     * caller's list show only after setPosts is called again.
     */
    private final List<Post> posts = new ArrayList<>();

    public ForumOverviewListAdapter(Activity activity, PostTapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setPosts(List<Post> posts) {
        this.posts.clear();
        this.posts.addAll(posts);
        // Every row is rebound, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostViewHolder(activity.getLayoutInflater().inflate(R.layout.community_overview_post_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        Post post = posts.get(position);
        holder.title.setText(post.getTitle());
        // Each count is passed to its plural resource twice, once as the quantity that picks the
        // form and once as the format argument (in English, 1 like takes the singular and 3 the
        // plural), and both results then fill the combined counts string.
        holder.counts.setText(activity.getString(R.string.community_post_counts,
                activity.getResources().getQuantityString(R.plurals.community_likes, post.getLikesCount(), post.getLikesCount()),
                activity.getResources().getQuantityString(R.plurals.community_comments, post.getCommentsCount(), post.getCommentsCount())));
        holder.itemView.setOnClickListener(new CommunityClickListener(12, this, post));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static void onPostClicked(ForumOverviewListAdapter adapter, Post post) {
        adapter.callback.onPostTapped(post);
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView counts;

        PostViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.overview_post_title);
            counts = itemView.findViewById(R.id.overview_post_counts);
        }
    }
}
