package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class CommunityForumLikeUserListItemBindingImpl extends CommunityForumLikeUserListItemBinding  {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_profile, 1);
        sViewsWithIds.put(R.id.user_name, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunityForumLikeUserListItemBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // Three slots: root 0, profile image 1, user name 2.
        this(bindingComponent, root, r_2.u(root, 3, sIncludes, sViewsWithIds));
    }
    private CommunityForumLikeUserListItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // The name (slot 2) precedes the profile (slot 1) because the order follows the parent's
        // parameters. The types differ, so a swap would throw ClassCastException at construction.
        super(bindingComponent, root, 0
            , (SweatTextView) bindings[2]
            , (CircleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        C(root);
        s();
    }

    @Override
    public final boolean q() {
        // Dirty only until the first pass clears it. Nothing here sets a flag again except s().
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
