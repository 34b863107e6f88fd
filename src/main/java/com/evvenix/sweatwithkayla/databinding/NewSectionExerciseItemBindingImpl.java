/*
 * Binds the exercise row layout to typed view fields: a card holding a video thumbnail, a play
 * control, rest and cardio ring timers, and name and detail text. The constructor gathers the
 * views through the id-to-slot table, hands them to the superclass and marks the binding dirty.
 * The binding holds no variables, so executeBindings only clears that dirty mark.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;

public class NewSectionExerciseItemBindingImpl extends NewSectionExerciseItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. The root card takes slot 0
        // and has no entry here, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_thumbnail, 1);
        sViewsWithIds.put(R.id.play_button, 2);
        sViewsWithIds.put(R.id.play_icon, 3);
        sViewsWithIds.put(R.id.rest_container, 4);
        sViewsWithIds.put(R.id.rest_timer, 5);
        sViewsWithIds.put(R.id.cardio_container, 6);
        sViewsWithIds.put(R.id.cardio_timer, 7);
        sViewsWithIds.put(R.id.exercise_name, 8);
        sViewsWithIds.put(R.id.exercise_detail, 9);
    }
    @NonNull
    private final CardView mboundView0;

    public NewSectionExerciseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers follow sViewsWithIds, so slot 7 is the cardio timer. The superclass takes its
     * arguments in a different order, so each cast must stay matched to its id. The 0 means no
     * observable fields are tracked.
     */
    private NewSectionExerciseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (RingTimerView) bindings[7]
            , (SweatTextView) bindings[9]
            , (SweatTextView) bindings[8]
            , (CardView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (CardView) bindings[4]
            , (RingTimerView) bindings[5]
            , (AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clearing the root tag and then calling setRootTag stores this binding on the root view,
        // so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables, and requestRebind
                // schedules executeBindings to clear it.
                mDirtyFlags = 0x1L;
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
        // No variable is stored, and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
