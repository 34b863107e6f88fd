/*
 * Holds typed references to the views the workout settings screen exposes: table cells for each
 * setting row, section titles, grouping LinearLayouts and the NestedScrollView around them. A
 * subclass inflates the layout and passes the views in through the single constructor. Callers
 * then reach rows such as countdown or trainerAudio directly through the public final fields.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class FragmentWorkoutSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TableCell about;
    @NonNull
    public final SweatTextView audioAndSoundTitle;
    @NonNull
    public final TableCell autoSubstitutions;
    @NonNull
    public final TableCell countdown;
    @NonNull
    public final TableCell enableHealthConnect;
    @NonNull
    public final TableCell exerciseTransitions;
    @NonNull
    public final TableCell hapticsAndVibrations;
    @NonNull
    public final LinearLayout healthPermissions;
    @NonNull
    public final TableCell helpAndSupport;
    @NonNull
    public final LinearLayout moreInfo;
    @NonNull
    public final NestedScrollView parentNestedScrollView;
    @NonNull
    public final TableCell restTransitions;
    @NonNull
    public final TableCell runningAudio;
    @NonNull
    public final TableCell soundEffects;
    @NonNull
    public final LinearLayout timerSettings;
    @NonNull
    public final SweatTextView trackYourProgressTitle;
    @NonNull
    public final TableCell trainerAudio;
    @NonNull
    public final LinearLayout transitions;
    @NonNull
    public final LinearLayout workoutPlanSettings;
    public static final int layoutVersion = 0;

    /**
     * Arguments after the first three are matched to fields purely by position. They are eleven
     * TableCells, two SweatTextViews, five LinearLayouts and one NestedScrollView, interleaved in
     * the fields' alphabetical order. Swapping two arguments of the same type would still compile
     * and would bind the wrong rows.
     */
    public FragmentWorkoutSettingsBinding(Object obj, View view, int i, TableCell tableCell, SweatTextView sweatTextView, TableCell tableCell2, TableCell tableCell3, TableCell tableCell4, TableCell tableCell5, TableCell tableCell6, LinearLayout linearLayout, TableCell tableCell7, LinearLayout linearLayout2, NestedScrollView nestedScrollView, TableCell tableCell8, TableCell tableCell9, TableCell tableCell10, LinearLayout linearLayout3, SweatTextView sweatTextView2, TableCell tableCell11, LinearLayout linearLayout4, LinearLayout linearLayout5) {
        // obj is the binding component, view is the root and i is the count of observable local
        // fields, and all three go straight to ViewDataBinding.
        super(obj, view, i);
        this.about = tableCell;
        this.audioAndSoundTitle = sweatTextView;
        this.autoSubstitutions = tableCell2;
        this.countdown = tableCell3;
        this.enableHealthConnect = tableCell4;
        this.exerciseTransitions = tableCell5;
        this.hapticsAndVibrations = tableCell6;
        this.healthPermissions = linearLayout;
        this.helpAndSupport = tableCell7;
        this.moreInfo = linearLayout2;
        this.parentNestedScrollView = nestedScrollView;
        this.restTransitions = tableCell8;
        this.runningAudio = tableCell9;
        this.soundEffects = tableCell10;
        this.timerSettings = linearLayout3;
        this.trackYourProgressTitle = sweatTextView2;
        this.trainerAudio = tableCell11;
        this.transitions = linearLayout4;
        this.workoutPlanSettings = linearLayout5;
    }
}
