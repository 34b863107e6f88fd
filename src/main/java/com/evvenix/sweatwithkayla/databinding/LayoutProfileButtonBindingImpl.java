package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.n;

import com.evvenix.sweatwithkayla.R;

public class LayoutProfileButtonBindingImpl extends LayoutProfileButtonBinding {

    @Nullable
    private static final n sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are bindings indices; the root is index 0, so the three ids take 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.notification_badge, 2);
        sViewsWithIds.put(R.id.add_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutProfileButtonBindingImpl(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 4 is the root plus the three ids.
        this(bindingComponent, root, u(root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutProfileButtonBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // Passed highest index first: the parent's parameter order, not index order, decides which
        // cast goes where.
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.CircleImageView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.Badge) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.CircleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        // s runs last, once the root and every view field are assigned.
        s();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void s() {
        synchronized(this) {
                // Bit 0 alone marks a pending rebind; after construction only s and j write the
                // flag.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
