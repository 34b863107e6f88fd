/*
 * Binds a LinearLayout root holding a ConstraintLayout container, a Headline title, a see_all
 * LinearLayout, a right_arrow image and a TagList for muscle_groups_tags_list. mapBindings() fills
 * a six-slot array, with the root at 0 and the five views with ids at 1 to 5. The private
 * constructor passes those five to the superclass. There are no variables, so invalidateAll() only
 * sets one dirty bit and requests a rebind, and executeBindings() just clears it.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class OverviewMuscleGroupItemBindingImpl extends OverviewMuscleGroupItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.see_all, 3);
        sViewsWithIds.put(R.id.right_arrow, 4);
        sViewsWithIds.put(R.id.muscle_groups_tags_list, 5);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OverviewMuscleGroupItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is one slot for the root plus the five ids above. An id added at a higher slot
        // would need this size raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OverviewMuscleGroupItemBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The superclass receives slot 1 first and then slots 5 down to 2, so moving an id to
        // another slot means changing the matching cast here.
        super(bindingComponent, _root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.TagList) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public final void  invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
