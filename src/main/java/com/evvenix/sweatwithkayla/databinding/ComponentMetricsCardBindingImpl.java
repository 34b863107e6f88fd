/*
 * Concrete binding for component_metrics_card. Its public constructor runs mapBindings once over
 * the inflated tree, placing each view id from sViewsWithIds in its slot. The private constructor
 * casts slots 1 to 5 to the parent's field types and keeps slot 0 as the ConstraintLayout root. No
 * variables are held, so each rebind only clears mDirtyFlags under the binding's lock.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.component_metrics_card.
 */
public class ComponentMetricsCardBindingImpl extends ComponentMetricsCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the array positions mapBindings fills. For example, R.id.unit goes to
        // slot 4, which the private constructor casts to the unit text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.unit, 4);
        sViewsWithIds.put(R.id.value, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ComponentMetricsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root in slot 0 plus five ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComponentMetricsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent constructor: slot 1 as actionButton, slot 2 as
        // image, then title, unit and value. The leading 0 means there are no observed fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            );
        // The cast throws ClassCastException if the layout's root stops being a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock. Since nothing is bound, the copy is not used
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
