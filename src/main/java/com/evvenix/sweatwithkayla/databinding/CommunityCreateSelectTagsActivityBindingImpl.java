/*
 * Binds a tag selection screen: a FrameLayout root with a retry view, a RecyclerView of tags, a
 * ProgressBar and an included gradient button layout bound as doneButton. Because it owns a child
 * binding, it forwards dirty checks, invalidation and binding passes to doneButton. Changes the
 * child reports come back through onFieldChange. A full pass loads the localized done text from
 * resources and sets it as the button text, then runs the child's own pending bindings.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;

public class CommunityCreateSelectTagsActivityBindingImpl extends CommunityCreateSelectTagsActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares five slots in all. The root (slot 0) contains one include,
        // layout_gradient_button, whose binding goes into slot 2, which is why the id table below
        // skips 2 and uses slots 1, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] { "layout_gradient_button" },
            new int[] { 2 },
            new int[] { R.layout.layout_gradient_button });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retry_layout, 1);
        sViewsWithIds.put(R.id.tags_list, 3);
        sViewsWithIds.put(R.id.loading_indicator, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CommunityCreateSelectTagsActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommunityCreateSelectTagsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field: the included doneButton binding at local id 0, which
        // onFieldChange later matches.
        super(bindingComponent, root, 1
            , (LayoutGradientButtonBinding) bindings[2]
            , (ProgressBar) bindings[4]
            , (android.view.View) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(doneButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock. This binding can be clean while the included button
        // still has work, and either case counts as pending.
        if (doneButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        doneButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        java.lang.String doneButtonDoneButtonText = null;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) reloads and re-sets the text. With flags of 0x1 alone,
        // 0x1 & 0x2 = 0, so both blocks are skipped and only the child's bindings run.
        if ((dirtyFlags & 0x2L) != 0) {
                doneButtonDoneButtonText = getRoot().getResources().getString(R.string.done);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.doneButton.setButtonText(doneButtonDoneButtonText);
        }
        executeBindingsOn(doneButton);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        switch (variableId) {
            case 0 :
                return onChangeDoneButton((com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeDoneButton(com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding DoneButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag: 0x1 the included done button changed, 0x2 everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
