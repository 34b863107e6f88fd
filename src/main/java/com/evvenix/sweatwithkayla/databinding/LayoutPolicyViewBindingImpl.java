package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.n;

import com.evvenix.sweatwithkayla.R;

public class LayoutPolicyViewBindingImpl extends LayoutPolicyViewBinding {

    @Nullable
    private static final n sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's value is the bindings index the private constructor reads it from; the root
        // sits at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.policy_text, 1);
        sViewsWithIds.put(R.id.bottom_line, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPolicyViewBindingImpl(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 3 is the root plus policy_text at 1 and bottom_line at 2.
        this(bindingComponent, root, u(root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPolicyViewBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // bottom_line at index 2 comes first because arguments follow the parent's parameter
        // order, not index order.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        s();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void s() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        y();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean q() {
        synchronized(this) {
            // Starts true, since the flag begins as all ones, and stays true until j clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are bound in this layout.
    @Override
    public boolean w(int localFieldId, int fieldId, Object object) {
        return false;
    }

    // Nothing is bound, so executing only clears the dirty flags.
    @Override
    public void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
