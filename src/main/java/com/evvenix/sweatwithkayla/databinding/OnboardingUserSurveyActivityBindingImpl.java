/*
 * Binds a screen whose WindowInsetsFrameLayout root holds a ControllableViewPager, a ProgressBar
 * and an included general_retry_layout, whose own binding is exposed as retry. retry is treated as
 * a child: it is registered with setContainedBinding() and watched as local field 0, so its
 * changes set dirty bit 0x1 through onFieldChange(). It is also invalidated along with this
 * binding, executed from executeBindings() and checked by hasPendingBindings(). The constructor
 * registers the child before its final invalidateAll(), which also invalidates retry.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class OnboardingUserSurveyActivityBindingImpl extends OnboardingUserSurveyActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, includes general_retry_layout, and that layout's binding lands at slot
        // 1 of the four-slot array. Slots 2 and 3 come from the id table below.
        sIncludes.setIncludes(0, new String[] {"general_retry_layout"}, new int[] {1}, new int[] {R.layout.general_retry_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.survey_pager, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.components.navigation.WindowInsetsFrameLayout mboundView0;

    public OnboardingUserSurveyActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingUserSurveyActivityBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The 1 tells the superclass there is one observed local field, the retry binding, which
        // matches bindingIndex 0 in onFieldChange().
        super(bindingComponent, _root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.ControllableViewPager) bindings[2]
            );
        this.mboundView0 = (com.evvenix.sweatwithkayla.ui.components.navigation.WindowInsetsFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(retry);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's flags are cleared, so the included layout's pending work is
        // done in the same pass.
        executeBindingsOn(retry);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no dirty bits of its own, this binding reports pending work while the included
        // layout has any.
        if (retry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int bindingIndex, Object variable, int variableId) {

        // local field 0 is the included retry layout
        switch(bindingIndex) {
            case 0 :
                return onChangeRetry((GeneralRetryLayoutBinding) variable, variableId);
        }
        return false;
    }
    private boolean onChangeRetry(GeneralRetryLayoutBinding Retry, int variableId) {
        switch (variableId) {
            // Sets bit 0x1 and returns true to report the change as handled. Any other id leaves
            // the flags alone and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void  invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is this binding's own bit, kept apart from 0x1, which records retry changes.
            // The child's invalidateAll() runs before requestRebind().
            mDirtyFlags = 0x2L;
        }
        retry.invalidateAll();
        requestRebind();
    }

}
