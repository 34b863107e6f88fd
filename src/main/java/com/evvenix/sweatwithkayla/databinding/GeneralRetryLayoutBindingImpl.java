/*
 * Binds a retry layout: a ConstraintLayout root holding an icon, a heading, a reason text and a
 * retry button, with no data variables. mapBindings fills a five-slot array from the id table. The
 * private constructor passes slots 1 to 4 to the shared GeneralRetryLayoutBinding base and
 * registers this object on the root view. Binding state is a dirty-flag word under the instance
 * lock, which invalidateAll sets and executeBindings clears.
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

public class GeneralRetryLayoutBindingImpl extends GeneralRetryLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The icon, heading, reason and button occupy slots 1 to 4, and slot 0 is kept for the
        // root.
        sparseIntArray.put(R.id.retry_icon, 1);
        sViewsWithIds.put(R.id.retry_heading, 2);
        sViewsWithIds.put(R.id.retry_reason, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
    }

    public GeneralRetryLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private GeneralRetryLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The base parameter order is button, heading, icon, reason, so the slots are read as 4,
        // 2, 1, 3.
        super(bindingComponent, view, 0, (Button) objArr[4], (SweatTextView) objArr[2], (AppCompatImageView) objArr[1], (SweatTextView) objArr[3]);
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
        // Requests the rebind through the base class after releasing the lock. The pending pass
        // later calls executeBindings, which resets the flags to 0.
        requestRebind();
    }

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
