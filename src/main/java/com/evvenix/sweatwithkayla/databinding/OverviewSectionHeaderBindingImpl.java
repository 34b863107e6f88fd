/*
 * Binds a header row: a LinearLayout root holding two SweatTextView labels, section_header_title
 * and circuits. mapBindings() builds a three-slot array, with slot 0 for the root and slots 1 and
 * 2 from the id table. The private constructor passes slot 2 and then slot 1 to the superclass,
 * keeps and tags the root, and calls invalidateAll(). With no variables, executeBindings() does
 * nothing but reset the dirty flag that invalidateAll() set to 0x1.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class OverviewSectionHeaderBindingImpl extends OverviewSectionHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_header_title, 1);
        sViewsWithIds.put(R.id.circuits, 2);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OverviewSectionHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OverviewSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // Both slots are cast to SweatTextView. Swapping the ids in the table would therefore not
        // fail at runtime, but would hand each view to the other's field.
        super(bindingComponent, _root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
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
