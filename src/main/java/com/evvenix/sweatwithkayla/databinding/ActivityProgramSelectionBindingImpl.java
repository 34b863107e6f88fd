/*
 * Implements the program selection binding by locating its views once and tracking whether
 * bindings still need to run. Static tables describe four binding slots: the root, the included
 * retry layout, the list and the progress view. mapBindings fills an array in that order, and the
 * private constructor casts each slot. A long of dirty flags, guarded by synchronizing on this,
 * records pending work. invalidateAll and changes in the retry binding set bits, while
 * executeBindings clears them and forwards to the retry binding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.BR;
import com.evvenix.sweatwithkayla.R;

public class ActivityProgramSelectionBindingImpl extends ActivityProgramSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and holds one include, general_retry_layout, which is placed in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"general_retry_layout"},
            new int[] {1},
            new int[] {R.layout.general_retry_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with ids that are not includes: program_list goes to slot 2 and progress to slot
        // 3, matching the casts in the constructor.
        sViewsWithIds.put(R.id.program_list, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProgramSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityProgramSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 registers one observed local field, id 0, which onFieldChange maps to the
        // retry binding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so its change notifications reach this
        // binding.
        setContainedBinding(this.retry);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated as well, so a full rebind covers both bindings.
        retry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (retry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        retry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRetry((com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the BR._all notification marks this binding dirty and returns true; any other field id
     * is ignored.
     */
    private boolean onChangeRetry(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding Retry, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change arriving meanwhile sets its bit
            // again and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(retry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retry
    -keyed flags (bit or'ed):
    -keyed-all: 0x1L
    -full flag range: 0x1L
    */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
