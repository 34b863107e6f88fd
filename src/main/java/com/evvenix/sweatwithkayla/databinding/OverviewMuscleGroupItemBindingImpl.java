package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * Binds a LinearLayout root with five views found by id, including a TagList and a Headline.
 */
public class OverviewMuscleGroupItemBindingImpl extends OverviewMuscleGroupItemBinding {

    private static final n sIncludes = null;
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

    public OverviewMuscleGroupItemBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // There are 6 slots: the root at 0 and the five ids mapped to 1 through 5 above.
        this(bindingComponent, root, r_2.u(root, 6, sIncludes, sViewsWithIds));
    }
    private OverviewMuscleGroupItemBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
        // Arguments go in name order, not slot order: container 1, tags list 5, right_arrow 4,
        // see_all 3, title 2. Most wrong indexes cast to an incompatible type and throw
        // ClassCastException.
        super(bindingComponent, _root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.evvenix.sweatwithkayla.workout.activeworkout.TagList) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(_root);
        s();
    }

    @Override
    public final void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean w(int bindingIndex, int variableId, Object variable) {
        return false;
    }

    @Override
    public final void  s() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        y();
    }

}
