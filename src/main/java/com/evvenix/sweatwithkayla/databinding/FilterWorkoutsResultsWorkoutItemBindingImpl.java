/*
 * Binds one workout summary and a click listener onto a result card row, filling the title,
 * trainer/program and description texts and tinting the title with the subcategory color. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits and updates only the views that the set bits affect. Clicks on
 * the contents layout reach _internalCallbackOnClick through mCallback13, which reads the current
 * listener and summary at the moment of the click. mDirtyFlags is only read or written while
 * holding the instance lock, so a bit set by a setter is not lost while a rebind pass clears the
 * flags.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class FilterWorkoutsResultsWorkoutItemBindingImpl extends FilterWorkoutsResultsWorkoutItemBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so there is nothing to map here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cardview and arrow carry ids but no binding expressions, so they are located by id into
        // slots 5 and 6 of the bindings array. Slots 0 to 4 hold the root and the four tagged
        // views, which is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.cardview, 5);
        sViewsWithIds.put(R.id.arrow, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilterWorkoutsResultsWorkoutItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterWorkoutsResultsWorkoutItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            );
        // These views were located through their layout tags; the tags are cleared once the views
        // are held in fields.
        this.contents.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.trainerProgram.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4 so the first executeBindings attaches the click listener and fills the
        // texts even before either variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced by 0x4, which the
                // 0x6 checks in executeBindings also treat as covering the summary-dependent
                // views.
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
        // Ids 2 and 9 are the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false so the caller knows this layout does not declare it. A value of the wrong type
        // throws ClassCastException from the cast.
        if (2 == variableId) {
            setOnClickListener((com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener) variable);
        }
        else if (9 == variableId) {
            setWorkoutSummary((com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Flag 0x1 is never tested in executeBindings: the click callback reads
            // mOnClickListener when a click happens, so a new listener needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setWorkoutSummary(@Nullable com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary WorkoutSummary) {
        this.mWorkoutSummary = WorkoutSummary;
        synchronized(this) {
            // Flag 0x2 falls under the 0x6 mask, so the next pass rereads all four summary values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are tracked
        // and there is nothing to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener onClickListener = mOnClickListener;
        com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary workoutSummary = mWorkoutSummary;
        java.lang.String workoutSummarySubCategoryType = null;
        int subcategoryColor = 0;
        java.lang.String workoutSummaryCardInformation = null;
        java.lang.String workoutSummaryCardTitle = null;
        java.lang.String workoutSummaryCardTrainerNameAndCategory = null;

        // True after a summary change (0x2) or full invalidation (0x4). For example, with only 0x1
        // pending, 0x1 & 0x6 is 0 and the texts and color are left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                if (workoutSummary != null) {
                    // read workoutSummary.cardInformation
                    workoutSummaryCardInformation = workoutSummary.getCardInformation(getRoot().getContext());
                    // read workoutSummary.cardTitle
                    workoutSummaryCardTitle = workoutSummary.getCardTitle();
                    // read workoutSummary.cardTrainerNameAndCategory
                    workoutSummaryCardTrainerNameAndCategory = workoutSummary.getCardTrainerNameAndCategory();
                    // read workoutSummary.subCategoryType
                    workoutSummarySubCategoryType = workoutSummary.getSubCategoryType();
                }

                // read Subcategory.getColor(context, workoutSummary.subCategoryType)
                subcategoryColor = com.evvenix.sweatwithkayla.entities.dashboard.Subcategory.getColor(getRoot().getContext(), workoutSummarySubCategoryType);
        }
        // The listener object in mCallback13 never changes, so it is attached only when
        // invalidateAll has set 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contents.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null summary, all three texts are set to null and the title takes whatever
            // color getColor returned for a null type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, workoutSummaryCardInformation);
            this.title.setTextColor(subcategoryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, workoutSummaryCardTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trainerProgram, workoutSummaryCardTrainerNameAndCategory);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // workoutSummary
        com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary workoutSummary = mWorkoutSummary;
        // onClickListener
        com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener onClickListener = mOnClickListener;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;

        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        // Without a listener the click is dropped. With one, onClick receives the summary held at
        // click time, which may be null.
        if (onClickListenerJavaLangObjectNull) {

            onClickListener.onClick(workoutSummary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): workoutSummary
        flag 2 (0x4L): null
    flag mapping end*/
}
