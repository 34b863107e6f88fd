/*
 * Builds the rest overview binding from an inflated root view and keeps it in step with its one
 * included retry layout. The public constructor maps the view tree into an 11-slot array using the
 * two static tables, then the private one casts each slot into the parent constructor's arguments.
 * A single long of dirty bits, guarded by this object's lock, records what must be rebound: bit 0
 * when the included binding reports a change, bit 1 on a full invalidate. Binding only clears
 * those bits and forwards to the retry binding, since no view of this layout is given a value
 * here.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityRestOverviewBindingImpl extends ActivityRestOverviewBinding {

    /**
     * The two tables must agree with the 11 passed to ViewDataBinding.mapBindings. Index 0 is the root, index 1 the
     * included retry layout, and indexes 2 to 10 the views with ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The retry layout included under the root lands in slot 1, which is why the private
        // constructor passes bindings[1] as retry.
        sIncludes.setIncludes(0, 
            new String[] {"general_retry_layout"},
            new int[] {1},
            new int[] {R.layout.general_retry_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to a slot in the bindings array; these slot numbers are the indexes
        // the private constructor casts from, so changing one without the other puts a view in the
        // wrong field or fails the cast.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.image_frame, 3);
        sViewsWithIds.put(R.id.hero_image, 4);
        sViewsWithIds.put(R.id.rest_title, 5);
        sViewsWithIds.put(R.id.rest_description, 6);
        sViewsWithIds.put(R.id.schedule_cell, 7);
        sViewsWithIds.put(R.id.start, 8);
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.tooltips_page_lock, 10);
    }

    public ActivityRestOverviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is evaluated as an argument before this() delegates, so the whole array
        // exists before any field is assigned.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRestOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields watched for changes: the retry binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            );
        // container is the root view from slot 0; its plain tag is cleared here, and setRootTag
        // then ties this binding to root.
        this.container.setTag(null);
        // Registers retry as a child of this binding, so its binding work is tied to this one.
        setContainedBinding(this.retry);
        setRootTag(root);
        // Runs last, after every field is set, and overwrites the all-ones initial flags with 0x2
        // before scheduling the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 alone, replacing any pending bits; executeBindings clears all bits
                // whichever are set.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind also reaches the retry
        // layout's views.
        retry.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so this returns true if either binding
        // still has something to bind.
        if (retry.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            // Local field 0 is the retry binding, matching the count of 1 given to the parent; any
            // other id falls through and returns false, requesting no rebind.
            case 0 :
                return onChangeRetry((com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRetry(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding Retry, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks for a rebind; bit 0, set above, keeps hasPendingBindings true
            // until executeBindings clears it.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // All bits are cleared before the child is bound; no view of this layout is set from a
            // value, so nothing else needs updating.
            mDirtyFlags = 0;
        }
        // Binds the retry layout now, within this same pass.
        executeBindingsOn(retry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retry
        flag 1 (0x2L): null
    flag mapping end*/
}
