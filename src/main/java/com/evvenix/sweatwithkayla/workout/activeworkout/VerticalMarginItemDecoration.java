package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical spacing of a list: space above the first item, between items, and below the last
 * (for example to clear a floating bar), all in pixels.
 */
public class VerticalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int firstItemTop;
    private final int betweenItems;
    private final int lastItemBottom;

    public VerticalMarginItemDecoration(int firstItemTop, int betweenItems, int lastItemBottom) {
        this.firstItemTop = firstItemTop;
        this.betweenItems = betweenItems;
        this.lastItemBottom = lastItemBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = position == 0 ? firstItemTop : betweenItems;
        outRect.bottom = position == state.getItemCount() - 1 ? lastItemBottom : 0;
    }
}
