/*
 * Sets left and right offsets for each item of a horizontal RecyclerView, with top and bottom left
 * at zero. The gap between neighbours comes only from the right offset of the earlier item, so it
 * is itemSpace and never doubled.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal list: startSpace before the first item, itemSpace between items and
 * endSpace after the last.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int startSpace;
    private final int itemSpace;
    private final int endSpace;

    public HorizontalSpaceItemDecoration(int startSpace, int itemSpace, int endSpace) {
        this.startSpace = startSpace;
        this.itemSpace = itemSpace;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int left = position == 0 ? startSpace : 0;
        // With a single item, position 0 is also count - 1, so that item gets both startSpace and
        // endSpace.
        int right = position == count - 1 ? endSpace : itemSpace;
        outRect.set(left, 0, right, 0);
    }
}
