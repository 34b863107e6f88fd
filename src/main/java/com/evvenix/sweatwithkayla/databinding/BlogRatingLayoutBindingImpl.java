/*
 * Binds the blog rating layout by finding its root and its twelve views with ids (author image and
 * name, date, loading gauge, five rating stars and their container, title, type) and handing them
 * to the superclass fields. No variables or observable fields are declared, so the dirty flag only
 * records whether a rebind is due: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.blog_rating_layout.
 */
public class BlogRatingLayoutBindingImpl extends BlogRatingLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // fill slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.author_image, 1);
        sViewsWithIds.put(R.id.author_name, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.loading_gauge, 4);
        sViewsWithIds.put(R.id.rate_star1, 5);
        sViewsWithIds.put(R.id.rate_star2, 6);
        sViewsWithIds.put(R.id.rate_star3, 7);
        sViewsWithIds.put(R.id.rate_star4, 8);
        sViewsWithIds.put(R.id.rate_star5, 9);
        sViewsWithIds.put(R.id.rate_stars_container, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.type, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BlogRatingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 13 slots, one for the root
        // plus one per entry of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BlogRatingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are watched; slots 1 to 12 are cast in the order
        // the superclass constructor takes them, so reordering either side puts a view in the
        // wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.CircleImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.DropLoadingGauge) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view; the invalidateAll call that follows replaces the
        // all-ones starting flags with 0x1 and schedules the first rebind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings and hasPendingBindings use, so
                // the flag is never read half-updated.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due: all ones during construction, 0x1 after
            // invalidateAll, 0 once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        // Reading and zeroing the flags in one locked step clears the pending state; with no
        // variables there is nothing more to apply to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
