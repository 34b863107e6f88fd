/*
 * Contract through which ActiveWorkoutContentView creates, binds, refreshes and retires its pages.
 * The five TYPE_ constants are the page types it passes in.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.ViewGroup;

public abstract class ActiveWorkoutContentAdapter {
    public static final int TYPE_NORMAL_WORKOUT = 1;
    public static final int TYPE_SET_BREAK = 2;
    public static final int TYPE_REST = 3;
    public static final int TYPE_LAP_TICK = 4;
    public static final int TYPE_WEIGHT_INPUT = 5;

    /**
     * Called only when no recycled holder of viewType is left. The holder's type must equal
     * viewType, because recycling files the holder under holder.type.
     */
    public abstract ActiveWorkoutContentView.ViewHolder onPrepareView(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(int type, ActiveWorkoutContentView.ViewHolder holder);

    public abstract void updateView(ActiveWorkoutContentView.ViewHolder holder);

    public abstract void onViewGone(ActiveWorkoutContentView.ViewHolder holder);

    public abstract void onViewReady(ActiveWorkoutContentView.ViewHolder holder);

    public abstract boolean isAudioCueDone(ActiveWorkoutContentView.ViewHolder holder);

}
