/*
 * Binds the purchase list layout, whose root FrameLayout is exposed as content and holds a
 * ConstraintLayout in slot 1. Four views are found by id into slots 2 to 5, and the constructor
 * casts them into the base class fields, clears the binding tags on the root and the inner
 * ConstraintLayout, then calls invalidateAll. That sets bit 0x1 and asks for a rebind, after which
 * executeBindings applies a bottom spacing to the inner ConstraintLayout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityPurchaseListBindingImpl extends ActivityPurchaseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.food_group_name, 2);
        sViewsWithIds.put(R.id.purchase_count_text, 3);
        sViewsWithIds.put(R.id.purchase_list_view, 4);
        // page_lock takes slot 5, so the count passed to mapBindings must be 6, one above the
        // highest slot used.
        sViewsWithIds.put(R.id.page_lock, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView1;

    public ActivityPurchaseListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.SelectionGroup) bindings[4]
            );
        // The root is the content field itself, so its binding tag is cleared through that field.
        this.content.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // Nothing is observed, so a field change never triggers a pass.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a concurrent invalidateAll set the bit again for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // For example, dimensions of 112px and 64px pass 176f as the spacing.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setBottomSpacing(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.navigation_bar_height_collapsed) + this.mboundView1.getResources().getDimension(R.dimen.dimen_32dp));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
