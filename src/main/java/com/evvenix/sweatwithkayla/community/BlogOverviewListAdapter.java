package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * Blog articles with their picture, site, title and date; a tap goes to the BlogTapCallback.
 */
public class BlogOverviewListAdapter extends RecyclerView.Adapter<BlogAdapter.BlogViewHolder> {

    /**
     * Hears of a tap on an article.
     */
    public interface BlogTapCallback {
        void onBlogTapped(Blog blog);
    }

    private final Activity activity;
    private final BlogTapCallback callback;
    private final List<Blog> blogs = new ArrayList<>();

    public BlogOverviewListAdapter(Activity activity, BlogTapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setBlogs(List<Blog> blogs) {
        this.blogs.clear();
        this.blogs.addAll(blogs);
        notifyDataSetChanged();
    }

    public void addBlogs(List<Blog> blogs) {
        this.blogs.addAll(blogs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BlogAdapter.BlogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlogAdapter.BlogViewHolder(activity.getLayoutInflater().inflate(R.layout.community_blog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlogAdapter.BlogViewHolder holder, int position) {
        Blog blog = blogs.get(position);
        if (blog.getImage() != null) {
            Images.loadImageWithWhiteDefault(blog.getImage(), holder.image, true);
        } else {
            Images.cancelLoad(holder.image);
            holder.image.setImageResource(0);
        }
        holder.site.setText(blog.getSiteName());
        holder.title.setText(blog.getTitle());
        holder.date.setText(blog.getPublishedAt());
        holder.itemView.setOnClickListener(new CommunityClickListener(9, this, blog));
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    static void onBlogClicked(BlogOverviewListAdapter adapter, Blog blog) {
        adapter.callback.onBlogTapped(blog);
    }
}
