/*
 * Binds a FrameLayout root that holds a single ProgressBar with id loading, with no variables or
 * observed fields. Construction maps the tree into a two-slot array and passes the ProgressBar at
 * index 1 to the superclass. It keeps the root at index 0, tags it and calls invalidateAll(),
 * which sets one dirty bit and requests a rebind. The later executeBindings() pass has no view
 * updates to run and only resets the flags to 0.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class MusicItemPageLoadingBindingImpl extends MusicItemPageLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 1);
    }

    /**
     * All bits are set at the start, so hasPendingBindings() stays true until executeBindings() clears them. invalidateAll() resets the value
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MusicItemPageLoadingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MusicItemPageLoadingBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The 0 passed here is the number of observed local fields. With none registered,
        // onFieldChange() has nothing to handle and returns false.
        super(bindingComponent, _root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the tag the root view carried from the layout, which mapBindings() has already
        // read, so setRootTag() below can attach this binding instead.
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
