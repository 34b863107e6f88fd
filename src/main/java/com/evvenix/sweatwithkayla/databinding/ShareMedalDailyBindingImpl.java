/*
 * Concrete binding for share_medal_daily that only locates views and binds no data. The static
 * table gives each child view id a slot, mapBindings fills a seven-slot array starting from the
 * root, and the constructor hands the slots to the superclass fields. With no variables,
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class ShareMedalDailyBindingImpl extends ShareMedalDailyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root; for example share_goal lands in slot 6, and bindings[6] is
        // cast and passed as the second argument, shareGoal.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sweat_logo, 1);
        sViewsWithIds.put(R.id.share_date, 2);
        sViewsWithIds.put(R.id.share_great_work_daily, 3);
        sViewsWithIds.put(R.id.share_medal_daily_image, 4);
        sViewsWithIds.put(R.id.share_you_just_completed_daily, 5);
        sViewsWithIds.put(R.id.share_goal, 6);
    }

    // share_medal_daily
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShareMedalDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six ids in the table, so adding a view to the table
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShareMedalDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // The root's mapping tag is cleared once the root is held in shareMedalDaily.
        this.shareMedalDaily.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses; it keeps hasPendingBindings true until the
                // next pass.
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
        // Any id is reported as set and the value is not stored, because the class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: there are no values to push into views, and
        // afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
