/*
 * Binds a second variant of the retry layout onto the same GeneralRetryLayoutBinding base: an
 * icon, heading, reason and retry button inside a ConstraintLayout root, with no data variables.
 * It uses the same id table, slot numbers and constructor order as GeneralRetryLayoutBindingImpl.
 * Code holding the base type therefore sees identical fields whichever variant was built. Only a
 * dirty-flag word changes after construction.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class GeneralRetryLayoutBindingLandImpl extends GeneralRetryLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Built once when the class loads; slots 1 to 4 must match the casts in the private
        // constructor below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.retry_icon, 1);
        sViewsWithIds.put(R.id.retry_heading, 2);
        sViewsWithIds.put(R.id.retry_reason, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
    }

    public GeneralRetryLayoutBindingLandImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private GeneralRetryLayoutBindingLandImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (Button) objArr[4], (SweatTextView) objArr[2], (AppCompatImageView) objArr[1], (SweatTextView) objArr[3]);
        // All bits set mark the binding as pending until invalidateAll, called last in this
        // constructor, narrows the flags to 1.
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
     * Returns true for any id without storing the value, since this binding has no variable fields
     * to receive it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field change; the base was told there are 0 observable local fields.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
