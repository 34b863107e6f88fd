/*
 * Binds a track row: a ConstraintLayout root holding an image and two SweatTextView labels for
 * title and artist. mapBindings() builds a four-slot array, slot 0 for the root and slots 1 to 3
 * from the id table. The private constructor passes those three views to the superclass in the
 * order artist, image, title. There are no variables, so after invalidateAll() sets a single dirty
 * bit, the only work left to executeBindings() is resetting the flags.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class MusicTrackListItemBindingImpl extends MusicTrackListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: slot 1 is cast to
        // AppCompatImageView, and slots 2 and 3 are cast to SweatTextView.
        sViewsWithIds.put(R.id.track_image, 1);
        sViewsWithIds.put(R.id.track_title, 2);
        sViewsWithIds.put(R.id.track_artist, 3);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MusicTrackListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MusicTrackListItemBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // Argument order differs from slot order, and bindings[3], the artist label, is passed
        // first. Reordering these casts would swap the views the superclass receives, and since
        // both labels share a type, no cast would fail.
        super(bindingComponent, _root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int bindingIndex, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void  invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
