package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.n;

import com.evvenix.sweatwithkayla.R;

/**
 * Root FrameLayout at index 0 plus one id-mapped view, play_state_icon, at index 1.
 */
public class LayoutTrackControlBindingImpl extends LayoutTrackControlBinding {

    @Nullable
    private static final n sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_state_icon, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutTrackControlBindingImpl(@Nullable f_2 bindingComponent, @NonNull View root) {
        // 2 is the root plus play_state_icon.
        this(bindingComponent, root, u(root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutTrackControlBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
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
                // Replaces the all-ones start value with bit 0; q stays true either way until j
                // runs.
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
        // Returning false leaves the dirty flag unchanged for every field notification.
        return false;
    }

    // Nothing is bound, so executing only clears the dirty flags.
    @Override
    public void j() {
        synchronized(this) {
            // Clearing to 0 is what makes q report nothing pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
