/*
 * Concrete binding for the bottom sheet layout: it finds the ten id'd views and the FrameLayout
 * root, passes the ten to the superclass and binds no variables or expressions. A single dirty bit
 * is set by invalidateAll in the constructor and cleared by executeBindings, which changes no
 * views. As a result, hasPendingBindings reports true only until a pass runs, or again after a
 * later invalidateAll.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.fragment_base_bottom_sheet.
 */
public class FragmentBaseBottomSheetBindingImpl extends FragmentBaseBottomSheetBinding {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 10 come from these ids, and slot 0 is the root FrameLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.dialog_layout, 2);
        sViewsWithIds.put(R.id.footer_divider, 3);
        sViewsWithIds.put(R.id.footer_text, 4);
        sViewsWithIds.put(R.id.loading_indicator, 5);
        sViewsWithIds.put(R.id.primary_button, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.text_link, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.title_divider, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBaseBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBaseBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers match the id table above, in the same order as the superclass parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        // The root is not one of the id'd views, so it is kept in a private field here; its tag,
        // used to find it during mapping, is then cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * 0x1 is the only flag, and setting it requests one bind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero only between invalidateAll and the next executeBindings, since the initial
        // all-ones value is overwritten in the constructor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables. Nothing is stored, and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass: there is nothing to apply, but hasPendingBindings
        // turns false afterwards.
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
