package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class LayoutSubchapterBindingImpl extends LayoutSubchapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps status to index 1 and subchapter_list to 2; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.subchapter_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSubchapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSubchapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the views at those indices: a text view at 1, a RecyclerView at 2.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the root and both view fields are set.
        invalidateAll();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are bound in this layout.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound, so executing only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll and hasPendingBindings use, so another thread never reads a
            // half-written long.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
