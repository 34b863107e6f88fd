package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Blog;
import com.evvenix.sweatwithkayla.utils.Images;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Lists blog articles with their picture, site, title and date, with one loading row after them
 * while more pages may follow. A tap emits the article's id through getClicks.
 */
public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BLOG_TYPE = 0;
    private static final int LOADING_TYPE = 1;

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * The fragment changes this same list and notifies the adapter.
     */
    private final List<Blog> blogs;
    private boolean isLastPage;
    private final PublishSubject<Long> onClickSubject = PublishSubject.create();

    public BlogAdapter(Activity activity, List<Blog> blogs, boolean isLastPage) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.blogs = blogs;
        this.isLastPage = isLastPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_TYPE) {
            return new LoadingViewHolder(inflater.inflate(R.layout.paginating_list_loading_item, parent, false));
        }
        return new BlogViewHolder(inflater.inflate(R.layout.community_blog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING_TYPE) {
            return;
        }
        BlogViewHolder viewHolder = (BlogViewHolder) holder;
        Blog blog = blogs.get(position);
        if (blog.getImage() != null && !blog.getImage().trim().isEmpty()) {
            Images.loadImageWithWhiteDefault(blog.getImage(), viewHolder.image, true);
        } else {
            Images.cancelLoad(viewHolder.image);
            viewHolder.image.setImageResource(0);
        }
        viewHolder.site.setText(blog.getSiteName());
        viewHolder.site.setVisibility(blog.getSiteName() == null ? View.GONE : View.VISIBLE);
        viewHolder.title.setText(blog.getTitle());
        viewHolder.date.setText(blog.getPublishedAt());
        viewHolder.itemView.setOnClickListener(v -> onClickSubject.onNext(blog.getId()));
    }

    /**
     * Each call adds another subscriber, and every subscriber receives every click.
     */
    public void getClicks(Observer<Long> observer) {
        onClickSubject.subscribe(observer);
    }

    @Override
    public int getItemViewType(int position) {
        return position == blogs.size() ? LOADING_TYPE : BLOG_TYPE;
    }

    @Override
    public int getItemCount() {
        return isLastPage || blogs.isEmpty() ? blogs.size() : blogs.size() + 1;
    }

    /**
     * This doesn't notify the list, so the caller must refresh it.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    /**
     * The spinner row at the end of a paged list; it shows no item.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
            // The shared loading layout also carries the chapter row's views; only its spinner
            // belongs to this row.
            for (int id : new int[]{R.id.chapter_icon, R.id.chapter_title, R.id.chapter_status}) {
                View view = itemView.findViewById(id);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    static class BlogViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView site;
        final TextView title;
        final TextView date;

        BlogViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.blog_item_image);
            site = itemView.findViewById(R.id.blog_item_site);
            title = itemView.findViewById(R.id.blog_item_title);
            date = itemView.findViewById(R.id.blog_item_date);
        }
    }
}
