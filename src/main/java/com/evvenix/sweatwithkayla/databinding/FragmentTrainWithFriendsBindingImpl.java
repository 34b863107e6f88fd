/*
 * Finds the invite-friends views by id and hands them to the parent binding's fields. The layout
 * has no variables or expressions, so binding never changes a view. The dirty-flag cycle still
 * runs: construction marks the binding pending, a rebind pass only clears the flag, and
 * setVariable returns true without storing anything.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class FragmentTrainWithFriendsBindingImpl extends FragmentTrainWithFriendsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array; slot 0 is the root, so mapBindings needs 5
        // slots for these four views.
        sViewsWithIds.put(R.id.invite_friends_heading, 1);
        sViewsWithIds.put(R.id.invite_friends_body, 2);
        sViewsWithIds.put(R.id.invite_friends_free_trial, 3);
        sViewsWithIds.put(R.id.invite_friends_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTrainWithFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTrainWithFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            );
        // The root's tag was used to locate it and is cleared once it is held.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag so hasPendingBindings stays true until the first executeBindings.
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
        // Returns true for any id, so a caller cannot tell from the result that this layout
        // declares no variables.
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
        // Only clears the flag; with no expressions there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
