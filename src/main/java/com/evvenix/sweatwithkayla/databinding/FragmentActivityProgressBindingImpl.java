/*
 * Concrete binding for the activity progress screen. Construction maps 23 view slots, passes them
 * to the parent, registers four included child bindings and creates four click callbacks, each
 * carrying a source id. The first executeBindings, driven by the invalidate-all bit 0x20, attaches
 * those callbacks to the steps, distance, water and calories cards, and every pass then forwards
 * binding to the four children. Clicks come back through _internalCallbackOnClick, which reads the
 * current listener and opens the matching metric detail.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class FragmentActivityProgressBindingImpl extends FragmentActivityProgressBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 slots: 0 is the root, 1 is the inner LinearLayout, 2 to 5 are the metric cards, 6 to
        // 9 are the included bindings and 10 to 22 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The retry layout is included directly in the root (slot 0) and lands in slot 9.
        sIncludes.setIncludes(0, 
            new String[] {"general_retry_layout"},
            new int[] {9},
            new int[] {R.layout.general_retry_layout});
        // The three progress sections are included inside the inner container (slot 1) and land in
        // slots 6, 7 and 8, in the listed order.
        sIncludes.setIncludes(1, 
            new String[] {"layout_activity_progress_this_week", "layout_activity_progress_your_program", "layout_activity_progress_photos"},
            new int[] {6, 7, 8},
            new int[] {R.layout.layout_activity_progress_this_week,
                R.layout.layout_activity_progress_your_program,
                R.layout.layout_activity_progress_photos});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.metrics_title, 11);
        sViewsWithIds.put(R.id.metrics_scrollview, 12);
        sViewsWithIds.put(R.id.metrics_container, 13);
        sViewsWithIds.put(R.id.this_week_title, 14);
        sViewsWithIds.put(R.id.your_program_title, 15);
        sViewsWithIds.put(R.id.program_agnostic_title, 16);
        sViewsWithIds.put(R.id.program_agnostic_content, 17);
        sViewsWithIds.put(R.id.select_a_program, 18);
        sViewsWithIds.put(R.id.your_photos_title, 19);
        sViewsWithIds.put(R.id.update_label, 20);
        sViewsWithIds.put(R.id.right_arrow, 21);
        sViewsWithIds.put(R.id.loading, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Source ids passed at creation: mCallback4 is 1 (steps), mCallback5 is 2 (distance),
     * mCallback6 is 3 (water) and mCallback7 is 4 (calories).
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    public FragmentActivityProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentActivityProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are the four child bindings, numbered in onFieldChange order: thisWeek
        // 0, yourProgram 1, yourPhotos 2, retryLayout 3. The cards come from slots 5 (calories), 3
        // (distance), 2 (steps) and 4 (water).
        super(bindingComponent, root, 4
            , (com.evvenix.sweatwithkayla.ui.components.MetricsCard) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.evvenix.sweatwithkayla.ui.components.MetricsCard) bindings[3]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[16]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[18]
            , (com.evvenix.sweatwithkayla.ui.components.MetricsCard) bindings[2]
            , (com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressThisWeekBinding) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[14]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[20]
            , (com.evvenix.sweatwithkayla.ui.components.MetricsCard) bindings[4]
            , (com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressPhotosBinding) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[19]
            , (com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressYourProgramBinding) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[15]
            );
        // The cards, the root and the inner container have no id entry and were located by their
        // layout tags. Those tags are cleared once each view is held in a field.
        this.calories.setTag(null);
        this.distance.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each included binding is registered as a child so that it rebinds with this one.
        setContainedBinding(retryLayout);
        this.steps.setTag(null);
        setContainedBinding(thisWeek);
        this.water.setTag(null);
        setContainedBinding(yourPhotos);
        setContainedBinding(yourProgram);
        setRootTag(root);
        // listeners
        mCallback6 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 3);
        // The callbacks are built before invalidateAll, so they already exist when the first
        // executeBindings attaches them.
        mCallback4 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 0x20, which replaces any child or listener bits, then
                // invalidates each child in turn.
                mDirtyFlags = 0x20L;
        }
        thisWeek.invalidateAll();
        yourProgram.invalidateAll();
        yourPhotos.invalidateAll();
        retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this mask is nonzero or any child still has work. The first child that
        // reports pending ends the check.
        if (thisWeek.hasPendingBindings()) {
            return true;
        }
        if (yourProgram.hasPendingBindings()) {
            return true;
        }
        if (yourPhotos.hasPendingBindings()) {
            return true;
        }
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(@Nullable com.evvenix.sweatwithkayla.activity.ActivityProgressFragment ClickListener) {
        // The field is written before the dirty bit is set. Because clicks read it directly, a new
        // listener takes effect on the next tap even before the rebind runs.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // executeBindings never tests bit 0x10. Setting the listener therefore schedules a
            // pass that re-executes the children but does not reattach the card callbacks.
            mDirtyFlags |= 0x10L;
        }
        // Property id 12 is announced to observers of this binding as changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and reported as set, but nothing is stored. The listener is
        // set only through setClickListener.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to the children in the order given to the constructor.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeThisWeek((com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressThisWeekBinding) object, fieldId);
            case 1 :
                return onChangeYourProgram((com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressYourProgramBinding) object, fieldId);
            case 2 :
                return onChangeYourPhotos((com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressPhotosBinding) object, fieldId);
            case 3 :
                return onChangeRetryLayout((com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThisWeek(com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressThisWeekBinding ThisWeek, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        // Each handler sets its child's bit only for field id 0 and returns true
                        // so that a rebind is scheduled. For example, a retry layout change sets
                        // 0x8.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeYourProgram(com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressYourProgramBinding YourProgram, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeYourPhotos(com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressPhotosBinding YourPhotos, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeRetryLayout(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding RetryLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate-all bit attaches listeners. The constructor's invalidateAll sets
        // 0x20, so the first pass wires the cards, while a pass whose mask is only 0x2 (a
        // yourProgram change) skips this block.
        if ((dirtyFlags & 0x20L) != 0) {

            this.calories.setOnClickListener(mCallback7);
            this.distance.setOnClickListener(mCallback5);
            this.steps.setOnClickListener(mCallback4);
            this.water.setOnClickListener(mCallback6);
        }
        // The children are executed on every pass, whatever bits were set.
        executeBindingsOn(thisWeek);
        executeBindingsOn(yourProgram);
        executeBindingsOn(yourPhotos);
        executeBindingsOn(retryLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback that fired. For example, a tap on the water
        // card goes through mCallback6 (id 3) and calls openMetricDetail("WATER").
        switch(sourceId) {
            case 3: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                com.evvenix.sweatwithkayla.activity.ActivityProgressFragment clickListener = mClickListener;



                // A tap before any listener is set, or after null is set, does nothing.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.openMetricDetail("WATER");
                }
                break;
            }
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                com.evvenix.sweatwithkayla.activity.ActivityProgressFragment clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    // Steps card, reached through mCallback4 with id 1.
                    clickListener.openMetricDetail("STEPS");
                }
                break;
            }
            case 4: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                com.evvenix.sweatwithkayla.activity.ActivityProgressFragment clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    // Calories card, reached through mCallback7 with id 4.
                    clickListener.openMetricDetail("ACTIVE_CALORIES");
                }
                break;
            }
            case 2: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                com.evvenix.sweatwithkayla.activity.ActivityProgressFragment clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    // Distance card, reached through mCallback5 with id 2.
                    clickListener.openMetricDetail("DISTANCE");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): thisWeek
        flag 1 (0x2L): yourProgram
        flag 2 (0x4L): yourPhotos
        flag 3 (0x8L): retryLayout
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
