/*
 * Binds a scrolling screen whose NestedScrollView root holds a LinearLayout at R.id.container and
 * four TabLayout components at tablayout1, tablayout2, tablayout4 and tablayout5. mapBindings
 * fills six slots, and the constructor hands slots 1 to 5 to the superclass in slot order. A
 * single dirty bit, read and written under this instance's lock, marks a binding pass as due. That
 * pass only clears the bit.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabLayout;

public class ComponentActivityTabBindingImpl extends ComponentActivityTabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tablayout1, 2);
        sViewsWithIds.put(R.id.tablayout2, 3);
        sViewsWithIds.put(R.id.tablayout4, 4);
        // Slots are numbered in sequence whatever the id names are: tablayout4 sits in slot 4 and
        // tablayout5 in slot 5, next to tablayout2 in slot 3.
        sViewsWithIds.put(R.id.tablayout5, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ComponentActivityTabBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComponentActivityTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TabLayout) bindings[2]
            , (TabLayout) bindings[3]
            , (TabLayout) bindings[4]
            , (TabLayout) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
        // No view updates run here, so clearing the flag is the whole pass.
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
        // Returns false for every variable and field, so only invalidateAll() makes this binding dirty again.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
