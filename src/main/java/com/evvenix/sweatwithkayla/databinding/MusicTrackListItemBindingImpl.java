package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.n;
import androidx.databinding.r_2;

import com.evvenix.sweatwithkayla.R;

/**
 * Binds a ConstraintLayout row with an image, a title and an artist view, all found by id.
 */
public class MusicTrackListItemBindingImpl extends MusicTrackListItemBinding {

    private static final n sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.track_image, 1);
        sViewsWithIds.put(R.id.track_title, 2);
        sViewsWithIds.put(R.id.track_artist, 3);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MusicTrackListItemBindingImpl(f_2 bindingComponent, @NonNull View root) {
        // There are 4 slots: the root at 0, plus the ids mapped to 1 through 3. Every index cast
        // below must stay under this count.
        this(bindingComponent, root, r_2.u(root, 4, sIncludes, sViewsWithIds));
    }
    private MusicTrackListItemBindingImpl(f_2 bindingComponent, View _root, Object[] bindings) {
        // Arguments go in name order, not slot order: artist (3), image (1), title (2). Swapping
        // the image with a text view throws ClassCastException. Swapping title and artist silently
        // binds the wrong view.
        super(bindingComponent, _root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
