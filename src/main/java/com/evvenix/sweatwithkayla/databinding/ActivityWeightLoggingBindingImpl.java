/*
 * Binds the weight logging layout, which holds an included gradient button binding and a recycler
 * view, and keeps the included binding in step with this one. The static tables have mapBindings
 * put the root in slot 0, the included binding in slot 1 and the recycler_view in slot 2. The
 * constructor registers the included binding as a contained child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to it. A BR._all
 * change reported by the child sets dirty bit 0x1.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.activity_weight_logging.
 */
public class ActivityWeightLoggingBindingImpl extends ActivityWeightLoggingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all. The include sits inside the root at index 0, and its binding goes
        // into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_gradient_button"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.layout_gradient_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view takes slot 2 because slot 1 is used by the include.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityWeightLoggingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root, the included binding and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWeightLoggingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included binding, watched as field 0.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child routes its changes to onFieldChange as field 0 and ties its
        // rebinding to this binding.
        setContainedBinding(this.gradientButtonLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. The child is invalidated too, so both are redrawn
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        gradientButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for the parent.
        if (gradientButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables to store, this ignores the argument and returns true for any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both observe with the same lifecycle.
        gradientButtonLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGradientButtonLayout((com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGradientButtonLayout(com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding GradientButtonLayout, int fieldId) {
        // Only a change to the whole object, BR._all, sets bit 0x1 and returns true. Any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding sets no views of its own, so the pass only runs the child's pending
        // bindings.
        executeBindingsOn(gradientButtonLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gradientButtonLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
