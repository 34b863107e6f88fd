/*
 * Binds a layout with two top-level RecyclerViews, selectedList and unselectedList, each of which
 * is a root in its own right. mapBindings() over the root array gives a two-slot array with
 * selectedList at 0 and unselectedList at 1. The superclass uses _roots[0] as its main root, while
 * setRootTag(_roots) tags both. Only a dirty flag is tracked: invalidateAll() sets it and
 * executeBindings() clears it.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OnboardingRefactorMultipleSelectListBindingImpl extends OnboardingRefactorMultipleSelectListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because neither list is found by id. Both come from the root array itself, which is
        // why the array size passed to mapBindings() equals the number of roots.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public OnboardingRefactorMultipleSelectListBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private OnboardingRefactorMultipleSelectListBindingImpl(DataBindingComponent bindingComponent, View[] _roots, Object[] bindings) {
        super(bindingComponent, _roots[0], 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.selectedList.setTag(null);
        this.unselectedList.setTag(null);
        setRootTag(_roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int bindingIndex, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void  invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
