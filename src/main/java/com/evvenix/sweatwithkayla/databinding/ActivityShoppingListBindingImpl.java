/*
 * Builds the shopping list binding from an inflated root and keeps it in step with the included
 * retry layout. The public constructor maps the view tree into a 9-slot array with the include and
 * id tables, then the private one casts the slots into the parent's constructor and keeps the root
 * frame privately. Dirty bits under this object's lock track pending work: bit 0 when the included
 * binding reports a change, bit 1 on a full invalidate. Binding clears them and forwards to the
 * retry layout, since no view of this layout is given a value here.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class ActivityShoppingListBindingImpl extends ActivityShoppingListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The retry layout included under the root fills slot 1, which the private constructor
        // passes as retryLayout.
        sIncludes.setIncludes(0, 
            new String[] {"general_retry_layout"},
            new int[] {1},
            new int[] {R.layout.general_retry_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 the include, so ids start at 2; these numbers must match
        // the casts in the private constructor.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.week_pages, 3);
        sViewsWithIds.put(R.id.date_list_divider, 4);
        sViewsWithIds.put(R.id.shopping_list_title, 5);
        sViewsWithIds.put(R.id.date_span_text, 6);
        sViewsWithIds.put(R.id.shopping_list_view, 7);
        sViewsWithIds.put(R.id.loading_indicator, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityShoppingListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityShoppingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: retryLayout, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.view.View) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        // Makes retryLayout a child of this binding, so its binding work is tied to this one.
        setContainedBinding(this.retryLayout);
        setRootTag(root);
        // Runs after every field is set, replacing the all-ones initial flags with 0x2 and
        // scheduling the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included layout too, so its views are rebound in the same pass.
        retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts, so a change that exists only inside the retry
        // layout still reports true.
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 exists; any other id returns false and requests no rebind.
            case 0 :
                return onChangeRetryLayout((com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRetryLayout(com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBinding RetryLayout, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // true asks for a rebind; bit 0 keeps hasPendingBindings true until executeBindings
            // clears it.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Binds the retry layout now, in the same pass, after this binding's own bits are cleared.
        executeBindingsOn(retryLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
