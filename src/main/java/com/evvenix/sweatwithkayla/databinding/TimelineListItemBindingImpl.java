/*
 * Turns four variables into visibility for the views of one timeline day row. The timelineDay
 * workout list chooses between the event list and the no-workouts layout. isGoogleFitConnected
 * chooses between the step count and the connect prompt. isInFuture, together with isToday and the
 * connection flag, decides the step card and the divider. Each setter stores its value, ORs its
 * own bit into mDirtyFlags and requests a rebind. executeBindings takes the bits under the lock
 * and recomputes only the visibilities whose inputs changed. Null values count as false, and a
 * null day or list counts as non-empty.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.planner.entities.ui.TimelineDay;
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.ProgressIndicator;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

import java.util.List;

public class TimelineListItemBindingImpl extends TimelineListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views are found by id, at indices 8 to 11 of the bindings array; indices 0 to 7 are
        // found by their layout tags and have those tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.steps_progress_indicator, 8);
        sViewsWithIds.put(R.id.steps_headline, 9);
        sViewsWithIds.put(R.id.no_workouts_icon, 10);
        sViewsWithIds.put(R.id.no_workout_text, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bits: 0x1 isToday, 0x2 timelineDay, 0x4 isGoogleFitConnected, 0x8 isInFuture, 0x10 full
     * rebind. The constructor's invalidateAll replaces the starting value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TimelineListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, matching the highest index used, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TimelineListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observable fields are watched, in line with onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (SweatTextView) bindings[3]
            , (RecyclerView) bindings[6]
            , (SweatTextView) bindings[11]
            , (AppCompatImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (SweatTextView) bindings[2]
            , (View) bindings[5]
            , (Headline) bindings[9]
            , (ProgressIndicator) bindings[8]
            );
        // Only the tag-found views are cleared here; the four views found by id keep their tags.
        this.connect.setTag(null);
        this.eventList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noWorkoutsLayout.setTag(null);
        this.rightArrow.setTag(null);
        this.stepCard.setTag(null);
        this.stepCount.setTag(null);
        this.stepsDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, which falls inside every mask tested in executeBindings, so one
                // full pass refreshes all views.
                mDirtyFlags = 0x10L;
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
        // Each accepted id is the one its setter notifies with. Unknown ids return false. A value
        // of the wrong type for a known id throws ClassCastException.
        if (30 == variableId) {
            setIsToday((java.lang.Boolean) variable);
        }
        else if (47 == variableId) {
            setTimelineDay((TimelineDay) variable);
        }
        else if (25 == variableId) {
            setIsGoogleFitConnected((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setIsInFuture((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsToday(@Nullable java.lang.Boolean IsToday) {
        this.mIsToday = IsToday;
        synchronized(this) {
            // Each setter ORs in only its own bit (0x1 here), so pending bits from other setters
            // survive.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setTimelineDay(@Nullable TimelineDay TimelineDay) {
        this.mTimelineDay = TimelineDay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setIsGoogleFitConnected(@Nullable java.lang.Boolean IsGoogleFitConnected) {
        this.mIsGoogleFitConnected = IsGoogleFitConnected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIsInFuture(@Nullable java.lang.Boolean IsInFuture) {
        this.mIsInFuture = IsInFuture;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock covers only the swap. A setter running during view updates marks the next
            // pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isToday = mIsToday;
        TimelineDay timelineDay = mTimelineDay;
        List<TimelineWorkout> timelineDayTimelineWorkouts = null;
        java.lang.Boolean isGoogleFitConnected = mIsGoogleFitConnected;
        java.lang.Boolean isInFuture = mIsInFuture;
        int noWorkoutsLayoutVisibility = 0;
        int eventListVisibility = 0;
        int stepCountVisibility = 0;
        int connectVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsInFuture = false;
        int stepsDividerVisibility = 0;
        int stepCardVisibility = 0;

        // Mask 0x12 means timelineDay changed or a full rebind. A null day or a null list leaves
        // isEmpty false, so the row shows eventList and hides noWorkoutsLayout.
        if ((dirtyFlags & 0x12L) != 0) {
                if (timelineDay != null) {
                    // read timelineDay.timelineWorkouts
                    timelineDayTimelineWorkouts = timelineDay.getTimelineWorkouts();
                }
                boolean timelineDayTimelineWorkoutsIsEmpty = false;
                if (timelineDayTimelineWorkouts != null) {
                    // read timelineDay.timelineWorkouts.isEmpty()
                    timelineDayTimelineWorkoutsIsEmpty = timelineDayTimelineWorkouts.isEmpty();
                }
                // The high bits set in this method mark which branch was taken. They live only in
                // the local copy and are never written back to mDirtyFlags.
                if((dirtyFlags & 0x12L) != 0) {
                    if(timelineDayTimelineWorkoutsIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                boolean timelineDayHasWorkouts = !timelineDayTimelineWorkoutsIsEmpty;
                // read timelineDay.timelineWorkouts.isEmpty() ? View.VISIBLE : View.GONE
                noWorkoutsLayoutVisibility = timelineDayTimelineWorkoutsIsEmpty ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x12L) != 0) {
                    if(timelineDayHasWorkouts) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read !timelineDay.timelineWorkouts.isEmpty() ? View.VISIBLE : View.GONE
                eventListVisibility = timelineDayHasWorkouts ? View.VISIBLE : View.GONE;
        }
        // Mask 0x14 means the connection flag changed or a full rebind. True shows stepCount and
        // makes connect INVISIBLE; false or null does the reverse. INVISIBLE keeps the hidden
        // view's space in the layout.
        if ((dirtyFlags & 0x14L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isGoogleFitConnected)
                boolean androidxDatabindingViewDataBindingSafeUnboxIsGoogleFitConnected = ViewDataBinding.safeUnbox(isGoogleFitConnected);
                if((dirtyFlags & 0x14L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsGoogleFitConnected) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                stepCountVisibility = androidxDatabindingViewDataBindingSafeUnboxIsGoogleFitConnected ? View.VISIBLE : View.INVISIBLE;
                connectVisibility = androidxDatabindingViewDataBindingSafeUnboxIsGoogleFitConnected ? View.INVISIBLE : View.VISIBLE;
        }
        // Mask 0x1d combines 0x1, 0x4, 0x8 and 0x10, because the step card depends on isToday, the
        // connection flag and isInFuture. A change to any of them re-reads isInFuture; null counts
        // as not in the future.
        if ((dirtyFlags & 0x1dL) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isInFuture)
                androidxDatabindingViewDataBindingSafeUnboxIsInFuture = ViewDataBinding.safeUnbox(isInFuture);
                if((dirtyFlags & 0x18L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsInFuture) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0x80000 marks a day not in the future. Only that case goes on to the connection
                // and today checks below.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsInFuture) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Mask 0x18 means isInFuture changed or a full rebind; a future day hides the
                // divider with GONE.
                if ((dirtyFlags & 0x18L) != 0) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(isInFuture) ? View.GONE : View.VISIBLE
                        stepsDividerVisibility = androidxDatabindingViewDataBindingSafeUnboxIsInFuture ? View.GONE : View.VISIBLE;
                }
        }
        // Starts true so a future day, which skips the assignment below, keeps the card hidden.
        boolean hideStepCard = true;
        boolean googleFitNotConnected = false;
        // The connection flag is read again here because the earlier block runs only under mask
        // 0x14. It is skipped when only isToday or isInFuture changed.
        if ((dirtyFlags & 0x80000L) != 0) {
                boolean androidxDatabindingViewDataBindingSafeUnboxIsGoogleFitConnected1 = ViewDataBinding.safeUnbox(isGoogleFitConnected);
                if((dirtyFlags & 0x14L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsGoogleFitConnected1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(isGoogleFitConnected)
                googleFitNotConnected = !androidxDatabindingViewDataBindingSafeUnboxIsGoogleFitConnected1;
                // 0x10000 marks "not connected", which is the only case where isToday is
                // consulted.
                if((dirtyFlags & 0x80000L) != 0) {
                    if(googleFitNotConnected) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        // read !androidx.databinding.ViewDataBinding.safeUnbox(isToday)
        boolean notToday = (dirtyFlags & 0x10000L) != 0 ? !ViewDataBinding.safeUnbox(isToday) : false;
        // Forces false unless both the not-future and the not-connected branches were taken in
        // this pass.
        if ((dirtyFlags & 0x80000L) == 0 || !googleFitNotConnected) {
                notToday = false;
        }
        // Example: isInFuture false, connection false, isToday false sets 0x80000 and 0x10000, so
        // notToday is true and the card is GONE. Setting isToday true instead leaves the card
        // VISIBLE. A connected day is visible whatever isToday says.
        if ((dirtyFlags & 0x1dL) != 0) {
                // the step card is hidden for future days and, without Google Fit, for past days
                if (!androidxDatabindingViewDataBindingSafeUnboxIsInFuture) {
                        hideStepCard = notToday;
                }
                if((dirtyFlags & 0x1dL) != 0) {
                    if(hideStepCard) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                stepCardVisibility = hideStepCard ? View.GONE : View.VISIBLE;
        }

        // connect and rightArrow share one visibility value, so the arrow appears and hides with
        // the connect prompt.
        if ((dirtyFlags & 0x14L) != 0) {
            this.connect.setVisibility(connectVisibility);
            this.rightArrow.setVisibility(connectVisibility);
            this.stepCount.setVisibility(stepCountVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.eventList.setVisibility(eventListVisibility);
            this.noWorkoutsLayout.setVisibility(noWorkoutsLayoutVisibility);
        }
        // The step card is reapplied whenever any of its three inputs changed, even if its
        // visibility did not.
        if ((dirtyFlags & 0x1dL) != 0) {
            this.stepCard.setVisibility(stepCardVisibility);
        }
        // Applied only when isInFuture changed or on a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {
            this.stepsDivider.setVisibility(stepsDividerVisibility);
        }
    }
}
