package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * The education chapters as cards side by side, each with how many of its articles were read; a
 * tap goes to the ChapterTapCallback.
 */
public class CommunityChaptersHorizontalListAdapter extends RecyclerView.Adapter<CommunityChaptersHorizontalListAdapter.ChapterViewHolder> {

    /**
     * Hears of a tap on a chapter, with its place in the list.
     */
    public interface ChapterTapCallback {
        void onChapterTapped(Chapter chapter, int index);
    }

    private final Activity activity;
    private final ChapterTapCallback callback;
    private final List<Chapter> chapters = new ArrayList<>();

    public CommunityChaptersHorizontalListAdapter(Activity activity, ChapterTapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        notifyDataSetChanged();
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChapterViewHolder(activity.getLayoutInflater().inflate(R.layout.community_overview_chapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        Chapter chapter = chapters.get(position);
        if (chapter.getImage() != null) {
            Images.loadImageWithWhiteDefault(chapter.getImage(), holder.image, true);
        } else {
            Images.cancelLoad(holder.image);
            holder.image.setImageResource(0);
        }
        holder.name.setText(chapter.getName());
        int read = 0;
        for (SubChapter subChapter : chapter.getSubChapter()) {
            read += subChapter.isRead() ? 1 : 0;
        }
        holder.progress.setText(activity.getString(R.string.community_chapter_progress, read, chapter.getSubChapter().size()));
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                callback.onChapterTapped(chapters.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView progress;

        ChapterViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.overview_chapter_image);
            name = itemView.findViewById(R.id.overview_chapter_name);
            progress = itemView.findViewById(R.id.overview_chapter_progress);
        }
    }
}
