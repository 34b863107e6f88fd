/*
 * Binds a layout whose LinearLayout root holds a tab bar and a pager, with no data variables to
 * apply. The public constructor has ViewDataBinding.mapBindings gather the root and both id-marked
 * views into a three-slot array. The private constructor passes those views to the base class and
 * registers itself on the root. A dirty-flag word under the instance lock tracks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it.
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
import com.evvenix.sweatwithkayla.ui.widget.ControllableViewPager;

public class FragmentCommunityTabBindingImpl extends FragmentCommunityTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root, so id-marked views start at slot 1; every slot number here must stay
        // below the size 3 given to mapBindings.
        sparseIntArray.put(R.id.community_tab_bar, 1);
        sViewsWithIds.put(R.id.community_pager, 2);
    }

    public FragmentCommunityTabBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCommunityTabBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The base constructor takes the pager (slot 2) before the tab bar (slot 1), so parameter
        // order and slot order differ.
        super(bindingComponent, view, 0, (ControllableViewPager) objArr[2], (TabLayout) objArr[1]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
