/*
 * Binds a confirmation layout whose ConstraintLayout root holds an icon, a title, a description
 * and a button, with no data variables. The public constructor has mapBindings build a five-slot
 * array from the id table. The private constructor casts slots 1 to 4 to their view types, passes
 * them to the base class and attaches itself to the root. Binding passes have nothing to write, so
 * the later methods only keep a dirty-flag word in step.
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

public class FragmentSubscriptionCancellationConfirmationBindingImpl extends FragmentSubscriptionCancellationConfirmationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The icon, title, description and button take slots 1 to 4 in that order, and slot 0 is
        // the root.
        sparseIntArray.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.button, 4);
    }

    public FragmentSubscriptionCancellationConfirmationBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSubscriptionCancellationConfirmationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The base parameters run button, description, icon, title, hence slots 4, 3, 1, 2. A view
        // of another type in any slot fails its cast here at construction.
        super(bindingComponent, view, 0, (Button) objArr[4], (SweatTextView) objArr[3], (AppCompatImageView) objArr[1], (SweatTextView) objArr[2]);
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so a set
        // or a clear cannot interleave with this check.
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
