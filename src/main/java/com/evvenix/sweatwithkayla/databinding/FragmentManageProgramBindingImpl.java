/*
 * Binds the manage-program layout and keeps an included equipment item binding in step with it.
 * mapBindings fills a seven-slot array: the scroll view root at 0, and a LinearLayout at 1 that
 * hosts the included overview_equipment_item layout bound at 2. The image, headline and two cells
 * take slots 3 to 6. Invalidation, pending checks and binding passes are forwarded to the child,
 * and a full child invalidation raises flag 0 through onFieldChange.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.BR;
import com.evvenix.sweatwithkayla.R;

public class FragmentManageProgramBindingImpl extends FragmentManageProgramBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes ties slot 1 to one include of overview_equipment_item, whose binding is
        // stored at slot 2. That is why bindings[2] below is a binding object, not a View.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"overview_equipment_item"},
            new int[] {2},
            new int[] {R.layout.overview_equipment_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_image, 3);
        sViewsWithIds.put(R.id.headline, 4);
        sViewsWithIds.put(R.id.program_cell, 5);
        sViewsWithIds.put(R.id.week_cell, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentManageProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentManageProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for overviewEquipment, the id that onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[4]
            , (com.evvenix.sweatwithkayla.databinding.OverviewEquipmentItemBinding) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.TableCell) bindings[6]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.overviewEquipment);
        // scrollView is the root from slot 0, so its tag is cleared here, like the include host
        // above.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, the full-invalidation bit, and replaces any pending child flag. The
                // child is reset on its own because it tracks its own flags.
                mDirtyFlags = 0x2L;
        }
        overviewEquipment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (overviewEquipment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverviewEquipment((com.evvenix.sweatwithkayla.databinding.OverviewEquipmentItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverviewEquipment(com.evvenix.sweatwithkayla.databinding.OverviewEquipmentItemBinding OverviewEquipment, int fieldId) {
        // Only a full invalidation of the child (BR._all) dirties this binding. Other field ids
        // return false without touching the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flushes the child after clearing the flags, so its views are updated within the same
        // pass.
        executeBindingsOn(overviewEquipment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): overviewEquipment
        flag 1 (0x2L): null
    flag mapping end*/
}
