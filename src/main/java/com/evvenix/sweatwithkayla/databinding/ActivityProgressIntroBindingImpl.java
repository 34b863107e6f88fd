/*
 * Binds the progress intro layout: an outer LinearLayout root, an inner LinearLayout in slot 1,
 * and the height, weight and continue views found by id. The constructor maps five slots, clears
 * the binding tags on both LinearLayouts and calls invalidateAll, which sets bit 0x1 and asks for
 * a rebind. executeBindings clears the flags under the lock and, when the bit is set, applies a
 * bottom spacing to the inner LinearLayout rather than the root.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityProgressIntroBindingImpl extends ActivityProgressIntroBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 come from binding tags, and these ids fill slots 2 to 4, matching the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.height, 2);
        sViewsWithIds.put(R.id.weight, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Target of the bottom spacing, private because the abstract class has no field for it.
     */
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityProgressIntroBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityProgressIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones start value, so the first pass sees only bit 0x1.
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
        // No field is observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a concurrent invalidateAll for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The sum of two dimension resources in pixels is read again from resources on each
            // pass that has bit 0x1.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setBottomSpacing(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.navigation_bar_height_collapsed) + this.mboundView1.getResources().getDimension(R.dimen.dimen_32dp));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
