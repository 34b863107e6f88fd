/*
 * Binds one achievement to a row of three views: the root LinearLayout, a badge image and a name
 * text. setItem stores the achievement, marks a dirty bit and asks for a rebind. executeBindings
 * later reads and clears the dirty bits. If the item changed or a full invalidation is pending, it
 * sets the name, the badge alpha and the badge image. No included layouts and no view ids are
 * needed, so both static tables are null.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * One achievement of a category: its badge and its name, the badge faded until it is achieved.
 */
public class AchievementsCategoryAchievementItemBindingImpl extends AchievementsCategoryAchievementItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.widget.SweatTextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AchievementsCategoryAchievementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views: the root at index 0, the image at 1 and the
        // text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AchievementsCategoryAchievementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that marked these views for binding are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, which the 0x3 mask in executeBindings accepts.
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
        // 56 is the only variable id this binding takes, and any other id returns false.
        if (56 == variableId) {
            setItem((com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying 56 tells observers of this binding that the item changed.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so nothing marks the binding dirty from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement item = mItem;
        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the views are
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setText(item != null ? item.getName() : null);
            // Full opacity only for an achieved item. An unachieved or missing item shows at 0.4.
            this.mboundView1.setAlpha(item != null && item.isAchieved() ? 1.0f : 0.4f);
            com.evvenix.sweatwithkayla.utils.extensions.ImageViewExtensionsKt.loadImage(this.mboundView1, item != null ? item.getImageUrl() : null);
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
