package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.n;

import com.evvenix.sweatwithkayla.R;

public class LayoutSubchapterBindingImpl extends LayoutSubchapterBinding {

    @Nullable
    private static final n sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps status to index 1 and subchapter_list to 2; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.subchapter_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSubchapterBindingImpl(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 3 is the root plus the two ids.
        this(bindingComponent, root, u(root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSubchapterBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // Casts must match the views at those indices: a text view at 1, a RecyclerView at 2.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        // Called after the root and both view fields are set.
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
            // Cleared under the same lock s and q use, so another thread never reads a
            // half-written long.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
