/*
 * Concrete binding for the schedule-my-week screen. One mapBindings pass fills a fifteen-slot
 * array with the root RelativeLayout and the fourteen id-bearing views. Those fourteen are cast
 * and passed to the parent constructor, while the root stays in a private field. A single
 * dirty-flag word records whether a rebind is pending, and with no variables or observed fields,
 * running the bindings only clears it.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityScheduleMyWeekBindingImpl extends ActivityScheduleMyWeekBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 14 in the order of these puts. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_to_week_title, 1);
        sViewsWithIds.put(R.id.program_label, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.start_week_label, 4);
        sViewsWithIds.put(R.id.end_week_label, 5);
        sViewsWithIds.put(R.id.welcome_description, 6);
        sViewsWithIds.put(R.id.goals_title, 7);
        sViewsWithIds.put(R.id.resistance_goals, 8);
        sViewsWithIds.put(R.id.cardio_goals, 9);
        sViewsWithIds.put(R.id.recovery_goals, 10);
        sViewsWithIds.put(R.id.challenge_goals, 11);
        sViewsWithIds.put(R.id.button_container, 12);
        sViewsWithIds.put(R.id.schedule_my_week_button, 13);
        sViewsWithIds.put(R.id.schedule_later_button, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityScheduleMyWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots hold the root plus fourteen ids. For example, R.id.button_container maps to 12,
        // so bindings[12] is cast to ConstraintLayout and becomes the buttonContainer argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleMyWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order while slots follow the put order above,
        // so each cast index must match its mapping. For example, welcomeToWeekTitle comes last
        // but reads slot 1, and progressBar reads slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.evvenix.sweatwithkayla.settings.ui.WeeklyGoalsCategoryItem) bindings[9]
            , (com.evvenix.sweatwithkayla.settings.ui.WeeklyGoalsCategoryItem) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[3]
            , (com.evvenix.sweatwithkayla.settings.ui.WeeklyGoalsCategoryItem) bindings[10]
            , (com.evvenix.sweatwithkayla.settings.ui.WeeklyGoalsCategoryItem) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[14]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[13]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            );
        // The parent declares no field for the RelativeLayout root, so it is held only here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag left on the root after the views are mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind, so bindings are pending from
        // construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so a plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and the method reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field can change, so no rebind is ever
        // requested here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
