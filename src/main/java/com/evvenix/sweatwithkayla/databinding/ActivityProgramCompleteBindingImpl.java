/*
 * Binds the program-complete layout and drives the separate binding of its included share medal
 * layout. The constructor maps the tree into five slots, registers the included binding as
 * contained and calls invalidateAll, which marks bit 0x2 here. executeBindings applies a bottom
 * spacing to the medal image when that bit is set and then runs the included binding's pending
 * work, so one pass covers both. hasPendingBindings checks both bindings, so it reports work left
 * in the included one even when this one's flags are clear.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityProgramCompleteBindingImpl extends ActivityProgramCompleteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly inside the view in slot 0, and its binding, built from
        // share_medal, goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[]{"share_medal"},
            new int[]{2},
            new int[]{R.layout.share_medal});
        sViewsWithIds = new SparseIntArray();
        // The medal image takes slot 1 from its binding tag, and these ids fill slots 3 and 4.
        sViewsWithIds.put(R.id.headline, 3);
        sViewsWithIds.put(R.id.share_trophy, 4);
    }

    public ActivityProgramCompleteBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityProgramCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the included share medal binding. onFieldChange handles only that id.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.databinding.ShareMedalBinding) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[4]
            );
        this.container.setTag(null);
        this.medalImage.setTag(null);
        // Rebind requests from the included binding are routed through this binding instead of
        // being scheduled on their own.
        setContainedBinding(this.shareMedal);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 drives the spacing, while bit 0x1 is set only by onFieldChange. The included binding
                // is invalidated too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        this.shareMedal.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clear flags here do not mean idle, because the included binding may still have work.
        if (shareMedal.hasPendingBindings()) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the included share medal binding reported a change
                com.evvenix.sweatwithkayla.databinding.ShareMedalBinding shareMedalBinding = (com.evvenix.sweatwithkayla.databinding.ShareMedalBinding) object;
                // Only field id 0 marks this binding dirty; any other id leaves the switch and
                // returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass with only bit 0x1, as set by onFieldChange, skips the spacing and goes straight to
        // executeBindingsOn(shareMedal).
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setBottomSpacing(this.medalImage, this.medalImage.getResources().getDimension(R.dimen.navigation_bar_height_collapsed) + this.medalImage.getResources().getDimension(R.dimen.dimen_32dp));
        }
        // Runs on every pass whatever bits were set, so work pending only in the included binding
        // is still applied.
        executeBindingsOn(shareMedal);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
