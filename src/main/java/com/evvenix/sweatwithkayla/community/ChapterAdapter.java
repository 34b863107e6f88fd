/*
 * Backs a RecyclerView listing chapters, optionally headed by a progress card summarising how many
 * subchapters and chapters are read. While removeHeader is false, adapter position 0 is the header
 * and later positions map to chapter index position - 1. Once the header's dismiss icon is tapped
 * the flag flips and positions map one to one. getItemViewType, getItemCount and onBindViewHolder
 * all read that flag, so they agree on the layout. Taps on chapter rows are pushed through a
 * PublishSubject as chapter indexes, which callers receive through getClicks.
 */
package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Chapter;
import com.evvenix.sweatwithkayla.entities.SubChapter;
import com.evvenix.sweatwithkayla.utils.Images;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;
import java.util.List;

public class ChapterAdapter
    extends RecyclerView.Adapter
{
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; TYPE_HEADER
     * applies only to position 0 while the header is shown.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 2;

    private static final DisplayImageOptions CHAPTER_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
        .cacheInMemory( true )
        .cacheOnDisk( true )
        .considerExifParams( true )
        .showImageForEmptyUri( R.drawable.default_profile_image )
        .showImageOnLoading( R.drawable.blank_white )
        .showImageOnFail( R.drawable.default_profile_image )
        .build();

    /**
     * Emits the chapter index of each tapped row; as a PublishSubject it gives subscribers only
     * taps made after they subscribe.
     */
    private final PublishSubject<Integer> onClickSubject = PublishSubject.create();
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<Chapter> chapters;
    /**
     * Set when the adapter is attached and used by the dismiss handler to reach the row now at
     * position 0.
     */
    private RecyclerView recyclerView;
    /**
     * False while the progress header occupies position 0; set true when the header is dismissed
     * and never reset here.
     */
    private boolean removeHeader;

    public ChapterAdapter( Activity activity, List<Chapter> chapters )
    {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
    {
        if ( viewType == TYPE_HEADER )
        {
            // The header starts with a 0/0 placeholder; onBindViewHolder fills in the real counts.
            return new ProgressItemViewHolder(
                inflater.inflate( R.layout.community_subchapter_header, parent, false ),
                activity.getString( R.string.progress_education_1 ) + " 0/0 " + activity.getString( R.string.progress_education_2 )
            );
        }
        else
        {
            return new ChapterItemViewHolder(
                inflater.inflate( R.layout.community_subchapter_list_item, parent, false )
            );
        }
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position )
    {
        if ( getItemViewType( position ) == TYPE_HEADER )
        {
            ProgressItemViewHolder viewHolder = (ProgressItemViewHolder) holder;
            // Totals over every chapter: each read subchapter adds to the completed total, and a
            // chapter counts as completed when all its subchapters are read, e.g. chapters with
            // 2/2 and 1/3 read give 3 of 5 subchapters and 1 completed chapter.
            int totalSubchapters = 0;
            int totalCompletedSubchapters = 0;
            int totalCompletedChapters = 0;
            for ( Chapter chapter : this.chapters )
            {
                int chapterCount = 0;
                for ( SubChapter subchapter : chapter.getSubChapter() )
                {
                    ++totalSubchapters;
                    if ( subchapter.isRead() )
                    {
                        ++totalCompletedSubchapters;
                        ++chapterCount;
                    }
                }
                // A chapter with no subchapters matches here (0 == 0) and so counts as completed.
                if ( chapterCount == chapter.getSubChapter().size() )
                {
                    ++totalCompletedChapters;
                }
            }
            // Percentage of read subchapters, guarded against dividing by zero. The text uses the
            // same value with no decimals, so 1 of 3 gives 33.33 on the circle and "33%" as text.
            viewHolder.progressCircle.setProgress( totalSubchapters == 0 ? 0f : 1f * totalCompletedSubchapters / totalSubchapters * 100 );
            String pct = new DecimalFormat( "#" ).format( ( totalSubchapters == 0 ? 0f : 1f * totalCompletedSubchapters / totalSubchapters * 100 ) );
            viewHolder.progress.setText( pct + "%");
            viewHolder.progressDetail.setText( activity.getString( R.string.progress_education_1 ) + " " + totalCompletedChapters +
                 "/" +  this.chapters.size() + " " + activity.getString( R.string.progress_education_2 ) );
            viewHolder.dismissIcon.setOnClickListener( v -> {
                // Removes the header and flips the flag so later count, type and bind calls treat
                // position 0 as the first chapter.
                notifyItemRemoved( viewHolder.getAdapterPosition() );
                removeHeader = true;
                // The row now at position 0 carries the 8dp top margin given to the first chapter
                // under the header, so it is cleared on the visible view; this relies on
                // onAttachedToRecyclerView having set recyclerView.
                if ( recyclerView.findViewHolderForAdapterPosition( 0 ) != null )
                {
                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition( 0 );
                    if ( vh != null )
                    {
                        View view = vh.itemView;
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        params.setMargins( 0, 0, 0, 0 );
                        view.setLayoutParams( params );
                    }
                }
            } );
        }
        else
        {
            // Converts the adapter position to a chapter index: with the header shown, adapter
            // position 3 is chapter 2.
            if ( !this.removeHeader )
            {
                position--;
            }
            ChapterItemViewHolder viewHolder = (ChapterItemViewHolder) holder;
            Chapter chapter = this.chapters.get( position );

            // Only the first chapter under the header gets the 8dp top margin; every other row is
            // reset to zero so a recycled view does not keep it.
            if ( position == 0 && !this.removeHeader )
            {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                params.setMargins( 0, viewHolder.itemView.getContext()
                    .getResources().getDimensionPixelSize( R.dimen.dimen_8dp ), 0, 0 );
                viewHolder.itemView.setLayoutParams( params );
            }
            else
            {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                params.setMargins( 0, 0, 0, 0 );
                viewHolder.itemView.setLayoutParams( params );
            }

            String imgUrl = chapter.getImage();
            // Null or whitespace-only URLs skip loading and clear the image with resource 0.
            if ( imgUrl != null && !imgUrl.trim().isEmpty() )
            {
                Images.loadImage( imgUrl, viewHolder.image, CHAPTER_IMAGE_OPTIONS );
            }
            else
            {
                Images.cancelLoad( viewHolder.image );
                viewHolder.image.setImageResource( 0 );
            }

            int subChaptersTotalCount = chapter.getSubChapter().size();
            int subChapterCompletedCount = 0;
            for ( SubChapter subChapter : chapter.getSubChapter() )
            {
                if ( subChapter.isRead() )
                {
                    ++subChapterCompletedCount;
                }
            }
            String status = subChapterCompletedCount + "/" + subChaptersTotalCount + " " +
                this.activity.getString( R.string.sub_chapters );
            // When every subchapter is read, including a chapter with none, the completed label
            // shows and the status gets a bullet prefix, e.g. " • 3/3 " followed by the
            // subchapters string.
            if ( subChapterCompletedCount == subChaptersTotalCount )
            {
                viewHolder.completed.setVisibility( View.VISIBLE );
                viewHolder.completed.setText( activity.getString( R.string.completed ) );
                status = " \u2022 " + status;
            }
            else
            {
                viewHolder.completed.setVisibility( View.GONE );
            }
            viewHolder.status.setText( status );
            viewHolder.title.setText( chapter.getName() );

            // Captures the chapter index rather than the adapter position, so subscribers get an
            // index into the chapter list.
            final int finalPosition = position;
            viewHolder.itemView.setOnClickListener( v -> onClickSubject.onNext( finalPosition ) );
        }
    }

    public void getClicks( Observer<Integer> onNext )
    {
        // Each call adds another subscriber, and every subscriber receives all later taps.
        this.onClickSubject.subscribe( onNext );
    }

    @Override
    public int getItemViewType( int position )
    {
        return position == 0 && !this.removeHeader ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount()
    {
        // One extra slot for the header while it is shown.
        return this.removeHeader ? this.chapters.size() : this.chapters.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView( @NonNull RecyclerView recyclerView )
    {
        super.onAttachedToRecyclerView( recyclerView );
        this.recyclerView = recyclerView;
    }

    /**
     * Fields are injected by ButterKnife.bind, so they can be used only after the constructor's
     * bind call.
     */
    static class ProgressItemViewHolder
        extends RecyclerView.ViewHolder
    {
        @BindView( R.id.progress_circle )
        CircularProgressBar progressCircle;

        @BindView( R.id.progress )
        TextView progress;

        @BindView( R.id.progress_detail )
        TextView progressDetail;

        @BindView( R.id.progress_dismiss_icon )
        ImageView dismissIcon;

        /**
         * Shows 0% and the given placeholder until onBindViewHolder supplies the real values.
         */
        ProgressItemViewHolder( View itemView, String progressText )
        {
            super( itemView );
            ButterKnife.bind( this, itemView );

            progressCircle.setProgress( 0 );
            progress.setText( "0%" );
            progressDetail.setText( progressText );
        }
    }

    static class ChapterItemViewHolder
        extends RecyclerView.ViewHolder
    {
        @BindView( R.id.chapter_icon )
        ImageView image;

        @BindView( R.id.chapter_title )
        TextView title;

        @BindView( R.id.chapter_completed )
        TextView completed;

        @BindView( R.id.chapter_status )
        TextView status;

        ChapterItemViewHolder( View itemView )
        {
            super( itemView );

            ButterKnife.bind( this, itemView );
        }
    }
}
