/*
 * Connects an introduction dialog rooted in a ConstraintLayout to its superclass's typed fields.
 * On a full rebind it configures the included gradient button with a primary label, a tertiary
 * label and a visible tertiary button. ViewDataBinding.mapBindings fills six slots from the static
 * tables. The private constructor casts them, registers the button as a child binding and calls
 * invalidateAll. The mDirtyFlags long, guarded by synchronized(this), chooses the work: bit 0x2
 * from invalidateAll triggers the button setup, while bit 0x1 from a child change only re-runs the
 * child.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OneRmProgramIntroductionDialogBindingImpl extends OneRmProgramIntroductionDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root ConstraintLayout, 1 the included button binding, and 2 to 5 the
        // scroll view, the title and the two description texts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_gradient_button"}, new int[] {1}, new int[] {R.layout.layout_gradient_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.description_part_2, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public OneRmProgramIntroductionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OneRmProgramIntroductionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], [5] and [3] go to description, descriptionPart2 and title, in the order the
        // superclass constructor takes them.
        super(bindingComponent, root, 1
            , (SweatTextView) bindings[4]
            , (SweatTextView) bindings[5]
            , (LayoutGradientButtonBinding) bindings[1]
            , (ScrollView) bindings[2]
            , (SweatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(gradientButtonLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 reaches this block, so the labels are set at creation and
        // after invalidateAll, not on every child change.
        if ((dirtyFlags & 0x2L) != 0) {
            gradientButtonLayout.setButtonText(getRoot().getResources().getString(R.string.complete_1rm_assessment));
            gradientButtonLayout.setTertiaryButtonText(getRoot().getResources().getString(R.string.manually_input_1rm_values));
            gradientButtonLayout.setTertiaryButtonVisibility(Boolean.TRUE);
        }
        // Runs after the three setters so the child's pending pass applies their values at once.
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
            // Sets only bit 0x2, and invalidates the child so that a full rebind reaches the
            // included button too.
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
