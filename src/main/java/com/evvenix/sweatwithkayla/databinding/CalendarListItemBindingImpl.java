/*
 * Binds a calendar list item whose LinearLayout root holds a SweatTextView at R.id.month_name and
 * a MonthView at R.id.month_view. The public constructor maps the inflated tree into a three-slot
 * array, hands slots 1 and 2 to the superclass and keeps slot 0 as the root. A long of dirty bits,
 * guarded by this instance, tracks whether a binding pass is due. executeBindings only clears
 * those bits, because no view values are set here.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.planner.MonthView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class CalendarListItemBindingImpl extends CalendarListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings builds. Slot 0 is
        // kept for the root, so the count passed below is 3.
        sViewsWithIds.put(R.id.month_name, 1);
        sViewsWithIds.put(R.id.month_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CalendarListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CalendarListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observed fields, so onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (SweatTextView) bindings[1]
            , (MonthView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag on the root once mapping is done. setRootTag then stores this
        // binding on the root under its own key, so the binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves exactly bit 0x1 set, replacing the all-ones initial value. hasPendingBindings() then reports dirty
        // until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
