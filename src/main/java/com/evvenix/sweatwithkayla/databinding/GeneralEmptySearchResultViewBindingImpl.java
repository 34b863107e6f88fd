/*
 * Binds a layout made of a single LinearLayout root, which the base class exposes as noResultView,
 * with no child views mapped and no data variables. The one-slot array that mapBindings builds
 * holds just the root. The root's tag is cleared before the binding attaches itself to it.
 * Afterwards only a dirty-flag word changes: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GeneralEmptySearchResultViewBindingImpl extends GeneralEmptySearchResultViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view needs an id lookup, so mapBindings fills only slot 0, the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public GeneralEmptySearchResultViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private GeneralEmptySearchResultViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (LinearLayout) objArr[0]);
        this.mDirtyFlags = -1L;
        // The root doubles as noResultView, so there is no separate mboundView0 field whose tag
        // needs clearing.
        this.noResultView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
