/*
 * Builds the running active workout binding from an inflated root view. The public constructor
 * maps the tree into an 18-slot array using the id table, with no included layouts, and the
 * private one casts each slot into the parent's constructor. Nothing is observed and no value is
 * bound, so the dirty flag only records that a bind was requested: invalidateAll sets bit 0,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityRunningActiveWorkoutBindingImpl extends ActivityRunningActiveWorkoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layout, so no slot is reserved for a nested
        // binding.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 17 are the views with ids; these numbers are the
        // indexes the private constructor casts from, so the table and the casts must change
        // together.
        sViewsWithIds.put(R.id.workout_overlay, 1);
        sViewsWithIds.put(R.id.active_workout_container, 2);
        sViewsWithIds.put(R.id.top_information_bar, 3);
        sViewsWithIds.put(R.id.timer_portrait, 4);
        sViewsWithIds.put(R.id.section_information, 5);
        sViewsWithIds.put(R.id.activity_information, 6);
        sViewsWithIds.put(R.id.bottom_information_bar, 7);
        sViewsWithIds.put(R.id.music_button, 8);
        sViewsWithIds.put(R.id.track_image, 9);
        sViewsWithIds.put(R.id.up_next_title, 10);
        sViewsWithIds.put(R.id.up_next, 11);
        sViewsWithIds.put(R.id.workout_container, 12);
        sViewsWithIds.put(R.id.activity_list, 13);
        sViewsWithIds.put(R.id.pause_button, 14);
        sViewsWithIds.put(R.id.prev_button, 15);
        sViewsWithIds.put(R.id.next_button, 16);
        sViewsWithIds.put(R.id.tooltips_page_lock, 17);
    }

    public ActivityRunningActiveWorkoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the size of the bindings array: the root plus the 17 ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityRunningActiveWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverlay) bindings[1]
            );
        // parentContainer is slot 0, the root; its plain tag is cleared before setRootTag ties
        // this binding to root.
        this.parentContainer.setTag(null);
        setRootTag(root);
        // Called last, after every field is set; it overwrites the all-ones initial flags with bit
        // 0 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is mapped to no field, so it only marks that a bind was asked for.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here does nothing but clear the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as every write; with no included binding, this flag alone
            // decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag; no view is updated because nothing in this layout is bound to a
            // value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
