/*
 * Binds a layout made of a single RecyclerView that is itself the root, exposed as
 * recommendedPlaylistsList. No view is looked up by id, so sViewsWithIds is null and mapBindings()
 * fills a one-slot array where slot 0 is both root and list. The constructor tags the root and
 * calls invalidateAll(). executeBindings() has nothing to push into views and just clears the
 * dirty flag.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MusicItemRecommendedPlaylistsBindingImpl extends MusicItemRecommendedPlaylistsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public MusicItemRecommendedPlaylistsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MusicItemRecommendedPlaylistsBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // The root and the list are the same view, so this clears that view's layout tag before
        // setRootTag() attaches the binding to it.
        this.recommendedPlaylistsList.setTag(null);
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
