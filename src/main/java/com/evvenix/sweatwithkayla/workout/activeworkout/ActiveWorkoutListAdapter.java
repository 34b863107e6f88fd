/*
 * Abstract source for ActiveWorkoutList: gives exercise count and view type, creates and binds
 * item holders, and releases them.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

abstract class ActiveWorkoutListAdapter {
    public abstract int getExerciseCount();
    public abstract void onBindViewHolder(int index, ActiveWorkoutList.ViewHolder viewHolder);
    public abstract ActiveWorkoutList.ViewHolder onPrepareView(int type);
    public abstract int getType();
    public abstract void onViewDestory(ActiveWorkoutList.ViewHolder viewHolder);
}
