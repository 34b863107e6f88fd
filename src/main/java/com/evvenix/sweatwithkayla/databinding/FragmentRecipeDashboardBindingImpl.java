/*
 * Binds a ConstraintLayout root that holds a collections list, a search tag and a loading progress
 * bar, with no data variables. mapBindings fills a four-slot array from the id table. The private
 * constructor passes slots 1 to 3 to the base class and tags the root with this binding. After
 * that, all work reduces to a dirty-flag word kept under the instance lock, which invalidateAll
 * sets and executeBindings clears.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;

public class FragmentRecipeDashboardBindingImpl extends FragmentRecipeDashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The list, search button and loading indicator take slots 1, 2 and 3. Slot 0 stays
        // reserved for the root, which is why mapBindings is asked for 4 slots.
        sparseIntArray.put(R.id.recipe_collections_list, 1);
        sViewsWithIds.put(R.id.search_button, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    public FragmentRecipeDashboardBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRecipeDashboardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The base parameter order is progress bar, list, tag, so the slots are read as 3, 1, 2.
        super(bindingComponent, view, 0, (ProgressBar) objArr[3], (LinearLayout) objArr[1], (Tag) objArr[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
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

    /**
     * Returns true for any variable id without storing or applying the value.
     */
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
