package com.evvenix.sweatwithkayla.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Margins for a grid list: sideMargin at the left and right of the grid, rowSpace between rows,
 * columnSpace between columns and topMargin above the first row.
 */
public class GridLayoutMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int sideMargin;
    private final int rowSpace;
    private final int columnSpace;
    private final int topMargin;

    public GridLayoutMarginItemDecoration(int sideMargin, int rowSpace, int columnSpace, int topMargin) {
        this.sideMargin = sideMargin;
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
        this.topMargin = topMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // The side margins and the gaps are shared out so every column keeps the same width.
        int total = sideMargin * 2 + columnSpace * (spanCount - 1);
        int perItem = total / spanCount;
        int left = sideMargin + column * (columnSpace - perItem);
        outRect.left = left;
        outRect.right = perItem - left;
        outRect.top = position < spanCount ? topMargin : 0;
        outRect.bottom = rowSpace;
    }
}
