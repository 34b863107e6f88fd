package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * Binds a FrameLayout root holding one ProgressBar found by R.id.loading. Nothing is observed.
 */
public class MusicItemPageLoadingBindingImpl extends MusicItemPageLoadingBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 1);
    }

    /**
     * All bits are set at the start, so q() stays true until j() clears them. s() resets the value
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MusicItemPageLoadingBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // A count of 2 gives the root index 0 and the loading bar index 1. It must grow if ids are
        // added to the map above.
        this(bindingComponent, root, r_2.u(root, 2, sIncludes, sViewsWithIds));
    }
    private MusicItemPageLoadingBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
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
        // No observable variables exist, so a change event never sets a dirty bit here.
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
