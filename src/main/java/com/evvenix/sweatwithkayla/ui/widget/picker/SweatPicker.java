/*
 * A scrolling column of item TextViews, one per PickerHolder, with each child's vertical position
 * set through setY by a PickerList. rebuild discards every child and starts a new list around the
 * current centre index, and it runs after a size, adapter, height or padding change. Drags pass
 * their distance to scrollItems; a release either flings with the OverScroller, which
 * computeScroll advances, or snaps with a ValueAnimator by the distance the list computes.
 * reportPosition tells both listeners once for each new centre position.
 */
package com.evvenix.sweatwithkayla.ui.widget.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.utils.FontUtils;

/**
 * A wheel column: the values of its adapter in a vertical strip that is dragged or flung and
 * always settles with one value in the middle band. The value in the band is the current one;
 * listeners hear when it changes.
 */
public class SweatPicker extends FrameLayout {

    /**
     * Sets the height when the parent doesn't fix it: 5 rows of 44dp is 220dp plus padding.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;
    /**
     * Black at alpha 0xDE (about 87%) for the row in the band, and 0x61 (about 38%) for the other
     * rows.
     */
    private static final int SELECTED_COLOR = 0xDE000000;
    private static final int UNSELECTED_COLOR = 0x61000000;

    private SweatPickerAdapter<?> adapter;
    /**
     * Not final because rebuild replaces it.
     */
    private PickerList list = new PickerList();
    private int itemHeight;
    private int textPaddingLeft;
    private int textPaddingRight;

    private final RectF viewPort = new RectF();
    private final RectF selectionPort = new RectF();
    private final Paint linePaint = new Paint();

    private OnValueChangeListener valueChangeListener;
    private OnSelectionChangeListener selectionChangeListener;
    /**
     * -1 so the first laid-out position is always reported; setAdapter resets it.
     */
    private int lastReportedPosition = -1;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final ViewConfiguration configuration;
    private float lastY;
    private float downY;
    private boolean dragging;
    private int lastScrollerY;
    /**
     * Sign of the last scroll step, which picks the snap direction; 0 before any movement, and
     * then treated as -1.
     */
    private float lastDirection;
    private ValueAnimator snapAnimator;
    /**
     * Set in onSizeChanged; until then rebuild keeps only the position.
     */
    private boolean laidOut;

    public SweatPicker(Context context) {
        this(context, null);
    }

    public SweatPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, and the band lines are drawn there.
        setWillNotDraw(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        linePaint.setColor(0x1F000000);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context, new DecelerateInterpolator());
        configuration = ViewConfiguration.get(context);
    }

    public void setAdapter(SweatPickerAdapter<?> adapter) {
        this.adapter = adapter;
        // rebuild keeps the list's centre index, so a new adapter is moved back to its first value
        // first.
        list.setCurrentPosition(0);
        lastReportedPosition = -1;
        rebuild();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        // onMeasure derives the default height from itemHeight, so a new measure is needed.
        requestLayout();
        rebuild();
    }

    public void setTextPaddingLeft(int padding) {
        textPaddingLeft = padding;
        rebuild();
    }

    public void setTextPaddingRight(int padding) {
        textPaddingRight = padding;
        rebuild();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        selectionChangeListener = listener;
    }

    /**
     * Puts the value at that position in the middle band at once.
     */
    public void scrollToPosition(int position) {
        if (adapter != null && adapter.getCount() > 0) {
            // With 10 values, 15 becomes 9 and −2 becomes 0; without values the position is kept
            // as given.
            position = Math.max(0, Math.min(adapter.getCount() - 1, position));
        }
        // A running fling or snap would otherwise move the column away from the new position.
        scroller.forceFinished(true);
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        list.setCurrentPosition(position);
        rebuild();
    }

    /**
     * The position of the value in the middle band.
     */
    public int getCurrentPosition() {
        return list.getCenterIndex();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY replaces the 5-row height, AT_MOST caps it, and UNSPECIFIED keeps it.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // Passed on as EXACTLY so the FrameLayout takes this height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        laidOut = true;
        // Posted, so the children are rebuilt after the current layout pass rather than during it.
        post(this::rebuild);
    }

    /**
     * Lays the column out again around its current position, with new item views.
     */
    private void rebuild() {
        // Read before the list is replaced, so the centre value survives the rebuild.
        int position = list.getCenterIndex();
        removeAllViews();
        // A new list, so no pooled holder keeps an item view that was just removed.
        list = new PickerList();
        list.setCurrentPosition(position);
        // An early return still leaves the new list at the saved position, so a later rebuild
        // starts there.
        if (adapter == null || adapter.getCount() == 0 || !laidOut || getHeight() == 0) {
            return;
        }
        viewPort.set(0, 0, getWidth(), getHeight());
        // View 300px with 44px rows: the band runs from 128 to 172.
        float top = (getHeight() - itemHeight) / 2f;
        selectionPort.set(0, top, getWidth(), top + itemHeight);
        list.layoutItems(viewPort, selectionPort, itemHeight);
        updateColors();
        reportPosition();
        invalidate();
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            // With the band at 128 to 172, a row at y = 130 has its centre at 152 and is coloured
            // as selected; a row at y = 90 has its centre at 112 and is not.
            float center = child.getY() + itemHeight / 2f;
            child.setTextColor(selectionPort.contains(selectionPort.centerX(), center) ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    private void reportPosition() {
        int position = getCurrentPosition();
        // A position already reported, an index outside the adapter, or no adapter produces no
        // callback.
        if (position == lastReportedPosition || adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        lastReportedPosition = position;
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(position);
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(adapter.getItem(position));
        }
    }

    private void scrollItems(float distance) {
        if (distance == 0) {
            return;
        }
        // Saved so a later snap continues in the direction of the last movement.
        lastDirection = distance;
        list.scrollBy(distance);
        updateColors();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event comes to this view's onTouchEvent; the item TextViews never handle touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty column does not consume the touch, so it can go to the parent.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }
                // Stops the parent from taking the gesture once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Until the slop is passed, lastY stays at downY, so the first drag step includes
                // the slop distance and the rows keep up with the finger.
                if (!dragging && Math.abs(y - downY) > configuration.getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    scrollItems(y - lastY);
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap above or below the band moves that item into it.
                    float offset = event.getY() - selectionPort.centerY();
                    int steps = Math.round(offset / itemHeight);
                    // A column stopped between values settles on the nearest one instead.
                    float snapDistance = list.computeSnapDistance((int) Math.signum(lastDirection == 0 ? -1 : lastDirection));
                    // Tap moves apply only when the column is already aligned to within 1px.
                    if (steps != 0 && Math.abs(snapDistance) < 1) {
                        animateBy(-steps * itemHeight);
                    } else {
                        snap();
                    }
                } else {
                    velocityTracker.computeCurrentVelocity(1000, configuration.getScaledMaximumFlingVelocity());
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > configuration.getScaledMinimumFlingVelocity()) {
                        lastScrollerY = 0;
                        // The fling may travel at most the full column height either way;
                        // computeScroll applies it and snaps when it ends.
                        scroller.fling(0, 0, 0, (int) velocity, 0, 0, -itemHeight * adapter.getCount(), itemHeight * adapter.getCount());
                        postInvalidateOnAnimation();
                    } else {
                        snap();
                    }
                }
                // Each gesture that ends in ACTION_UP recycles its tracker, and the next event
                // obtains a fresh one.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on a value rather than stopping between two.
                snap();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // lastScrollerY is reset to 0 when a fling starts, matching the fling's start
            // position.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            scrollItems(delta);
            if (scroller.isFinished()) {
                // A fling rarely stops exactly on a row, so snap aligns it once it ends.
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void snap() {
        float distance = list.computeSnapDistance((int) Math.signum(lastDirection == 0 ? -1 : lastDirection));
        // Less than 1px from aligned counts as aligned, so the position is reported with no
        // animation.
        if (Math.abs(distance) < 1) {
            reportPosition();
            return;
        }
        animateBy(distance);
    }

    private void animateBy(float distance) {
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        snapAnimator = ValueAnimator.ofFloat(0, distance);
        snapAnimator.setDuration(SNAP_DURATION);
        // A one-element array holds the running total, since the lambda cannot assign a local.
        // Each frame scrolls by the change since the last one: a 44px move seen at 10, 30 and 44
        // scrolls by 10, 20 and 14.
        final float[] moved = {0};
        snapAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            scrollItems(value - moved[0]);
            moved[0] = value;
            // Reported only on the final frame, so the listeners hear the value the column settles
            // on.
            if (animation.getAnimatedFraction() >= 1f) {
                reportPosition();
            }
        });
        snapAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter != null && laidOut) {
            // Two lines mark the top and bottom of the middle band.
            canvas.drawLine(0, selectionPort.top, getWidth(), selectionPort.top, linePaint);
            canvas.drawLine(0, selectionPort.bottom, getWidth(), selectionPort.bottom, linePaint);
        }
    }

    private TextView createItemView() {
        TextView textView = new TextView(getContext());
        // Left padding aligns text to the start, otherwise right padding aligns it to the end;
        // with neither, text is centered.
        textView.setGravity(textPaddingLeft > 0 ? Gravity.START | Gravity.CENTER_VERTICAL
                : textPaddingRight > 0 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        textView.setPadding(textPaddingLeft, 0, textPaddingRight, 0);
        textView.setTypeface(FontUtils.getOpenSansSemiBold(getContext()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.BLACK);
        textView.setSingleLine(true);
        // Each row fills the width and is one itemHeight tall; its vertical place comes from setY
        // in bindView.
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return textView;
    }

    private static class PickerHolder extends AbstractListItemHolder {
        final TextView view;

        PickerHolder(int index, TextView view) {
            super(index);
            this.view = view;
        }
    }

    /**
     * The column's values from first to last, without wrapping around.
     */
    private class PickerList extends AbstractList<PickerHolder> {

        @Override
        public PickerHolder createHolder(int index) {
            return new PickerHolder(index, createItemView());
        }

        @Override
        public int getNextIndex(int centerIndex) {
            return centerIndex + 1;
        }

        @Override
        public int getPreviousIndex(int centerIndex) {
            return centerIndex - 1;
        }

        @Override
        public int wrapIndex(int index) {
            return index;
        }

        @Override
        public boolean isDownward(float direction) {
            // Items moving up bring later values into the band.
            return direction < 0;
        }

        @Override
        public boolean isValidIndex(int index) {
            // Only indices inside the adapter hold values.
            return adapter != null && index >= 0 && index < adapter.getCount();
        }

        @Override
        public boolean isBeforeStart(int index) {
            return index <= 0;
        }

        @Override
        public boolean isAfterEnd(int index) {
            // Index 0 is the start and the last index is the end; with no adapter every index
            // counts as past the end.
            return adapter == null || index >= adapter.getCount() - 1;
        }

        @Override
        public void bindView(PickerHolder holder, float top) {
            // The row's top is placed at the position the list computes, measured from this view's
            // top.
            holder.view.setY(top);
        }

        @Override
        public void prepareView(PickerHolder holder) {
            // Rows beyond either end stay laid out but hidden, so blank space shows past the first
            // and last values.
            if (isValidIndex(holder.index)) {
                holder.view.setText(adapter.getDisplayString(holder.index));
                holder.view.setVisibility(VISIBLE);
            } else {
                holder.view.setVisibility(INVISIBLE);
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChanged(Object value);
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int index);
    }
}
