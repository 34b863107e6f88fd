/*
 * Maps the horizontal workouts list's views into the base binding's fields and binds no data. Slot
 * 0, the root, becomes workoutListContainer, and four view IDs fill slots 1 to 4. There are no
 * variables and no observed fields, so invalidateAll only sets one bit, and executeBindings clears
 * it without touching any view.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OtherWorkoutsHorizontalWorkoutsListBindingImpl extends OtherWorkoutsHorizontalWorkoutsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the casts in the private constructor; for example,
        // right_arrow maps to 3, and slot 3 becomes rightArrow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.title, 1);
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.see_all, 2);
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.right_arrow, 3);
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.workouts_list, 4);
    }

    public OtherWorkoutsHorizontalWorkoutsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OtherWorkoutsHorizontalWorkoutsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable fields exist.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Clears the root's tag once mapping has finished.
        this.workoutListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pass as pending; no view depends on it.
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
        // Stores nothing and reports every variable id as set.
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
        // Clearing the flags under the lock is all a pass does; afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
