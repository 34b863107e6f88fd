/*
 * Shows a fixed-height white list of rows from an Adapter, creating every row, with a divider
 * under each, on the first layout after setAdapter rather than recycling views. onMeasure fixes
 * the height from a dimen, onLayout builds the rows once and sets a flag, and notifyDataSetChange
 * rebinds the stored rows in place.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FixList extends ViewGroup {
    private boolean mChildAdded;
    /**
     * Row views in adapter position order, without dividers. The child list itself is reversed
     * because each view is inserted at index 0.
     */
    private List<View> mViews = new ArrayList<>();
    private Adapter mAdapter;

    public FixList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixList(Context context) {
        super(context);

        init();
    }

    private void init() {
        setBackgroundColor(0xffffffff);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        LogUtils.log("FixList", "Draw");
    }

    @Override
    protected void onMeasure(final int widthMesaureSpec, final int heightMeasureSpec) {
        // Width comes from the parent spec through the default measure; the height spec is
        // replaced by the dimen.
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);
        int height = getResources().getDimensionPixelSize(R.dimen.today_food_height);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // The flag makes later layouts leave the children where this pass placed them. With no
        // adapter or zero rows, nothing is added.
        if (!mChildAdded && mAdapter != null) {
            int top = 0;
            for (int i = 0; i < mAdapter.getCount(); i ++) {
                View v = mAdapter.getView(i, null, this);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(v, 0, params, true);
                mViews.add(v);

                // Six divider heights are taken off whatever the row count. With height 700,
                // divider 2 and 6 rows, each row gets (700 − 12) / 6 = 114 px.
                int height = (getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.divider_width) * 6)
                        / mAdapter.getCount();

                v.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec
                        .EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                v.layout(0, top, getMeasuredWidth(), top + v.getMeasuredHeight());

                top += v.getMeasuredHeight();

                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.divider_color));
                LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(line, 0, params1, true);
                line.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec
                        .EXACTLY), MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.divider_width), MeasureSpec.EXACTLY));

                // Dividers are indented by margin_left, except under the last row, which gets a
                // full-width one.
                int left = 0;
                if (i < mAdapter.getCount() - 1) {
                    left = getResources().getDimensionPixelOffset(R.dimen.margin_left);
                }
                line.layout(left, top, getMeasuredWidth(), top + line.getMeasuredHeight());

                top += line.getMeasuredHeight();
            }
            mChildAdded =true;
        }
    }

    /**
     * Clearing the flag and views and then requesting layout makes the next onLayout rebuild all
     * rows from the new adapter.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mChildAdded = false;
        mViews.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * mAdapter must already be set, or this throws. The returned view is discarded, so a row
     * changes only if the adapter updates the passed view in place; rows beyond those first built
     * are not added.
     */
    public void notifyDataSetChange() {
        for(int i =0; i < mAdapter.getCount() && i < mViews.size();i ++) {
            mAdapter.getView(i, mViews.get(i), this);
        }
    }
}
