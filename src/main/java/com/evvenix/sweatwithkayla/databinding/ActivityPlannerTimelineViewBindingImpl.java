/*
 * Concrete binding for activity_planner_timeline_view. A static table lists seven slots, from the
 * root at 0 to the tooltip lock at 6, and mapBindings fills them from the inflated tree before the
 * constructor hands each to its field. The included retry layout is the one observed field, so
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it
 * alongside this binding's own flags.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityPlannerTimelineViewBindingImpl extends ActivityPlannerTimelineViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at slot 1 (content) and its binding lands in slot 2;
        // the three arrays pair layout name, slot and layout id.
        sIncludes.setIncludes(1, 
            new String[] {"general_retry_layout"},
            new int[] {2},
            new int[] {R.layout.general_retry_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id rather than by binding tag, each given a fixed slot from 3 to 6.
        sViewsWithIds.put(R.id.timeline_list, 3);
        sViewsWithIds.put(R.id.loading_gauge, 4);
        sViewsWithIds.put(R.id.log_workout_fab, 5);
        sViewsWithIds.put(R.id.tooltips_page_lock, 6);
    }

    public ActivityPlannerTimelineViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlannerTimelineViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.container.setTag(null);
        this.content.setTag(null);
        // Registers the retry binding as a child of this one, so rebind requests from it are
        // routed through this binding.
        setContainedBinding(this.retryLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full invalidate; 0x1 is kept for changes reported by
                // retryLayout.
                mDirtyFlags = 0x2L;
        }
        retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have a dirty child, so the retry layout is checked as well.
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRetryLayout((com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRetryLayout(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding RetryLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // fieldId 0 on the child is recorded as flag 0x1, and returning true
                        // reports that a rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executing the child here keeps the included layout in step with this binding in a single
        // pass.
        executeBindingsOn(retryLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryLayout
    flag mapping end*/
}
