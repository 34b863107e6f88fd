/*
 * Handles taps on a progress photo list item according to mode. In mode 0 the tap selects the
 * holder when it is the view the snap helper currently snaps to, and otherwise smoothly scrolls
 * the list to that holder's position. Any other mode deselects the holder. The adapter's selected
 * field records which holder is selected now, or null.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;

public final class PhotoSelectionClickListener implements View.OnClickListener {
    public final int mode;

    public PhotoSelectionClickListener(ProgressFragment.PhotoListAdapter photoListAdapter, ProgressFragment.PhotoListHolder photoListHolder, int mode) {
        this.mode = mode;
        this.adapter = photoListAdapter;
        this.holder = photoListHolder;
    }

    public final ProgressFragment.PhotoListAdapter adapter;
    public final ProgressFragment.PhotoListHolder holder;

    @Override
    public final void onClick(View v) {
        ProgressFragment.PhotoListAdapter adapter = this.adapter;
        ProgressFragment.PhotoListHolder photoListHolder = this.holder;
        switch (this.mode) {
            case 0:
                // Select the holder if it is the snapped view, otherwise scroll to it
                View snapView = adapter.fragment.photoListSnapHelper.findSnapView(ProgressFragment.getBinding(adapter.fragment).photoList.getLayoutManager());
                // findSnapView can return null, for example when nothing is snapped. The
                // comparison then fails, and the list scrolls instead of selecting.
                if (snapView == photoListHolder.itemView) {
                    photoListHolder.setSelected(true);
                    adapter.selected = photoListHolder;
                    return;
                }
                ProgressFragment.getBinding(adapter.fragment).photoList.smoothScrollToPosition(photoListHolder.getAdapterPosition());
                return;
            default:
                photoListHolder.setSelected(false);
                adapter.selected = null;
                return;
        }
    }
}
