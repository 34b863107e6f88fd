/*
 * Concrete binding for dashboard_item_on_demand, which embeds
 * other_workouts_horizontal_workouts_list as a nested binding and declares no variables. The
 * public constructor maps the root view into a five-slot array using sIncludes and sViewsWithIds.
 * The private constructor then hands those slots to the parent and links the nested binding.
 * mDirtyFlags tracks pending work: bit 0x1 is set when the nested binding reports field 0 changed,
 * and bit 0x2 is set by invalidateAll. executeBindings clears every bit, then runs the nested
 * binding's pending bindings. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to the nested binding as well.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;

public class DashboardItemOnDemandBindingImpl extends DashboardItemOnDemandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has five slots: 0 is the root LinearLayout, 1 is the included binding, and 2
        // to 4 are the id-bearing views. setIncludes(0, ...) says the include tagged
        // other_workouts_horizontal_workouts_list sits inside the slot-0 view and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"other_workouts_horizontal_workouts_list"},
            new int[] {1},
            new int[] {R.layout.other_workouts_horizontal_workouts_list});
        // Each id maps to the slot that the private constructor casts, so 2 is ConstraintLayout, 3
        // is Headline and 4 is RecyclerView; changing a number here without changing the cast
        // breaks the mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workout_styles_container, 2);
        sViewsWithIds.put(R.id.workout_styles_title, 3);
        sViewsWithIds.put(R.id.workout_styles_recycler, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DashboardItemOnDemandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DashboardItemOnDemandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed field, the nested binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (OtherWorkoutsHorizontalWorkoutsListBinding) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (Headline) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on root for later lookups.
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one, so its changes come back through
        // onFieldChange.
        setContainedBinding(this.recommendedWorkoutsContainer);
        setRootTag(root);
        // Marks everything dirty at construction so the first pass binds both this layout and the
        // nested one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending 0x1 is replaced by 0x2; executeBindings
                // treats both the same because it clears all bits.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, otherwise a full rebind here would leave its
        // views stale.
        recommendedWorkoutsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts even when only the nested binding is dirty and this binding's flags
        // are 0.
        if (recommendedWorkoutsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored, yet every variableId is reported as
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recommendedWorkoutsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 exists, and any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendedWorkoutsContainer((OtherWorkoutsHorizontalWorkoutsListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommendedWorkoutsContainer(OtherWorkoutsHorizontalWorkoutsListBinding RecommendedWorkoutsContainer, int fieldId) {
        // Only fieldId 0 marks this binding dirty. For example, with mDirtyFlags at 0, a report of
        // fieldId 0 makes it 0x1, and hasPendingBindings then returns true until the next
        // executeBindings.
        switch (fieldId) {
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
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before any work runs, so a change reported while the
            // nested binding executes sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(recommendedWorkoutsContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendedWorkoutsContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
