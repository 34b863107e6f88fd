package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.n;

import com.evvenix.sweatwithkayla.R;

public class LayoutStepGoalBindingImpl extends LayoutStepGoalBinding {

    @Nullable
    private static final n sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are bindings indices; the two buttons sit at 2 and 4 around step_goal at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.decrease_button, 2);
        sViewsWithIds.put(R.id.step_goal, 3);
        sViewsWithIds.put(R.id.increase_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutStepGoalBindingImpl(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 5 is the root plus four ids.
        this(bindingComponent, root, u(root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutStepGoalBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: decrease_button (2), description (1),
        // increase_button (4), step_goal (3).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        // Last step, so the pending state is set only after every view field exists.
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
        // Any field-change notification is ignored, so after construction only s can make q true.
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
