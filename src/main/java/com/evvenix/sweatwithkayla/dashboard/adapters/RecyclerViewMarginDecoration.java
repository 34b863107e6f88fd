/*
 * Sets the left and right offsets of each item in a horizontal list when RecyclerView asks
 * getItemOffsets during layout. Top and bottom offsets are left as they are.
 */
package com.evvenix.sweatwithkayla.dashboard.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a horizontal list: spacing between neighbours, startMargin before the first
 * item and endMargin after the last, all in pixels.
 */
public class RecyclerViewMarginDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int startMargin;
    private final int endMargin;

    public RecyclerViewMarginDecoration(int spacing, int startMargin, int endMargin) {
        this.spacing = spacing;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    /**
     * The same spacing given as dimension resources.
     */
    public RecyclerViewMarginDecoration(Context context, @DimenRes int spacing, @DimenRes int startMargin, @DimenRes int endMargin) {
        // getDimensionPixelSize converts each dimension to whole pixels before the pixel
        // constructor runs.
        this(context.getResources().getDimensionPixelSize(spacing),
                context.getResources().getDimensionPixelSize(startMargin),
                context.getResources().getDimensionPixelSize(endMargin));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, so its offsets
        // stay untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // With spacing 15, inner items get left 7 and right 8, so neighbours are 8 + 7 = 15 apart
        // even when the spacing is odd. A single item gets both startMargin and endMargin.
        outRect.left = position == 0 ? startMargin : spacing / 2;
        outRect.right = position == count - 1 ? endMargin : spacing - spacing / 2;
    }
}
