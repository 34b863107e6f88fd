/*
 * Shows sub-chapters as rows with an icon, a name and a read status, and reports row taps as a
 * stream. onBindViewHolder fills a row from the list passed in and attaches a listener that pushes
 * that row's SubChapter into a PublishSubject, which getClicks subscribes observers to. The list
 * is kept as given, so changes made to it through the same reference show after a notify call.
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

import java.util.ArrayList;

public class SubChapterAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every row: images are cached in memory and on disk, a blank drawable shows while
     * loading, and the default profile image replaces an empty URI or a failed load.
     */
    private static final DisplayImageOptions SUBCHAPTER_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.default_profile_image)
            .showImageOnLoading(R.drawable.blank_white)
            .showImageOnFail(R.drawable.default_profile_image)
            .build();
    private final ArrayList<SubChapter> subChapters;
    /**
     * Delivers clicks only to observers already subscribed; a tap before getClicks is called is
     * dropped.
     */
    private final PublishSubject<SubChapter> onClickSubject = PublishSubject.create();

    private final LayoutInflater inflater;
    private final Activity activity;

    public SubChapterAdapter(Activity activity, ArrayList<SubChapter> subChapters) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.subChapters = subChapters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubChapterViewHolder(inflater.inflate(R.layout.community_subchapter_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubChapterViewHolder viewHolder = (SubChapterViewHolder) holder;
        final SubChapter subChapter = subChapters.get(position);

        String image = subChapter.getImage();
        if (image != null && !image.trim().isEmpty()) {
            Images.loadImage(image, viewHolder.image, SUBCHAPTER_IMAGE_OPTIONS);
        } else {
            // A recycled row may still have a load pending for its previous item, so it is
            // cancelled before the view is cleared, or the old image could appear late.
            Images.cancelLoad(viewHolder.image);
            viewHolder.image.setImageResource(0);
        }

        viewHolder.title.setText(subChapter.getName());
        // Read rows show the completed string in pink, unread ones the unread string in grey.
        viewHolder.status.setText(subChapter.isRead() ? activity.getString(R.string.completed) : activity.getString(R.string.unread));
        viewHolder.status.setTextColor(subChapter.isRead() ? activity.getResources().getColor(R.color.primary_pink) : activity.getResources().getColor(R.color.text_grey));

        // The listener captures this position's SubChapter, so rebinding a recycled row replaces
        // it with the new item.
        viewHolder.itemView.setOnClickListener(v -> {
            onClickSubject.onNext(subChapter);
        });

    }

    /**
     * Each call adds another subscriber, and all of them receive every later click.
     */
    public void getClicks(Observer<SubChapter> observer) {
        onClickSubject.subscribe(observer);
    }

    @Override
    public int getItemCount() {
        return subChapters.size();
    }

    static class SubChapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter_icon)
        ImageView image;
        @BindView(R.id.chapter_title)
        TextView title;
        @BindView(R.id.chapter_status)
        TextView status;

        SubChapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
