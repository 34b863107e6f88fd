/*
 * Shows a DateHeaderItem's formatted date in the row's SweatTextView. setItem, also reached
 * through setVariable with id 56, stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads getFormattedDate and applies it with TextViewBindingAdapter.setText.
 * invalidateAll sets bit 0x2, which the same 0x3 mask accepts, so the constructor's call sets the
 * text on the first pass even before an item exists.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Shows the formatted date of a day in the weight logging history.
 */
public class WeightLoggingHistoryDateHeaderItemBindingImpl extends WeightLoggingHistoryDateHeaderItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null: neither the root nor the text view is looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.widget.SweatTextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WeightLoggingHistoryDateHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the root FrameLayout at 0 and the date text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WeightLoggingHistoryDateHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1];
        // The text view's tag is cleared once it has been found, like the root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all bit; on its own it still passes the 0x3 test in
                // executeBindings.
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
        boolean variableSet = true;
        // Any id other than 56 returns false and leaves mItem as it was. A value that is not a
        // DateHeaderItem makes the cast throw.
        if (56 == variableId) {
            setItem((com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem.DateHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem.DateHeaderItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. notifyPropertyChanged(56) then informs listeners
            // of that property, and the rebind is requested last.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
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
            // Reading and clearing under the lock that setItem uses means a setItem after this
            // point sets its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemFormattedDate = null;
        com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem.DateHeaderItem item = mItem;

        // Example: after only setItem the flags are 0x1, and 0x1 & 0x3 is nonzero. After only
        // invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the date stays null, and setText is called with null.
                if (item != null) {
                    // read item.formattedDate
                    itemFormattedDate = item.getFormattedDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemFormattedDate);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
