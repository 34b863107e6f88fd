package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

/**
 * The root view is itself the RecyclerView, so there is no id map and only slot 0 is used.
 */
public class MusicItemRecommendedPlaylistsBindingImpl extends MusicItemRecommendedPlaylistsBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public MusicItemRecommendedPlaylistsBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // The count is 1 because the single view in slot 0 is also the root, and sViewsWithIds is
        // null.
        this(bindingComponent, root, r_2.u(root, 1, sIncludes, sViewsWithIds));
    }
    private MusicItemRecommendedPlaylistsBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // The RecyclerView passed to super is the root, so its tag is cleared here in place of a
        // separate mboundView0.
        this.recommendedPlaylistsList.setTag(null);
        C(_root);
        s();
    }

    @Override
    public final void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean w(int bindingIndex, int variableId, Object variable) {
        return false;
    }

    @Override
    public final void  s() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        y();
    }

}
