/*
 * Fills the food wrapper binding's fields from the inflated layout and keeps a one-bit dirty
 * state, with no variables or observed fields. mapBindings gathers the root FrameLayout into slot
 * 0 and the tab bar, pager and tooltip lock into slots 1 to 3. The private constructor casts them
 * into the parent's fields, and executeBindings only clears the pending flag.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class FragmentFoodWrapBindingImpl extends FragmentFoodWrapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager takes slot 2 but is the second constructor argument, after container, so the
        // casts follow these slot numbers, not argument order.
        sViewsWithIds.put(R.id.food_tab_bar, 1);
        sViewsWithIds.put(R.id.food_pager, 2);
        sViewsWithIds.put(R.id.tooltips_page_lock, 3);
    }

    public FragmentFoodWrapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFoodWrapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.widget.ControllableViewPager) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.TabLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it requests never sees an unassigned
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write because there are no variables. A pass only marks the
            // binding clean, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
