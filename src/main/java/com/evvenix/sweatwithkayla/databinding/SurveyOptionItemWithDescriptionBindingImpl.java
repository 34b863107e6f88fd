/*
 * Concrete binding for survey_option_item_with_description that only finds its views and binds no
 * data. The static table assigns the three child ids to slots 1 to 3, mapBindings fills a
 * four-slot array with the root CardView in slot 0, and the constructor passes the casts to the
 * superclass fields. executeBindings only clears the flag set by invalidateAll.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class SurveyOptionItemWithDescriptionBindingImpl extends SurveyOptionItemWithDescriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, arrow is put in slot 3, and bindings[3] becomes the first superclass
        // argument, arrow.
        sViewsWithIds.put(R.id.option_text, 1);
        sViewsWithIds.put(R.id.option_description, 2);
        sViewsWithIds.put(R.id.arrow, 3);
    }

    // survey_option_item_with_description
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SurveyOptionItemWithDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SurveyOptionItemWithDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            );
        // The root card's mapping tag is cleared once it is held in option.
        this.option.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 keeps hasPendingBindings true until executeBindings clears
                // it.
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
        // Every id reports success and nothing is stored, because there is no variable field to
        // hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to push into the views, resetting the flags completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
