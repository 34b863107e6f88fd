package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * Binds a FrameLayout root with one ProgressBar under R.id.loading. There are no variables, so w()
 * always returns false.
 */
public class MusicRecommendedPlaylistPageLoadingBindingImpl extends MusicRecommendedPlaylistPageLoadingBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 1);
    }

    /**
     * -1 marks every bit dirty until the constructor's s() call sets exactly 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MusicRecommendedPlaylistPageLoadingBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // There are 2 slots: index 0 for the root and index 1 for the ProgressBar mapped to
        // R.id.loading.
        this(bindingComponent, root, r_2.u(root, 2, sIncludes, sViewsWithIds));
    }
    private MusicRecommendedPlaylistPageLoadingBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // The flag is written under the lock before y() runs, so a q() call on another thread,
        // which takes the same lock, sees it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        y();
    }

}
