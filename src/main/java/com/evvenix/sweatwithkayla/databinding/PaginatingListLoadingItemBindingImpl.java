package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * Binds a FrameLayout root holding one ProgressBar found by R.id.loading_gauge.
 */
public class PaginatingListLoadingItemBindingImpl extends PaginatingListLoadingItemBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_gauge, 1);
    }

    /**
     * Begins with all bits set. The constructor's s() call lowers it to 0x1, and j() clears it to
     * 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PaginatingListLoadingItemBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // There are 2 slots: the root at 0 and loading_gauge at 1.
        this(bindingComponent, root, r_2.u(root, 2, sIncludes, sViewsWithIds));
    }
    private PaginatingListLoadingItemBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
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
        // No variables are declared, so this binding never reports a change.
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
