/*
 * Binds a layout whose root is a FrameLayout holding one image view with id logo, with no bound
 * variables or expressions. The public constructor maps the view tree into a two-slot array. The
 * private constructor passes the image view to the superclass, tags the root and calls
 * invalidateAll(), which marks the binding dirty and asks for a rebind. executeBindings() later
 * only clears the flag, so hasPendingBindings() turns false.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class MusicItemLogoBindingImpl extends MusicItemLogoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 in the array built by mapBindings(). Slot 0 is kept for the root, which is why
        // the array size passed below is 2.
        sViewsWithIds.put(R.id.logo, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() call
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MusicItemLogoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MusicItemLogoBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            // Returns true for any variable id and stores nothing, since this binding has no
            // variable fields to set.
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
