/*
 * Binds the quit workout layout and drives the binding of its included retry layout. The
 * constructor maps five slots, clears the tags on the root and the question text, registers the
 * retry binding as contained and calls invalidateAll. That sets bit 0x2 here, invalidates the
 * retry binding and asks for a rebind. executeBindings applies a bottom spacing to the question
 * text when bit 0x2 is set, then runs the retry binding's pending work, and hasPendingBindings
 * reports work in either binding.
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

public class ActivityQuitWorkoutBindingImpl extends ActivityQuitWorkoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The retry layout is included directly in the view at slot 0, and its binding fills slot
        // 2.
        sIncludes.setIncludes(0,
            new String[]{"general_retry_layout"},
            new int[]{2},
            new int[]{R.layout.general_retry_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttons_list, 3);
        // The question text takes slot 1 from its binding tag, and these ids fill slots 3 and 4.
        sViewsWithIds.put(R.id.loading_icon, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityQuitWorkoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQuitWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the retry binding. onFieldChange handles only that id.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.question.setTag(null);
        // Rebind requests from the retry binding are routed through this one, so both are handled
        // in the same pass.
        setContainedBinding(this.retry);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Sets the retry binding's own flags so its views are rebound too, not just this binding's
        // spacing.
        this.retry.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flags can be clear while the retry binding still has work.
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
            case 0 :
                // the included retry layout binding reported a change
                com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding retryBinding = (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object;
                // Other field ids from the retry binding are ignored and return false.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a change made during the pass for the next one.
            mDirtyFlags = 0;
        }
        // A pass started only by onFieldChange has bit 0x1, not 0x2, so the spacing on question is left as it
        // was.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setBottomSpacing(this.question, this.question.getResources().getDimension(R.dimen.navigation_bar_height_collapsed) + this.question.getResources().getDimension(R.dimen.dimen_32dp));
        }
        // Runs on every pass whatever bits were set, so a change pending only in the retry binding
        // is still applied.
        executeBindingsOn(retry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
