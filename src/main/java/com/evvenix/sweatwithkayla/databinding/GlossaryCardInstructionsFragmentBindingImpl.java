/*
 * Concrete binding for the glossary card instructions layout. A single mapBindings walk fills a
 * nine-slot array: slot 0 holds the root NestedScrollView, and slots 1 to 8 hold the views whose
 * ids sViewsWithIds lists. The private constructor casts those slots to their view types for the
 * parent constructor and keeps the root for itself. No variables or observed fields exist, so
 * setVariable, onFieldChange and executeBindings leave every view untouched. Per-instance state is
 * only mDirtyFlags under the instance lock, which invalidateAll sets and executeBindings clears.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.glossary_card_instructions_fragment.
 */
public class GlossaryCardInstructionsFragmentBindingImpl extends GlossaryCardInstructionsFragmentBinding {

    /**
     * null tells mapBindings there are no included layouts here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots. Example: R.id.video gives slot 7, which is cast to WorkoutVideoView
        // and passed as the seventh view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardio_timer, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.equipment_list, 3);
        sViewsWithIds.put(R.id.exercise_name, 4);
        sViewsWithIds.put(R.id.steps_list, 5);
        sViewsWithIds.put(R.id.substitution_tag, 6);
        sViewsWithIds.put(R.id.video, 7);
        sViewsWithIds.put(R.id.video_container, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public GlossaryCardInstructionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus eight ids; the array must reach index 8 for video_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 8 line up with the parent's parameters one for one. 0 means no observed fields.
     */
    private GlossaryCardInstructionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.TagList) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[6]
            , (com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Slot 0 is the root NestedScrollView, held here since the parent class keeps no reference
        // to it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used for the root, then setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock and calls requestRebind so a pass runs later. The constructor's
     * call to this is why a fresh binding reports pending bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means work is pending. Example: 0x1 after construction gives true, and 0
     * after a pass gives false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local field ids exist, so the switch is empty and false is returned; no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock. No view is updated, so the pass only clears the
     * pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
