/*
 * Concrete binding for the pause menu. It maps the root and the six buttons into a seven-slot
 * array and passes them to the parent constructor. A single dirty-flag word tracks whether a
 * rebind is pending. With no variables or observed fields, running the bindings only clears that
 * flag.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActiveWorkoutPauseLayoutBindingImpl extends ActiveWorkoutPauseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the six button ids take slots 1 to 6 in the order they are put
        // here.
        sViewsWithIds.put(R.id.pause_skip, 1);
        sViewsWithIds.put(R.id.pause_restart, 2);
        sViewsWithIds.put(R.id.live_chat_support, 3);
        sViewsWithIds.put(R.id.pause_settings, 4);
        sViewsWithIds.put(R.id.pause_end, 5);
        sViewsWithIds.put(R.id.pause_resume, 6);
    }

    public ActiveWorkoutPauseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the root plus six buttons. For example, R.id.pause_skip maps to 1, so
        // bindings[1] becomes the pauseSkip argument, the last one passed up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActiveWorkoutPauseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 is itself the pauseMenu field, so no separate root field
        // is kept.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.workout.activeworkout.PauseMenuButton) bindings[3]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.PauseMenuButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.PauseMenuButton) bindings[2]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.PauseMenuButton) bindings[6]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.PauseMenuButton) bindings[4]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.PauseMenuButton) bindings[1]
            );
        // Clears any tag left on the root after mapping.
        this.pauseMenu.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, so assignment is enough.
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
        // No variables exist, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
