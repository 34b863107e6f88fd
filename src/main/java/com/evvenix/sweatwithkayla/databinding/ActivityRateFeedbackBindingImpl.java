/*
 * Binds the rate feedback layout, whose root LinearLayout is the content field. The four other
 * views are found by id into slots 1 to 4, so only the root carries a binding tag. The constructor
 * clears that tag and calls invalidateAll, which sets bit 0x1 and asks for a rebind;
 * executeBindings then clears the flags under the lock and applies a bottom spacing to the root.
 * With no variables or observed fields, invalidateAll is the only source of a pass after
 * construction.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityRateFeedbackBindingImpl extends ActivityRateFeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.feedback, 2);
        sViewsWithIds.put(R.id.privacy_text_view, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }

    public ActivityRateFeedbackBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRateFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.PrivacyComplianceTextView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[4]
            );
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so the first pass sees only bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets an invalidateAll during the pass set the bit again for
            // a later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // For example, dimensions of 112px and 64px give a spacing of 176f on the root.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setBottomSpacing(this.content, this.content.getResources().getDimension(R.dimen.navigation_bar_height_collapsed) + this.content.getResources().getDimension(R.dimen.dimen_32dp));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
