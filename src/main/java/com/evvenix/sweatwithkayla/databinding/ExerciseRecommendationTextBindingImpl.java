/*
 * Binds the exercise_recommendation_text layout, whose only view is a root SweatTextView, to a
 * TitleSmallItem. setTextItem stores the item, marks bit 0x1 and requests a rebind;
 * executeBindings then reads the item's text value and passes it to
 * BindingAdapters.setTextResource. With no observed fields, changes inside an item show only after
 * setTextItem is called again.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExerciseRecommendationTextBindingImpl extends ExerciseRecommendationTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-mapped views; the root text view is the only slot.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.widget.SweatTextView textView;

    public ExerciseRecommendationTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, slot 0, the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExerciseRecommendationTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.textView = (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass applies the text even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 23 is the textItem variable, matching notifyPropertyChanged(23); other ids return
        // false.
        if (23 == variableId) {
            setTextItem((com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsViewModel.ExerciseRecommendationItem.TitleSmallItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTextItem(@Nullable com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsViewModel.ExerciseRecommendationItem.TitleSmallItem TextItem) {
        this.mTextItem = TextItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so a change made during this pass is kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsViewModel.ExerciseRecommendationItem.TitleSmallItem textItem = mTextItem;
        int textItemText = 0;

        // Mask 0x3 covers a new item (0x1) and full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves textItemText at 0, and that 0 is still passed to
                // setTextResource below.
                if (textItem != null) {
                    // read textItem.getText()
                    textItemText = textItem.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.evvenix.sweatwithkayla.utils.databinding.BindingAdapters.setTextResource(this.textView, textItemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textItem
        flag 1 (0x2L): null
    flag mapping end*/
}
