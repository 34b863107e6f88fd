/*
 * Rebuilds the visibility of the referrals screen from the view model and keeps the included
 * button binding in step. Setting the view model sets dirty bit 0x2 and asks for a rebind,
 * invalidateAll sets 0x4, and a whole-object change of the included button sets 0x1.
 * executeBindings takes and clears those bits under the lock and reads hasReferrals only when 0x2
 * or 0x4 is set. It then runs the included binding's pending work on every pass. The lifecycle
 * owner, invalidation and pending checks are passed on to the included binding, so the two rebind
 * together.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Shows the referral list when the view model has referrals and the empty state otherwise. The
 * included button is driven by the activity.
 */
public class ActivityReferralsBindingImpl extends ActivityReferralsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the list, the layout at slot 2, and the included button at slot 3,
        // which slot 0's include list names.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_gradient_button"},
            new int[] {3},
            new int[] {com.evvenix.sweatwithkayla.R.layout.layout_gradient_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityReferralsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree into four slots; no view is looked up by id here because
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityReferralsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included button binding, observed as field 0.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.referralsList.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange as field 0.
        setContainedBinding(this.gradientButtonLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces every expression to be read again, and the included binding is
                // invalidated as well.
                mDirtyFlags = 0x4L;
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
        // Also counts as pending when only the included button has work to do.
        if (gradientButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the id that setViewmodel notifies with; any other id returns false.
        if (51 == variableId) {
            setViewmodel((com.evvenix.sweatwithkayla.referrals.ReferralsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.evvenix.sweatwithkayla.referrals.ReferralsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Marks the view model dirty before the rebind request so the next pass reads the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that LiveData in the included layout is observed with the same
        // lifecycle.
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
        // Only a whole-object change sets flag 0x1; changes to specific fields return false.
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
        com.evvenix.sweatwithkayla.referrals.ReferralsViewModel viewmodel = mViewmodel;
        int viewmodelHasReferralsViewVISIBLEViewGONE = 0;
        boolean viewmodelHasReferrals = false;
        int viewmodelHasReferralsViewGONEViewVISIBLE = 0;

        // The 0x6 mask means the view model changed or everything was invalidated. After
        // invalidateAll, 0x4 & 0x6 = 0x4, so visibility is recomputed. After only a button change,
        // 0x1 & 0x6 = 0, so visibility is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves hasReferrals false, so the list is hidden and the layout at
                // slot 2 is shown.
                if (viewmodel != null) {
                    // read viewmodel.hasReferrals()
                    viewmodelHasReferrals = viewmodel.hasReferrals();
                }
                // read viewmodel.hasReferrals() ? View.VISIBLE : View.GONE
                viewmodelHasReferralsViewVISIBLEViewGONE = ((viewmodelHasReferrals) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.hasReferrals() ? View.GONE : View.VISIBLE
                viewmodelHasReferralsViewGONEViewVISIBLE = ((viewmodelHasReferrals) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(viewmodelHasReferralsViewGONEViewVISIBLE);
            // The two views always get opposite visibility, so exactly one of them shows.
            this.referralsList.setVisibility(viewmodelHasReferralsViewVISIBLEViewGONE);
        }
        // Runs on every pass, whatever flags were set.
        executeBindingsOn(gradientButtonLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gradientButtonLayout
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
