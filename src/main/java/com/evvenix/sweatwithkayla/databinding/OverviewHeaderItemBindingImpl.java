/*
 * Concrete binding for the workout overview header. It finds thirteen views with ids, plus an
 * included dark banner layout whose own binding is kept as trialMessage. The banner binding is the
 * one observed field, local field 0. When the banner reports a full change, its flag is raised
 * here. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
 * the banner, so the two bindings refresh together. This binding has no expressions of its own, so
 * executing it only runs the banner's bindings.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.overview_header_item.
 */
public class OverviewHeaderItemBindingImpl extends OverviewHeaderItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 is the size of the bindings array. setIncludes records that the root, slot 0,
        // contains one layout_dark_banner, and that the banner's binding goes in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_dark_banner"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.layout_dark_banner});
        // Slots 2 to 14 follow, one per view id. Together with the root and the include, all 15
        // slots are used.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.already_completed_text, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.focus_image, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.image_frame, 6);
        sViewsWithIds.put(R.id.liss_activity_type, 7);
        sViewsWithIds.put(R.id.my_equipment, 8);
        sViewsWithIds.put(R.id.rest_interval, 9);
        sViewsWithIds.put(R.id.schedule_workout, 10);
        sViewsWithIds.put(R.id.share_workout, 11);
        sViewsWithIds.put(R.id.work_interval, 12);
        sViewsWithIds.put(R.id.workout_completion, 13);
        sViewsWithIds.put(R.id.workout_setting, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OverviewHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must be the highest slot plus one (14 + 1); with a smaller count, the last
        // views would have no slot in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OverviewHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is tracked, matching the single case in onFieldChange. The casts
        // follow the parameter order of the base constructor, not slot order, which is why slot 1,
        // the banner binding, sits between the table cells.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.SeeMoreTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[9]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[10]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[11]
            , (com.evvenix.sweatwithkayla.databinding.LayoutDarkBannerBinding) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[12]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[13]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[14]
            );
        // The root LinearLayout in slot 0 is kept privately. Its layout tag is cleared before
        // setRootTag ties this binding to the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of the banner binding, so rebind requests from
        // the banner are passed up to this binding.
        setContainedBinding(this.trialMessage);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Only flag 0x2, this binding's own flag, is set here. The banner's flag 0x1 is raised through
     * onChangeTrialMessage instead.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The banner is invalidated before the rebind is requested, so the pass this schedules
        // will also run the banner's bindings.
        trialMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the banner counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (trialMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The banner gets the same owner as this binding; otherwise its bindings would have no
     * lifecycle owner while this one has one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        trialMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the banner binding. Any other id has no field and returns false,
            // meaning no rebind is needed.
            case 0 :
                return onChangeTrialMessage((com.evvenix.sweatwithkayla.databinding.LayoutDarkBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrialMessage(com.evvenix.sweatwithkayla.databinding.LayoutDarkBannerBinding TrialMessage, int fieldId) {
        // Only a change reported as BR._all sets flag 0x1 and returns true to ask for a rebind. A
        // change to a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The banner's bindings are run without checking the flags just read, so the banner is
        // refreshed on every pass of this binding.
        executeBindingsOn(trialMessage);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trialMessage
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
