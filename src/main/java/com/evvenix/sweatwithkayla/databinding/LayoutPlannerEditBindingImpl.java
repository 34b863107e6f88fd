/*
 * Looks up the planner edit views by id and passes them to the parent class, with the root
 * LinearLayout serving as eventDetailContainer. The layout has no variables or expressions, so
 * executeBindings only clears the pending flag. The constructor marks the binding pending through
 * invalidateAll.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class LayoutPlannerEditBindingImpl extends LayoutPlannerEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three ids fill slots 1 to 3; slot 0 is the root, so mapBindings is asked for 4
        // slots.
        sViewsWithIds.put(R.id.event_edit_icon, 1);
        sViewsWithIds.put(R.id.event_date, 2);
        sViewsWithIds.put(R.id.event_edit, 3);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPlannerEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPlannerEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because bindings[0] is the root, eventDetailContainer and the root are the same view.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the root tag used to locate the container.
        this.eventDetailContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
