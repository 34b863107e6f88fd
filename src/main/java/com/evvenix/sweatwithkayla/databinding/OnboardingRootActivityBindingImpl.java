/*
 * Binds the onboarding root screen: a ConstraintLayout root, a text view (programSuggestion), a
 * progress bar, an included retry layout, a TableCell and a RecyclerView. The static tables tell
 * mapBindings how to fill six slots: slot 2 receives the included retry binding, and slots 3 to 5
 * are found by view ID. Bit 0x2 of mDirtyFlags drives the single binding here, a top margin on
 * programSuggestion. Bit 0x1 records changes in the nested retry binding. Invalidation, pending
 * checks, lifecycle owner and execution are all passed on to retry, so the two bindings update
 * together.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OnboardingRootActivityBindingImpl extends OnboardingRootActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 6 equals the slot count given to mapBindings; the include at root index 0 puts the
        // general_retry_layout binding into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"general_retry_layout"},
            new int[] {2},
            new int[] {com.evvenix.sweatwithkayla.R.layout.general_retry_layout});
        // Only slots 3, 4 and 5 are looked up by ID; slots 0 and 1 are not listed here, and the
        // constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.select_a_program, 3);
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.trainer_list, 4);
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.progress, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OnboardingRootActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the six-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardingRootActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: retry is the one observed field, local id 0 in
        // onFieldChange. The casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.programSuggestion.setTag(null);
        // Registers retry as a child binding so its pending work can be run from this binding's
        // executeBindings.
        setContainedBinding(this.retry);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x2 is set and the next pass
                // recomputes the margin; retry's own flags are reset by its own invalidateAll
                // below.
                mDirtyFlags = 0x2L;
        }
        retry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings runs
        // it through executeBindingsOn.
        if (retry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included retry layout uses the same lifecycle owner as this binding.
        retry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRetry((com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRetry(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding Retry, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1. executeBindings never tests this bit, so a retry change only
                    // leads to the executeBindingsOn(retry) call that runs on every pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and reports every variable id as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // The margin is the collapsed navigation bar height plus dimen_36dp, both resolved
                // to pixels; for example, if they resolve to 100 px and 108 px, the margin is 208
                // px.
                com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setMarginTop(this.programSuggestion, this.programSuggestion.getResources().getDimension(com.evvenix.sweatwithkayla.R.dimen.navigation_bar_height_collapsed)+this.programSuggestion.getResources().getDimension(com.evvenix.sweatwithkayla.R.dimen.dimen_36dp));
        }
        // Runs the nested binding's pending work on every pass, whatever flags are set.
        executeBindingsOn(retry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retry
        flag 1 (0x2L): null
    flag mapping end*/
}
