package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.n;

import com.evvenix.sweatwithkayla.R;

public class LayoutViewAllTrainersHeaderBindingImpl extends LayoutViewAllTrainersHeaderBinding {

    @Nullable
    private static final n sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is not listed yet still reaches the parent as bindings[0]; sort_icon is 1 and
        // filter_button 2.
        sViewsWithIds.put(R.id.sort_icon, 1);
        sViewsWithIds.put(R.id.filter_button, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.detail, 4);
    }

    public LayoutViewAllTrainersHeaderBindingImpl(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 5 is the root plus four ids.
        this(bindingComponent, root, u(root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutViewAllTrainersHeaderBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to the parent as a ConstraintLayout, so the root is held in container
        // rather than a private field here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            );
        this.container.setTag(null);
        C(root);
        s();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void s() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        y();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No observable fields are bound in this layout.
    @Override
    public boolean w(int localFieldId, int fieldId, Object object) {
        // Always false: nothing here observes a field, so notifications never dirty this binding.
        return false;
    }

    // Nothing is bound, so executing only clears the dirty flags.
    @Override
    public void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
