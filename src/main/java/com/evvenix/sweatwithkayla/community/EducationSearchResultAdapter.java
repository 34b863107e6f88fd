/*
 * Adapts the shared search result list to RecyclerView rows, adding one loading row after the
 * results while more pages may follow. Each row shows an article's image, title and read status,
 * and a tap pushes that article through a PublishSubject, which observers join with getClicks.
 */
package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.utils.Images;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class EducationSearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all rows; one placeholder covers both a missing URI and a failed load.
     */
    private static final DisplayImageOptions CHAPTER_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.default_profile_image)
            .showImageOnLoading(R.drawable.blank_white)
            .showImageOnFail(R.drawable.default_profile_image)
            .build();

    private static final int NORMAL_TYPE = 0;
    private static final int LOADING_TYPE = 1;

    private final Activity activity;
    private final LayoutInflater inflater;

    /**
     * The caller's list, held by reference; the caller changes it and must then notify this
     * adapter.
     */
    private final List<SubChapter> results;
    private boolean isLastPage;

    /**
     * Observers get only clicks made after they subscribe, and each subscriber receives each
     * click.
     */
    private final PublishSubject<SubChapter> onClickSubject = PublishSubject.create();

    public EducationSearchResultAdapter(Activity activity, List<SubChapter> searchResults, boolean isLastPage) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.results = searchResults;
        this.isLastPage = isLastPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == LOADING_TYPE){
            // The loading row reuses BlogAdapter's loading holder.
            return new BlogAdapter.LoadingViewHolder(inflater.inflate(R.layout.paginating_list_loading_item, parent, false));
        }

        return new SearchResultViewHolder(inflater.inflate(R.layout.community_subchapter_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == LOADING_TYPE){
            return;
        }

        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        final SubChapter current = results.get(position);

        String url = current.getImage();
        // A blank or missing URL cancels the view's load through Images and clears the image, so a
        // recycled row does not keep another article's picture.
        if (url == null || url.trim().isEmpty()) {
            Images.cancelLoad(viewHolder.image);
            viewHolder.image.setImageResource(0);
        } else {
            Images.loadImage(url, viewHolder.image, CHAPTER_IMAGE_OPTIONS);
        }
        viewHolder.status.setText(current.isRead() ? activity.getString(R.string.completed) : activity.getString(R.string.unread));
        viewHolder.status.setTextColor(current.isRead() ? activity.getResources().getColor(R.color.primary_pink) : activity.getResources().getColor(R.color.grey_50));

        viewHolder.title.setText(current.getName());

        // The listener captures this row's item, so binding the holder again replaces it with the
        // new item.
        viewHolder.itemView.setOnClickListener((v) -> {
            onClickSubject.onNext(current);
        });
    }

    public void getClicks(Observer<SubChapter> observer){
        onClickSubject.subscribe(observer);
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last result is the loading row: with 15 results, position 15
        // is LOADING_TYPE.
        return position == results.size() ? LOADING_TYPE : NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        // Example: 15 results with more pages pending give 16 rows; an empty list gives 0 rows, so
        // no loading row shows before any results arrive.
        if (isLastPage || results.isEmpty()) {
            return results.size();
        } else {
            return results.size() + 1;
        }
    }

    /**
     * Does not notify the RecyclerView; the changed row count takes effect at the next redraw.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter_icon) ImageView image;
        @BindView(R.id.chapter_title) TextView title;
        @BindView(R.id.chapter_status) TextView status;

        SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
