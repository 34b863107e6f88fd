/*
 * Concrete binding for the external-workout summary: it finds the layout's views, tracks changed
 * inputs in a bit set of dirty flags, and on each rebind copies the event's name, formatted
 * duration and notes into the text views. setExternalEvent and invalidateAll mark flags and call
 * requestRebind. executeBindings later reads and clears the flags under the instance lock, then
 * updates the views. Bit 0x1 means the event changed and 0x2 means a full refresh was requested,
 * and either one triggers the same updates.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class ActivityExternalWorkoutSummaryBindingImpl extends ActivityExternalWorkoutSummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array filled by mapBindings. Slots 1 to 4 are absent
     * here because those views are found by their binding tags instead, and slot 0 is the root
     * ScrollView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.trophy_image, 6);
        sViewsWithIds.put(R.id.you_completed_label, 7);
        sViewsWithIds.put(R.id.duration_top_divider, 8);
        sViewsWithIds.put(R.id.duration_container, 9);
        sViewsWithIds.put(R.id.duration_label, 10);
        sViewsWithIds.put(R.id.duration_bottom_divider, 11);
        sViewsWithIds.put(R.id.loading_gauge, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityExternalWorkoutSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots, enough for indices 0 through 12 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityExternalWorkoutSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[10]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (android.view.View) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.DropLoadingGauge) bindings[12]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these tagged views and the root.
        this.durationText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.notesLabel.setTag(null);
        this.notesText.setTag(null);
        this.workoutName.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are filled from the current event, or from null
        // values, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending flags with the full-refresh bit
                // 0x2.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than 1 so callers can tell the variable was not handled;
        // a non-null value of the wrong type for id 1 fails at the cast.
        boolean variableSet = true;
        // 1 is the binding id of externalEvent
        if (1 == variableId) {
            setExternalEvent((com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExternalEvent(@Nullable com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent ExternalEvent) {
        this.mExternalEvent = ExternalEvent;
        synchronized(this) {
            // OR keeps a pending 0x2 full refresh; notifyPropertyChanged then tells observers that
            // binding id 1 changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Snapshot and reset happen together under the lock, so a setter running concurrently
            // lands its bit in the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent externalEvent = mExternalEvent;
        java.lang.String externalEventNotes = null;
        java.lang.String externalEventFormattedDuration = null;
        int externalEventNotesVisibility = 0;
        java.lang.String externalEventName = null;

        // Either bit in 0x3 recomputes the values; with a null event the name, duration and notes
        // all stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (externalEvent != null) {
                    // read externalEvent.getFormattedDuration(getRoot().getContext())
                    externalEventFormattedDuration = externalEvent.getFormattedDuration(getRoot().getContext());
                    // read externalEvent.getNotes()
                    externalEventNotes = externalEvent.getNotes();
                    // read externalEvent.getName()
                    externalEventName = externalEvent.getName();
                }


                // read TextUtils.isEmpty(externalEvent.getNotes())
                boolean externalEventNotesIsEmpty = android.text.TextUtils.isEmpty(externalEventNotes);
            if((dirtyFlags & 0x3L) != 0) {
                if(externalEventNotesIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // empty notes ? View.GONE : View.VISIBLE
                externalEventNotesVisibility = (externalEventNotesIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: null or empty notes make TextUtils.isEmpty true, so notesLabel becomes GONE
        // while notesText just receives that text. Notes such as Felt strong leave the label
        // VISIBLE. A null event also hides the label and sets all three texts to null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, externalEventFormattedDuration);
            this.notesLabel.setVisibility(externalEventNotesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesText, externalEventNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutName, externalEventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
