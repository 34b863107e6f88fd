/*
 * Writes one set's WeightInputData and the list-based circuit flag into the input row: the set
 * number label, the reps-or-seconds field, the weight field, and whether the reps field is
 * enabled. Each setter stores its value, sets its own dirty bit (0x1 for the flag, 0x2 for the
 * data) and schedules a rebind. invalidateAll sets 0x4 to force every view. executeBindings
 * snapshots the bits and then updates only the views whose inputs changed, so setting the flag
 * alone does not overwrite text the user has typed.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * One set of the weight logging list: the set number, the reps (or seconds) field and the weight
 * field. The reps field is locked for list-based circuits, whose reps are set by the workout.
 */
public class WeightLoggingInputItemBindingImpl extends WeightLoggingInputItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.widget.SweatTextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WeightLoggingInputItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 and 2 are the two text fields handed to the parent
        // constructor, and 3 is the set number label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WeightLoggingInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Resets the tags used during mapping on every bound view, including the two fields held
        // by the parent class.
        this.repsSecsInput.setTag(null);
        this.weightInput.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks used in executeBindings, 0x5 and 0x6, so this
                // refresh rewrites every view.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 57 and 58 are the ids the two setters report to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (57 == variableId) {
            setListBasedCircuit((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setWeightInputData((com.evvenix.sweatwithkayla.workout.activeworkout.WeightLoggingActivity.WeightInputData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListBasedCircuit(@Nullable java.lang.Boolean ListBasedCircuit) {
        this.mListBasedCircuit = ListBasedCircuit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public void setWeightInputData(@Nullable com.evvenix.sweatwithkayla.workout.activeworkout.WeightLoggingActivity.WeightInputData WeightInputData) {
        this.mWeightInputData = WeightInputData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observed fields, edits inside a WeightInputData object do not reach the views.
        // Only calling setWeightInputData again, even with the same object, does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so bits set by a setter during this pass are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean listBasedCircuit = mListBasedCircuit;
        com.evvenix.sweatwithkayla.workout.activeworkout.WeightLoggingActivity.WeightInputData weightInputData = mWeightInputData;
        int weightInputDataCount = 0;
        boolean weightInputDataTimeBased = false;
        int weightInputDataTime = 0;
        int weightInputDataReps = 0;
        float weightInputDataWeight = 0f;
        java.lang.String weightInputDataTimeBasedWeightInputDataTimeWeightInputDataReps = null;
        java.lang.String weightInputDataWeightString = null;
        java.lang.String mboundView3AndroidStringWorkoutSetNumberWithVariableWeightInputDataCount = null;

        // 0x6 is the data bit plus the full-refresh bit, so the label and field texts are
        // recomputed only when one of them is set.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null WeightInputData leaves every read at its zero default, giving set number
                // 0, a reps field of 0 and an empty weight field.
                if (weightInputData != null) {
                    // read weightInputData.count
                    weightInputDataCount = weightInputData.getCount();
                    // read weightInputData.timeBased
                    weightInputDataTimeBased = weightInputData.getTimeBased();
                    // read weightInputData.time
                    weightInputDataTime = weightInputData.getTime();
                    // read weightInputData.reps
                    weightInputDataReps = weightInputData.getReps();
                    // read weightInputData.weight
                    weightInputDataWeight = weightInputData.getWeight();
                }
                // read @string/workout_set_number_with_variable
                mboundView3AndroidStringWorkoutSetNumberWithVariableWeightInputDataCount = mboundView3.getResources().getString(R.string.workout_set_number_with_variable, java.lang.String.valueOf(weightInputDataCount));
                // read weightInputData.timeBased ? weightInputData.time : weightInputData.reps
                weightInputDataTimeBasedWeightInputDataTimeWeightInputDataReps = java.lang.String.valueOf(((weightInputDataTimeBased) ? (weightInputDataTime) : (weightInputDataReps)));
                // read weightInputData.weight > 0 ? String.valueOf(weightInputData.weight) : ""
                weightInputDataWeightString = ((weightInputDataWeight > 0f) ? (java.lang.String.valueOf(weightInputDataWeight)) : (""));
        }
        // 0x5 is the flag bit plus the full-refresh bit. safeUnbox turns a null flag into false,
        // so the reps field is enabled unless the flag is true.
        if ((dirtyFlags & 0x5L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(listBasedCircuit)
                boolean androidxDatabindingViewDataBindingSafeUnboxListBasedCircuit = androidx.databinding.ViewDataBinding.safeUnbox(listBasedCircuit);

                // batch finished
            this.repsSecsInput.setEnabled(!androidxDatabindingViewDataBindingSafeUnboxListBasedCircuit);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringWorkoutSetNumberWithVariableWeightInputDataCount);
            // Example: a time-based set with time 45 and reps 10 shows 45. A set with timeBased
            // false shows its reps instead, written as a whole number.
            this.repsSecsInput.setText(weightInputDataTimeBasedWeightInputDataTimeWeightInputDataReps);
            // Example: weight 12.5 shows "12.5" and weight 20 shows "20.0", since the float is
            // turned into text as is. A weight of 0 or less shows an empty field.
            this.weightInput.setText(weightInputDataWeightString);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listBasedCircuit
        flag 1 (0x2L): weightInputData
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
