/*
 * Binds one workout-style card: it shows the Subcategory's name in the label and forwards card
 * clicks to the listener along with the current Subcategory. Dirty bits mark what changed: 0x1 for
 * the listener, 0x2 for the style and 0x4 for a full refresh. executeBindings snapshots and clears
 * them under the instance lock. It attaches the click callback only on a full refresh and resets
 * the label whenever 0x2 or 0x4 is set.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OnDemandWorkoutStyleItemBindingImpl extends OnDemandWorkoutStyleItemBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because both views are tagged for bindings and the layout has no
        // includes, so the tags alone give mapBindings every slot.
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public OnDemandWorkoutStyleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the card, which is also the root, and 1 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OnDemandWorkoutStyleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            );
        this.cardview.setTag(null);
        this.styleLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both checks in executeBindings, so it forces the callback
                // attachment and the label update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 2 selects the listener and id 8 the style, matching the ids each setter passes to
        // notifyPropertyChanged. Other ids return false.
        if (2 == variableId) {
            setOnClickListener((com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.WorkoutStylesClickListener) variable);
        }
        else if (8 == variableId) {
            setWorkoutStyle((com.evvenix.sweatwithkayla.entities.dashboard.Subcategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.WorkoutStylesClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // No view depends on bit 0x1, because the click callback reads mOnClickListener live.
            // The bit only keeps hasPendingBindings true.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setWorkoutStyle(@Nullable com.evvenix.sweatwithkayla.entities.dashboard.Subcategory WorkoutStyle) {
        this.mWorkoutStyle = WorkoutStyle;
        synchronized(this) {
            // Bit 0x2 lies within the 0x6 mask, so the label text is recomputed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits under the lock means a setter called mid-pass sets new bits and
            // triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.WorkoutStylesClickListener onClickListener = mOnClickListener;
        com.evvenix.sweatwithkayla.entities.dashboard.Subcategory workoutStyle = mWorkoutStyle;
        java.lang.String workoutStyleGetName = null;
        boolean workoutStyleJavaLangObjectNull = false;

        if ((dirtyFlags & 0x6L) != 0) {





                // read workoutStyle != null
                workoutStyleJavaLangObjectNull = (workoutStyle) != (null);


                // A null style leaves the name null, and the label is set to null text.
                if (workoutStyleJavaLangObjectNull) {
                    // read workoutStyle.getName()
                    workoutStyleGetName = workoutStyle.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The single callback is attached only after construction or invalidateAll.
            this.cardview.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.styleLabel, workoutStyleGetName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.WorkoutStylesClickListener onClickListener = mOnClickListener;
        com.evvenix.sweatwithkayla.entities.dashboard.Subcategory workoutStyle = mWorkoutStyle;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;



        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {




            // Passes the style stored at click time, which may be null if none was set.
            onClickListener.onClick(workoutStyle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
