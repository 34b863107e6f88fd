/*
 * Resolves a progress-summary row, rooted in a LinearLayout, into typed views: a complete icon, a
 * progress indicator, a headline, a progress text and a right arrow. mapBindings fills an array
 * using the slot numbers in the static table, and the private constructor casts each slot and
 * passes it up. No values are written to these views here. A single dirty flag, guarded by the
 * instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class LayoutSummaryProgressRowBindingImpl extends LayoutSummaryProgressRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Five ids take slots 1 to 5, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.complete_icon, 1);
        sViewsWithIds.put(R.id.progress_icon, 2);
        sViewsWithIds.put(R.id.headline, 3);
        sViewsWithIds.put(R.id.progress_text, 4);
        sViewsWithIds.put(R.id.right_arrow, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSummaryProgressRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, which is the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSummaryProgressRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 1, 3, 2, 4, 5, so the headline at slot 3 comes before the
        // progress indicator at slot 2, matching the superclass's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.ProgressIndicator) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // The root LinearLayout from slot 0 is held here, since the super call receives only the
        // five child views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Storing 1 replaces the all-ones starting value; the lock covers only this write,
                // and requestRebind runs after it is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the lock so a write from invalidateAll or executeBindings on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are bound in this layout.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed field exists to report a change for.
        return false;
    }

    // Nothing is bound, so executing only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
