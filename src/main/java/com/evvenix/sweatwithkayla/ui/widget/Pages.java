/*
 * Pages horizontally through child views laid out one page width apart, moving them by translation
 * instead of scrolling this view. Touch events go to a HorrizontalScroller, and the listener
 * installed on it in onMeasure turns reported moves into moveChild calls, stopping the first and
 * last child at x = 0. moveChild shifts every child and records the child spanning the horizontal
 * midpoint as the selection. It signals scroll start at once and scroll end 300 ms after the last
 * move. computeScroll calls the scroller's scroll method each frame.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.ArrayList;

public class Pages extends ViewGroup {

    /**
     * Children in page order, used for layout and movement; addView inserts each at index 0 of the
     * view's own child list, so drawing order is reversed.
     */
    private ArrayList<View> mAddingChilds = new ArrayList<>();
    private HorrizontalScroller mPullScroller;
    private int mLastTop;
    private View mCenter;
    private OnSelectListener mOnSelectListener;
    private Float mViewPortY;
    private int mSelect;
    private Handler mHandler = new Handler();
    private OnScrollListener mScrollListener;
    /**
     * Every moveChild removes and reposts this with a 300 ms delay, so onEndScroll fires only once
     * movement has paused that long.
     */
    private Runnable mEndScroll = new Runnable() {
        @Override
        public void run() {
            if(mScrollListener != null){
                mScrollListener.onEndScroll();
            }
        }
    };

    public Pages(Context context) {
        super(context);
        init();
    }

    public Pages(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mPullScroller = new HorrizontalScroller(this);
        mPullScroller.enableFling(true);
    }

    public void setScrollListener(OnScrollListener l){
        mScrollListener = l;
    }

    /**
     * Example: width 1000 gives a midpoint of 500, so after the move a child spanning 400..1400
     * becomes mCenter. The test is strict, so an edge exactly on the midpoint is not picked.
     * onStartScroll and onSelect fire on every call, not only when the selection changes.
     */
    private void moveChild(int distance){
        if(mScrollListener != null){
            mScrollListener.onStartScroll();
        }
        mHandler.removeCallbacks(mEndScroll);
        mHandler.postDelayed(mEndScroll,300);
        for(int i=0;i<mAddingChilds.size();i++){
            float pos = mAddingChilds.get(i).getX();
            mAddingChilds.get(i).setX(distance + pos);
            float left = pos+distance;
            float right = left+mAddingChilds.get(i).getMeasuredWidth();
            if(left < getMeasuredWidth()/2 && right> getMeasuredWidth()/2){
                mCenter = mAddingChilds.get(i);
                mSelect = i;
                if(mOnSelectListener != null){
                    mOnSelectListener.onSelect(i,mCenter);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);
        // A new listener replaces the previous one on every measure pass.
        mPullScroller.setListener(new PullScrollerListener() {
            @Override
            public void onScroll(boolean scroll) {

            }

            @Override
            public boolean onMove(int distance) {
                // If the last child is already at x <= 0, true is returned without moving.
                // Otherwise an overshooting move is cut short: x = 300 and distance = -500 move by
                // -300, landing at 0.
                if(mSelect == mAddingChilds.size()-1 && distance<0){
                    float x = mAddingChilds.get(mSelect).getX();
                    LogUtils.log("Pages","select last and x is : "+x+" distance is : "+ distance);
                    if( x <= 0 ) {
                        return true;
                    }
                    else if(distance + x < 0){
                        moveChild(0-(int)x);
                        LogUtils.log("Pages","move last to 0");
                        return false;
                    }
                }
                else if(mSelect == 0 && !mAddingChilds.isEmpty() && distance > 0){
                    float x = mAddingChilds.get(mSelect).getX();
                    LogUtils.log("Pages","select first and x is : "+x+" distance is : "+ distance);
                    if ( x >= 0){
                        return true;
                    }
                    else if(distance + x > 0) {
                        moveChild(0-(int)x);
                        LogUtils.log("Pages","move first to 0");
                        return false;
                    }
                }
                LogUtils.log("Pages","move child");
                moveChild(distance);
                return false;
            }

            @Override
            public int getMaxScrollLength() {
                // Both the maximum scroll length and the minimum step are one page width.
                return getMeasuredWidth();
            }

            @Override
            public int getMinScrollStep() {
                return getMeasuredWidth();
            }

            @Override
            public void startMove() {

            }

            @Override
            public void endMove() {

            }

            @Override
            public int getFling(int direction) {
                // A fling covers one width of the centre child, signed by direction, or nothing
                // before any child exists.
                if(mCenter != null) {
                    if (direction < 0) {
                        return -mCenter.getMeasuredWidth();
                    } else {
                        return mCenter.getMeasuredWidth();
                    }
                }
                else
                    return 0;
            }

            @Override
            public void restore(int distance) {
                LogUtils.log("Smooth","restore");
                if(mCenter != null && mCenter.getX() != 0){
                    LogUtils.log("HS","restore distance");
                    mPullScroller.scrollBy(0-(int)mCenter.getX());
                }
            }
        });
        // Each measure resets mCenter to the first child while mSelect keeps its value. Every
        // visible child is measured at exactly this view's size.
        if (!mAddingChilds.isEmpty()) {
            mCenter = mAddingChilds.get(0);
            for (View c : mAddingChilds) {
                if (c.getVisibility() != View.GONE)
                    c.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // mLastTop holds the running left edge here, not a top.
        mLastTop = 0;
        //lay out visible children side by side, one page width each
        for(View c : mAddingChilds){
            if(c.getVisibility() != GONE) {
                c.layout(mLastTop, 0, mLastTop + getMeasuredWidth(), getMeasuredHeight());
                mLastTop += getMeasuredWidth();
            }
        }
    }

    @Override
    public void addView(View v){
        // The params are also stored as the view's tag.
        LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setTag(l);
        addViewInLayout(v,0,l,true);
        mAddingChilds.add(v);
        requestLayout();
    }

    public void addView(View v,LinearLayout.LayoutParams l){
        // Null params fall back to MATCH_PARENT by WRAP_CONTENT; onMeasure measures every visible
        // child at page size either way.
        if(l==null) {
            l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else
            v.setLayoutParams(l);
        v.setTag(l);
        addViewInLayout(v,0,l,true);
        mAddingChilds.add(v);
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPullScroller.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPullScroller.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events that neither the children nor this view consume still reach the scroller.
        boolean ret = super.dispatchTouchEvent(ev);
        if(!ret)
            mPullScroller.dispatchTouchEvent(ev);
        return ret;
    }

    @Override
    public void computeScroll() {
        mPullScroller.scroll();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener){
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void onSelect(int index, View v);
    }

    public void moveForward(){
        if(mPullScroller != null){
            // Forward moves the content left by one page width; moveBackward moves it right by
            // one.
            mPullScroller.scrollBy(-getMeasuredWidth());
        }
    }

    public void moveBackward(){
        if(mPullScroller != null){
            mPullScroller.scrollBy(getMeasuredWidth());
        }
    }

    public interface OnScrollListener{
        void onStartScroll();
        void onEndScroll();
    }
}
