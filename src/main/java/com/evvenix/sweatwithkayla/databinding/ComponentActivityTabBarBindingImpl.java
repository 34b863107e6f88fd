package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class ComponentActivityTabBarBindingImpl extends ComponentActivityTabBarBinding  {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tab_bar, 2);
        sViewsWithIds.put(R.id.tab_bar_small_width, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentActivityTabBarBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // Four slots: root 0, title 1, tab bar 2, small-width tab bar 3.
        this(bindingComponent, root, r_2.u(root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentActivityTabBarBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // Both tab bars are TabBar, so swapping slots 2 and 3 would compile and run but bind each
        // field to the other view.
        super(bindingComponent, root, 0
            , (TabBar) bindings[2]
            , (TabBar) bindings[3]
            , (SweatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        s();
    }

    @Override
    public final boolean q() {
        // The flag is read under the lock, because Java does not guarantee that an unsynchronized
        // 64-bit long write is atomic.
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
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
