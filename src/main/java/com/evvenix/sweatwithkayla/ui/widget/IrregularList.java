/*
 * Lays out added children as one vertical stack and scrolls that stack by touch through a
 * PullScroller. Each child's LinearLayout.LayoutParams is kept in its view tag, and measurement
 * and layout read margins from there. onMeasure sizes each non-GONE child to the full width minus
 * its horizontal margins and sets this view's height to the summed content height. onLayout places
 * the children top to bottom in insertion order. Touch events and computeScroll go to the
 * scroller, whose listener (set again on every measure pass) scrolls the content and passes
 * top-edge events to the OnScrollListener.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.ArrayList;

public class IrregularList extends ViewGroup {

    /**
     * Children in insertion order. Measure and layout walk this list, not the ViewGroup's child
     * array, which holds them in reverse order because each add inserts at index 0.
     */
    private ArrayList<View>   mAddingChilds = new ArrayList<>();
    private PullScroller      mPullScroller;
    /**
     * Set from getY() by the first onLayout and not changed by later passes.
     */
    private Float             mViewPortY;
    /**
     * Content height from the last onMeasure: each visible child's measured height plus its top
     * and bottom margins. The scroller reads it as the scroll length.
     */
    private int               mHeight;
    private OnScrollListener  mListener;
    /**
     * Running top edge used while stacking children in onLayout.
     */
    private int               mLastTop;

    public IrregularList(Context context) {
        super(context);
    }

    public IrregularList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IrregularList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IrregularList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScroller(PullScroller p) {
        mPullScroller = p;
    }

    public void notifyDataChange() {

    }

    public void enableEdgeEffect(boolean enable) {
        if (mPullScroller != null) {
            mPullScroller.setEdgeEffect(enable);
        }
    }

    /**
     * Clears the scroll offset so the first child is back at the top.
     */
    public void reset() {
        scrollTo(0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Creates a default scroller only when setScroller has not already supplied one.
        if (mPullScroller == null) {
            mPullScroller = new PullScroller(this);
        }

    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);

        // The same fallback for instances built in code, where onFinishInflate is not called.
        if (mPullScroller == null) {
            mPullScroller = new PullScroller(this);
        }

        // forwards scroll movement and top-edge events from the scroller
        mPullScroller.setListener(new PullScroller.PullScrollerListener() {

            @Override
            public void onMove(float f) {
                // The movement is negated, so a positive f lowers scrollY and shows content
                // further up. This matches getScrollPosition, which reports -scrollY.
                scrollBy(0, (int) (-f));

            }

            @Override
            public void onScroll(boolean end) {
            }

            @Override
            public float getScrollPosition() {
                return -getScrollY();
            }

            @Override
            public float getViewPortOffset() {
                return 0;
            }

            @Override
            public Rect getViewport() {
                // After onMeasure, the measured height here equals mHeight, so the viewport spans
                // the whole stack.
                return new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight() + 0);
            }

            @Override
            public int getScrollLength() {
                return mHeight;
            }

            @Override
            public float getMinScrollLength() {
                return 0;
            }

            @Override
            public int getMoveDistance(boolean b) {
                return 0;
            }

            @Override
            public float getLeftDistance(boolean b) {
                return 0;
            }

            @Override
            public void onTopReached() {
                if (mListener != null) {
                    mListener.onTopReached();
                }

            }

            @Override
            public void onBottomReached() {

            }

            @Override
            public boolean onLeftReached() {
                return false;
            }

            @Override
            public boolean onRightReached() {
                return false;
            }

            @Override
            public void onTopLeft() {
                if (mListener != null) {
                    mListener.onTopApart();
                }
            }

        });


        // Reset on every pass so the heights are summed from scratch.
        mHeight = 0;
        for (View child : mAddingChilds) {
            if (child.getVisibility() != View.GONE) {

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getTag();

                int right = 0;
                int left = 0;
                if (lp != null) {
                    right = lp.rightMargin;
                    left = lp.leftMargin;
                }

                // Width is always exact: the measured width minus the left and right margins, so
                // 1080 with 16 px each side gives 1048. WRAP_CONTENT height is unconstrained,
                // MATCH_PARENT is capped at the height from super.onMeasure, and any other value
                // is used as an exact pixel height.
                if (lp.height == LayoutParams.WRAP_CONTENT) {
                    child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                } else if (lp.height == LayoutParams.MATCH_PARENT) {
                    child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
                } else {
                    child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
                }

                mHeight += child.getMeasuredHeight();

                if (lp != null) {
                    mHeight += lp.topMargin;
                    mHeight += lp.bottomMargin;
                }

                LogUtils.log("Scroller", "mHeight " + mHeight);

            }
        }
        // This view's height becomes the content height, replacing the height given by the parent.
        setMeasuredDimension(getMeasuredWidth(), mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked from this view's own top; the l, t, r, b arguments are not used.
        mLastTop = 0;
        for (View child : mAddingChilds) {
            if (child.getVisibility() != View.GONE) {

                LinearLayout.LayoutParams tag = (LinearLayout.LayoutParams) child.getTag();

                int topm = 0;
                int bottomm = 0;
                int leftm = 0;

                if (tag != null) {
                    topm = tag.topMargin;
                    bottomm = tag.bottomMargin;
                    leftm = tag.leftMargin;
                }

                // Starting at 0, a child 200 px tall with a top margin of 10 and a bottom margin
                // of 20 occupies 10 to 210, and the next child starts at 230.
                child.layout(leftm, mLastTop + topm, child.getMeasuredWidth() + leftm, mLastTop + topm + child.getMeasuredHeight());

                mLastTop += child.getMeasuredHeight();
                mLastTop += topm;
                mLastTop += bottomm;
            }
        }

        if (mViewPortY == null) {
            mViewPortY = getY();
        }
    }

    public void setOnScrollListener(OnScrollListener l) {
        mListener = l;
    }

    @Override
    public void addView(View v) {
        // The params are also stored in the tag because measure and layout read margins from it.
        // Passing true to addViewInLayout skips its layout request, so requestLayout is called
        // explicitly below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        v.setTag(lp);
        addViewInLayout(v, 0, lp, true);
        mAddingChilds.add(v);

        requestLayout();
    }

    public void addView(View v, LinearLayout.LayoutParams params) {
        // Null params get the default match-width, wrap-height params in the tag only. Otherwise
        // the params are also set on the view itself.
        if (params == null) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            v.setLayoutParams(params);
        }

        v.setTag(params);
        addViewInLayout(v, 0, params, true);
        mAddingChilds.add(v);
        requestLayout();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling and interception depend entirely on mPullScroller, so it must exist
        // before the first event arrives.
        return mPullScroller.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPullScroller.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When normal dispatch returns false, the event is also handed to the scroller; the
        // returned value is unchanged.
        boolean ret = super.dispatchTouchEvent(ev);
        if (!ret) {
            mPullScroller.dispatchTouchEvent(ev);
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing, so the scroller can advance an ongoing scroll.
        mPullScroller.scroll();
    }

    /**
     * The scroller listener calls onTopReached when the scroller reports reaching the top and
     * onTopApart when it reports leaving it.
     */
    public interface OnScrollListener {

        void onTopReached();

        void onTopApart();
    }
}
