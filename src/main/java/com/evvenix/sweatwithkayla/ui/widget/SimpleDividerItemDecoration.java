/*
 * Space is reserved under an item in getItemOffsets, and a bar is painted into that same space in
 * onDraw. Both go through hasDivider, so the gap and the drawn line always agree. The set of
 * disabled view types is read on every layout and draw pass, so it should be filled before the
 * list is shown.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A thin grey line under every list item but the last. Items of the view types given to
 * disableDividerForViewTypes get no line.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0x1F000000;

    private final Paint paint = new Paint();
    private final int height;
    private final Set<Integer> disabledViewTypes = new HashSet<>();

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(DIVIDER_COLOR);
        // Half the display density, rounded, at least one pixel: density 3.0 gives round(1.5) = 2
        // px, and 0.75 gives round(0.375) = 0, which is raised to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
    }

    public void disableDividerForViewTypes(int... viewTypes) {
        for (int viewType : viewTypes) {
            disabledViewTypes.add(viewType);
        }
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // NO_POSITION covers a child with no adapter position, such as one being removed. The last
        // position is excluded so no line follows the final item, and an empty or missing adapter
        // gives no divider.
        if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1) {
            return false;
        }
        return !disabledViewTypes.contains(adapter.getItemViewType(position));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // Adding the translation makes the line follow a child that is being animated.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
