/*
 * Shows adapter items as a horizontally scrolling, wrapping row of cards that reuses a fixed set
 * of child views. onMeasure sizes the cards and posts addChilds once, which builds, places and
 * wires the children and hooks up a HorizontalScroller whose moves call moveChild. moveChild
 * shifts every card through setX and, when one leaves an edge, moves it to the other end and
 * refills it from the adapter. setAdapter clears everything and requests layout, which starts the
 * build again.
 */
package com.evvenix.sweatwithkayla.dashboard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.HorizontalScroller;
import com.evvenix.sweatwithkayla.ui.widget.PullScrollerListener;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.ArrayList;

public class Carousel extends ViewGroup {
    private int mWidth;
    private int mHeight;

    /**
     * Space between cards in pixels, read from the first Carousel styleable attribute, defaulting
     * to 0.
     */
    private int mGap;

    /**
     * Cards needed to cover the width plus one spare, set in onMeasure.
     */
    private int mChildCount;
    private int mChildWidth;

    /**
     * Cards in left-to-right screen order; index 0 is the leftmost.
     */
    protected ArrayList<View> mChildContainer = new ArrayList<>();

    /**
     * Adapter position shown by the card at index 0 of mChildContainer.
     */
    private int mHeadIndex;
    private float mChildRatio = 2.2f;

    private Adapter mAdapter;
    private HorizontalScroller mScroller;

    /**
     * Set once the build is posted, so later measure passes do not build the cards again.
     */
    protected boolean mChildAdded;
    private OnItemTapListener mListener;


    /**
     * Posted from onMeasure so the cards are built after the current measure pass instead of
     * inside it.
     */
    private Runnable mAddChilds = new Runnable() {
        @Override
        public void run() {
            addChilds();
        }
    };

    public Carousel(Context context) {
        super(context);
        init();
    }

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
        init();
    }

    /**
     * Returns the leftmost card, or null until the cards are built.
     */
    public View getHeadViewForTooltips() {
        if (!mChildContainer.isEmpty()) {
            return mChildContainer.get(0);
        } else {
            return null;
        }
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Carousel, 0, 0);
        try {
            mGap = a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    private void init() {
        mScroller = new HorizontalScroller(this);
        mScroller.enableFling(true);
    }

    public void setOnItemTapListener(OnItemTapListener listener) {
        mListener = listener;
    }

    /**
     * Factory for each card; the default is a centered DisplayItem, the only type fillChild fills.
     */
    protected View getChildView() {
        DisplayItem item = new DisplayItem(getContext());
        item.setAlignMode(DisplayItem.CENTER);
        return item;
    }

    private void addChilds() {
        for (int i = 0; i < mChildCount; i ++) {
            View child = getChildView();
            LayoutParams childParam = new LayoutParams(mChildWidth, LayoutParams.MATCH_PARENT);
            fillChild(child, i);

            addViewInLayout(child, 0, childParam);
            child.measure(MeasureSpec.makeMeasureSpec(mChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.AT_MOST));
            // Cards sit a gap apart after a leading gap; e.g. gap 16 and width 300 place them at
            // 16, 332 and 648.
            int offset = (mGap * (i + 1) + mChildWidth * i);
            child.layout(offset, 0, offset + mChildWidth, mHeight);
            // Layout already puts the left edge at offset, so this keeps translation at zero;
            // moveChild later moves cards only through setX, since onLayout places nothing.
            child.setX(offset);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Screen slot plus head gives the adapter position; e.g. with 5 items and head
                    // 3, the card at index 2 maps to 5, wrapped to 0.
                    int index = mChildContainer.indexOf(v);
                    int position = roundIndex(mHeadIndex + index);
                    LogUtils.log("TAG", "index : " + index + " position : " + position);
                    if(mListener != null) {
                        mListener.onItemTapped(position);
                    }
                }
            });
            mChildContainer.add(i, child);
        }

        mHeadIndex = 0;

        mScroller.setListener(new PullScrollerListener() {
            @Override
            public boolean onMove(int offset) {
                moveChild(offset);
                return false;
            }

            @Override
            public int getMaxScrollLength() {
                return mChildWidth;
            }

            @Override
            public void restore(int offset) {
                if (mChildContainer.isEmpty()) {
                    return;
                }

                // Snaps after a drag: if the leftmost card's right edge is left of the middle, the
                // card is scrolled fully off the left edge, else back to x = gap. E.g. width 360,
                // card 300, gap 16: at x -150 the edge is 150 < 180, so scrollBy(-150) takes it to
                // -300; at x -100 it scrolls by 116 to 16.
                View leftMost = mChildContainer.get(0);
                if (leftMost.getX() + leftMost.getMeasuredWidth() < getMeasuredWidth()/2) {
                    mScroller.scrollBy( 0 - mChildWidth - (int) leftMost.getX());
                } else {
                    mScroller.scrollBy((int) (mGap - leftMost.getX()));
                }
            }

            @Override
            public int getFling(int velocity) {
                if (mChildContainer.isEmpty()) {
                    return 0;
                }

                View leftMost = mChildContainer.get(0);
                // A leftward fling uses the distance that pushes the leftmost card off screen; any
                // other velocity returns it to x = gap.
                if (velocity < 0) {
                    return 0 - mChildWidth - (int) leftMost.getX();
                } else {
                    return mGap - (int) leftMost.getX();
                }
            }
        });
    }

    protected void moveChild(int offset) {
        if (mChildContainer.isEmpty()) {
            return;
        }

        // With no adapter or a single item the row does not move.
        if (mAdapter == null || mAdapter.getCount() <= 1) {
            return;
        }

        View leftMost = mChildContainer.get(0);
        View rightMost = mChildContainer.get(mChildContainer.size() - 1);
        if (offset > 0) {
            // Moving right: once the leftmost card would pass the gap, the rightmost card is moved
            // to the front, shows the previous adapter item and is placed one card and one gap to
            // its left.
            if (leftMost.getX() + offset > mGap) {
                mChildContainer.remove(rightMost);
                mChildContainer.add(0, rightMost);
                mHeadIndex = roundIndex(mHeadIndex - 1);
                LogUtils.log("TAG", "headIndex : " + mHeadIndex);

                fillChild(rightMost, mHeadIndex);
                rightMost.setX(leftMost.getX() - mGap - mChildWidth);
            }
        } else {
            // Moving left: once the leftmost card would be fully off screen, it moves to the end
            // of the row.
            if (leftMost.getX() + mChildWidth + offset < 0) {
                mChildContainer.remove(leftMost);
                mChildContainer.add(mChildContainer.size(), leftMost);
                // Steps the head forward one with wrapping; e.g. with 5 items, 3 cards and head 4:
                // roundIndex(7) = 2, then 2 - 3 + 1 = 0.
                mHeadIndex = roundIndex(roundIndex(mHeadIndex + mChildContainer.size()) - (mChildContainer.size()) + 1);
                LogUtils.log("TAG", "headIndex : " + mHeadIndex);

                // The moved last card shows head + size - 1; with head 0 and 3 cards that is item
                // 2.
                fillChild(leftMost, roundIndex(mHeadIndex + mChildContainer.size() - 1));
                leftMost.setX(rightMost.getX() + mChildWidth + mGap);
            }
        }

        // Runs after any reordering, so the moved card shifts along with the others.
        for (View child : mChildContainer) {
            child.setX(child.getX() + offset);
        }
    }

    /**
     * Indexes outside the adapter's range, and views that are not DisplayItem, are left unchanged.
     * A non-zero image resource takes priority over the image URL.
     */
    protected void fillChild(View child, int index) {
        if (child instanceof DisplayItem) {
            DisplayItem item = (DisplayItem)child;
            if (mAdapter != null && index >= 0 && index < mAdapter.getCount()) {
                item.setMainText(mAdapter.getTitle(index));
                item.setSubText(mAdapter.getSubTitle(index));

                item.showCompletedIcon(mAdapter.getIsWorkoutComplete(index));

                if (mAdapter.getImage(index) != 0) {
                    item.setBackgroundImage(mAdapter.getImage(index));
                } else {
                    item.setBackgroundImage(mAdapter.getImageUrl(index));
                }
            }
        }
    }

    /**
     * Wraps an index by one adapter count in either direction; e.g. with 5 items, 5 becomes 0 and
     * -1 becomes 4. Needs an adapter to be set.
     */
    protected int roundIndex(int index) {
        if (index > mAdapter.getCount() - 1) {
            index -= mAdapter.getCount();
        } else if (index < 0) {
            index += mAdapter.getCount();
        }

        return index;
    }

    /**
     * Empty because cards are placed in addChilds and moved through setX.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();

        if (mWidth > 0) {
            // Example: width 360 and gap 16 give a card width of (360 - 32) * 0.94 = 308, a count
            // of 360 / 324 = 1, plus 1 for the remainder, plus the spare = 3, and a height of 308
            // * 0.49 = 150.
            mChildWidth = getChildWidth();
            mChildCount = getMeasuredWidth() / (mChildWidth + mGap) + ((getMeasuredWidth() % (mChildWidth + mGap) > 0) ? 1 : 0);
            mChildCount += 1;

            mHeight  = (int) (mChildWidth * 0.49f);
            setMeasuredDimension(mWidth, mHeight);

            if (!mChildAdded) {
                post(mAddChilds);
                mChildAdded = true;
            }
        }
    }


    protected int getChildWidth() {
        return (int) ((mWidth - mGap * 2) * 0.94f);
    }

    /**
     * Drops the old cards and clears the guard so that the next measure pass builds cards for the
     * new adapter.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mChildAdded = false;
        mChildContainer.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScroller.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing, letting the scroller advance its animation.
        mScroller.scroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mScroller.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        // When neither the children nor this view handle the event, the scroller still receives
        // it.
        if (!result) {
            mScroller.dispatchTouchEvent(ev);
        }
        return result;
    }

    public static interface Adapter {
        int getCount();

        String getTitle(int position);

        String getSubTitle(int position);

        boolean getIsWorkoutComplete(int position);

        String getImageUrl(int position);

        /**
         * A non-zero drawable resource, or 0 to fall back to getImageUrl.
         */
        int getImage(int position);
    }

    public static interface OnItemTapListener {
        /**
         * The position is the adapter position, after wrapping.
         */
        public void onItemTapped(int position);
    }
}
