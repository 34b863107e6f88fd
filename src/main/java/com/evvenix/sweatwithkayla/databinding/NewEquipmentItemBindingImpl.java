/*
 * Concrete binding for an equipment row that copies an Equipment's image URL and name into its two
 * views. setEquipment and invalidateAll set dirty bits and request a rebind. executeBindings reads
 * and clears the bits under the lock, reads the item once and updates both views whenever bit 0x1
 * or 0x2 is set.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewEquipmentItemBindingImpl extends NewEquipmentItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewEquipmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root, image and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewEquipmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with the full-refresh bit 0x2.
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
        // Only binding id 5 maps to equipment; other ids report false.
        boolean variableSet = true;
        // 5 is the binding id of equipment
        if (5 == variableId) {
            setEquipment((com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEquipment(@Nullable com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment Equipment) {
        this.mEquipment = Equipment;
        synchronized(this) {
            // OR keeps any pending full refresh, so both bits are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Copy and clear under the lock so a concurrent setEquipment is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment equipment = mEquipment;
        java.lang.String equipmentImageUrl = null;
        java.lang.String equipmentName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null equipment leaves the URL and name null; both are still passed on, so the
                // name text is cleared.
                if (equipment != null) {
                    // read equipment.imageUrl
                    equipmentImageUrl = equipment.getImageUrl();
                    // read equipment.name
                    equipmentName = equipment.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Image loading goes through the app's
            // BindingAdapters.loadImageWithTransparentDefault, which receives the URL even when it
            // is null.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdapters.loadImageWithTransparentDefault(this.image, equipmentImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, equipmentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
