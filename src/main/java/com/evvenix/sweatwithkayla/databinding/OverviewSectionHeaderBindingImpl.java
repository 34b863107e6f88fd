package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * Binds a LinearLayout header holding a title text view and a circuits text view.
 */
public class OverviewSectionHeaderBindingImpl extends OverviewSectionHeaderBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_header_title, 1);
        sViewsWithIds.put(R.id.circuits, 2);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OverviewSectionHeaderBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // There are 3 slots: root 0, section_header_title 1 and circuits 2.
        this(bindingComponent, root, r_2.u(root, 3, sIncludes, sViewsWithIds));
    }
    private OverviewSectionHeaderBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
        // Name order puts circuits (slot 2) before the title (slot 1). Both are SweatTextView, so
        // a swap would not throw; it would bind the wrong view.
        super(bindingComponent, _root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        y();
    }

}
