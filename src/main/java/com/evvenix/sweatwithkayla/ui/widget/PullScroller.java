/*
 * Turns touch drags and flings into position deltas for a host view and reports them through a
 * PullScrollerListener. The host forwards onInterceptTouchEvent, onTouchEvent and
 * dispatchTouchEvent, and must call scroll() each time the view redraws. Each animated step posts
 * another invalidate and hands onMove the change since mLastPostion. Vertical mode keeps the
 * position between the viewport top and top plus mMoveDistance, with optional rubber-band
 * over-scroll that bounces back on release. Horizontal mode lets the listener decide the edges and
 * snaps forward or back after a fling. Call setOrientation before setListener, and set a listener
 * before touches arrive.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.graphics.Rect;
import androidx.core.view.ViewCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;

import com.evvenix.sweatwithkayla.utils.LogUtils;

public class PullScroller
{
    /**
     * Callback interface for scroll events from a {@link PullScroller}.
     */
    public static interface PullScrollerListener
    {
        void onScroll(boolean user);

        void onMove(float y);

        float getViewPortOffset();

        float getScrollPosition();

        boolean onLeftReached();

        boolean onRightReached();

        void onBottomReached();

        void onTopReached();

        void onTopLeft();

        float getLeftDistance(boolean rightToLeft);

        Rect getViewport();

        int getScrollLength();

        float getMinScrollLength();

        int getMoveDistance(boolean rightToLeft);
    }

    private PullScrollerListener mListener;
    /**
     * Scroller coordinate already reported; every onMove delta is measured from it, so each new
     * animation must reset it to the start point.
     */
    private float mLastPostion;
    private float mScrollerX;
    private float mScrollerFinalX;
    /**
     * Viewport extent minus scroll length, negative when the content is longer. With a height of
     * 800 and a length of 2000 it is -1200, so positions range from top - 1200 up to top.
     */
    private int mMoveDistance;
    /**
     * Pixels dragged past a bound during the current gesture; bounceBack animates them away on
     * release.
     */
    private int mOverScroll;
    private float mVelocity;
    /**
     * Set when a fling was allowed past the bounds; scroll() pulls the position back in range once
     * that fling stops.
     */
    private boolean mOverFlingStart;
    private Rect mViewPort;
    private boolean mHorizontal;
    private boolean mLoop;
    /**
     * Accumulates horizontal drag distance in the edge-effect path; it only feeds log output.
     */
    private float mTotalMove;
    private boolean mFlingEnabled;

    private float lastX;
    private float lastY;
    private boolean mForceIntercept;
    private float startY;
    private float startX;

    private boolean mEdgeEffect = true;


    private final OverScroller mScroller;
    /**
     * Extra room, in pixels, a vertical fling may travel past each bound when edge effect is on.
     */
    private static final int DEFAULT_OVER_FLING = 200;  //200 px
    private ViewConfiguration vc;
    private VelocityTracker mVelocityTracker;
    private View mView;


    /**
     * One velocity tracker is obtained and reused for the object's life, and is cleared on each
     * down. Defaults are vertical, no looping and fling enabled.
     */
    public PullScroller(View view)
    {
        mVelocityTracker = VelocityTracker.obtain();
        mScroller = new OverScroller(view.getContext(),
                new AccelerateDecelerateInterpolator());
        vc = ViewConfiguration.get(view.getContext());
        mView = view;

        mHorizontal = false;
        mLoop = false;
        mFlingEnabled = true;
    }

    /**
     * The viewport and mMoveDistance are captured once here using the current orientation.
     * Changing orientation later does not recompute them, except for the horizontal drag path,
     * which refreshes mMoveDistance from the listener.
     */
    public void setListener(PullScrollerListener listener)
    {
        mListener = listener;
        mViewPort = listener.getViewport();
        if (mHorizontal)
        {
            mMoveDistance = mViewPort.width() - listener.getScrollLength();
        }
        else
        {
            mMoveDistance = mViewPort.height() - listener.getScrollLength();
        }
    }

    public void setOrientation(boolean horizontal)
    {
        mHorizontal = horizontal;

    }

    public void setLoop(boolean loop)
    {
        mLoop = loop;
    }

    public void enableFling(boolean enable)
    {
        mFlingEnabled = enable;
    }


    /**
     * Starts an animated horizontal scroll of size pixels from the listener's current position,
     * cancelling any running animation. In vertical mode the call is ignored.
     */
    public void scroll(int size)
    {
        if (null == mScroller || !mHorizontal)
        {
            return;
        }

        mScroller.forceFinished(true);
        mLastPostion = mListener.getScrollPosition();
        mScroller.startScroll((int) mListener.getScrollPosition(),
                0, size, 0);

        ViewCompat.postInvalidateOnAnimation(mView);

    }

    /**
     * Advances one animation step, reporting the delta since the last step. When an over-fling has
     * just ended it starts a return into range. Otherwise it tells the listener scrolling is idle.
     */
    public void scroll()
    {
        if (mScroller.computeScrollOffset())
        {
            if (mHorizontal)
            {
                LogUtils.log("PullScroller", "scroll delta " + (mScroller.getCurrX() - mLastPostion));
                mListener.onMove(mScroller.getCurrX() - mLastPostion);
                mLastPostion = mScroller.getCurrX();

            }
            else
            {
                mListener.onMove(mScroller.getCurrY() - mLastPostion);
                mLastPostion = mScroller.getCurrY();
            }

            ViewCompat.postInvalidateOnAnimation(mView);
        }
        else if (mOverFlingStart)
        {
            // Overshoot above the top is pulled down to the top, and overshoot below the lower
            // bound is pulled up to it. With top 0 and mMoveDistance -1200, pos 150 gives back =
            // -150 and pos -1300 gives back = 100.
            mScroller.forceFinished(true);
            int pos = (int) mListener.getScrollPosition();
            int back = 0;
            if (pos > mViewPort.top)
            {
                back = mViewPort.top - pos;
            }
            else if (pos < mViewPort.top + mMoveDistance)
            {
                back = mViewPort.top + mMoveDistance - pos;
            }
            if (back != 0)
            {
                // Resetting to pos makes the first reported delta of the return start from here.
                mLastPostion = pos;
                mScroller.startScroll(0, pos, 0, back);
                ViewCompat.postInvalidateOnAnimation(mView);
            }
            mOverFlingStart = false;
        }
        else
        {
            if (mListener != null)
            {
                // Reached on every call while nothing animates, so the listener may hear
                // onScroll(false) many times in a row.
                mListener.onScroll(false);
            }
        }
    }

    public void setEdgeEffect(boolean enable)
    {
        mEdgeEffect = enable;
    }

    /**
     * Returns true for down, move, up and cancel, which keeps the gesture with this scroller; any
     * other action returns false.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handle = false;
        final int actionMask = event.getActionMasked();
        switch (actionMask)
        {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running fling or snap so the finger takes over immediately.
                if (!mScroller.isFinished())
                {
                    mScroller.abortAnimation();
                }
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(event);

                handle = true;

                // Raw screen coordinates are used so deltas are not distorted when the view itself
                // moves under the finger.
                startX = lastX = event.getRawX();
                startY = lastY = event.getRawY();

                mOverScroll = 0;
                mTotalMove = 0;

                break;

            case MotionEvent.ACTION_MOVE:

                float curY = event.getRawY();
                float curX = event.getRawX();
                float disY = curY - lastY;
                float disX = curX - lastX;
                lastX = curX;
                lastY = curY;

                mVelocityTracker.addMovement(event);

                if (mListener == null)
                {
                    handle = true;
                    break;
                }

                int y = (int) mListener.getScrollPosition();

                // The upper bound is viewport top and the lower bound is top + mMoveDistance.
                // Dragging further past a bound moves only a third as far, and that amount is
                // added to mOverScroll. The third is rounded to whole pixels, so the int += adds
                // exactly what moved: a 2 px drag moves and adds 1.
                if (mEdgeEffect)
                {
                    if (((disY > 0) && (y >= mViewPort.top)) || (disY < 0 && y <= (mViewPort.top + mMoveDistance)))
                    {
                        //actual scrolling amount is small in this case

                        LogUtils.log("Scroller", "over edge");

                        disY = Math.round(disY / 3);

                        mOverScroll += disY;
                    }
                    else if ((disY > 0) && (y + disY >= mViewPort.top))
                    {
                        if (mListener != null)
                        {
                            mListener.onTopReached();
                        }

                        // The drag crosses the top within this step. The whole disY still moves,
                        // and only the part beyond the top is counted. With top 0, y -10 and disY
                        // 25, over is 15.
                        float over = disY - mViewPort.top + y;
                        mOverScroll += over;
                    }
                    else if ((disY < 0) && (y + disY <= (mViewPort.top + mMoveDistance)))
                    {
                        // Same for the lower bound. With top 0, mMoveDistance -1200, y -1190 and
                        // disY -20, over is -10.
                        float over = disY - mViewPort.top - mMoveDistance + y;
                        mOverScroll += over;
                    }
                }
                else
                {
                    LogUtils.log("Scroller", "disY " + disY);
                    LogUtils.log("Scroller", "y " + y);

                    if (mHorizontal)
                    {
                        // The listener supplies the travel limit for the drag direction, and a
                        // move is passed on only while that side's edge has not been reached. The
                        // early break skips the shared tail below.
                        mMoveDistance = mListener.getMoveDistance(disX < 0);

                        LogUtils.log("ScrollerXX", "mMove " + mMoveDistance);
                        if ((!mListener.onLeftReached() && disX < 0) || (!mListener.onRightReached() && disX > 0))
                        {
                            LogUtils.log("ScrollerXX", "move " + disX);
                            mListener.onMove(disX);
                            if (mListener != null)
                            {
                                mListener.onScroll(true);
                            }
                        }
                        handle = true;
                        break;
                    }
                    else
                    {
                        if ((disY > 0) && (y + disY > mViewPort.top))
                        {
                            if (mListener != null)
                            {
                                mListener.onTopReached();
                            }

                            // Without edge effect, a move is clamped to stop exactly on the bound.
                            // With top 0, y -5 and disY 20, disY becomes 5.
                            disY = mViewPort.top - y;
                        }
                        else if ((disY < 0) && (y + disY < (mViewPort.top + mMoveDistance)))
                        {
                            disY = mViewPort.top + mMoveDistance - y;

                            if (mListener != null)
                            {
                                mListener.onBottomReached();

                            }
                        }
                        else if ((y + disY < mViewPort.top) && mListener != null)
                        {
                            // Fired for every in-range move that ends below the top, not only on
                            // the first one.
                            mListener.onTopLeft();
                        }
                    }
                }

                // In the edge-effect path a horizontal drag only adds to mTotalMove and never
                // reaches onMove. A vertical drag passes disY, possibly shrunk or clamped above.
                if (mHorizontal)
                {
                    LogUtils.log("PullScroller", "move " + disX);
                    mTotalMove += disX;
                    LogUtils.log("PullScroller", "total move " + mTotalMove);
                }
                else
                {
                    mListener.onMove(disY);
                }

                if (mListener != null)
                {
                    mListener.onScroll(true);
                }
                handle = true;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // Releasing while over-scrolled bounces back and skips any fling.
                if (bounceBack() == false)
                {
                    // Velocity is in pixels per second, capped at the platform's maximum fling
                    // speed.
                    mVelocityTracker.computeCurrentVelocity(1000, vc.getScaledMaximumFlingVelocity());

                    if (mHorizontal)
                    {
                        mVelocity = mVelocityTracker.getXVelocity();
                    }
                    else
                    {
                        mVelocity = mVelocityTracker.getYVelocity();
                    }
                    LogUtils.log("Scroller", "fling start");
                    LogUtils.log("Scroller", "fling velocity " + mVelocity);
                    if (Math.abs(mVelocity) > vc.getScaledMinimumFlingVelocity() && mFlingEnabled)
                    {
                        int overFling = 0;
                        // With edge effect the vertical fling bounds widen by DEFAULT_OVER_FLING
                        // on each side, and the flag lets scroll() settle the position after the
                        // fling.
                        if (mEdgeEffect)
                        {
                            overFling = DEFAULT_OVER_FLING;
                            mOverFlingStart = true;
                        }

                        mScroller.forceFinished(true);

                        int top;
                        if (mHorizontal)
                        {
                            top = mViewPort.left;
                        }
                        else
                        {
                            top = mViewPort.top;
                        }
                        mLastPostion = mListener.getScrollPosition();
                        LogUtils.log("Carousel", "fling start " + mLastPostion);
                        LogUtils.log("Carousel", "fling min " + top + mMoveDistance);
                        LogUtils.log("Carousel", "fling max " + (top));
                        LogUtils.log("Carousel", "fling vel " + mVelocity);
                        if (mHorizontal)
                        {
                            // The start position's sign picks the horizontal fling range: from
                            // -mMoveDistance to 0 when negative, otherwise from 0 to
                            // mMoveDistance.
                            if (mLastPostion < 0)
                            {
                                mScroller.fling((int) mLastPostion, 0, (int) mVelocity, 0, -mMoveDistance, 0, 0, 0);
                            }
                            else
                            {
                                mScroller.fling((int) mLastPostion, 0, (int) mVelocity, 0, 0, mMoveDistance, 0, 0);

                            }
                            // If the fling covers at least the listener's remaining distance it
                            // runs as is. Otherwise it is replaced by a snap: forward when that
                            // distance is under half the minimum scroll length, back when it is
                            // not.
                            float deltaX = Math.abs(mScroller.getFinalX() - mScroller.getStartX());
                            LogUtils.log("Carousel", "deltaX " + deltaX);
                            LogUtils.log("Carousel", "leftDistance " + mListener.getLeftDistance(mVelocity < 0));
                            ViewCompat.postInvalidateOnAnimation(mView);
                            if (deltaX >= Math.abs(mListener.getLeftDistance(mVelocity < 0)))
                            {
                                ViewCompat.postInvalidateOnAnimation(mView);
                            }
                            else
                            {
                                if (Math.abs(mListener.getLeftDistance(mVelocity < 0)) < mListener.getMinScrollLength() / 2)
                                {
                                    flowForward();

                                }
                                else
                                {
                                    flowBack();
                                }
                            }
                        }
                        else
                        {
                            // The vertical fling is limited to top + mMoveDistance - overFling up
                            // to top + overFling.
                            mScroller.fling(0, (int) mLastPostion, 0, (int) mVelocity, 0, 0, top + mMoveDistance - overFling, top + overFling);
                            ViewCompat.postInvalidateOnAnimation(mView);
                        }
                        LogUtils.log("Scroller", "FinalY " + mScroller.getFinalY());
                    }
                    else
                    {
                        if (mHorizontal)
                        {
                            // A slow release in horizontal mode always snaps back.
                            flowBack();
                        }
                    }
                }

                handle = true;
                break;
        }
        return handle;
    }

    /**
     * Scrolls by the rest of one minimum scroll length past the listener's left distance. With a
     * minimum of 300, a left distance of -100 gives 200 and a left distance of 100 gives -200.
     */
    private void flowBack()
    {
        float totalMove = mListener.getLeftDistance(mVelocity < 0);
        LogUtils.log("PullScroller", "total touch move " + totalMove);
        float backward;
        if (totalMove < 0)
        {
            backward = mListener.getMinScrollLength() - Math.abs(totalMove);
        }
        else
        {
            backward = -mListener.getMinScrollLength() + totalMove;
        }
        LogUtils.log("PullScroller", "backward " + backward);
        mLastPostion = mListener.getScrollPosition();
        mScroller.abortAnimation();
        mScroller.startScroll((int) mListener.getScrollPosition(), 0, (int) backward, 0);
        ViewCompat.postInvalidateOnAnimation(mView);
    }

    /**
     * Scrolls horizontally by exactly the listener's left distance from the current position.
     */
    private void flowForward()
    {
        float deltaX = mListener.getLeftDistance(mVelocity < 0);
        mLastPostion = mListener.getScrollPosition();
        mScroller.abortAnimation();
        mScroller.startScroll((int) mListener.getScrollPosition(), 0, (int) deltaX , 0);
        ViewCompat.postInvalidateOnAnimation(mView);
    }


    /**
     * Animates the vertical position back by the accumulated over-scroll and zeroes it, returning
     * whether a roll-back started; an over-scroll of 30 starts a scroll of -30.
     */
    private boolean bounceBack()
    {
        boolean rolled = false;
        if (mOverScroll != 0)
        {
            LogUtils.log("Scroller", "Start Roll back On Action Up");

            mScroller.forceFinished(true);
            mLastPostion = mListener.getScrollPosition();
            mScroller.startScroll(0, (int) mListener.getScrollPosition(), 0, -mOverScroll);

            ViewCompat.postInvalidateOnAnimation(mView);

            mOverScroll = 0;
            rolled = true;
        }
        return rolled;
    }


    /**
     * Claims the gesture once movement from the down point along the scroll axis reaches touch
     * slop while the other axis stays under it. With a slop of 16 in vertical mode, disY 20 and
     * disX 5 intercept, but disY 20 and disX 18 do not.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean intercept = false;
        final int actionMask = ev.getActionMasked();
        switch (actionMask)
        {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished())
                {
                    mScroller.abortAnimation();
                }
                lastX = ev.getRawX();
                lastY = ev.getRawY();

                startX = ev.getRawX();
                startY = ev.getRawY();

                mVelocityTracker.clear();
                mVelocityTracker.addMovement(ev);

                mTotalMove = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // While mForceIntercept is set, every move is claimed without the slop test.
                if (mForceIntercept)
                {
                    intercept = true;
                    break;
                }

                LogUtils.log("Test", "disX " + Math.abs(ev.getRawX() - lastX));
                LogUtils.log("Test", "disY " + Math.abs(ev.getRawY() - lastY));


                // Distances are measured from the down point, so slow drift adds up toward the
                // slop.
                float disY = Math.abs(ev.getRawY() - startY);
                float disX = Math.abs(ev.getRawX() - startX);

                if (mHorizontal)
                {
                    if (disX > disY)
                    {
                        if (disX >= vc.getScaledTouchSlop() && disY < vc.getScaledTouchSlop())
                        {
                            intercept = true;
                            break;
                        }
                    }
                }
                else
                {
                    if (disY > disX)
                    {
                        if (disY >= vc.getScaledTouchSlop() && disX < vc.getScaledTouchSlop())
                        {
                            intercept = true;
                            break;
                        }
                    }
                }

                // Without a break this falls into the cancel case, which does nothing more.
                lastX = ev.getRawX();
                lastY = ev.getRawY();

            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:

                break;
        }

        return intercept;
    }

    /**
     * Any action other than a plain move clears mForceIntercept; multi-touch pointer actions clear
     * it as well.
     */
    public void dispatchTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_MOVE:

                break;
            default:
                mForceIntercept = false;
                break;
        }
    }

}
