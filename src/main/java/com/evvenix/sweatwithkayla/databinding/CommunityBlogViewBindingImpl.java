/*
 * Fills CommunityBlogViewBinding from an inflated item tree. A static table assigns each view id a
 * slot in the array that ViewDataBinding.mapBindings fills, and the private constructor casts
 * those slots into the superclass fields. No variables or observable fields exist, so a binding
 * pass does nothing but reset the dirty flag that invalidateAll sets and hasPendingBindings reads
 * under the instance lock.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class CommunityBlogViewBindingImpl extends CommunityBlogViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 hold the item's views, and slot 0 stays for the LinearLayout root; for
        // example, R.id.rate_tag maps to 5, and the constructor casts bindings[5] to Tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.blog_headline, 2);
        sViewsWithIds.put(R.id.author_image, 3);
        sViewsWithIds.put(R.id.author_name, 4);
        sViewsWithIds.put(R.id.rate_tag, 5);
        sViewsWithIds.put(R.id.body, 6);
        sViewsWithIds.put(R.id.rate, 7);
        sViewsWithIds.put(R.id.comment, 8);
        sViewsWithIds.put(R.id.follow, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunityBlogViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: nine mapped views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommunityBlogViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to fit the superclass parameter order, not their own order; for
        // example, authorImage comes from bindings[3].
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.CircleImageView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a pending pass, which executeBindings completes by resetting the flag alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses.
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
        boolean variableSet = true;
            // Any id is accepted and its value ignored, since the layout declares no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
