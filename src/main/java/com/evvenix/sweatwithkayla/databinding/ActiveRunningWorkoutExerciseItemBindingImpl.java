/*
 * Implements the exercise item binding. The static tables tell mapBindings where each view lands
 * in a nine-slot array: the root at 0, the included weight logging row at 1 and the views with ids
 * at 2 to 8. The constructor hands slots 1 to 8 to the fields. The layout binds no values of its
 * own. Its work is to pass invalidation, pending checks, the lifecycle owner and rebinding through
 * to the included row.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.active_running_workout_exercise_item.
 */
public class ActiveRunningWorkoutExerciseItemBindingImpl extends ActiveRunningWorkoutExerciseItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Under the root, which is slot 0, the layout named intra_workout_weight_logging_row is
        // included at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"intra_workout_weight_logging_row"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.intra_workout_weight_logging_row});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot that the constructor reads for the matching field, for example
        // cardio_timer to slot 2.
        sViewsWithIds.put(R.id.cardio_timer, 2);
        sViewsWithIds.put(R.id.detail, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.video, 5);
        sViewsWithIds.put(R.id.video_container, 6);
        sViewsWithIds.put(R.id.video_left_scrim, 7);
        sViewsWithIds.put(R.id.video_right_scrim, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActiveRunningWorkoutExerciseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActiveRunningWorkoutExerciseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the included row, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (com.evvenix.sweatwithkayla.workout.widget.AutoResizeWorkoutTitle) bindings[4]
            , (com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.evvenix.sweatwithkayla.databinding.IntraWorkoutWeightLoggingRowBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the row as contained in this binding, so the row's rebinds go through this
        // one.
        setContainedBinding(this.weightLoggingContainer);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, and the row is invalidated along with it.
                mDirtyFlags = 0x2L;
        }
        weightLoggingContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row counts as pending here.
        if (weightLoggingContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included row gets the same lifecycle owner.
        weightLoggingContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeightLoggingContainer((com.evvenix.sweatwithkayla.databinding.IntraWorkoutWeightLoggingRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeightLoggingContainer(com.evvenix.sweatwithkayla.databinding.IntraWorkoutWeightLoggingRowBinding WeightLoggingContainer, int fieldId) {
        // Only a change of every property, BR._all, sets flag 0x1. A change to a single property
        // of the row returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included row's pending bindings. No view of this layout is bound directly.
        executeBindingsOn(weightLoggingContainer);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weightLoggingContainer
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
