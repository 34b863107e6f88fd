/*
 * Abstract base for vertically stacked workout overview rows. It finds its direct children whose
 * id is exercise_item and works on the video view inside each one, either releasing them all or
 * reporting each one with its bounds relative to a given ancestor. It also holds three listeners:
 * the layout-changed one is fired once on the next pre-draw after layoutChangedInternal is called,
 * while the other two are only stored here for code in the same package.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.ui.widget.HeightAdjustableLinearLayout;
import com.evvenix.sweatwithkayla.utils.Views;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class OverviewItem
        extends HeightAdjustableLinearLayout {
    OnExerciseSelectedListener exerciseSelectedListener;
    private OnLayoutChangedListener layoutChangedListener;
    OnRpeInformationTappedListener rpeInformationTappedListener;

    /**
     * Every constructor sets vertical orientation after super runs, so this overrides any
     * orientation given in XML.
     */
    public OverviewItem(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
    }

    public OverviewItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setOrientation(VERTICAL);
    }

    public OverviewItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.setOrientation(VERTICAL);
    }

    /**
     * Rows without an R.id.video view are skipped, so calling this on an item with no videos does
     * nothing.
     */
    public void destroyVideos() {
        Iterator<View> iterator = this.getExerciseItems().iterator();
        while (iterator.hasNext()) {
            WorkoutVideoView workoutVideoView = (WorkoutVideoView) iterator.next().findViewById(R.id.video);
            if (workoutVideoView == null) continue;
            workoutVideoView.release();
        }
    }

    /**
     * Only scans direct children, in child index order, so an exercise_item nested deeper is not
     * found; returns an empty list when there are none.
     */
    ArrayList<View> getExerciseItems() {
        ArrayList<View> arrayList;
        int i;
        arrayList = new ArrayList<View>();
        i = 0;
        while (i < this.getChildCount()) {
            View view = this.getChildAt(i);
            if (view.getId() == R.id.exercise_item) {
                arrayList.add(view);
            }
            ++i;
        }
        return arrayList;
    }

    /**
     * The video field may be null for a row without an R.id.video view.
     */
    public ArrayList<ListVideoItem> getVideoItems(ViewGroup viewGroup) {
        ArrayList<ListVideoItem> arrayList = new ArrayList<ListVideoItem>();
        Iterator<View> iterator = this.getExerciseItems().iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            Point point = Views.getPositionInParent(viewGroup, view);
            WorkoutVideoView workoutVideoView = (WorkoutVideoView) view.findViewById(R.id.video);
            // Uses measured sizes, so this is meaningful only after a measure pass; e.g. a
            // position of (0, 300) and a measured size of 1080x400 give Rect(0, 300, 1080, 700).
            Rect rect = new Rect(point.x, point.y, point.x + view.getMeasuredWidth(), point.y + view.getMeasuredHeight());
            arrayList.add(new ListVideoItem(workoutVideoView, rect));
        }
        return arrayList;
    }

    void layoutChangedInternal() {
        this.layoutChangedInternal(false);
    }

    void layoutChangedInternal(boolean flag) {
        // Notify the listener once, before the next draw, then unregister.
        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

            @Override
            public boolean onPreDraw() {
                // Removing itself inside the callback keeps it from firing on every later frame;
                // each call adds a fresh observer, so two calls before one draw notify twice.
                OverviewItem.this.getViewTreeObserver().removeOnPreDrawListener(this);
                if (OverviewItem.this.layoutChangedListener != null) {
                    OverviewItem.this.layoutChangedListener.onLayoutChanged();
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    public void setExerciseSelectedListener(OnExerciseSelectedListener onExerciseSelectedListener) {
        this.exerciseSelectedListener = onExerciseSelectedListener;
    }

    public void setLayoutChangedListener(OnLayoutChangedListener onLayoutChangedListener) {
        this.layoutChangedListener = onLayoutChangedListener;
    }

    public void setOnRpeTappedListener(OnRpeInformationTappedListener onRpeInformationTappedListener) {
        this.rpeInformationTappedListener = onRpeInformationTappedListener;
    }

    /**
     * Pairs a row's video with that row's bounds in the ancestor passed to getVideoItems, so a
     * caller can hit-test video rows by position.
     */
    public static class ListVideoItem {
        public Rect hitRect;
        public WorkoutVideoView video;

        ListVideoItem(WorkoutVideoView workoutVideoView, Rect rect) {
            this.video = workoutVideoView;
            this.hitRect = rect;
        }
    }

    public static interface OnExerciseSelectedListener {
        public void onExerciseSelected(Exercise exercise, int position);
    }

    public static interface OnLayoutChangedListener {
        public void onLayoutChanged();
    }

    public static interface OnRpeInformationTappedListener {
        public void onRpeInformationTapped();
    }

}
