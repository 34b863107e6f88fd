/*
 * Fills CommunityBlogFragmentBinding from an inflated tree. A static id table tells
 * ViewDataBinding.mapBindings which array slot each view goes into, and the private constructor
 * casts those slots into the superclass fields. The layout declares no variables or observable
 * fields, so executeBindings writes nothing to the views and only clears the dirty flag.
 * invalidateAll, hasPendingBindings and executeBindings share that flag under the instance lock.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class CommunityBlogFragmentBindingImpl extends CommunityBlogFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot from 1 to 13, leaving slot 0 for the LinearLayout root. The
        // numbers only have to agree with the bindings[] indexes in the private constructor; for
        // example, R.id.list maps to 4, and bindings[4] is cast to RecyclerView and passed as
        // list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.category_list, 2);
        sViewsWithIds.put(R.id.list_swipe_refresh, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.no_result_view, 5);
        sViewsWithIds.put(R.id.filters, 6);
        sViewsWithIds.put(R.id.site_list, 7);
        sViewsWithIds.put(R.id.most_recent, 8);
        sViewsWithIds.put(R.id.sort_oldest, 9);
        sViewsWithIds.put(R.id.most_shared, 10);
        sViewsWithIds.put(R.id.most_followed, 11);
        sViewsWithIds.put(R.id.most_commented, 12);
        sViewsWithIds.put(R.id.highest_rated, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunityBlogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 14: the 13 mapped views plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CommunityBlogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, then picks slots in the superclass parameter order, which is not
        // slot order; for example, categoryList comes from bindings[2].
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.community.CommunitySearchBar) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, leaving the tag free for other use.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Leaves a binding pass pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it in this call.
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
            // With no variables in this layout, the value is dropped and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
