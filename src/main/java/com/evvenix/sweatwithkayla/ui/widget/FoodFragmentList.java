/*
 * Lays the adapter's rows out as children of a vertical LinearLayout, with no recycling, so every
 * row exists at once. Each rebuild captures the current children, removes them all and asks the
 * adapter for every row again, offering the old child at the same index as convertView. A
 * registered observer triggers the same rebuild whenever the adapter reports a change.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A plain vertical list of the adapter's rows, with a gap between rows, for use inside a scroll
 * view. Rows are rebuilt on notifyDataChange (or when the adapter reports a change).
 */
public class FoodFragmentList extends LinearLayout {

    private ListAdapter adapter;
    private int itemGap;
    /**
     * Changed and invalidated are treated alike: both rebuild every row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataChange();
        }

        @Override
        public void onInvalidated() {
            notifyDataChange();
        }
    };

    public FoodFragmentList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FoodFragmentList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
        notifyDataChange();
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached, so its later changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        notifyDataChange();
    }

    /**
     * Rebuilds the rows, handing each current row view to the adapter for reuse.
     */
    public void notifyDataChange() {
        if (adapter == null) {
            removeAllViews();
            return;
        }
        int count = adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // Reuse is by index: row i is offered the view that was child i before the rebuild, or
            // null beyond the old count.
            View row = adapter.getView(i, i < old.length ? old[i] : null, this);
            if (row == null) {
                continue;
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The margin goes on every index but 0, so the gap falls between rows and not above
            // the first.
            if (i > 0) {
                params.topMargin = itemGap;
            }
            // addView throws for a view that has a parent, so a row still attached elsewhere is
            // detached first.
            if (row.getParent() != null) {
                ((android.view.ViewGroup) row.getParent()).removeView(row);
            }
            addView(row, params);
        }
    }
}
