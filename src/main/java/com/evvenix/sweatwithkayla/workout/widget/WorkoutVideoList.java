/*
 * Wraps a WorkoutVideoAdapter in an internal RecyclerView adapter whose pages are built in code,
 * and turns the list into a horizontal pager with a PagerSnapHelper. Playback follows scrolling:
 * each time scrolling settles, and once after the adapter is set, playVisibleVideo starts the page
 * in view and stops the others. The paused flag, set by pauseVideo and cleared by resumeVideo,
 * takes precedence, so a settling scroll cannot restart video while paused. Taps on a page are
 * reported by adapter position to the ItemClickListener.
 */
package com.evvenix.sweatwithkayla.workout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.workout.VideoCache;

/**
 * A horizontal, page-by-page list of exercise videos, each under a coloured bar with the
 * exercise's name on the left and its reps on the right. Only the video of the page in view plays.
 * Without a WorkoutVideoAdapter it is a plain list of the rows its own adapter gives (the overview
 * tab's circuits).
 */
public class WorkoutVideoList extends RecyclerView {

    /**
     * Supplies each page's data by position; getTitleBarColor and getTitleBarLeftSub take no
     * position, so every page shares that colour and that left sub-line.
     */
    public interface WorkoutVideoAdapter {
        int getCount();

        String getVideoUrl(int position);

        int getTitleBarColor();

        String getTitleBarRightMain(int position);

        String getTitleBarRightSub(int position);

        String getTitleBarLeftMain(int position);

        /**
         * Used as the stable item id of the page, and RecyclerView with stable ids expects it to
         * be unique per item.
         */
        long getId(int position);

        String getTitleBarLeftSub();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private WorkoutVideoAdapter videoAdapter;
    private ItemClickListener clickListener;
    /**
     * Kept as a field so playVisibleVideo can ask which page is in view.
     */
    private final LinearLayoutManager layoutManager;
    /**
     * While true, playVisibleVideo only stops videos and never starts one.
     */
    private boolean paused;

    public WorkoutVideoList(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutVideoList(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkoutVideoList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scrolling becomes idle after a drag or after the snap settles, so the page that
                // landed in view starts here.
                if (newState == SCROLL_STATE_IDLE) {
                    playVisibleVideo();
                }
            }
        });
    }

    public void setAdapter(WorkoutVideoAdapter adapter) {
        this.videoAdapter = adapter;
        setLayoutManager(layoutManager);
        // PagerSnapHelper throws if a fling listener is already set, so calling setAdapter a
        // second time does not attach another one.
        if (getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(this);
        }
        // Calls RecyclerView's own setAdapter, because VideoPageAdapter is a RecyclerView.Adapter
        // and not a WorkoutVideoAdapter.
        setAdapter(new VideoPageAdapter());
        // Posted so it runs after the new adapter's first layout, when there are child pages to
        // start.
        post(this::playVisibleVideo);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Plays the video of the page in view again after pauseVideo.
     */
    public void resumeVideo() {
        paused = false;
        playVisibleVideo();
    }

    /**
     * Pauses every video, as when the list leaves the screen.
     */
    public void pauseVideo() {
        paused = true;
        // The videoAdapter check keeps the cast from running while no video adapter is set; only
        // attached children are stopped, since recycled ones were already released.
        for (int i = 0; videoAdapter != null && i < getChildCount(); i++) {
            VideoPageHolder holder = (VideoPageHolder) getChildViewHolder(getChildAt(i));
            holder.video.stop();
        }
    }

    private void playVisibleVideo() {
        // A fully visible page wins; mid-swipe, with pages 2 and 3 each half shown, neither is
        // complete and page 2, the first partly visible, is chosen.
        int current = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (current == NO_POSITION) {
            current = layoutManager.findFirstVisibleItemPosition();
        }
        for (int i = 0; videoAdapter != null && i < getChildCount(); i++) {
            VideoPageHolder holder = (VideoPageHolder) getChildViewHolder(getChildAt(i));
            // Children are matched by adapter position, because child index 0 is whichever page is
            // leftmost on screen, not page 0.
            if (!paused && holder.getBindingAdapterPosition() == current) {
                holder.video.start();
            } else {
                holder.video.stop();
            }
        }
    }

    private class VideoPageAdapter extends RecyclerView.Adapter<VideoPageHolder> {

        VideoPageAdapter() {
            // The stable ids come from WorkoutVideoAdapter.getId, through getItemId below.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            return videoAdapter.getId(position);
        }

        @NonNull
        @Override
        public VideoPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoPageHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull VideoPageHolder holder, int position) {
            holder.titleBar.setBackgroundColor(videoAdapter.getTitleBarColor());
            holder.leftMain.setText(videoAdapter.getTitleBarLeftMain(position));
            holder.leftSub.setText(videoAdapter.getTitleBarLeftSub());
            holder.rightMain.setText(videoAdapter.getTitleBarRightMain(position));
            holder.rightSub.setText(videoAdapter.getTitleBarRightSub(position));
            String url = videoAdapter.getVideoUrl(position);
            // A cached copy is preferred when one exists; the second init argument tells the view
            // which of the two it received.
            String cached = VideoCache.getInstance(holder.itemView.getContext()).getUrl(url);
            holder.video.init(cached != null ? cached : url, cached != null);
            // The position is read at tap time because the bound position can move; NO_POSITION,
            // while an update is pending, sends no click.
            holder.itemView.setOnClickListener(v -> {
                int tapped = holder.getBindingAdapterPosition();
                if (clickListener != null && tapped != NO_POSITION) {
                    clickListener.onItemClick(tapped);
                }
            });
        }

        @Override
        public void onViewRecycled(@NonNull VideoPageHolder holder) {
            // Recycled pages release their player, and onBindViewHolder calls init again when the
            // holder is reused.
            holder.video.release();
        }

        @Override
        public int getItemCount() {
            // Zero until setAdapter supplies a WorkoutVideoAdapter.
            return videoAdapter == null ? 0 : videoAdapter.getCount();
        }
    }

    private static class VideoPageHolder extends RecyclerView.ViewHolder {
        final LinearLayout titleBar;
        final TextView leftMain;
        final TextView leftSub;
        final TextView rightMain;
        final TextView rightSub;
        final WorkoutVideoView video;

        VideoPageHolder(Context context) {
            // The page is a vertical LinearLayout built in code, with the title bar on top and the
            // video frame below it.
            super(new LinearLayout(context));
            LinearLayout page = (LinearLayout) itemView;
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 12dp in pixels, used as the bar's horizontal padding and halved to 6dp for its top
            // and bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

            titleBar = new LinearLayout(context);
            titleBar.setOrientation(LinearLayout.HORIZONTAL);
            titleBar.setPadding(padding, padding / 2, padding, padding / 2);
            LinearLayout left = column(context, Gravity.START);
            LinearLayout right = column(context, Gravity.END);
            leftMain = text(context, true);
            leftSub = text(context, false);
            rightMain = text(context, true);
            rightSub = text(context, false);
            left.addView(leftMain);
            left.addView(leftSub);
            right.addView(rightMain);
            right.addView(rightSub);
            // The left column takes all the width that the right one, sized to its text, leaves
            // over.
            titleBar.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            titleBar.addView(right, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            FrameLayout videoFrame = new FrameLayout(context);
            video = new WorkoutVideoView(context);
            videoFrame.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // Height 0 with weight 1 gives the video frame whatever height the title bar leaves.
            page.addView(videoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        private static LinearLayout column(Context context, int gravity) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(gravity);
            return column;
        }

        private static TextView text(Context context, boolean main) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, main ? 15 : 12);
            if (main) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            textView.setVisibility(View.VISIBLE);
            return textView;
        }
    }
}
