/*
 * Shows adapter items as a vertical column of equal-height rows that the user can scroll. Only
 * enough row views to cover the height, plus one spare, are kept, and rows are rebound as they
 * leave one edge for the other. onMeasure builds the rows on its first pass and installs a
 * VerticalScroller listener whose onMove shifts every row through moveChild. moveChild calls
 * switchTopBottom to recycle rows. mViews holds the rows in screen order, each tagged with the
 * adapter position it shows, and every position lookup goes through those tags. next and select
 * move the selection and report it to a SelectListener; next also scrolls the selected row to one
 * row height below the top.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.LinkedList;

public class RegularList extends ViewGroup {

    /**
     * Rows built for a fixed height are the rows that fit, plus one for a partial row, capped at
     * the adapter count; in unspecified-height mode it is the adapter count.
     */
    private int mVisibleCount;
    private Adapter mAdapter;
    /**
     * Rows in top-to-bottom order, each tagged with its adapter position under R.id.view_index.
     * Children are added at index 0, so the ViewGroup's child order is the reverse of this list.
     */
    private LinkedList<View> mViews = new LinkedList<>();
    private int mHeadIndex;
    private int mRearIndex;
    /**
     * Step for every scroll, clamp and recycle calculation; zero until it is set or derived as a
     * quarter of the measured height.
     */
    private int mItemHeight;
    private VerticalScroller mScroller;
    private int mIndent;
    /**
     * Moves by one per recycled row: up when a row goes to the top, down when one goes to the
     * bottom.
     */
    private int mSelectPos;
    private View mSelect;
    private int mSelectIndex;
    private int mVerticalSpace;
    private View mShadow;
    /**
     * Set after the first layout so that onLayout stacks rows only once; after that, rows move
     * only through setY.
     */
    private boolean mLayout;
    /**
     * Set by next when the newly selected position has no bound row yet; endScroll reports the
     * selection and clears it.
     */
    private boolean mStartScrollAndSelect;
    /**
     * Set once the height arrives as UNSPECIFIED and never cleared; from then on every item gets a
     * row and the group grows to fit.
     */
    private boolean mNoFixHeight;

    public interface SelectListener {
        void onSelect(int position, View view);
    }

    private SelectListener selectListener;
    private VerticalScrollerListener mScrollerListener;

    /**
     * Takes effect only when rows are first built; in fixed-height mode, resizeChilds later
     * replaces it with a quarter of the measured height.
     */
    public void setItemHeight(int mItemHeight) {
        this.mItemHeight = mItemHeight;
    }

    /**
     * Only enters the measured height in unspecified-height mode, as one space per row; onLayout
     * stacks rows without it.
     */
    public void setItemVerticalSpace(int space) {
        this.mVerticalSpace = space;
    }

    /**
     * Rows are measured this much narrower than the group and are laid out starting at this x.
     */
    public void setItemIndent(int indent) {
        this.mIndent = indent;
    }

    public RegularList(Context context) {
        super(context);
        init();
    }

    private void init() {
        mScroller = new VerticalScroller(this);
        mScroller.enableFling(true);
    }


    public RegularList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the rows. Example for a height of 850 and a row height of 200: 850/200 gives 4 full
     * rows, the remainder of 50 adds a fifth, and with 10 items the count stays at 5.
     */
    private void addChilds() {
        if (mAdapter != null) {
            if(mNoFixHeight){
                mVisibleCount = mAdapter.getCount();
                mRearIndex = mVisibleCount - 1;
            }else{

                // A zero row height gives four rows per screen; the second check skips building
                // while the measured height is below 4.
                if (mItemHeight == 0) {
                    mItemHeight = getMeasuredHeight() / 4;
                }
                if (mItemHeight == 0) {
                    return;
                }

                mVisibleCount = getMeasuredHeight() / mItemHeight;
                mRearIndex = mVisibleCount - 1;
                mVisibleCount = (getMeasuredHeight() % mItemHeight) > 0 ? mVisibleCount + 1 : mVisibleCount;
                mVisibleCount = mVisibleCount < mAdapter.getCount() ? mVisibleCount : mAdapter.getCount();
            }
            mViews.clear();
            for (int i = 0; i < mVisibleCount; i++) {
                View v = mAdapter.getView(i, null, this);
                if (v != null) {
                    v.setTag(R.id.view_index, i);
                    mViews.offerLast(v);
                    int width = getMeasuredWidth();
                    // The cast expects LinearLayout parameters; rows without any get MATCH_PARENT
                    // both ways.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                    if (params == null) {
                        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    }
                    v.measure(MeasureSpec.makeMeasureSpec(width - mIndent * 1, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
                    // Index 0 places each new row first among the children, which is why onLayout
                    // and notifyDataChange walk children backwards.
                    addViewInLayout(v, 0, params, true);
                }
            }

            // One spare row, tagged with the next position, is kept ready to enter as the list
            // scrolls.
            if (mAdapter.getCount() > mVisibleCount) {
                View v = mAdapter.getView(mVisibleCount, null, this);
                if (v != null) {
                    v.setTag(R.id.view_index, mVisibleCount);
                    mViews.offerLast(v);
                    int width = getMeasuredWidth();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                    if (params == null) {
                        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    }
                    v.measure(MeasureSpec.makeMeasureSpec(width - mIndent * 1, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
                    addViewInLayout(v, 0, params, true);
                }
            }

            mHeadIndex = 0;
            mSelect = mViews.peekFirst();
            mSelectPos = 0;
            mSelectIndex = 0;
        }
    }

    /**
     * In fixed-height mode, later measure passes always recompute the row height as a quarter of
     * the height and remeasure existing rows at their current width. No rows are added or removed.
     */
    private void resizeChilds() {
        if (mAdapter == null || mNoFixHeight || getMeasuredHeight() == 0) {
            return;
        }

        mItemHeight = getMeasuredHeight() / 4;
        mVisibleCount = getMeasuredHeight() / mItemHeight;
        mRearIndex = mVisibleCount - 1;
        mVisibleCount = (getMeasuredHeight() % mItemHeight) > 0 ? mVisibleCount + 1 : mVisibleCount;
        mVisibleCount = mVisibleCount < mAdapter.getCount() ? mVisibleCount : mAdapter.getCount();

        for (View v : mViews) {
            v.measure(MeasureSpec.makeMeasureSpec(v.getMeasuredWidth() ,MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mItemHeight ,MeasureSpec.EXACTLY));
        }
    }


    public void select(int index) {
        // Requires rows to exist; an index past the last adapter position is ignored.
        if (getChildCount() == 0 || index >= mAdapter.getCount()) {
            return;
        }
        int rearIndex = (int) mViews.peekLast().getTag(R.id.view_index);
        int headIndex = (int) mViews.peekFirst().getTag(R.id.view_index);
        // When index is among the bound rows, rows from index to the end are rebound in place and
        // index's row becomes mSelect. Example: with rows holding 3..8 and index 5, mViews rows
        // 2..5 are rebound and row 2 is selected.
        if (rearIndex >= index && headIndex <= index) {
            for (int i = index - headIndex; i < mViews.size(); i++) {
                if (i == index - headIndex) {
                    mSelect = mAdapter.getView(headIndex + i, mViews.get(i), this);
                } else {
                    mAdapter.getView(headIndex + i, mViews.get(i), this);
                }
            }
            mSelectIndex = index;
        } else {
            // Otherwise every row is rebound and retagged to consecutive positions from index,
            // stopping at the last item; mSelect and mSelectIndex stay as they were.
            for (int i = 0; i < mViews.size() && index < mAdapter.getCount(); i++) {
                mAdapter.getView(index, mViews.get(i), this);
                mViews.get(i).setTag(R.id.view_index, index);
                ++index;
            }
        }
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    public void reset() {
        mSelectIndex = 0;
        mSelect = mViews.peekFirst();
    }

    /**
     * The selected row is scrolled to y equal to one row height, animated when show is true and
     * moved at once otherwise.
     */
    public void next(boolean show) {
        if (mViews.isEmpty()) {
            return;
        }
        mScroller.cancelScroll();
        // top is the position of the first row whose top edge is not above the view, or of the
        // last row if none qualifies.
        int index = 0;
        View v = mViews.get(index);
        int y = (int) v.getY();
        while (y < 0 && index + 1 <= mViews.size() - 1) {
            v = mViews.get(++index);
            y = (int) v.getY();
        }
        int top = (int) v.getTag(R.id.view_index);


        // bottom is the position of the last row whose bottom edge fits inside the view, or of the
        // first row if none does.
        index = mViews.size() - 1;
        v = mViews.get(index);
        while (v.getY() + v.getMeasuredHeight() > getMeasuredHeight() && index - 1 >= 0) {
            v = mViews.get(--index);
        }
        int bottom = (int) v.getTag(R.id.view_index);

        LogUtils.log("RegularList", "top : " + top + " bottom : " + bottom);
        if (mSelectIndex >= mAdapter.getCount() - 1) {
            return;
        }
        ++mSelectIndex;
        // The listener runs before mSelect is updated, so it receives the view held until now.
        // Example with a row height of 200: a target row at y 400 gives a scroll of -200, lifting
        // every row by one.
        if (mSelectIndex <= bottom && mSelectIndex >= top) {
            if (selectListener != null) {
                selectListener.onSelect(mSelectIndex, mSelect);
            }
            mSelect = peekFromIndex(mSelectIndex);
            LogUtils.log("RegularList", "start scroll");
            if (show) {
                mScroller.scroll(mItemHeight - (int) mSelect.getY());
            } else {
                moveChild(mItemHeight - (int) mSelect.getY());
            }
        } else if (mSelectIndex > bottom) {
            View last = peekFromIndex(bottom);
            if (last != null) {
                int selectY = (int) last.getY();
                selectY += (mSelectIndex - bottom) * mItemHeight;
                last = peekFromIndex(mSelectIndex);
                if (last != null) {
                    if (selectListener != null) {
                        selectListener.onSelect(mSelectIndex, mSelect);
                    }
                    mSelect = last;
                } else {
                    // The view for the selection is not bound yet; endScroll reports it once the
                    // scroll (or, without show, the move) finishes.
                    mStartScrollAndSelect = true;
                }
                LogUtils.log("RegularList", "start scroll");
                if (show) {
                    mScroller.scroll(mItemHeight - selectY);
                } else {
                    moveChild(mItemHeight - selectY);
                    // Without animation, endScroll is called directly, which relies on onMeasure
                    // having installed mScrollerListener.
                    mScrollerListener.endScroll();
                }
            }
        } else if (mSelectIndex < top) {
            View first = peekFromIndex(top);
            if (first != null) {
                int selectY = (int) first.getY();
                selectY -= (top - mSelectIndex) * mItemHeight;
                first = peekFromIndex(mSelectIndex);
                if (first != null) {
                    if (selectListener != null) {
                        selectListener.onSelect(mSelectIndex, mSelect);
                    }
                    mSelect = first;
                } else {
                    mStartScrollAndSelect = true;
                }
                LogUtils.log("RegularList", "start scroll");
                if (show) {
                    mScroller.scroll(mItemHeight - selectY);
                } else {
                    moveChild(mItemHeight - selectY);
                    mScrollerListener.endScroll();
                }
            }
        }
    }

    public void next() {
        next(true);
    }

    /**
     * Linear search by tag; returns null when no bound row shows that position.
     */
    private View peekFromIndex(int index) {
        for (View view : mViews) {
            if ((int) view.getTag(R.id.view_index) == index) {
                return view;
            }
        }
        return null;
    }

    public View getView(int position) {
        return peekFromIndex(position);
    }

    // Recycles views that scrolled off one edge to the opposite edge
    private boolean switchTopBottom(float distance) {
        // For downward content movement, while the bottom row's top is at or past the bottom edge,
        // it is rebound to the position before the first row and placed one row above it. This
        // stops at position 0.
        if (distance > 0) {
            View last = mViews.peekLast();
            while (last.getY() >= getMeasuredHeight()) {
                View first = mViews.peekFirst();
                int index = (int) first.getTag(R.id.view_index);
                if (index - 1 < 0) {
                    return true;
                }
                LogUtils.log("RegularList", "move bottom to top ");
                // The recycled row is passed as the convert view; a null result stops recycling.
                last = mAdapter.getView(index - 1, last, this);
                if (last == null) {
                    return true;
                }
                last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(last.getMeasuredHeight(), MeasureSpec.EXACTLY));
                last.layout(last.getLeft(), (int) first.getY() - mItemHeight, last.getRight(), (int) first.getY());
                last.setTag(R.id.view_index, index - 1);
                ++mSelectPos;
                // Moving the row from the end of mViews to its front keeps the list in screen
                // order.
                mViews.pollLast();
                last.setY(first.getY() - mItemHeight);
                mViews.offerFirst(last);
                last = mViews.peekLast();
            }
        }
        // For upward content movement, while the first row lies fully above the top edge, it is
        // rebound to the position after the last row and placed right below it. This stops at the
        // last item.
        if (distance < 0) {
            View first = mViews.peekFirst();
            while (first.getY() <= -mItemHeight) {
                View last = mViews.peekLast();
                int index = (int) last.getTag(R.id.view_index);
                if (index + 1 >= mAdapter.getCount()) {
                    return true;
                }
                LogUtils.log("RegularList", "move top to bottom ");
                --mSelectPos;
                first = mAdapter.getView(index + 1, first, this);
                if (first == null) {
                    return true;
                }
                first.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(last.getMeasuredHeight(), MeasureSpec.EXACTLY));
                first.layout(last.getLeft(), (int) last.getY() + mItemHeight, last.getRight(), (int) last.getY() + 2 * mItemHeight);
                first.setTag(R.id.view_index, index + 1);
                mViews.pollFirst();
                first.setY(last.getY() + mItemHeight);
                mViews.offerLast(first);
                first = mViews.peekFirst();
            }

        }
        // Always true, so moveChild always goes on to shift the rows.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED){
            mNoFixHeight = true;
        }
        // Rows are built only while the group has no children; later passes only resize.
        if (getChildCount() == 0) {
            addChilds();
        } else {
            resizeChilds();
        }

        // Height is the sum of row heights plus one space per row; for example, three rows of 200
        // with a space of 10 give 630.
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED){
            int height = 0;
            for(int i = 0;i < getChildCount();++i){
                height +=  getChildAt(i).getMeasuredHeight();
                height += mVerticalSpace;
            }
            setMeasuredDimension(getMeasuredWidth(), height);
            resizeChilds();
        }

        // Each pass installs a new listener, which next reaches through mScrollerListener.
        mScroller.setListener(mScrollerListener = new VerticalScrollerListener() {
            @Override
            public boolean onMove(int distance) {
                return moveChild(distance);
            }

            @Override
            public int getMaxScrollLength() {
                // Example: 10 items at a row height of 200 give 1800.
                return (mAdapter.getCount() - 1) * mItemHeight;
            }

            @Override
            public int getMinScrollStep() {
                return 0;
            }

            @Override
            public void endScroll() {
                // Completes a selection deferred by next by reporting it, then taking the row now
                // bound for mSelectIndex.
                if (mStartScrollAndSelect) {
                    if (selectListener != null) {
                        selectListener.onSelect(mSelectIndex, mSelect);
                    }
                    mSelect = peekFromIndex(mSelectIndex);
                    mStartScrollAndSelect = false;
                }
            }
        });
    }

    /**
     * Recycling runs before the shift, based on the current positions, and then every view moves
     * by the same clamped distance; it runs again after the shift, for views that a move of more
     * than a row took past an edge. The result is always false.
     */
    private boolean moveChild(float distance) {
        LogUtils.log("RegularList", "move" + distance);
        if (distance != 0) {
            if (switchTopBottom(distance)) {
                if (distance > 0) {
                    View v = mViews.peekFirst();
                    // Top clamp: if the first row is position 0 and would move below y 0, the
                    // distance is cut to align it at 0. Example: first row at -50 and a distance
                    // of 120 give 50.
                    if (v.getY() + distance > 0) {
                        if ((int) v.getTag(R.id.view_index) == 0) {
                            LogUtils.log("RegularList", "meet top");
                            distance = -v.getY();
                        }
                    }
                    if (mShadow != null) {
                        mShadow.setVisibility(VISIBLE);
                    }
                }
                if (distance < 0) {
                    View v = mViews.peekLast();
                    // Bottom clamp: if the last row is the final item and its bottom would rise
                    // above the bottom edge, the distance is cut to align it. Example: height 800,
                    // last row at y 650 with height 200, distance -100: the result is -50.
                    if (v.getY() + distance + v.getMeasuredHeight() < getMeasuredHeight()) {
                        if ((int) v.getTag(R.id.view_index) == mAdapter.getCount() - 1) {
                            distance = getMeasuredHeight() - v.getY() - v.getMeasuredHeight();
                            LogUtils.log("RegularList", "meet bottom");
                            if (mShadow != null) {
                                mShadow.setVisibility(INVISIBLE);
                            }
                        }
                    }
                }
                for (View v : mViews) {
                    float start_y = v.getY();
                    v.setY(start_y + distance);
                }
                // A second pass recycles rows that the shift itself pushed past an edge.
                switchTopBottom(distance);
            }
        }
        return false;
    }

    public void setShadow(View v) {
        mShadow = v;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are walked from last to first, so positions stack downward from y 0, starting
        // at the indent.
        if (mAdapter != null) {
            if (!mLayout) {
                int top = 0;
                for (int i = getChildCount() - 1; i >= 0; --i) {
                    getChildAt(i).layout(mIndent, top, mIndent + getChildAt(i).getMeasuredWidth(), top + getChildAt(i).getMeasuredHeight());
                    top += getChildAt(i).getMeasuredHeight();
                }
                mLayout = true;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScroller.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        mScroller.scroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScroller.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events no child consumed are also passed to the scroller.
        boolean ret = super.dispatchTouchEvent(ev);
        if (!ret) {
            mScroller.dispatchTouchEvent(ev);
        }
        return ret;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Rows are built only while the group has no children, so existing rows keep their views
        // and are rebound only by scrolling, select or notifyDataChange.
        requestLayout();
    }

    public void notifyDataChange() {
        if (mAdapter == null) {
            return;
        }
        // The adapter's return value is ignored, so getView must update the convert view in place.
        for (int i = 0; i < getChildCount(); i++) {
            // Children are stored in reverse order; each is rebound to the position in its tag.
            View child = getChildAt(getChildCount() - 1 - i);
            mAdapter.getView((int) child.getTag(R.id.view_index), child, this);
        }
    }

}
