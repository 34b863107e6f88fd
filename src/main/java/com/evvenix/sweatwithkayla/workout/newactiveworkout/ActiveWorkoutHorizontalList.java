/*
 * A horizontally paging carousel that centres one item in a fixed slot and lays the neighbouring
 * items beside it, each one slot width apart. A HorizontalScroller turns touches and flings into
 * per-frame deltas. move() applies each delta to every visible holder, moves the selection and
 * fills any gap at either end by reusing or creating holders. Holders are pooled in stacks keyed
 * by view type, and the Adapter creates and binds them. The first fill only happens in a posted
 * task from onLayout while no holders are visible, so setAdapter, setSelection or reset must come
 * before that layout to take effect.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.HorizontalScroller;
import com.evvenix.sweatwithkayla.ui.widget.PullScrollerListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Stack;

public class ActiveWorkoutHorizontalList extends FrameLayout {
    private HorizontalScroller scroller;
    /**
     * Holders in left-to-right index order; move() adds and removes them only at the two ends.
     */
    private LinkedList<ViewHolder> visibleViews = new LinkedList<>();
    /**
     * Pool of parked holders per view type; recycle pushes and getViewFromRepertoire pops, so
     * reuse is last-in first-out.
     */
    private HashMap<Integer, Stack<ViewHolder>> viewsRepertoire = new HashMap<>();
    private Adapter adapter;
    private Rect viewPort = new Rect();
    /**
     * The centred slot; its width is both the spacing between items and the largest scroll the
     * scroller allows.
     */
    private RectF selectionPort = new RectF();
    /**
     * Index to centre on at the next initial fill; move() keeps it in step with the selected
     * holder.
     */
    private int selectIndex;
    private ViewHolder selectItem;
    private SelectionCallback callback;
    private SwipeListener swipeListener;

    public ActiveWorkoutHorizontalList(Context context) {
        super(context);
        init(context);
    }

    public ActiveWorkoutHorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActiveWorkoutHorizontalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private ActiveWorkoutHorizontalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Clearing the pool and children leaves visibleViews empty, so the next onLayout rebuilds
     * everything from the new adapter.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        viewsRepertoire.clear();
        visibleViews.clear();
        removeAllViews();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setSelectionCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Scrolls by (selected index - target) slot widths, minus the selected item's current offset
     * from the slot. Example: width 930, item 2 resting in the slot, target 4 gives (2-4)*930 - 0
     * = -1860.
     */
    public void smoothScrollToPosition(int position) {
        scroller.cancelScrolling();
        if (selectItem != null && selectItem.itemView != null) {
            float startPoint = selectItem.itemView.getX() - selectionPort.left;
            float endPoint = (selectItem.index - position) * selectionPort.width() - startPoint;
            scroller.scrollBy((int) endPoint);
        }
    }

    /**
     * Searches only the on-screen holders, so an index that has scrolled off returns null.
     */
    public ViewHolder findHolderByPosition(int position) {
        for (ViewHolder holder : visibleViews) {
            if (holder.index == position) {
                return holder;
            }
        }
        return null;
    }

    public void reset() {
        viewsRepertoire.clear();
        visibleViews.clear();
        removeAllViews();
    }

    /**
     * Only stores the index; nothing moves until a later layout runs while the list is empty.
     */
    public void setSelection(int position) {
        selectIndex = position;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posting runs the fill after the current layout pass, when the final size is known.
        if (visibleViews.isEmpty() && adapter != null && selectIndex < adapter.getItemCount()) {
            post(() -> {
                viewPort.set(0, 0, right - left, bottom - top);

                // Slot is the view width less 25dp on each side. Example: 1080px wide with 75px
                // margins gives a slot 930 wide starting at x = 75.
                int width = viewPort.width() - getResources().getDimensionPixelSize(R.dimen.dimen_25dp) * 2;
                int height = viewPort.height();
                float x = (viewPort.width() - width) / 2.0F;
                float y = (viewPort.height() - height) / 2.0F;
                selectionPort.set(x, y, width + x, height + y);

                // Starting with an empty pool makes every holder below a new child laid out at the
                // new slot width.
                visibleViews.clear();
                viewsRepertoire.clear();
                removeAllViews();

                int selectIndex = this.selectIndex;
                ViewHolder centerHolder = getView(adapter.getItemViewType(selectIndex));
                renderView(centerHolder, selectIndex);
                selectItem = centerHolder;
                // Only the stored position is set here; the addView calls request another layout,
                // whose else branch applies these positions via positionChild.
                centerHolder.position = (int) selectionPort.left;
                visibleViews.offer(centerHolder);

                // Fill the viewport to the left and right of the selected item
                float tempLeft = centerHolder.position;
                float tempRight = centerHolder.position + selectionPort.width();
                // Adds items leftwards while the last left edge is still inside the view. With the
                // slot at 75 and width 930, one item goes at -855 and the loop stops.
                while (--selectIndex >= 0 && tempLeft >= viewPort.left) {
                    ViewHolder viewHolder = getView(adapter.getItemViewType(selectIndex));
                    renderView(viewHolder, selectIndex);
                    tempLeft -= selectionPort.width();
                    viewHolder.position = (int) tempLeft;
                    visibleViews.offerFirst(viewHolder);
                }

                selectIndex = this.selectIndex;
                // Mirror of the left fill. The right edge 1005 is at most 1080, so one item goes
                // at 1005; the next edge, 1935, ends the loop.
                while (++selectIndex < adapter.getItemCount() && tempRight <= viewPort.right) {
                    ViewHolder viewHolder = getView(adapter.getItemViewType(selectIndex));
                    renderView(viewHolder, selectIndex);
                    viewHolder.position = (int) tempRight;
                    tempRight += selectionPort.width();
                    visibleViews.offerLast(viewHolder);
                }

                adapter.onAttachedToList(ActiveWorkoutHorizontalList.this);

                if (callback != null) {
                    // New and previous index are equal here, marking the initial selection rather
                    // than a change.
                    callback.onSelectionChanged(selectItem.itemView, selectItem.index, selectItem.index);
                }
            });
        } else {
            for (ViewHolder holder : visibleViews) {
                positionChild(holder, holder.position);
            }
        }
    }

    private void init(Context context) {
        scroller = new HorizontalScroller(this, false);
        scroller.enableDrag(false);
        scroller.setListener(new PullScrollerListener() {
            @Override
            public boolean onMove(int length) {
                move(length);
                return false;
            }

            @Override
            public int getMaxScrollLength() {
                // Caps one scroll at a single slot width.
                return (int) selectionPort.width();
            }

            @Override
            public void restore(int length) {
                // Snaps when a drag ends. If the selected item's right edge is left of centre, the
                // item moves one slot to the left so the next one fills the slot; otherwise the
                // item returns to the slot. Example: slot left 75, width 930, x -500: right edge
                // 430 < 540, so the scroll is 75 - 930 + 500 = -355 and the item ends at -855.
                if (selectItem != null && selectItem.itemView != null) {
                    if (selectItem.itemView.getX() + selectItem.itemView.getMeasuredWidth() < getMeasuredWidth() / 2) {
                        scroller.scrollBy((int) (selectionPort.left - selectItem.itemView.getMeasuredWidth() - (int) selectItem.itemView.getX()));
                    } else {
                        scroller.scrollBy((int) (selectionPort.left - selectItem.itemView.getX()));
                    }
                }
            }

            @Override
            public int getFling(int velocityX) {
                // A fling is a swipe: to the left (negative velocity) moves forward.
                if (swipeListener != null) {
                    swipeListener.onSwipe(velocityX < 0);
                }
                // One slot in the fling direction, less the current offset. Example: x 25, slot
                // left 75, width 930, leftward fling: -930 - (-50) = -880, ending at -855.
                float distance = (velocityX < 0 ? -1 : 1) * selectionPort.width() - (selectItem.itemView.getX() - selectionPort.left);
                return (int) distance;
            }

            /**
             * Scrolling right reveals the next item, so it is the forward direction.
             */
            @Override
            public boolean canScrollRight() {
                if (swipeListener != null) {
                    return swipeListener.forwardScrollEnabled();
                }
                return true;
            }

            @Override
            public boolean canScrollLeft() {
                if (swipeListener != null) {
                    return swipeListener.backwardScrollEnabled();
                }
                return true;
            }
        });
    }

    // Shrinks items the further they are from the selection slot
    private void scaleChildView(ViewHolder holder) {
        // The scale drops linearly up to one slot of distance, then stays fixed. Half a slot away
        // gives x 0.965 and y 0.925; a full slot or more gives 0.93 and 0.85.
        float distance = Math.abs(holder.itemView.getX() - selectionPort.left);
        float fraction = distance / selectionPort.width();
        float xScale = 1 - 0.07f * Math.min(1.0f, fraction);
        float yScale = 1 - 0.15f * Math.min(1.0f, fraction);
        holder.itemView.setScaleX(xScale);
        holder.itemView.setScaleY(yScale);
    }

    private void positionChild(ViewHolder viewHolder, float position) {
        // The stored int is a truncated copy of the float x, which onLayout reapplies later.
        viewHolder.position = (int) position;
        viewHolder.itemView.setX(position);
        scaleChildView(viewHolder);
    }

    private void recycle(int viewType, ViewHolder viewHolder) {
        Stack<ViewHolder> holders = viewsRepertoire.get(viewType);
        if (holders == null) {
            holders = new Stack<>();
            viewsRepertoire.put(viewType, holders);
        }
        // Parks the view at the right edge, out of sight; it stays a child while it waits in the
        // pool.
        viewHolder.itemView.setX(getMeasuredWidth());
        holders.push(viewHolder);
    }

    private ViewHolder getViewFromRepertoire(int viewType) {
        Stack<ViewHolder> holders = viewsRepertoire.get(viewType);
        if (holders != null && !holders.isEmpty()) {
            return holders.pop();
        }
        return null;
    }

    private ViewHolder getView(int viewType) {
        ViewHolder viewHolder = getViewFromRepertoire(viewType);
        if (viewHolder == null) {
            viewHolder = adapter.onCreateViewHolder(this, viewType);
            // Only new holders are added as children; pooled ones are already attached, so each
            // view is added once.
            addView(viewHolder.itemView, new LayoutParams((int) selectionPort.width(), LayoutParams.MATCH_PARENT));
        }
        return viewHolder;
    }

    private void renderView(ViewHolder viewHolder, int position) {
        adapter.onBindViewHolder(viewHolder, position);
        viewHolder.index = position;
    }

    private void move(float delta) {
        // Refuses the delta when the first item sits exactly in the slot and the drag goes right,
        // or the last item does and the drag goes left, which pins both ends.
        if (!(selectItem.index == 0 && delta > 0 && selectItem.itemView.getX() == selectionPort.left
                || selectItem.index == adapter.getItemCount() - 1 && delta < 0 && selectItem.itemView.getX() == selectionPort.left)) {
            for (ViewHolder viewHolder : visibleViews) {
                positionChild(viewHolder, viewHolder.itemView.getX() + delta);
                // A holder becomes selected when its left edge lies between the slot's left and
                // the view centre, or its right edge lies between the centre and the slot's right.
                // Example: view 1080, slot 75..1005: x 300 qualifies.
                if (((viewHolder.itemView.getX() <= getMeasuredWidth() / 2 && viewHolder.itemView.getX() >= selectionPort.left)
                        || (viewHolder.itemView.getX() + viewHolder.itemView.getMeasuredWidth() >= getMeasuredWidth() / 2 &&
                        viewHolder.itemView.getX() + viewHolder.itemView.getMeasuredWidth() <= selectionPort.right))
                        && selectItem != viewHolder) {
                    if (callback != null) {
                        callback.onSelectionChanged(viewHolder.itemView, viewHolder.index, selectItem.index);
                    }
                    selectItem = viewHolder;
                    selectIndex = viewHolder.index;
                }
            }

            // At most one gap is filled per call, on one side only.
            ViewHolder first = visibleViews.peekFirst();
            ViewHolder last = visibleViews.peekLast();

            if (first != null && last != null) {
                if (first.itemView != null && last.itemView != null) {
                    float start = first.itemView.getX();
                    float end = last.itemView.getX() + last.itemView.getMeasuredWidth();
                    int tempCount = adapter.getItemCount();

                    if (start >= viewPort.left) {
                        // Gap on the left: reuse the last holder if it is off screen, otherwise take a new one
                        int position = first.index - 1;
                        // Stops at the first item; the count checks guard against an adapter that
                        // has shrunk.
                        if (position < 0 || position >= tempCount || last.index >= tempCount) {
                            return;
                        }

                        float lastViewHolderRight = last.itemView.getX();
                        int lastViewType = adapter.getItemViewType(last.index);
                        int type = adapter.getItemViewType(position);
                        // The last holder's left edge is past the right side, so it is off screen
                        // and reused. If its type differs it goes to the pool and a holder of the
                        // needed type is taken; if it is still visible a new holder is taken, so
                        // the visible count grows.
                        if (lastViewHolderRight >= viewPort.right) {
                            visibleViews.pollLast();
                            if (lastViewType != type) {
                                ViewHolder tempViewHolder = getView(type);
                                recycle(lastViewType, last);
                                positionChild(last, getMeasuredWidth());
                                last = tempViewHolder;
                            }
                        } else {
                            last = getView(type);
                        }
                        renderView(last, position);
                        // The new item sits one slot width left of the current first item.
                        positionChild(last, first.itemView.getX() - selectionPort.width());
                        last.index = position;
                        visibleViews.offerFirst(last);
                    } else if (end <= viewPort.right) {
                        // Gap on the right: reuse the first holder if it is off screen, otherwise take a new one
                        int position = last.index + 1;
                        if (position >= tempCount || first.index >= tempCount) {
                            return;
                        }

                        float firstViewHolderRight = first.itemView.getX() + first.itemView.getMeasuredWidth();
                        int type = adapter.getItemViewType(first.index);
                        int nextType = adapter.getItemViewType(position);

                        // Mirror of the left case: the first holder is reused only once its right
                        // edge reaches the left side.
                        if (firstViewHolderRight <= viewPort.left) {
                            visibleViews.pollFirst();
                            if (type != nextType) {
                                ViewHolder tempViewHolder = getView(nextType);
                                recycle(type, first);
                                positionChild(first, getMeasuredWidth());
                                first = tempViewHolder;
                            }
                        } else {
                            first = getView(nextType);
                        }
                        renderView(first, position);
                        positionChild(first, last.itemView.getX() + selectionPort.width());

                        first.index = position;
                        visibleViews.offerLast(first);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes to the scroller; the list consumes only what it reports.
        return scroller.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // The framework calls computeScroll while drawing, which drives the scroller's ongoing
        // motion.
        scroller.scroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroller.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        if (!result) {
            // Events that no child handles still reach the scroller.
            scroller.dispatchTouchEvent(ev);
        }
        return result;
    }

    public interface SelectionCallback {
        /**
         * index is the newly selected item and lastIndex the one before it.
         */
        void onSelectionChanged(View selectedView, int index, int lastIndex);
    }

    public interface SwipeListener {
        /**
         * Forward means revealing higher indices; onSwipe(true) is sent for a leftward fling.
         */
        boolean forwardScrollEnabled();

        boolean backwardScrollEnabled();

        void onSwipe(boolean increase);
    }

    public static abstract class ViewHolder {

        public View itemView;
        /**
         * -1 until renderView binds the holder; position holds the truncated x from the last
         * placement.
         */
        private int index = -1;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }


    }

    public static abstract class Adapter {

        protected abstract int getItemViewType(int position);

        protected abstract int getItemCount();

        protected abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        protected abstract void onBindViewHolder(ViewHolder holder, int position);

        protected abstract void onAttachedToList(ActiveWorkoutHorizontalList list);

        public abstract void onShallowBindViewHolder(ViewHolder holder, int position);
    }
}
