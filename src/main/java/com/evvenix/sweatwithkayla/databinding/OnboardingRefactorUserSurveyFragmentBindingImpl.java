/*
 * Connects a survey screen whose root is a FrameLayout to typed view references, and keeps an
 * included gradient-button layout in step as a child binding. The static tables drive
 * ViewDataBinding.mapBindings, which fills a six-slot array that the private constructor casts
 * into the superclass fields. All state is the mDirtyFlags long, read and written under
 * synchronized(this). invalidateAll sets it and requests a rebind, and onFieldChange ORs in bit
 * 0x1 when the child reports a change. executeBindings clears it and then runs the child's pending
 * work.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OnboardingRefactorUserSurveyFragmentBindingImpl extends OnboardingRefactorUserSurveyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root FrameLayout, 1 the included button binding, and 2 to 5 the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_gradient_button"}, new int[] {1}, new int[] {R.layout.layout_gradient_button});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor; a mismatch
        // gives a ClassCastException or the wrong view in a field.
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.list_container, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public OnboardingRefactorUserSurveyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardingRefactorUserSurveyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is reserved, id 0, which is the included button binding routed
        // through onFieldChange.
        super(bindingComponent, root, 1
            , (SweatTextView) bindings[5]
            , (LayoutGradientButtonBinding) bindings[1]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[2]
            , (SweatTextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(gradientButtonLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view here reads the flags, so they are cleared unread and only the child binding
            // is executed.
            this.mDirtyFlags = 0;
        }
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
            // Bit 0x2 marks a full rebind; the child is invalidated too so the request reaches the
            // included button.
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
        // Only fieldId 0 marks this binding dirty with bit 0x1; any other id returns false and
        // requests nothing.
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
