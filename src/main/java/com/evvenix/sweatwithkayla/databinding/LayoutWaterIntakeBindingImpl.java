/*
 * Binds the water-intake layout. At construction, mapBindings finds the root LinearLayout and nine
 * views that have ids, and the nine are handed to the superclass constructor. The layout declares
 * no variables, so setVariable stores nothing and executeBindings only clears mDirtyFlags. The one
 * dirty bit is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * each under this object's lock.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.layout_water_intake.
 */
public class LayoutWaterIntakeBindingImpl extends LayoutWaterIntakeBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // nine ids take slots 1 through 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remove, 1);
        sViewsWithIds.put(R.id.water1000, 2);
        sViewsWithIds.put(R.id.water1000_text, 3);
        sViewsWithIds.put(R.id.water250, 4);
        sViewsWithIds.put(R.id.water250_text, 5);
        sViewsWithIds.put(R.id.water500, 6);
        sViewsWithIds.put(R.id.water500_text, 7);
        sViewsWithIds.put(R.id.water750, 8);
        sViewsWithIds.put(R.id.water750_text, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutWaterIntakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the nine views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutWaterIntakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order 1 to 9, so bindings[1] (R.id.remove) becomes the first view
        // argument. If a slot number in sViewsWithIds changes without the matching cast here, a
        // view goes to the wrong argument or the cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[9]
            );
        // The root is kept only in this class, because the superclass constructor receives just
        // the nine views with ids.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this layout has. This also replaces the
                // all-ones start value, so hasPendingBindings returns true until executeBindings
                // runs.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings return false. No view is written, because
            // there are no bound expressions.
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
