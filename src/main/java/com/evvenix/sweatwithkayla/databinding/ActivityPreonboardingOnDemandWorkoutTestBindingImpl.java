/*
 * Binds a screen holding a loading gauge, question and description texts and two included
 * answer-item layouts, swapping their visibility from one LiveData<Boolean> variable.
 * setIsProcessing stores the LiveData, observes it under local field id 2 and marks bit 0x4 of
 * mDirtyFlags; invalidateAll marks bit 0x8. executeBindings later takes and clears those bits
 * under the lock, then turns a true value into a visible gauge with both options hidden, or the
 * reverse. Lifecycle owners, invalidation, pending-binding checks and binding passes are all
 * passed on to both included bindings, which keep their own dirty state.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.BR;

public class ActivityPreonboardingOnDemandWorkoutTestBindingImpl extends ActivityPreonboardingOnDemandWorkoutTestBinding {

    /**
     * Six binding slots; slot 0, the root, includes the same answer-item layout twice, into slots
     * 2 and 3.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"onboarding_user_survey_answer_item_on_demand_workout_test", "onboarding_user_survey_answer_item_on_demand_workout_test"},
            new int[] {2, 3},
            new int[] {com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_answer_item_on_demand_workout_test,
                com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_answer_item_on_demand_workout_test});
        // Maps view ids to slots: question to 4, description to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.question, 4);
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.description, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPreonboardingOnDemandWorkoutTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array from the inflated view tree; its order fixes the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPreonboardingOnDemandWorkoutTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves field ids 0, 1 and 2, the ids onFieldChange switches on;
        // the slot casts must match the table above (5 description, 1 gauge, 2 and 3 options, 4
        // question).
        super(bindingComponent, root, 3
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.DropLoadingGauge) bindings[1]
            , (com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding) bindings[2]
            , (com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            );
        // Clears the view tags once the views are mapped into fields.
        this.loadingGauge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks each included binding as contained by this one, so the two share a binding pass.
        setContainedBinding(this.onboardingOption1);
        setContainedBinding(this.onboardingOption2);
        setRootTag(root);
        // Queues a first full bind so the visibility is applied before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 alone; 0x8 falls inside the 0xc mask in
                // executeBindings, so the next pass recomputes the visibility even if isProcessing
                // never changes.
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own dirty flags, so they must be invalidated
        // separately.
        onboardingOption1.invalidateAll();
        onboardingOption2.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or either included binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (onboardingOption1.hasPendingBindings()) {
            return true;
        }
        if (onboardingOption2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the isProcessing variable, the same id passed to notifyPropertyChanged; a value
        // of another type fails the unchecked cast when it is read. Other ids return false so the
        // caller knows the variable is not part of this layout.
        if (18 == variableId) {
            setIsProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to both included bindings so they can observe their own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        onboardingOption1.setLifecycleOwner(lifecycleOwner);
        onboardingOption2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by local field id: 0 is option 2, 1 is option 1, 2 is the isProcessing
     * LiveData registered in setIsProcessing; any other id is not handled and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOnboardingOption2((com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding) object, fieldId);
            case 1 :
                return onChangeOnboardingOption1((com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding) object, fieldId);
            case 2 :
                return onChangeIsProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingOption2(com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding OnboardingOption2, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingOption1(com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding OnboardingOption1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> IsProcessing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same bit that setIsProcessing sets, so a new LiveData value and a new
                    // LiveData object lead to the same rebinding.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setIsProcessing(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsProcessing) {
        // Moves the observer from any previous LiveData to this one under local field id 2, so
        // value changes reach onChangeIsProcessing.
        updateLiveDataRegistration(2, IsProcessing);
        this.mIsProcessing = IsProcessing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        // Schedules executeBindings instead of running it here, so several quick changes bind
        // once.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isProcessingValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> isProcessing = mIsProcessing;
        // Both visibilities start at 0 and are applied only under the same 0xc mask that computes
        // them, so a default is never written to a view.
        int isProcessingLoadingGaugeAndroidViewViewVISIBLEOnboardingOption1RootAndroidViewViewVISIBLEOnboardingOption1RootAndroidViewViewINVISIBLEOnboardingOption2RootAndroidViewViewVISIBLEOnboardingOption2RootAndroidViewViewINVISIBLE = 0;
        int BooleanTrueLoadingGaugeAndroidViewViewINVISIBLEOnboardingOption1RootAndroidViewViewINVISIBLEOnboardingOption2RootAndroidViewViewINVISIBLE = 0;

        // Runs on bit 0x4 (isProcessing changed) or 0x8 (full invalidation); changes from the
        // included bindings alone skip it. safeUnbox turns a null LiveData or null value into
        // false, so the gauge is then INVISIBLE and both options VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read isProcessing.getValue()
                    isProcessingValue = isProcessing != null ? isProcessing.getValue() : null;


                    // read safeUnbox(isProcessing.getValue())
                    boolean isProcessingValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isProcessingValue);
                // Records the chosen branch in bits 0x10 to 0x80 of the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0xcL) != 0) {
                    if(isProcessingValueBoolean) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read safeUnbox(isProcessing.getValue()) ? View.VISIBLE : View.INVISIBLE
                    isProcessingLoadingGaugeAndroidViewViewVISIBLEOnboardingOption1RootAndroidViewViewVISIBLEOnboardingOption1RootAndroidViewViewINVISIBLEOnboardingOption2RootAndroidViewViewVISIBLEOnboardingOption2RootAndroidViewViewINVISIBLE = ((isProcessingValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read safeUnbox(isProcessing.getValue()) ? View.INVISIBLE : View.VISIBLE
                    BooleanTrueLoadingGaugeAndroidViewViewINVISIBLEOnboardingOption1RootAndroidViewViewINVISIBLEOnboardingOption2RootAndroidViewViewINVISIBLE = ((isProcessingValueBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Example: isProcessing holding true gives the gauge View.VISIBLE (0) and both option
        // roots View.INVISIBLE (4); false gives the opposite.
        if ((dirtyFlags & 0xcL) != 0) {

            this.loadingGauge.setVisibility(isProcessingLoadingGaugeAndroidViewViewVISIBLEOnboardingOption1RootAndroidViewViewVISIBLEOnboardingOption1RootAndroidViewViewINVISIBLEOnboardingOption2RootAndroidViewViewVISIBLEOnboardingOption2RootAndroidViewViewINVISIBLE);
            this.onboardingOption1.getRoot().setVisibility(BooleanTrueLoadingGaugeAndroidViewViewINVISIBLEOnboardingOption1RootAndroidViewViewINVISIBLEOnboardingOption2RootAndroidViewViewINVISIBLE);
            this.onboardingOption2.getRoot().setVisibility(BooleanTrueLoadingGaugeAndroidViewViewINVISIBLEOnboardingOption1RootAndroidViewViewINVISIBLEOnboardingOption2RootAndroidViewViewINVISIBLE);
        }
        // Always runs the included bindings' passes, whatever bits were set here.
        executeBindingsOn(onboardingOption1);
        executeBindingsOn(onboardingOption2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onboardingOption2
        flag 1 (0x2L): onboardingOption1
        flag 2 (0x4L): isProcessing
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(isProcessing.getValue()) is false
        flag 5 (0x20L): safeUnbox(isProcessing.getValue()) is true
        flag 6 (0x40L): safeUnbox(isProcessing.getValue()) is false
        flag 7 (0x80L): safeUnbox(isProcessing.getValue()) is true
    flag mapping end*/
}
