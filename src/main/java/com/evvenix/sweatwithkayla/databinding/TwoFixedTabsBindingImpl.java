/*
 * Binds a layout of a LinearLayout container, a custom TabLayout and two TabItem views into the
 * parent binding's fields. The layout has no variables and no expressions to evaluate. The static
 * table gives each view id a slot in the array that mapBindings fills, and the private constructor
 * casts those slots into the parent's fields. After that the binding is marked dirty, and
 * executeBindings only clears that flag because there is nothing to apply.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabLayout;

public class TwoFixedTabsBindingImpl extends TwoFixedTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the three
        // ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tablayout, 1);
        sViewsWithIds.put(R.id.tab1, 2);
        sViewsWithIds.put(R.id.tab2, 3);
    }

    public TwoFixedTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root plus the three views with ids; a fifth id would need this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TwoFixedTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabItem) bindings[2]
            , (TabItem) bindings[3]
            , (LinearLayout) bindings[0]
            , (TabLayout) bindings[1]
            );
        // Clears the tag on the root container once it has been located through the bindings
        // array.
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, as this binding has no variables whose changes need
                // their own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is all that is needed to make
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
