/*
 * Gives typed, final references to the views of the running active workout screen, from its
 * information bars and activity list to its pause, previous and next buttons and an overlay.
 * Unlike the rest overview and shopping list bindings, it holds no nested binding, so every field
 * is a plain view. A subclass resolves the views from the inflated layout and hands them to the
 * constructor, which stores each once.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverlay;

/**
 * Abstract with no abstract methods; the subclass shown builds it from a view tree and passes all
 * 18 views.
 */
public abstract class ActivityRunningActiveWorkoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activeWorkoutContainer;
    @NonNull
    public final SweatTextView activityInformation;
    @NonNull
    public final RecyclerView activityList;
    @NonNull
    public final ConstraintLayout bottomInformationBar;
    @NonNull
    public final CardView musicButton;
    @NonNull
    public final AppCompatImageView nextButton;
    /**
     * The root view of the layout; the subclass fills it from slot 0 of its bindings array.
     */
    @NonNull
    public final FrameLayout parentContainer;
    @NonNull
    public final AppCompatImageView pauseButton;
    @NonNull
    public final AppCompatImageView prevButton;
    @NonNull
    public final SweatTextView sectionInformation;
    @NonNull
    public final SweatTextView timerPortrait;
    @NonNull
    public final FrameLayout tooltipsPageLock;
    @NonNull
    public final ConstraintLayout topInformationBar;
    @NonNull
    public final AppCompatImageView trackImage;
    @NonNull
    public final SweatTextView upNext;
    @NonNull
    public final SweatTextView upNextTitle;
    @NonNull
    public final ConstraintLayout workoutContainer;
    /**
     * A custom view type from the workout package, stored like any other view.
     */
    @NonNull
    public final WorkoutOverlay workoutOverlay;
    /**
     * Parameters run in alphabetical field order, not layout order, and many share a type (five
     * SweatTextViews, four AppCompatImageViews, three ConstraintLayouts), so swapping two such
     * arguments still compiles and puts a view in the wrong field.
     */
    public ActivityRunningActiveWorkoutBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, RelativeLayout activeWorkoutContainer,
                                                  SweatTextView activityInformation, RecyclerView activityList,
                                                  ConstraintLayout bottomInformationBar, CardView musicButton,
                                                  AppCompatImageView nextButton, FrameLayout parentContainer,
                                                  AppCompatImageView pauseButton, AppCompatImageView prevButton,
                                                  SweatTextView sectionInformation, SweatTextView timerPortrait,
                                                  FrameLayout tooltipsPageLock, ConstraintLayout topInformationBar,
                                                  AppCompatImageView trackImage, SweatTextView upNext,
                                                  SweatTextView upNextTitle, ConstraintLayout workoutContainer,
                                                  WorkoutOverlay workoutOverlay) {
        // Must run first; it receives the binding component, the root and the local field count
        // the subclass chose.
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as given with no checks, so the @NonNull marks depend on the subclass passing a
        // view for every argument.
        this.activeWorkoutContainer = activeWorkoutContainer;
        this.activityInformation = activityInformation;
        this.activityList = activityList;
        this.bottomInformationBar = bottomInformationBar;
        this.musicButton = musicButton;
        this.nextButton = nextButton;
        this.parentContainer = parentContainer;
        this.pauseButton = pauseButton;
        this.prevButton = prevButton;
        this.sectionInformation = sectionInformation;
        this.timerPortrait = timerPortrait;
        this.tooltipsPageLock = tooltipsPageLock;
        this.topInformationBar = topInformationBar;
        this.trackImage = trackImage;
        this.upNext = upNext;
        this.upNextTitle = upNextTitle;
        this.workoutContainer = workoutContainer;
        this.workoutOverlay = workoutOverlay;
    }
}
