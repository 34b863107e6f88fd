package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

/**
 * The layout is two top-level RecyclerViews, so both are roots and there is no id map.
 */
public class OnboardingRefactorMultipleSelectListBindingImpl extends OnboardingRefactorMultipleSelectListBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public OnboardingRefactorMultipleSelectListBindingImpl(f_2 bindingComponent, @NonNull View[] roots) {
        // The count of 2 equals the number of roots. Slot 0 is the selected list and slot 1 the
        // unselected one.
        this(bindingComponent, roots, r_2.v(roots, 2, sIncludes, sViewsWithIds));
    }
    private OnboardingRefactorMultipleSelectListBindingImpl(f_2 bindingComponent, View[] _roots, Object[] bindings) {
        // Both slots are RecyclerViews, so swapping the indexes would not throw but would exchange
        // the two lists.
        super(bindingComponent, _roots[0], 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.selectedList.setTag(null);
        this.unselectedList.setTag(null);
        D(_roots);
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
