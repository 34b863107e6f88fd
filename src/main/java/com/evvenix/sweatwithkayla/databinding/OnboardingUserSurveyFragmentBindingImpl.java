/*
 * Connects the survey question layout to the typed fields of its superclass and, on a full rebind,
 * fills in the included button's label and the question's top margin. mapBindings fills six slots
 * from the static tables. The private constructor casts them, clears the tags it matched on, and
 * calls invalidateAll to schedule the first pass. The mDirtyFlags long, guarded by
 * synchronized(this), decides what executeBindings does: bit 0x2 from invalidateAll runs the
 * resource work, while bit 0x1 from a child change only re-runs the included binding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt;

public class OnboardingUserSurveyFragmentBindingImpl extends OnboardingUserSurveyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_gradient_button"}, new int[] {2}, new int[] {R.layout.layout_gradient_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.footnote, 4);
        sViewsWithIds.put(R.id.answers_list, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public OnboardingUserSurveyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardingUserSurveyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[5]
            , (SweatTextView) bindings[4]
            , (LayoutGradientButtonBinding) bindings[2]
            , (NestedScrollView) bindings[3]
            , (SweatTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // surveyQuestion sits in slot 1 and is found by its binding tag rather than an id, because
        // executeBindings writes to it; the tag is cleared once matched.
        this.surveyQuestion.setTag(null);
        setContainedBinding(gradientButtonLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock so that a flag raised during this pass schedules
            // another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // For example, after invalidateAll the flags are 2 and 2 & 0x2 is nonzero, so this block
        // runs; after a child change alone they are 1 and 1 & 0x2 is 0, so only the child pass
        // below runs.
        if ((dirtyFlags & 0x2L) != 0) {
            gradientButtonLayout.setButtonText(getRoot().getResources().getString(R.string.continue_button));
            float navigationBarHeight = this.surveyQuestion.getResources().getDimension(R.dimen.navigation_bar_height_collapsed);
            // The margin is the 16dp dimension plus the collapsed navigation bar height, both
            // already in pixels from getDimension; for example, 48 px plus 168 px gives 216 px.
            BindingAdaptersKt.setMarginTop(this.surveyQuestion, this.surveyQuestion.getResources().getDimension(R.dimen.dimen_16dp) + navigationBarHeight);
        }
        // Runs after the label is set so the child's pending pass applies the new text now.
        executeBindingsOn(gradientButtonLayout);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gradientButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        gradientButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGradientButtonLayout((LayoutGradientButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGradientButtonLayout(LayoutGradientButtonBinding GradientButtonLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
