/*
 * Wires the onboarding program list layout, which has no variables of its own, so its work is
 * keeping the included retry binding in step with this one. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to retry. executeBindings clears its own bits and then runs
 * retry's pending bindings. A change reported for local field 0 sets bit 0x1, which schedules a
 * rebind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvenix.sweatwithkayla.R;

public class OnboardingProgramListActivityBindingImpl extends OnboardingProgramListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has four slots: the root ConstraintLayout at 0, the retry include at 1, the
        // list at 2 and the progress bar at 3. setIncludes(0, ...) places the general_retry_layout
        // include inside view 0 and puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"general_retry_layout"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.general_retry_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.program_list, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OnboardingProgramListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingProgramListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, the retry binding, which onFieldChange
        // handles as case 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links retry to this binding as its container.
        setContainedBinding(this.retry);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full refresh also rebinds the retry layout.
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
        // Work is pending if either this binding or the included retry binding has any.
        if (retry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Retry gets the same owner, so anything it observes follows this screen's lifecycle.
        retry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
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
     * Field id 0 sets bit 0x1 and returns true so a rebind is requested. Any other field id is
     * ignored and returns false.
     */
    private boolean onChangeRetry(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding Retry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This binding has no views of its own to update, so it only clears its bits.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work within this same pass.
        executeBindingsOn(retry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retry
        flag 1 (0x2L): null
    flag mapping end*/
}
