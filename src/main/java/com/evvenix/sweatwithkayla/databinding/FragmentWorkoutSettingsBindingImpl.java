/*
 * Concrete binding for the workout settings layout. One mapBindings walk fills a 19-slot array
 * with the root NestedScrollView and 18 views that have ids, and the private constructor casts
 * each slot to its view type for the parent constructor. The static sViewsWithIds table fixes
 * which id lands in which slot. No variable or observed field feeds the views, so setVariable,
 * onFieldChange and executeBindings change nothing on screen. The only per-instance state is
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it when the binding is built and
 * executeBindings clears it.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.fragment_workout_settings.
 */
public class FragmentWorkoutSettingsBindingImpl extends FragmentWorkoutSettingsBinding {

    /**
     * null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot mapBindings fills for it. Example:
        // R.id.health_permissions gives slot 8, which the constructor casts to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about, 1);
        sViewsWithIds.put(R.id.audio_and_sound_title, 2);
        sViewsWithIds.put(R.id.auto_substitutions, 3);
        sViewsWithIds.put(R.id.countdown, 4);
        sViewsWithIds.put(R.id.enable_health_connect, 5);
        sViewsWithIds.put(R.id.exercise_transitions, 6);
        sViewsWithIds.put(R.id.haptics_and_vibrations, 7);
        sViewsWithIds.put(R.id.health_permissions, 8);
        sViewsWithIds.put(R.id.help_and_support, 9);
        sViewsWithIds.put(R.id.more_info, 10);
        sViewsWithIds.put(R.id.rest_transitions, 11);
        sViewsWithIds.put(R.id.running_audio, 12);
        sViewsWithIds.put(R.id.sound_effects, 13);
        sViewsWithIds.put(R.id.timer_settings, 14);
        sViewsWithIds.put(R.id.track_your_progress_title, 15);
        sViewsWithIds.put(R.id.trainer_audio, 16);
        sViewsWithIds.put(R.id.transitions, 17);
        sViewsWithIds.put(R.id.workout_plan_settings, 18);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentWorkoutSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus the 18 entries of sViewsWithIds, so indexes 0 to 18 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order. The first ten view arguments
     * are slots 1 to 10, the eleventh is slot 0 (the root NestedScrollView), and slots 11 to 18
     * follow. Moving an entry in sViewsWithIds therefore means changing the cast at the matching
     * argument position, or a view reaches the wrong parameter or fails its cast.
     */
    private FragmentWorkoutSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[12]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[15]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            );
        // The root is the parent's parentNestedScrollView here, so its tag is cleared through that
        // field. setRootTag then records this binding on the root view.
        this.parentNestedScrollView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock and schedules a rebind through requestRebind. The constructor ends
     * with this call, so hasPendingBindings is true from construction until the scheduled pass
     * runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns whether any dirty bit remains. Example: after construction the flags are 0x1 and
     * this returns true; after executeBindings they are 0 and it returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is stored; every id yields true with no effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are registered, so the empty switch matches nothing and false is returned,
     * which asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock so a concurrent invalidateAll is not lost. No
     * view is written, and zeroing the flags ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
