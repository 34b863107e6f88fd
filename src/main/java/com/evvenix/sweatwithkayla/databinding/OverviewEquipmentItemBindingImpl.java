/*
 * Connects an equipment section rooted in a LinearLayout to the typed fields of its superclass.
 * mapBindings fills eight slots from the id table, with no includes. The constructor casts the
 * slots, clears the tags on the root and on an inner FrameLayout, and schedules a first pass. The
 * dirty flag is set by invalidateAll and cleared by executeBindings, with no view updates in
 * between.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewEquipmentItemBindingImpl extends OverviewEquipmentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots: 0 is the root LinearLayout, 1 an inner FrameLayout without an id, and 2 to 7 the
        // views listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retry_layout, 2);
        sViewsWithIds.put(R.id.equipment_title, 3);
        sViewsWithIds.put(R.id.equipment_subtitle, 4);
        sViewsWithIds.put(R.id.equipment_list, 5);
        sViewsWithIds.put(R.id.no_equipment_tag, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public OverviewEquipmentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is one past the highest slot index, 7, in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OverviewEquipmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (SweatTextView) bindings[4]
            , (SweatTextView) bindings[3]
            , (ProgressBar) bindings[7]
            , (Tag) bindings[6]
            , (View) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no id, so it is found by binding tag in slot 1 and its tag is cleared
        // here.
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view reads the flags, so this pass only resets them.
        synchronized(this) {
                    mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used; hasPendingBindings reports it until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
