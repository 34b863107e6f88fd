/*
 * Gives typed access to a medium card item: a LinearLayout root plus a CardView, background and
 * card images, two Tag components and a Headline detail. Construction runs mapBindings over the
 * static id table, casts each slot for the superclass and keeps the root privately. The views
 * receive no data here. One long dirty flag, read and written only under the instance lock, is set
 * by invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class MediumCardItemBindingImpl extends MediumCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's slot is the value given here, from 1 to 6; slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.background_image, 2);
        sViewsWithIds.put(R.id.card_image, 3);
        sViewsWithIds.put(R.id.card_tag, 4);
        sViewsWithIds.put(R.id.rate_tag, 5);
        sViewsWithIds.put(R.id.card_detail, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MediumCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, which is the six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MediumCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 2, 6, 3, 4, 1, 5 to match the superclass parameters,
        // so the CardView from slot 1 arrives fifth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[5]
            );
        // The root LinearLayout from slot 0 stays private to this class, and its tag is reset to
        // null once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound; any nonzero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are bound in this layout.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId by returning true but stores nothing, so setting a variable never
        // changes the views.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: no observed field exists, so nothing here marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound, so executing only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
