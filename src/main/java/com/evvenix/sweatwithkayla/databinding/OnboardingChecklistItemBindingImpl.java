/*
 * Binds a checklist row: a LinearLayout root holding a CheckBox component and a SweatTextView
 * label. mapBindings() fills a three-slot array, slot 0 for the root and slots 1 and 2 from the id
 * table. The private constructor passes the checkbox and label to the superclass, keeps the root,
 * tags it and calls invalidateAll(). There are no variables or observed fields, so
 * executeBindings() only resets the dirty flag and onFieldChange() always returns false.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class OnboardingChecklistItemBindingImpl extends OnboardingChecklistItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The casts below read these slot indices, so check_box must stay at 1 and check_list_item
        // at 2. The array size of 3 passed to mapBindings() must also cover the highest index.
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.check_list_item, 2);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OnboardingChecklistItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnboardingChecklistItemBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0
            , (com.evvenix.sweatwithkayla.ui.components.CheckBox) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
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
