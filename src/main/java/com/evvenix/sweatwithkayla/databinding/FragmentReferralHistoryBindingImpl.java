/*
 * Binds the referral history layout: a ConstraintLayout root with a scroll view, title,
 * description, list title, referral list and an empty-state cell. mapBindings fills a seven-slot
 * array from the id table. The private constructor reorders those slots into the base
 * constructor's parameters before tagging the root. A view model can be stored, but the bindings
 * write nothing to the views; the dirty-flag word only records that a pass is due, and
 * executeBindings clears it.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.referrals.viewmodel.ReferralsViewModel;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class FragmentReferralHistoryBindingImpl extends FragmentReferralHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 6 follow the layout's id-marked views, and slot 0 is the root, which gives
        // the size 7 used in the constructor.
        sparseIntArray.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.history_list_title, 4);
        sViewsWithIds.put(R.id.referrals_list, 5);
        sViewsWithIds.put(R.id.no_referral_item, 6);
    }

    public FragmentReferralHistoryBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private FragmentReferralHistoryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Reads slots 3, 4, 6, 5, 1, 2 to match the base parameters description, list title, empty
        // cell, list, scroll view and title.
        super(bindingComponent, view, 0, (SweatTextView) objArr[3], (SweatTextView) objArr[4], (TableCell) objArr[6], (RecyclerView) objArr[5], (NestedScrollView) objArr[1], (SweatTextView) objArr[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This sets 2 rather than the 1 used by the sibling bindings. Any nonzero value makes
            // hasPendingBindings return true, and executeBindings clears all bits alike.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind.
     */
    @Override
    public final void setViewmodel(ReferralsViewModel referralsViewModel) {
        this.mViewmodel = referralsViewModel;
    }
}
