/*
 * Binds a ConstraintLayout root with a SweatTextView at R.id.title and two TabBar views,
 * R.id.tab_bar and R.id.tab_bar_small_width. Mapping fills four slots and the constructor forwards
 * slots 1 to 3 to the superclass. One dirty bit marks a pass as due after construction or
 * invalidateAll. That pass sets nothing on the views and only clears the bit.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class ComponentActivityTabBarBindingImpl extends ComponentActivityTabBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tab_bar, 2);
        // These three ids plus the root make the four slots passed to mapBindings below.
        sViewsWithIds.put(R.id.tab_bar_small_width, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ComponentActivityTabBarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentActivityTabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both TabBars come first in id order (tab_bar, then tab_bar_small_width) and the title
        // comes last, so the slots read 2, 3, 1. Mixing up the two TabBar slots would swap which
        // bar each field holds.
        super(bindingComponent, root, 0
            , (TabBar) bindings[2]
            , (TabBar) bindings[3]
            , (SweatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
