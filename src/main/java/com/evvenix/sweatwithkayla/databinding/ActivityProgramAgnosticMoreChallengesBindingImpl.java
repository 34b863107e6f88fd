/*
 * Binds a layout with a ConstraintLayout root, a TableCell, a ProgressBar and an OtherPrograms
 * view, and gives the TableCell one bottom spacing. The public constructor maps the view tree into
 * a four-slot array, and the private one passes the typed views to the base class, clears their
 * binding tags and calls invalidateAll. That sets dirty bit 0x1 and asks for a rebind;
 * executeBindings then takes and clears the flags under the lock and applies the spacing if the
 * bit is set. The layout has no variables or observed fields, so after construction only
 * invalidateAll marks it dirty.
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

public class ActivityProgramAgnosticMoreChallengesBindingImpl extends ActivityProgramAgnosticMoreChallengesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 come from binding tags on the root and the TableCell, and these ids fill slots
     * 2 and 3, so the numbers must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.other_programs_layout, 2);
        sViewsWithIds.put(R.id.loading_indicator, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityProgramAgnosticMoreChallengesBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityProgramAgnosticMoreChallengesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.evvenix.sweatwithkayla.dashboard.items.OtherPrograms) bindings[2]
            );
        this.history.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which also replaces the all-ones start value of the
                // field, so the first pass sees only bit 0x1.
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
        // The layout declares no variables, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll during the pass sets the
            // bit again for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // getDimension returns pixels as a float; for example, resources of 112px and 64px
            // pass 176f.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setBottomSpacing(this.history, this.history.getResources().getDimension(R.dimen.navigation_bar_height_collapsed) + this.history.getResources().getDimension(R.dimen.dimen_32dp));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
