/*
 * Fills CommunityForumFilteredActivityBinding from an inflated tree. A static table gives each
 * view id a slot in the array from ViewDataBinding.mapBindings, and the private constructor casts
 * those slots into the superclass fields. With no variables, executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class CommunityForumFilteredActivityBindingImpl extends CommunityForumFilteredActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4, with slot 0 left for the LinearLayout root; for example, R.id.list maps to
        // 4, and bindings[4] becomes the RecyclerView list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_name, 1);
        sViewsWithIds.put(R.id.number_of_discussions, 2);
        sViewsWithIds.put(R.id.list_swipe_refresh, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunityForumFilteredActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 5: four mapped views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommunityForumFilteredActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then picks slots in superclass order; for example,
        // listSwipeRefresh comes from bindings[3].
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a binding pass pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; nonzero means pending.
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
        // Any id is accepted and its value ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
