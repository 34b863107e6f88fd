/*
 * Completes the log past workout binding. Static tables tell mapBindings that slot 1 holds the
 * included button layout and slot 2 the notes field, and the private constructor casts those slots
 * into the base fields. The layout has no variables, so the rest of the class keeps the nested
 * button binding in step: invalidation, pending checks, the lifecycle owner and rebinding all pass
 * on to it. A whole change in the nested binding sets dirty bit 0x1, and the next executeBindings
 * clears the bits and runs the nested binding's pending work.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.activity_log_past_workout.
 */
public class ActivityLogPastWorkoutBindingImpl extends ActivityLogPastWorkoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: 0 for the root, 1 for the include and 2 for the notes field.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits directly under the root view (index 0), and its binding lands in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_gradient_button"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.layout_gradient_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // The notes field is found by id and stored in slot 2.
        sViewsWithIds.put(R.id.notes_input_text, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLogPastWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLogPastWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, id 0, to observe the nested button binding; slot 1 becomes
        // layoutGradientButton and slot 2 notesInputText.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag served to locate it while mapping; it is cleared before setRootTag marks
        // the root with this binding.
        this.mboundView0.setTag(null);
        // Links the nested binding to this one so the two rebind together.
        setContainedBinding(this.layoutGradientButton);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for no variable, but it still makes hasPendingBindings true. The
                // nested binding is invalidated as well, then one rebind is requested.
                mDirtyFlags = 0x2L;
        }
        layoutGradientButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, for example 0x2 right after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the nested binding also counts, since executeBindings runs it.
        if (layoutGradientButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so neither the id nor the value is read.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested binding observes with the same lifecycle.
        layoutGradientButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested button binding, the only tracked field; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGradientButton((com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGradientButton(com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding LayoutGradientButton, int fieldId) {
        // Only a whole change of the nested binding (BR._all) sets bit 0x1 and, by returning true,
        // asks for a rebind.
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
            // Flags are copied and reset under the lock, so a change that arrives during the bind
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the nested binding's pending bindings is the whole pass, since this layout binds
        // no values of its own.
        executeBindingsOn(layoutGradientButton);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutGradientButton
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
