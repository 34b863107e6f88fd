/*
 * Applies three values to the gradient-button layout. buttonText goes onto the id-mapped button,
 * while tertiaryButtonText and tertiaryButtonVisibility drive a second Button kept in slot 2. Each
 * setter stores its value, ORs its own bit into mDirtyFlags, notifies observers, and requests a
 * rebind. executeBindings then snapshots and clears the bits and updates only the views whose bit,
 * or the invalidate-all bit 0x8, is set. setVariable routes values to the same setters by numeric
 * id.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Puts buttonText on the button and, when tertiaryButtonVisibility is true, shows the tertiary
 * button with tertiaryButtonText.
 */
public class LayoutGradientButtonBindingImpl extends LayoutGradientButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all three views through the tags the layout places on
        // bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.components.Button mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutGradientButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover the LinearLayout root, the id-mapped button and the tertiary button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutGradientButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The parent class does not expose slot 2, so this binding is the only holder of the
        // tertiary button.
        this.mboundView2 = (com.evvenix.sweatwithkayla.ui.components.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and every mask in executeBindings includes it, so
                // all three updates run on the next pass.
                mDirtyFlags = 0x8L;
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
        // These ids match those the setters pass to notifyPropertyChanged. An id not listed stores
        // nothing and returns false.
        if (53 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setTertiaryButtonText((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setTertiaryButtonVisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            // ORing keeps bits set by other setters since the last pass, so several changes are
            // applied in one executeBindings call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        // requestRebind schedules executeBindings, so the view text changes later and not before
        // this setter returns.
        super.requestRebind();
    }

    public void setTertiaryButtonText(@Nullable java.lang.String TertiaryButtonText) {
        this.mTertiaryButtonText = TertiaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setTertiaryButtonVisibility(@Nullable java.lang.Boolean TertiaryButtonVisibility) {
        this.mTertiaryButtonVisibility = TertiaryButtonVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field-change report is declined.
        switch (localFieldId) {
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
        // The fields are read after the lock is released; a setter that runs in between sets its
        // bit again and causes another pass.
        java.lang.String buttonText = mButtonText;
        java.lang.String tertiaryButtonText = mTertiaryButtonText;
        java.lang.Boolean tertiaryButtonVisibility = mTertiaryButtonVisibility;
        int tertiaryButtonVisibilityViewVISIBLEViewGONE = 0;

        // 0xc is the visibility bit 0x4 plus 0x8, and 0x9 further down is buttonText's 0x1 plus
        // 0x8. A null Boolean unboxes to false, so null yields View.GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(tertiaryButtonVisibility)
                boolean androidxDatabindingViewDataBindingSafeUnboxTertiaryButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(tertiaryButtonVisibility);
                // read androidx.databinding.ViewDataBinding.safeUnbox(tertiaryButtonVisibility) ? View.VISIBLE : View.GONE
                tertiaryButtonVisibilityViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxTertiaryButtonVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.button.setText(buttonText);
        }
        // 0xa is tertiaryButtonText's 0x2 plus 0x8. For example, after only setTertiaryButtonText,
        // the snapshot 0x2 passes this mask but fails 0x9 and 0xc, so only the tertiary text
        // changes.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView2.setText(tertiaryButtonText);
        }
        // After setTertiaryButtonVisibility(true) alone, the snapshot is 0x4 and only this update
        // runs, setting the tertiary button to VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView2.setVisibility(tertiaryButtonVisibilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonText
        flag 1 (0x2L): tertiaryButtonText
        flag 2 (0x4L): tertiaryButtonVisibility
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
