package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * There is no separate root field. Slot 0 is handed to the parent as the attachment container.
 */
public class CommunityPostDetailMainImageItemBindingImpl extends CommunityPostDetailMainImageItemBinding  {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_attachment, 1);
    }

    public CommunityPostDetailMainImageItemBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // Two slots: the container at 0 and the image at 1.
        this(bindingComponent, root, r_2.u(root, 2, sIncludes, sViewsWithIds));
    }
    private CommunityPostDetailMainImageItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // The tag is cleared on the slot-0 container, which takes the place a root field has in
        // the other bindings.
        this.imageAttachmentContainer.setTag(null);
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
