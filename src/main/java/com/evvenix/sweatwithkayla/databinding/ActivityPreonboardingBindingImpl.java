/*
 * Completes the pre-onboarding binding and ties the visibility of two views to the isProcessing
 * LiveData. A call to setIsProcessing, or to setVariable with id 18, registers the LiveData as
 * observed local field 0, stores it and sets dirty bit 0x1; each later change of its value reaches
 * onFieldChange and sets the same bit. executeBindings then reads the value once, treats null as
 * false, and gives the answers list and the loading gauge opposite visibilities. The continue
 * button is only located by id; no binding touches it.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * While isProcessing holds true the loading gauge shows in place of the answers list.
 */
public class ActivityPreonboardingBindingImpl extends ActivityPreonboardingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the continue button needs an id lookup (slot 3); the list and gauge are found by
        // their bound tags and fill slots 1 and 2.
        sViewsWithIds.put(R.id.continue_button, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPreonboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, answers list 1, loading gauge 2, continue button 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPreonboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button is the second argument but comes from slot 3; the list and gauge come from
        // slots 1 and 2.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.DropLoadingGauge) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The list and gauge carried tags for mapping; clearing them leaves both views untagged
        // once bound.
        this.answersList.setTag(null);
        this.loadingGauge.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass: executeBindings tests the mask 0x3, so either bit
                // re-reads the flag and resets both visibilities.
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
        // 18 is the same property id that setIsProcessing passes to notifyPropertyChanged; any
        // other id is rejected by returning false.
        if (18 == variableId) {
            setIsProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsProcessing(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsProcessing) {
        // Registers the new LiveData under local field 0 in place of whatever was observed there,
        // so its value changes arrive through onFieldChange; LiveData updates are only observed
        // once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, IsProcessing);
        this.mIsProcessing = IsProcessing;
        synchronized(this) {
            // Bit 0x1 marks the flag as changed; the property notification and the rebind request
            // follow outside the lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isProcessing LiveData; any other id reports no change.
                return onChangeIsProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> IsProcessing, int fieldId) {
        // A new LiveData value arrives as BR._all; it sets bit 0x1, and returning true requests a
        // rebind.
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
            // Flags are copied and reset under the lock, so a value posted mid-bind leaves a bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isProcessingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> isProcessing = mIsProcessing;
        int isProcessingViewVISIBLEViewINVISIBLE = 0;
        int isProcessingViewINVISIBLEViewVISIBLE = 0;

        // Either bit (mask 0x3) means the flag must be read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null LiveData leaves the value null, and safeUnbox turns a null Boolean into
                // false, so having no LiveData or no value yet shows the list and hides the gauge.
                if (isProcessing != null) {
                    // read isProcessing.getValue()
                    isProcessingGetValue = isProcessing.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isProcessing.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxIsProcessingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isProcessingGetValue);
                // Example: a value of true gives the gauge VISIBLE and the list INVISIBLE, and
                // false gives the reverse; INVISIBLE keeps each view's space in the layout.
                isProcessingViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsProcessingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                isProcessingViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsProcessingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.answersList.setVisibility(isProcessingViewINVISIBLEViewVISIBLE);
            // Both views are set in the same pass, so exactly one of them is visible after each
            // bind.
            this.loadingGauge.setVisibility(isProcessingViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isProcessing
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
