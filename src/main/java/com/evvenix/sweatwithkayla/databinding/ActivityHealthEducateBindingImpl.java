/*
 * Drives the health permission screen from one LiveData flag. setIsLoading registers the LiveData
 * in observed slot 0, stores it, marks bit 0x1 dirty and schedules a pass. Later value changes
 * come in through onFieldChange and set the same bit. executeBindings reads the current value
 * whenever bit 0x1 or the full-refresh bit 0x2 is set, and turns it into visibilities for the two
 * buttons and the progress bar. The flag bits are read and written only under the instance lock.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * While isLoading holds true the spinner shows and both buttons are hidden.
 */
public class ActivityHealthEducateBindingImpl extends ActivityHealthEducateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the description and title have ids. The buttons and progress bar sit in slots 1 to
        // 3, because they carry bound expressions and mapBindings finds them by their layout tags.
        sViewsWithIds.put(R.id.health_description, 4);
        sViewsWithIds.put(R.id.health_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The progress bar has no id, so the binding keeps its own reference to it in order to set its
     * visibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityHealthEducateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0, the bound views in 1 to 3, and the two views with ids in 4 and
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHealthEducateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving observed slot 0 for the isLoading LiveData.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        // The tags on the bound views are cleared once mapBindings has used them to find the
        // views.
        this.allowButton.setTag(null);
        this.dontAskAgainButton.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it is enough on its own for executeBindings to
                // recompute the visibilities, since that method tests the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // 17 is the same id setIsLoading passes to notifyPropertyChanged; any other id leaves the
        // binding unchanged and returns false.
        if (17 == variableId) {
            setIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading) {
        // Swaps the observer in slot 0 from the previous LiveData to this one, so later value
        // changes arrive through onFieldChange; with null nothing is observed.
        updateLiveDataRegistration(0, IsLoading);
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x1 tells executeBindings that isLoading changed, even if the new LiveData holds
            // the same value.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 17 changed, before the rebind is
        // requested.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, as registered in setIsLoading.
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading, int fieldId) {
        // BR._all means the whole LiveData value changed; marking bit 0x1 and returning true makes
        // the base class schedule a rebind.
        if (fieldId == com.evvenix.sweatwithkayla.BR._all) {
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
        java.lang.Boolean isLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> isLoading = mIsLoading;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isLoadingViewINVISIBLEViewVISIBLE = 0;

        // Bit 0x1 (new value) or bit 0x2 (full refresh) triggers the recompute; otherwise the
        // views keep their current visibility.
        if ((dirtyFlags & 0x3L) != 0) {

                if (isLoading != null) {
                    // read isLoading.getValue()
                    isLoadingGetValue = isLoading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingGetValue);
                // safeUnbox turns a null LiveData or a null value into false. For example, with no
                // value the spinner gets GONE, and with true it gets VISIBLE.
                isLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Buttons go INVISIBLE rather than GONE, so they keep their space in the
                // ConstraintLayout. With false or null they are VISIBLE.
                isLoadingViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.allowButton.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.dontAskAgainButton.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            // Uses the same mask as above, so the visibilities are only written in a pass where
            // they were just computed.
            this.mboundView3.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
