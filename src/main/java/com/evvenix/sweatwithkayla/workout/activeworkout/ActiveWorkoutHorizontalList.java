/*
 * Shows adapter-supplied item views in a horizontal strip, each one slot wide, with the selected
 * item resting in a selection port that is inset from both sides by a margin. HorizontalScroller
 * takes all touch and scroll animation and reports drag offsets through
 * ActiveWorkoutHorizontalListScrollListener into scrollItems. scrollItems shifts and rescales
 * every visible holder, moves the selection when an item crosses the middle, and adds one holder
 * at the edge that has come into view. visibleViews keeps the laid-out holders in index order from
 * left to right. viewsRepertoire pools parked holders by data position, and obtainViewHolder draws
 * from it before asking the adapter for new views. After setAdapter, the next layout pass posts
 * layoutItems, which rebuilds the strip around selectIndex.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Stack;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutListAdapter;

public class ActiveWorkoutHorizontalList extends FrameLayout {

    /**
     * getDataPosition maps a list index to a data position, which is both the pool key and the
     * argument to createViewHolder, so holders are reused only between indices that share a data
     * position; onLayoutDone runs after layoutItems has placed every initial holder.
     */
    public static abstract class Adapter {
        public abstract int getCount();

        public abstract ViewHolder createViewHolder(ActiveWorkoutHorizontalList list, int position);

        public abstract void bindViewHolder(int position, ViewHolder holder);

        public abstract int getDataPosition(int position);

        public abstract void onLayoutDone(ActiveWorkoutHorizontalList list);
    }

    public static abstract class ViewHolder {
        /**
         * List index the holder is currently bound to, -1 until layoutItems or scrollItems binds
         * it.
         */
        private int index = -1;
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public static void setIndex(int index, ViewHolder holder) {
            holder.index = index;
        }

        public static int getIndex(ViewHolder holder) {
            return holder.index;
        }

        /**
         * Last x position the item was laid out at.
         */
        int position;
    }

    public interface SelectionCallback {

    }

    public interface SwipeListener {

    }

    private HorizontalScroller scroller;
    private Adapter adapter;
    /**
     * Holders currently laid out, kept left-to-right by index; scrollItems treats the first and
     * last entries as the strip's edges.
     */
    private LinkedList<ViewHolder> visibleViews = new LinkedList<>();
    /**
     * Parked holders per data position; a Stack hands back the most recently parked one first, and
     * parked views stay attached as children.
     */
    private HashMap<Integer, Stack<ViewHolder>> viewsRepertoire = new HashMap<>();
    /**
     * The list's own bounds, origin at 0,0, set by layoutItems and used as the visibility limits
     * when placing and refilling items.
     */
    private Rect viewPort = new Rect();
    /**
     * Slot where the selected item rests; its width is both the item width and the step between
     * neighbouring items.
     */
    private RectF selectionPort = new RectF();
    /**
     * Index to put in the port on the next full rebuild; scrollItems updates it whenever the
     * selection moves.
     */
    private int selectIndex;
    /**
     * Null until layoutItems runs, so scrollToIndex does nothing before the first layout.
     */
    private ViewHolder selectItem;
    private SelectionCallback callback;
    private SwipeListener swipeListener;

    public ActiveWorkoutHorizontalList(Context context) {
        super(context);
        init();
    }

    public ActiveWorkoutHorizontalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActiveWorkoutHorizontalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ActiveWorkoutHorizontalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called by every constructor; the scroller drives this view and sends its events to the
     * scroll listener, which calls back into the static helpers below.
     */
    public final void init() {
        scroller = new HorizontalScroller(this, false);
        scroller.initialize();
        scroller.setListener(new ActiveWorkoutHorizontalListScrollListener(this));
    }

    /**
     * Dropping every holder and child leaves visibleViews empty, which makes the next onLayout
     * rebuild the strip.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        viewsRepertoire.clear();
        visibleViews.clear();
        removeAllViews();
    }

    /**
     * Only stores the index; it moves items only when layoutItems next rebuilds the strip.
     */
    public void setSelection(int index) {
        selectIndex = index;
    }

    public void setSelectionCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * @param index the item index to be scrolled
     */
    public final void scrollToIndex(int index) {
        // Stopping first makes the offset start from a still position. Example: width 300,
        // selected index 2 sitting 10 px right of the port, target index 4: diffIndex = -2, diff =
        // -600 - 10 = -610, the offset that brings index 4 onto the port's left edge.
        scroller.stopScroll();
        if (selectItem != null && selectItem.itemView != null) {
            float diffStart = selectItem.itemView.getX() - selectionPort.left;
            float diffIndex = ViewHolder.getIndex(selectItem) - index;
            float diff = diffIndex * selectionPort.width() - diffStart;
            scroller.smoothScrollBy((int) diff);
        }
    }

    /**
     * Advances the scroller's animation on each frame; scroll steps come back through
     * onScrollMove.
     */
    @Override
    public final void computeScroll() {
        scroller.computeScroll();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception and handling both go to the scroller, which tells drags apart from taps for
        // the children.
        return scroller.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return scroller.onTouchEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = super.dispatchTouchEvent(ev);
        if (!consumed) {
            scroller.getClass();
            ev.getAction();
        }
        return consumed;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout with an adapter and an in-range selectIndex posts the rebuild, so
        // children are added after the current layout pass. With an empty adapter and selectIndex
        // 0, nothing is built.
        if (visibleViews.isEmpty() && adapter != null && selectIndex < adapter.getCount()) {
            post(() -> ActiveWorkoutHorizontalList.layoutItems(this, right, left, bottom, top));
        } else {
            // This branch also places the holders that layoutItems built, because layoutItems only
            // records holder.position and adding children asks for another layout.
            for (ViewHolder holder : visibleViews) {
                layoutHolder(holder, holder.position);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Draw selection item to the center of the list.
     * Then, items to the left and the right item by item.
     * And add the view to the visible view list in order.
     */
    public static void layoutItems(ActiveWorkoutHorizontalList list, int right, int left, int bottom, int top) {
        // Example: a 1080 px wide list whose margin resolves to 48 px gives a port from 48 to 1032
        // (984 wide) spanning the full height, since portTop comes out as 0.
        list.viewPort.set(0, 0, right - left, bottom - top);
        int margin = list.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        int width = list.viewPort.width() - margin * 2;
        int height = list.viewPort.height();
        float portLeft = (list.viewPort.width() - width) / 2f;
        float portTop = (list.viewPort.height() - height) / 2f;
        list.selectionPort.set(portLeft, portTop, portLeft + width, portTop + height);

        // Clearing the pool too means every holder below is newly created by the adapter and added
        // as a child.
        list.visibleViews.clear();
        list.viewsRepertoire.clear();
        list.removeAllViews();

        int positionLeft;
        int index = list.selectIndex;
        // The selected item is bound first and placed at the port's left edge, in its slot.
        ViewHolder holder = list.obtainViewHolder(list.adapter.getDataPosition(index));
        list.adapter.bindViewHolder(index, holder);
        ViewHolder.setIndex(index, holder);
        list.selectItem = holder;
        positionLeft = (int) list.selectionPort.left;
        holder.position = positionLeft;
        list.visibleViews.offer(holder);

        // draw the left items
        float savedPositionLeft = positionLeft;
        float savedPositionRight = positionLeft + list.selectionPort.width();
        int i = list.selectIndex;
        // The edge test runs before each placement, so one item past the left edge is still
        // placed. Example: port left 48, width 984: index-1 goes at -936, then -936 < 0 stops the
        // loop.
        while (--i >= 0 && savedPositionLeft >= list.viewPort.left) {
            holder = list.obtainViewHolder(list.adapter.getDataPosition(i));
            list.adapter.bindViewHolder(i, holder);
            ViewHolder.setIndex(i, holder);
            positionLeft -= list.selectionPort.width();
            savedPositionLeft = positionLeft;

            holder.position = positionLeft;
            list.visibleViews.offerFirst(holder);
        }

        // draw the right items
        i = list.selectIndex;
        // Same walk to the right. With a 1080 px list, index+1 goes at 1032, then 2016 > 1080
        // stops it, giving one neighbour per side.
        while (++i < list.adapter.getCount() && savedPositionRight <= list.viewPort.right) {
            holder = list.obtainViewHolder(list.adapter.getDataPosition(i));
            list.adapter.bindViewHolder(i, holder);
            ViewHolder.setIndex(i, holder);
            holder.position = (int) savedPositionRight;
            savedPositionRight += list.selectionPort.width();
            list.visibleViews.offerLast(holder);
        }

        list.adapter.onLayoutDone(list);
        // The callback is cast to PortraitSelectionCallback, so any other SelectionCallback type
        // throws here. Both indices are the selected item's index, so the activity is told the
        // starting selection unless it suppresses selection events.
        if (list.callback != null) {
            int newIndex = ViewHolder.getIndex(list.selectItem);
            int oldIndex = ViewHolder.getIndex(list.selectItem);
            ActiveWorkoutActivity.PortraitWorkoutView workoutView = ((PortraitSelectionCallback) list.callback).workoutView;
            if (!ActiveWorkoutActivity.isSelectionSuppressed(workoutView.activity)) {
                ActiveWorkoutActivity.onSelectionChanged(workoutView.activity, newIndex, oldIndex);
            }
        }

    }

    /**
     * @param deltaX offset added to the x position of every visible item.
     */
    public static void scrollItems(ActiveWorkoutHorizontalList list, float deltaX) {

        // Ignores a drag to the right while index 0 rests exactly in the port, and a drag to the
        // left while the last index does. The test is exact float equality, so it applies only
        // when the item sits precisely on the port's left edge.
        if ((ViewHolder.getIndex(list.selectItem) == 0 && deltaX > 0 && list.selectItem.itemView.getX() == list.selectionPort.left) ||
                (ViewHolder.getIndex(list.selectItem) == list.adapter.getCount() - 1 && deltaX < 0
                        && list.selectItem.itemView.getX() == list.selectionPort.left)) {
            return;
        }
        // layoutHolder moves each holder and rescales it by its new distance from the port.
        for (ViewHolder holder : list.visibleViews) {
            list.layoutHolder(holder, holder.itemView.getX() + deltaX);
            // if user turns over the middle of the item, the selection item change
            if (((holder.itemView.getX() <= list.getMeasuredWidth() / 2
                    && holder.itemView.getX() >= list.selectionPort.left)
                    || (holder.itemView.getX() + holder.itemView.getMeasuredWidth() >= list.getMeasuredWidth() / 2
                    && holder.itemView.getX() + holder.itemView.getMeasuredWidth() <= list.selectionPort.right))
                    && list.selectItem != holder) {

                // An item becomes selected once its left edge lies between the port's left and the
                // list centre, or its right edge lies between the centre and the port's right.
                // Example: list 1080, port 48 to 1032: the next item is selected when its left
                // edge reaches 540. The activity hears of the change before selectItem is
                // replaced, so oldIndex is the previous selection.
                if (list.callback != null) {
                    int newIndex = ViewHolder.getIndex(holder);
                    int oldIndex = ViewHolder.getIndex(list.selectItem);
                    ActiveWorkoutActivity.PortraitWorkoutView workoutView = ((PortraitSelectionCallback) list.callback).workoutView;
                    if (!ActiveWorkoutActivity.isSelectionSuppressed(workoutView.activity)) {
                        ActiveWorkoutActivity.onSelectionChanged(workoutView.activity, newIndex, oldIndex);
                    }
                }
                list.selectItem = holder;
                list.selectIndex = ViewHolder.getIndex(holder);
            }
        }

        // recycle the item which is invisible
        ViewHolder holderLeft = list.visibleViews.peekFirst();
        // At most one holder is added per call, at whichever edge has come into view, so the strip
        // is refilled gradually over successive drag steps.
        ViewHolder holderRight = list.visibleViews.peekLast();
        if (holderLeft == null || holderRight == null || holderLeft.itemView == null
                || holderRight.itemView == null) {
            return;
        }

        float itemLeft = holderLeft.itemView.getX();
        float itemRight = holderRight.itemView.getX() + holderRight.itemView.getMeasuredWidth();

        int count = list.adapter.getCount();
        ViewHolder holder;
        // The left end is on screen, so index left-1 is prepended. The rightmost holder is reused
        // only when its left edge is at or beyond the right bound.
        if (itemLeft >= list.viewPort.left) {
            int i = ViewHolder.getIndex(holderLeft) - 1;
            if (i >= 0 && i < count && ViewHolder.getIndex(holderRight) < count) {
                itemRight = holderRight.itemView.getX();
                int fromDataPos = list.adapter.getDataPosition(ViewHolder.getIndex(holderRight));
                int toDataPos = list.adapter.getDataPosition(i);
                // if it turns out the last one is totally invisible, recycle it.
                if (itemRight >= list.viewPort.right) {
                    list.visibleViews.pollLast();
                    // A reused holder needs the same data position. Otherwise the old one is
                    // parked at the right edge and a pooled or new holder for the target data
                    // position takes its place.
                    if (fromDataPos != toDataPos) {
                        holder = list.obtainViewHolder(toDataPos);
                        list.recycleHolder(fromDataPos, holderRight);
                        list.layoutHolder(holderRight, list.getMeasuredWidth()); // Recycle right 1 item
                        holderRight = holder;
                    }
                } else {
                    // The rightmost item is still visible, so a holder from the pool or the
                    // adapter is added without removing anything.
                    holderRight = list.obtainViewHolder(toDataPos);
                }
                list.adapter.bindViewHolder(i, holderRight);
                ViewHolder.setIndex(i, holderRight);

                // Placed one slot left of the current leftmost item. Example: leftmost at 48,
                // width 984: the new item goes at -936.
                float move = holderLeft.itemView.getX() - list.selectionPort.width();
                list.layoutHolder(holderRight, move);
                ViewHolder.setIndex(i, holderRight);
                list.visibleViews.offerFirst(holderRight);
            }
        } else if (itemRight <= list.viewPort.right) {
            int i = ViewHolder.getIndex(holderRight) + 1;

            if (i < count && ViewHolder.getIndex(holderLeft) < count) {
                itemLeft = holderLeft.itemView.getX() + holderLeft.itemView.getMeasuredWidth();
                int fromDataPosition = list.adapter.getDataPosition(ViewHolder.getIndex(holderLeft));
                int toDataPosition = list.adapter.getDataPosition(i);
                // if it turns out the first one is totally invisible, recycle it.
                if (itemLeft <= list.viewPort.left) {
                    list.visibleViews.pollFirst();
                    if (fromDataPosition != toDataPosition) {
                        holder = list.obtainViewHolder(toDataPosition);
                        list.recycleHolder(fromDataPosition, holderLeft);
                        list.layoutHolder(holderLeft, list.getMeasuredWidth()); // recycle left 1 item
                        holderLeft = holder;
                    }
                } else {
                    holderLeft = list.obtainViewHolder(toDataPosition);
                }

                list.adapter.bindViewHolder(i, holderLeft);
                ViewHolder.setIndex(i, holderLeft);

                // Placed one slot right of the current rightmost item.
                float move = holderRight.itemView.getX() + list.selectionPort.width();
                list.layoutHolder(holderLeft, move);
                ViewHolder.setIndex(i, holderLeft);
                list.visibleViews.offerLast(holderLeft);
            }
        }
    }

    /**
     * Linear search of the laid-out holders by list index; returns null for any index that is not
     * currently in the strip.
     */
    public final ViewHolder findViewHolder(int position) {
        for (ViewHolder holder : visibleViews) {
            if (ViewHolder.getIndex(holder) == position) {
                return holder;
            }
        }
        return null;
    }

    /**
     * At a full slot or more from the port, an item shows at 97% width and 85% height.
     */
    private static final float SCALE_X = 0.03f;
    private static final float SCALE_Y = 0.15f;

    public final void layoutHolder(ViewHolder holder, float x) {
        // The int-truncated position is what onLayout reapplies on later layout passes.
        holder.position = (int) x;
        holder.itemView.setX(x);

        // Distance from the port in slot widths, capped at 1 below. Example: port left 48, width
        // 984, x = 540: diff = 0.5, giving scales of 0.985 and 0.925.
        float diff = Math.abs(holder.itemView.getX() - selectionPort.left) / selectionPort.width();

        float sx = 1 - Math.min(1, diff) * SCALE_X;
        float cy = 1 - Math.min(1, diff) * SCALE_Y;

        holder.itemView.setScaleX(sx);
        holder.itemView.setScaleY(cy);
    }

    /**
     * Parks the view at the list's right edge instead of detaching it, so a later obtainViewHolder
     * for the same data position reuses it without another addView.
     */
    public final void recycleHolder(int dataPosition, ViewHolder holder) {
        Stack<ViewHolder> stack = viewsRepertoire.get(dataPosition);
        if (stack == null) {
            stack = new Stack<>();
            viewsRepertoire.put(dataPosition, stack);
        }

        holder.itemView.setX(getMeasuredWidth());
        stack.push(holder);
    }

    /**
     * Only newly created views are added as children, sized to the port width and the full height;
     * pooled ones are already attached.
     */
    public final ViewHolder obtainViewHolder(int dataPosition) {
        Stack<ViewHolder> stack = viewsRepertoire.get(dataPosition);
        ViewHolder holder = null;
        if (stack != null && !stack.isEmpty()) {
            holder = stack.pop();
        }
        if (holder == null) {
            holder = adapter.createViewHolder(this, dataPosition);
            if (holder.itemView != null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) selectionPort.width(),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                addView(holder.itemView, lp);
            }
        }
        return holder;
    }

    /**
     * Static accessors for the scroll listener, which lives in its own class.
     */
    public static HorizontalScroller getScroller(ActiveWorkoutHorizontalList list) {
        return list.scroller;
    }

    public static ViewHolder getSelectItem(ActiveWorkoutHorizontalList list) {
        return list.selectItem;
    }

    public static RectF getSelectionPort(ActiveWorkoutHorizontalList list) {
        return list.selectionPort;
    }

    public static SwipeListener getSwipeListener(ActiveWorkoutHorizontalList list) {
        return list.swipeListener;
    }
}
