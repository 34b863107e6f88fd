/*
 * Wires the create-external-workout layout to its views and fills in fixed content when it first
 * binds. A static include table and an id table assign each view a slot in a 10-element array; the
 * constructor casts those slots into the base class fields, clears the binding tags and queues a
 * full bind. Work is tracked in mDirtyFlags under a lock: bit 0x2 marks the full bind set by
 * invalidateAll, and bit 0x1 marks a change reported by the included button binding.
 * executeBindings claims and clears the flags, sets the texts and top margin only when 0x2 is
 * present, and then runs the button binding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvenix.sweatwithkayla.R;

public class ActivityCreateExternalWorkoutBindingImpl extends ActivityCreateExternalWorkoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits start set, and the constructor's invalidateAll then narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    static {
        // Slot 0 is the root FrameLayout, and it includes layout_gradient_button at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[]{"layout_gradient_button"},
                new int[]{3},
                new int[]{R.layout.layout_gradient_button});
        // Only views reached by id are listed here, in slots 4 to 9; slots 0 to 2 carry binding
        // tags instead, which the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workout_content, 4);
        sViewsWithIds.put(R.id.workout_name_input_text, 5);
        sViewsWithIds.put(R.id.summary_title, 6);
        sViewsWithIds.put(R.id.when_cell, 7);
        sViewsWithIds.put(R.id.workout_notes_title, 8);
        sViewsWithIds.put(R.id.notes_input_text, 9);
    }

    public ActivityCreateExternalWorkoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityCreateExternalWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included button binding, watched as local field id
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[2],
                (com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) bindings[3],
                (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[9],
                (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[6],
                (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[7],
                (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4],
                (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[5],
                (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[8],
                (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
        );
        this.durationCell.setTag(null);
        // Registering the included binding lets it be notified with this one and run through
        // executeBindingsOn.
        setContainedBinding(this.layoutGradientButton);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.workoutTitle.setTag(null);
        setRootTag(root);
        // This must come last so that the first bind runs with every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed in, so a pending 0x1 is dropped, since the
            // full bind that replaces it already covers it.
            mDirtyFlags = 0x2L;
        }
        layoutGradientButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included button binding also counts as pending here.
        if (layoutGradientButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every call returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included binding observing under the same lifecycle.
        layoutGradientButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutGradientButton((com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutGradientButton(LayoutGradientButtonBinding LayoutGradientButton, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                // executeBindings acts on no view for bit 0x1; the bit only makes the binding
                // report pending work, and returning true causes a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared inside one lock, so a change that arrives during this
        // pass is kept for the next pass and not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after invalidateAll the flags are 0x2 and this block runs; after only
        // a button change they are 0x1 and it is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.showValue(this.durationCell, com.evvenix.sweatwithkayla.utils.TextUtils.capitaliseFirstLetter(this.durationCell.getResources().getString(R.string.add)), (java.lang.Integer) null);
            this.layoutGradientButton.setButtonText(getRoot().getResources().getString(R.string.save));
            // Both dimensions come back in pixels, so the top margin is the collapsed
            // navigation-bar height plus the 32dp spacing.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setMarginTop(this.workoutTitle, this.workoutTitle.getResources().getDimension(R.dimen.navigation_bar_height_collapsed) + this.workoutTitle.getResources().getDimension(R.dimen.dimen_32dp));
        }
        // The included binding executes after this binding's own views are set.
        executeBindingsOn(layoutGradientButton);
    }
}
