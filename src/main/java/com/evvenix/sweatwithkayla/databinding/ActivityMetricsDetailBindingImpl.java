/*
 * Completes the metrics detail binding by telling mapBindings where each view sits and then
 * casting the collected slots into the base fields. Slot 0 is the root frame, slot 1 the included
 * retry layout's binding, and slots 2 to 17 the sixteen views found by id. The layout has no
 * variables, so the remaining methods keep the nested retry binding in step: invalidation, pending
 * checks, the lifecycle owner and rebinding all pass on to it. A whole change in the retry binding
 * sets dirty bit 0x1 for the next executeBindings.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.activity_metrics_detail.
 */
public class ActivityMetricsDetailBindingImpl extends ActivityMetricsDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: one for the root, one for the include and sixteen for id lookups.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The retry layout is included directly under the root (index 0), and its binding goes to
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"general_retry_layout"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.general_retry_layout});
        // Ids fill slots 2 to 17 in the same order as the base constructor's view arguments,
        // except retryLayout, which comes from slot 1 between openSettings (15) and
        // ringMetricsContainer (16).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_button, 2);
        sViewsWithIds.put(R.id.calories_container, 3);
        sViewsWithIds.put(R.id.calories_icon, 4);
        sViewsWithIds.put(R.id.calories_value, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.daily_average, 7);
        sViewsWithIds.put(R.id.daily_goal, 8);
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.max_output, 10);
        sViewsWithIds.put(R.id.metric_goal_or_unit, 11);
        sViewsWithIds.put(R.id.metric_icon, 12);
        sViewsWithIds.put(R.id.metric_stats_title, 13);
        sViewsWithIds.put(R.id.metric_value, 14);
        sViewsWithIds.put(R.id.open_settings, 15);
        sViewsWithIds.put(R.id.ring_metrics_container, 16);
        sViewsWithIds.put(R.id.ring_view, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMetricsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the inflated tree once and fills an array of 18 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMetricsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, is reserved for retryLayout. Changing a slot index here
        // without changing the table above would cast the wrong view.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.components.MetricsCard) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.components.MetricsCard) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (com.evvenix.sweatwithkayla.ui.components.MetricsCard) bindings[10]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[13]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[14]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[15]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[16]
            , (com.evvenix.sweatwithkayla.ui.components.RingView) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's mapping tag is cleared before setRootTag marks it with this binding.
        this.mboundView0.setTag(null);
        // Ties the retry binding to this one so the two rebind together.
        setContainedBinding(this.retryLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for no variable but marks the binding as pending; the retry
                // binding is invalidated too before a single rebind request.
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
        // A pending retry binding also counts, since executeBindings runs it.
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables in this layout, so the id and value are not read.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The retry binding gets the same lifecycle owner, so both observe under one lifecycle.
        retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the retry binding, the only tracked field; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeRetryLayout((com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRetryLayout(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding RetryLayout, int fieldId) {
        // Only a whole change of the retry binding (BR._all) sets bit 0x1 and asks for a rebind by
        // returning true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a change that arrives mid-bind leaves
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the retry binding's pending work is the whole pass, since this layout binds no
        // values itself.
        executeBindingsOn(retryLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
