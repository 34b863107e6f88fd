package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

/**
 * This layout has two top-level views instead of one root, so it is built from an array of roots.
 */
public class NotificationBellBindingImpl extends NotificationBellBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public NotificationBellBindingImpl(f_2 bindingComponent, @NonNull View[] roots) {
        // There are 2 slots, one per root view: the bell at 0 and the badge at 1. No id map is
        // needed because both are roots.
        this(bindingComponent, roots, r_2.v(roots, 2, sIncludes, sViewsWithIds));
    }
    private NotificationBellBindingImpl(f_2 bindingComponent, View[] _roots, Object[] bindings) {
        // The first root, the bell, is what super receives as the root view.
        super(bindingComponent, _roots[0], 0
            , (com.evvenix.sweatwithkayla.ui.components.Badge) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        // Both roots have their tags cleared, since neither is held in an mboundView field.
        this.badge.setTag(null);
        this.bell.setTag(null);
        D(_roots);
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
