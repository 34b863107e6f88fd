/*
 * Binds one recommended-workout card: it holds a click listener and a WorkoutSummary, and copies
 * the summary's name, card text, image and completed state into the card's views. Each setter
 * stores its value, sets a dirty bit under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 marks the listener, 0x2 the summary and 0x4 a full refresh. Card clicks go
 * through one shared callback that reads the current listener and summary at click time.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class OnDemandRecommendedWorkoutItemBindingImpl extends OnDemandRecommendedWorkoutItemBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get the extra array slots 5 and 6, so
        // mapBindings can still place them in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 5);
        sViewsWithIds.put(R.id.completed_platform_indicator, 6);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public OnDemandRecommendedWorkoutItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 7-slot array: slots 0 to 4 are views tagged
        // for expressions, and slots 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnDemandRecommendedWorkoutItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has no cases.
        // The casts map array slots to the base constructor's parameter order: for example, slot 5
        // is the background image and slot 0 the card.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            );
        // The tags that mapBindings used to locate these views are no longer needed once the
        // references are held, so they are cleared.
        this.cardview.setTag(null);
        this.completedIndicator.setTag(null);
        this.workoutDetails.setTag(null);
        this.workoutImage.setTag(null);
        this.workoutName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        // Marks the binding fully dirty, so the first executeBindings both attaches the click
        // callback and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough because executeBindings tests 0x4 alone for the click
                // callback and inside the 0x6 mask for the views. That one bit therefore triggers
                // every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // bits at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 routes to the listener setter and id 9 to the summary setter, matching the ids they
        // pass to notifyPropertyChanged. Any other id returns false so the caller knows nothing
        // was applied.
        if (2 == variableId) {
            setOnClickListener((com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.RecommendedWorkoutsClickListener) variable);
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
    public void setOnClickListener(@Nullable com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.RecommendedWorkoutsClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next pass. No view update
            // depends on it, because the click callback reads mOnClickListener when the click
            // happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setWorkoutSummary(@Nullable com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary WorkoutSummary) {
        this.mWorkoutSummary = WorkoutSummary;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass refreshes all four
            // summary-derived views together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
            // The bits are snapshotted and cleared under the lock. A setter that runs during the
            // pass then sets fresh bits and schedules another pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.RecommendedWorkoutsClickListener onClickListener = mOnClickListener;
        com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary workoutSummary = mWorkoutSummary;
        java.lang.String workoutSummaryCardInformationWorkoutSummaryGe = null;
        int completedIndicatorVisibility = 0;
        java.lang.String workoutSummaryGetName = null;
        java.lang.String workoutSummaryGetProperWorkoutImage = null;
        boolean workoutSummaryIsCompleted = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null summary the locals keep their defaults. Both texts and the image get
                // null, and completed stays false, so the indicator is hidden.
                if (workoutSummary != null) {
                    // read workoutSummary.getCardInformation(getRoot().getContext())
                    workoutSummaryCardInformationWorkoutSummaryGe = workoutSummary.getCardInformation(getRoot().getContext());
                    // read workoutSummary.isCompleted()
                    workoutSummaryIsCompleted = workoutSummary.isCompleted();
                    // read workoutSummary.getName()
                    workoutSummaryGetName = workoutSummary.getName();
                    // read workoutSummary.getProperWorkoutImage()
                    workoutSummaryGetProperWorkoutImage = workoutSummary.getProperWorkoutImage();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if(workoutSummaryIsCompleted) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


                // read workoutSummary.isCompleted() ? View.VISIBLE : View.INVISIBLE
                completedIndicatorVisibility = ((workoutSummaryIsCompleted) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The click callback is attached only on a full refresh, that is after construction or
            // invalidateAll. The same callback object is reused each time.
            this.cardview.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.completedIndicator.setVisibility(completedIndicatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutDetails, workoutSummaryCardInformationWorkoutSummaryGe);
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.loadImage(this.workoutImage, workoutSummaryGetProperWorkoutImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutName, workoutSummaryGetName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so the listener receives the summary currently
        // stored, even if a rebind is still pending.
        com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts.RecommendedWorkoutsClickListener onClickListener = mOnClickListener;
        com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary workoutSummary = mWorkoutSummary;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;



        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        // Without a listener the click is ignored. sourceId is not checked, because this binding
        // has only one callback.
        if (onClickListenerJavaLangObjectNull) {




            onClickListener.onClick(workoutSummary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
