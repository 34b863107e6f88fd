/*
 * Binds the forum overview layout, including a nested empty-result binding, and keeps the two in
 * step. mapBindings builds a seven-slot array in which slot 1, a FrameLayout, hosts the included
 * general_empty_search_result_view layout, whose binding lands in slot 3. invalidateAll,
 * hasPendingBindings and executeBindings each forward to that child. A child change reported
 * through onFieldChange sets flag 0, so the parent rebinds too.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.BR;
import com.evvenix.sweatwithkayla.R;

public class FragmentForumOverviewBindingImpl extends FragmentForumOverviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover the root, the include host, the child binding and the four id-mapped
        // views. setIncludes tells mapBindings that slot 1 contains one include of the named
        // layout, bound into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"general_empty_search_result_view"},
            new int[] {3},
            new int[] {R.layout.general_empty_search_result_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.retry_layout, 2);
        sViewsWithIds.put(R.id.list_swipe_refresh, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.write_post_fab, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentForumOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentForumOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, tracks noResultView so that its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.evvenix.sweatwithkayla.databinding.GeneralEmptySearchResultViewBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers noResultView as a child, so its bindings run as part of this binding's passes.
        setContainedBinding(this.noResultView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation. The child is invalidated separately
                // because its own flags live in the child.
                mDirtyFlags = 0x2L;
        }
        noResultView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child has unflushed changes.
        if (noResultView.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onChangeNoResultView((com.evvenix.sweatwithkayla.databinding.GeneralEmptySearchResultViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoResultView(com.evvenix.sweatwithkayla.databinding.GeneralEmptySearchResultViewBinding NoResultView, int fieldId) {
        // Only BR._all, a full invalidation of the child, sets flag 0 and returns true. Any
        // narrower field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child pass, so a change arriving during that pass raises a
        // new flag instead of being wiped.
        executeBindingsOn(noResultView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noResultView
        flag 1 (0x2L): null
    flag mapping end*/
}
