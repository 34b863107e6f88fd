/*
 * Declares what a workout screen provides: binding a section session and its items to the
 * activity, touch forwarding and item selection, playback control (resume, pause, stop, video
 * URL), loading and message display, progress and timer text, title, name and subtitle, and access
 * to the holders for each position and for floor mode.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;

import java.util.ArrayList;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.ActivityListInFloorMode;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutListAdapter;

interface ActiveWorkoutView {
    /**
     * items is a raw ArrayList, so its element type is not checked at compile time.
     */
    void bindSection(ActiveWorkoutActivity activity, WorkoutSectionSession session, ArrayList items);
    boolean dispatchTouch(MotionEvent event);
    void selectPosition(int position);
    void resume();
    void stop();
    void pause();
    void setVideoUrl(String videoUrl);
    void showLoading();
    void hideLoading();
    void showMessage(String message);
    void setProgress(int progress, int max);
    NewWorkoutListAdapter.ActivityHolder getActivityHolder(int absPosition);
    ActivityListInFloorMode.ViewHolder getFloorHolder();
    void updateTimer(int hours, int minutes, int seconds);
    void finishWorkout();
    void onBack();
    void setIconState(AppCompatImageView imageView, boolean enabled);
    void setName(String name);
    void setSubtitle(String subtitle);
    void addAnimatorListener(AnimatorListenerAdapter adapter);
    boolean isPaused();
    String getTitle();
    int getSelectedIndex();
}
