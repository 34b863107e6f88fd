package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class CommunitySubchapterItemBindingImpl extends CommunitySubchapterItemBinding  {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunitySubchapterItemBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // Three slots: root at 0, content at 1, image at 2. The ids map straight to these indices.
        this(bindingComponent, root, r_2.u(root, 3, sIncludes, sViewsWithIds));
    }
    private CommunitySubchapterItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at its slot; a mismatch throws ClassCastException when the
        // binding is built.
        super(bindingComponent, root, 0
            , (SweatTextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        s();
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void s() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        y();
    }

    @Override
    public final void j() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean w(int variableId, int fieldId, Object variable) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
