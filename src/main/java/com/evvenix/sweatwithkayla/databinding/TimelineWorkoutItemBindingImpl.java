/*
 * Keeps a swipeable timeline row in step with two variables, a TimelineWorkout and a Boolean
 * itemEnabled. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings copies and clears the bits under the lock and recomputes only the groups they
 * touch: the name and status visibilities for the workout bit, and the content alpha for the
 * enabled bit. invalidateAll sets a third bit that both groups test, and the constructor ends with
 * it, so the first pass fills every bound view.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Shows a timeline workout: its name in the headline, the scheduled tag for a scheduled workout,
 * the completed indicator for a completed one, and the content dimmed while itemEnabled is false.
 */
public class TimelineWorkoutItemBindingImpl extends TimelineWorkoutItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are looked up by id and get indices 5 to 11. The root is 0, and the four
        // views whose tags the constructor clears are 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delete_button, 5);
        sViewsWithIds.put(R.id.delete_icon, 6);
        sViewsWithIds.put(R.id.delete_text, 7);
        sViewsWithIds.put(R.id.edit_button, 8);
        sViewsWithIds.put(R.id.edit_icon, 9);
        sViewsWithIds.put(R.id.edit_text, 10);
        sViewsWithIds.put(R.id.right_arrow, 11);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TimelineWorkoutItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers indices 0 to 11: the root, four bound views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TimelineWorkoutItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries go in the superclass constructor's parameter order, not index order; index 0,
        // the root, is the SwipeLayout.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.components.ProgressIndicator) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[3]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[4]
            );
        this.swipeLayout.setTag(null);
        this.completedIndicator.setTag(null);
        this.contentLayout.setTag(null);
        this.scheduledTag.setTag(null);
        this.workoutInfoHeadline.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks, 0x5 and 0x6, so one pass redoes the workout views
                // and the alpha together.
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
        // Id 60 goes to setTimelineWorkout and 61 to setItemEnabled. A value of another type makes
        // the cast throw ClassCastException, and any other id returns false without storing.
        if (60 == variableId) {
            setTimelineWorkout((com.evvenix.sweatwithkayla.planner.model.TimelineWorkout) variable);
        }
        else if (61 == variableId) {
            setItemEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimelineWorkout(@Nullable com.evvenix.sweatwithkayla.planner.model.TimelineWorkout TimelineWorkout) {
        this.mTimelineWorkout = TimelineWorkout;
        synchronized(this) {
            // Sets only the workout bit, so the next pass skips the alpha group unless itemEnabled
            // or a full invalidation is also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        // Asks for a rebind instead of touching views here; several setters before the pass share
        // one executeBindings.
        super.requestRebind();
    }

    public void setItemEnabled(@Nullable java.lang.Boolean ItemEnabled) {
        this.mItemEnabled = ItemEnabled;
        synchronized(this) {
            // Example: when only setItemEnabled ran since the last pass, the flags are 0x2. 0x2 &
            // 0x5 is 0, so name, tag and indicator keep their values, while 0x2 & 0x6 recomputes
            // the alpha.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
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
            dirtyFlags = mDirtyFlags;
            // Because the bits are read and zeroed under the same lock the setters use, a setter
            // that runs after this point sets its bit again and causes another pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        com.evvenix.sweatwithkayla.planner.model.TimelineWorkout timelineWorkout = mTimelineWorkout;
        java.lang.Boolean itemEnabled = mItemEnabled;
        java.lang.String timelineWorkoutWorkoutName = null;
        com.evvenix.sweatwithkayla.planner.model.TimelineWorkout.Status timelineWorkoutStatus = null;
        int timelineWorkoutStatusScheduledViewVISIBLEViewGONE = 0;
        int timelineWorkoutStatusCompleteViewVISIBLEViewGONE = 0;
        float itemEnabledFloat10FFloat05F = 0f;

        // Entered for the workout bit or the full-refresh bit. A null workout leaves name and
        // status null. A null status, or one that is neither SCHEDULED nor COMPLETE, hides both
        // the tag and the indicator.
        if ((dirtyFlags & 0x5L) != 0) {

                if (timelineWorkout != null) {
                    // read timelineWorkout.workoutName
                    timelineWorkoutWorkoutName = timelineWorkout.getWorkoutName();
                    // read timelineWorkout.status
                    timelineWorkoutStatus = timelineWorkout.getStatus();
                }

                // read timelineWorkout.status == Status.SCHEDULED ? View.VISIBLE : View.GONE
                timelineWorkoutStatusScheduledViewVISIBLEViewGONE = ((timelineWorkoutStatus == com.evvenix.sweatwithkayla.planner.model.TimelineWorkout.Status.SCHEDULED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read timelineWorkout.status == Status.COMPLETE ? View.VISIBLE : View.GONE
                timelineWorkoutStatusCompleteViewVISIBLEViewGONE = ((timelineWorkoutStatus == com.evvenix.sweatwithkayla.planner.model.TimelineWorkout.Status.COMPLETE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // safeUnbox turns a null itemEnabled into false, so an unset value dims the content to 0.5
        // just like false; only true gives 1.0.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(itemEnabled) ? 1.0f : 0.5f
                itemEnabledFloat10FFloat05F = ((androidx.databinding.ViewDataBinding.safeUnbox(itemEnabled)) ? (1.0f) : (0.5f));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.completedIndicator.setVisibility(timelineWorkoutStatusCompleteViewVISIBLEViewGONE);
            this.scheduledTag.setVisibility(timelineWorkoutStatusScheduledViewVISIBLEViewGONE);
            // A null workout name is passed to setTitle unchanged.
            this.workoutInfoHeadline.setTitle(timelineWorkoutWorkoutName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {

                // The alpha is applied only when getBuildSdkInt() reports 11 or higher; below that
                // the content keeps its alpha.
                this.contentLayout.setAlpha(itemEnabledFloat10FFloat05F);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineWorkout
        flag 1 (0x2L): itemEnabled
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
