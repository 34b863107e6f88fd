package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.n;

import com.evvenix.sweatwithkayla.R;

/**
 * Views in this binding are only looked up, never given data; j only resets the dirty flag.
 */
public class LayoutPaywallPlanButtonBindingImpl extends LayoutPaywallPlanButtonBinding {

    @Nullable
    private static final n sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The value for each id is the bindings index the private constructor casts from; index 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.arrow, 2);
        sViewsWithIds.put(R.id.plan_title, 3);
        sViewsWithIds.put(R.id.plan_subtitle, 4);
        sViewsWithIds.put(R.id.percentage_off_shimmer, 5);
        sViewsWithIds.put(R.id.percentage_off, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutPaywallPlanButtonBindingImpl(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids at indices 1 to 6.
        this(bindingComponent, root, u(root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPaywallPlanButtonBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order; each cast must match the
        // view at that index.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout) bindings[5]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        s();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void s() {
        synchronized(this) {
                // Only bit 0 is set, replacing the all-ones start value.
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
        return false;
    }

    // Nothing is bound, so executing only clears the dirty flags.
    @Override
    public void j() {
        synchronized(this) {
            // q then returns false until s runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
