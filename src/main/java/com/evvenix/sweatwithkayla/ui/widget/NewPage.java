/*
 * Shows an endless horizontal carousel built from two reused page views and two full-size
 * background images, all supplied by a NewPageAdapter. setAdapter clears every child. The next
 * onMeasure then rebuilds both backgrounds and both slots, with the second slot one slot-width to
 * the right of the first. Touches go to a GestureDetector whose scroll callback calls moveSlots:
 * it moves any slot that has left the screen to the other side with the next or previous adapter
 * index, fades the backgrounds by slot offset, then shifts both slots. Children are placed by
 * direct layout and setX calls, so onLayout does nothing.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class NewPage extends ViewGroup{
    private NewPageAdapter mAdapter;
    private GestureDetector gestures;
    private OverScroller mScroller;
    /**
     * Adapter index of the first slot when the children are built; setAdapter resets it to 0 and
     * onMeasure reads it.
     */
    private int mIndex;
    /**
     * The two page views that take turns; each carries its adapter index in the R.id.view_index
     * tag, which positionChilds reads to choose the neighbour to load.
     */
    private View mSlot1,mSlot2;
    /**
     * Full-size backgrounds paired with mSlot1 and mSlot2; mBack1 is drawn over mBack2, so fading
     * mBack1 reveals mBack2.
     */
    private ImageView mBack1,mBack2;

    public NewPage(Context context) {
        super(context);
        init(context);
    }

    public NewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context c){
        GestureListener listener = new GestureListener();
        gestures = new GestureDetector(c,listener,null,true);
        mScroller = new OverScroller(c);
    }

    public void setAdapter(NewPageAdapter adapter){
        mAdapter = adapter;
        mIndex=0;
        // Clearing the slots means onMeasure passes null to the new adapter instead of an old view
        // to reuse.
        mSlot1 = null;
        mSlot2 = null;
        // Removing every child lets onMeasure see getChildCount() == 0 and rebuild the backgrounds
        // and slots for the new adapter.
        removeAllViewsInLayout();
        requestLayout();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener{
        public GestureListener(){
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.log("NewScroller","flX : " + velocityX);
            LogUtils.log("NewScroller","flY : " + velocityY);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtils.log("NewScroller","disX : " + distanceX);
            LogUtils.log("NewScroller","disY : " + distanceY);
            // distanceX is the previous x minus the current x. It goes to moveSlots negated so
            // the slots follow the finger.
            moveSlots(-distanceX);
            return true;
        }

    }

    /**
     * Loads an adapter item into a reused view, measures it, lays it out at 0,0 and tags it with
     * the wrapped index. Wrapping covers one step past either end: with 5 items, 5 becomes 0 and
     * -1 becomes 4. Callers pass a tagged index plus or minus one, so one step is enough. A null
     * view is returned untagged.
     */
    private View renewChild(View child,int index){
        if(index >= mAdapter.getCount())
            index = 0;
        if(index < 0)
            index = mAdapter.getCount()-1;
        View view = mAdapter.getView(index,child,this);
        if(view != null){
            measureChild(view);
            view.layout(0,0,view.getMeasuredWidth(),view.getMeasuredHeight());
            view.setTag(R.id.view_index,index);
        }
        return view;
    }

    /**
     * The order matters. Reloading and the background fade both use positions from before this
     * move, and only then are both slots shifted. Nothing happens until onMeasure has created
     * mSlot1, and the result is always false.
     */
    private boolean moveSlots(float distance){
        if(mSlot1 != null){
            positionChilds(distance);
            changeBacks(distance);
            if(mSlot1 != null){
                mSlot1.setX(mSlot1.getX()+distance);
            }
            if(mSlot2 != null){
                mSlot2.setX(mSlot2.getX()+distance);
            }
        }
        return false;
    }

    /**
     * Moves at most one slot per call, and only once it is fully off screen in the direction of
     * travel. Despite the names, left ends up holding the slot with the larger x and right the one
     * with the smaller x; on equal x, left is mSlot2.
     */
    private void positionChilds(float distance){
        if(mSlot1 == null || mSlot2 == null)
            return;
        if(distance < 0){
            //move forward
            View left = mSlot2,right = mSlot1;
            if(mSlot1.getX()>mSlot2.getX()){
                left = mSlot1;
                right = mSlot2;
            }
            // Example: width 1000, mSlot1 at -1000, and mSlot2 at 0 with index 3. mSlot1 is
            // reloaded with index 4 and placed at 0 + 1000 = 1000, before moveSlots shifts both.
            if(right.getX() + right.getMeasuredWidth() <= 0){
                //move first to last
                int index = (int) left.getTag(R.id.view_index);
                int farRight = (int) left.getX();
                LogUtils.log("dashcarousel","move first to last");
                LogUtils.log("DashboardCarousel","index"+ index);
                right = renewChild(right,index+1);
                if(right != null){
                    right.setX(farRight + right.getMeasuredWidth());
                    if(right == mSlot1){
                        mBack1.setImageResource(mAdapter.getImageUrl((int) right.getTag(R.id.view_index)));
                    }
                    else if(right == mSlot2){
                        mBack2.setImageResource(mAdapter.getImageUrl((int) right.getTag(R.id.view_index)));
                    }
                }
            }
        }
        else{
            //move backward
            View left = mSlot2,right = mSlot1;
            if(mSlot1.getX()>mSlot2.getX()){
                left = mSlot1;
                right = mSlot2;
            }
            // The larger-x slot has passed the right edge. It is reloaded with the smaller-x
            // slot's index minus one and placed one width to its left; from index 0 that wraps to
            // the last item.
            if(left.getX() >= getMeasuredWidth()){
                //move last to first
                int index = (int) right.getTag(R.id.view_index);
                int farLeft = (int) right.getX();
                LogUtils.log("dashcarousel","move last to first");
                LogUtils.log("DashboardCarousel","index"+ index);
                left = renewChild(left,index-1);
                if(left != null){
                    left.setX(farLeft - left.getMeasuredWidth());
                    if(left == mSlot1){
                        mBack1.setImageResource(mAdapter.getImageUrl((int) left.getTag(R.id.view_index)));
                    }
                    else if(left == mSlot2){
                        mBack2.setImageResource(mAdapter.getImageUrl((int) left.getTag(R.id.view_index)));
                    }
                }
            }
        }
    }

    /**
     * Each background's alpha is 1 minus its slot's distance from x = 0 as a fraction of the slot
     * width, clamped to 0..1. Example: width 1000 and mSlot1 at -250 give alpha 0.75; at 1000 or
     * beyond the background is fully transparent.
     */
    private void changeBacks(float distance){
        if(mSlot1 != null){
            float v = Math.abs(mSlot1.getX()) / mSlot1.getMeasuredWidth();
            if(v <= 0)
                mBack1.setAlpha(1);
            else if(v >= 1)
                mBack1.setAlpha(0);
            else
                mBack1.setAlpha(1-v);
        }
        if(mSlot2 != null){
            float v = Math.abs(mSlot2.getX()) / mSlot2.getMeasuredWidth();
            if(v <= 0)
                mBack2.setAlpha(1);
            else if(v >= 1)
                mBack2.setAlpha(0);
            else
                mBack2.setAlpha(1-v);
        }
    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);
        // Builds children only on the first measure after setAdapter; later passes just keep the
        // size set by super.onMeasure.
        if(mAdapter != null && getChildCount() == 0){
            //load back item
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mBack1 = new ImageView(getContext());
            mBack1.setLayoutParams(p);
            mBack1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // preventRequestLayout true adds the child without requesting another layout from
            // inside this measure pass. Inserting at index 0 keeps the backgrounds below the slots
            // in drawing order.
            addViewInLayout(mBack1,0,p,true);
            mBack1.setImageResource(mAdapter.getImageUrl(mIndex));
            mBack1.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(),MeasureSpec.EXACTLY));
            mBack1.layout(0,0,mBack1.getMeasuredWidth(),mBack1.getMeasuredHeight());
            mBack1.setX(0);

            ViewGroup.LayoutParams p1 = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mBack2 = new ImageView(getContext());
            mBack2.setLayoutParams(p1);
            mBack2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addViewInLayout(mBack2,0,p1,true);
            mBack2.setImageResource(mAdapter.getImageUrl(mIndex+1));
            mBack2.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(),MeasureSpec.EXACTLY));
            // mBack2 starts transparent, so only the first item's image shows until mSlot2 moves
            // in.
            mBack2.setAlpha(0);
            mBack2.layout(0,0,mBack2.getMeasuredWidth(),mBack2.getMeasuredHeight());
            mBack2.setX(0);

            // Unlike mSlot2, this view skips renewChild, so mIndex is used unwrapped and the view
            // is tagged here.
            mSlot1 = mAdapter.getView(mIndex,mSlot1,this);
            if(mSlot1 != null) {
                mSlot1.setTag(R.id.view_index, mIndex);
                p = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(mSlot1, -1, p, true);
                measureChild(mSlot1);
                mSlot1.setX(0);
                mSlot1.layout(0, 0, mSlot1.getMeasuredWidth(), mSlot1.getMeasuredHeight());
            }
            // renewChild measures and tags mSlot2 before it is added. It is then measured again
            // with WRAP_CONTENT by MATCH_PARENT params and placed one of its own widths right of
            // mSlot1.
            mSlot2 = renewChild(mSlot2, mIndex+1);
            if(mSlot2 != null) {
                p = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(mSlot2, -1, p, true);
                measureChild(mSlot2);
                mSlot2.layout(0, 0, mSlot2.getMeasuredWidth(), mSlot2.getMeasuredHeight());
                mSlot2.setX(mSlot2.getMeasuredWidth());
            }


        }
    }

    /**
     * Turns layout params into measure specs against this view's measured size. WRAP_CONTENT
     * becomes UNSPECIFIED, and a fixed size becomes EXACTLY. MATCH_PARENT becomes EXACTLY when
     * both sides match and AT_MOST otherwise. Missing params count as WRAP_CONTENT both ways.
     * Example: WRAP_CONTENT by MATCH_PARENT in a 1080 by 600 view gives an unbounded width and a
     * height of at most 600.
     */
    private void measureChild(View child){
        LayoutParams p = child.getLayoutParams();
        if(p == null){
            p = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        if(p.width == LayoutParams.WRAP_CONTENT){
            if(p.height == LayoutParams.WRAP_CONTENT){
                child.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            }
            else if(p.height == LayoutParams.MATCH_PARENT){
                child.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(),MeasureSpec.AT_MOST));
            }
            else{
                child.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(p.height,MeasureSpec.EXACTLY));
            }
        }
        else if(p.width == LayoutParams.MATCH_PARENT){
            if(p.height == LayoutParams.WRAP_CONTENT){
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            }
            else if(p.height == LayoutParams.MATCH_PARENT){
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(),MeasureSpec.EXACTLY));
            }
            else{
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(p.height,MeasureSpec.EXACTLY));
            }
        }
        else{
            if(p.height == LayoutParams.WRAP_CONTENT){
                child.measure(MeasureSpec.makeMeasureSpec(p.width,MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            }
            else if(p.height == LayoutParams.MATCH_PARENT){
                child.measure(MeasureSpec.makeMeasureSpec(p.width,MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(),MeasureSpec.AT_MOST));
            }
            else{
                child.measure(MeasureSpec.makeMeasureSpec(p.width,MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(p.height,MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * Empty because children are laid out when created or reloaded and moved only with setX.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
