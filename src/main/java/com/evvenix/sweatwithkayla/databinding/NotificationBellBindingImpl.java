/*
 * Binds a layout with two top-level views, a bell image and a Badge, rather than a single root, so
 * both constructors take an array of root views. mapBindings() over the roots yields a two-slot
 * array with the bell at 0 and the badge at 1. The superclass gets _roots[0] as its root, and
 * setRootTag(_roots) tags each root. There are no variables, so executeBindings() only resets the
 * dirty flag that invalidateAll() set.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotificationBellBindingImpl extends NotificationBellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public NotificationBellBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private NotificationBellBindingImpl(DataBindingComponent bindingComponent, View[] _roots, Object[] bindings) {
        // Slot 0 is the bell and slot 1 the badge, but the superclass takes the badge first. Both
        // views have their layout tags cleared below, before the roots are tagged with this
        // binding.
        super(bindingComponent, _roots[0], 0
            , (com.evvenix.sweatwithkayla.ui.components.Badge) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        this.badge.setTag(null);
        this.bell.setTag(null);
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
