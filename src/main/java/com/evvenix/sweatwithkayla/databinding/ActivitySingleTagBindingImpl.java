/*
 * Builds the single-tag screen binding. mapBindings fills six slots: slot 0 is the root, slot 1 is
 * the included tag bar binding, and slots 2 to 5 are the content group, the list, the loading
 * indicator and the retry view. No variable is bound and the tag bar binding is the only observed
 * field, so executeBindings clears the dirty bits and runs the tag bar's pending work. The
 * lifecycle owner, invalidation and pending checks are passed on to the tag bar.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.activity_single_tag.
 */
public class ActivitySingleTagBindingImpl extends ActivitySingleTagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the include list of slot 0 places the tag bar at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_community_tag_bar"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.layout_community_tag_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot that the constructor casts, so both must change together.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.loading_indicator, 4);
        sViewsWithIds.put(R.id.retry_layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySingleTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySingleTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the tag bar binding, watched as field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[5]
            , (com.evvenix.sweatwithkayla.databinding.LayoutCommunityTagBarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the tag bar so that its whole-object changes reach onFieldChange.
        setContainedBinding(this.stickyTagBar);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the full-rebind bit here, and the tag bar is invalidated along with
                // it.
                mDirtyFlags = 0x2L;
        }
        stickyTagBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tag bar counts as pending work for the screen.
        if (stickyTagBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything, since the screen has no
            // variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The tag bar gets the same lifecycle owner, so any LiveData it binds is observed.
        stickyTagBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStickyTagBar((com.evvenix.sweatwithkayla.databinding.LayoutCommunityTagBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStickyTagBar(com.evvenix.sweatwithkayla.databinding.LayoutCommunityTagBarBinding StickyTagBar, int fieldId) {
        // Only BR._all sets flag 0x1; any other field id is ignored.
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
        // Runs the tag bar's bindings on every pass; nothing else is bound here.
        executeBindingsOn(stickyTagBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stickyTagBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
