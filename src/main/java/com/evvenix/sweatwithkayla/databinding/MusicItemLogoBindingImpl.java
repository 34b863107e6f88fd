package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * Binds a layout whose FrameLayout root holds one view found by id, the logo. No variables are
 * observed.
 */
public class MusicItemLogoBindingImpl extends MusicItemLogoBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
    }

    /**
     * Starts with every bit set, so q() reports pending work until the constructor's s() call
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MusicItemLogoBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // The 2 covers every slot read below: 0 for the root and 1 for R.id.logo, as mapped above.
        this(bindingComponent, root, r_2.u(root, 2, sIncludes, sViewsWithIds));
    }
    private MusicItemLogoBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(_root);
        s();
    }

    @Override
    public final void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean w(int bindingIndex, int variableId, Object variable) {
        return false;
    }

    @Override
    public final void  s() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        y();
    }

}
