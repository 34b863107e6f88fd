package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

public class ComponentActivityHeadlineBindingImpl extends ComponentActivityHeadlineBinding  {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ComponentActivityHeadlineBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // Two slots: root at 0 and the container at 1. The count must stay one above the highest
        // mapped slot.
        this(bindingComponent, root, r_2.u(root, 2, sIncludes, sViewsWithIds));
    }
    private ComponentActivityHeadlineBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        // The root is held as a NestedScrollView; a different view type at slot 0 would fail this
        // cast.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        s();
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void s() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        y();
    }

    @Override
    public final void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean w(int variableId, int fieldId, Object variable) {
        // Always false, so only s() marks this binding dirty again.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
