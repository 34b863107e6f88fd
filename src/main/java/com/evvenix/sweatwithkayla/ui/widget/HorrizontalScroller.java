/*
 * Turns a host view's touch stream into horizontal move deltas for a PullScrollerListener, plus
 * fling and settle animations run by an OverScroller. The host forwards events to
 * onInterceptTouchEvent, which records the touch-down and claims mostly horizontal drags. It also
 * forwards them to onTouchEvent, which reports drag deltas, feeds a VelocityTracker and, on
 * release, either animates a fling distance chosen by the listener or asks the listener to
 * restore. Animation progress reaches the listener only through scroll(), which posts another
 * invalidation of the host each frame, so scroll() has to be called from the host's redraw for
 * animations to advance.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.os.Handler;
import androidx.core.view.ViewCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;

import com.evvenix.sweatwithkayla.utils.LogUtils;

public class HorrizontalScroller {
    private PullScrollerListener mListener;
    private final OverScroller mScroller;
    private View mView;
    /**
     * Raw screen coordinates, so deltas are not affected by the host itself moving under the
     * finger.
     */
    private float startX;
    private float startY;
    private float lastX;
    private ViewConfiguration vc;
    private float mVelocity;
    private boolean mStart;
    /**
     * Scroller x already reported to the listener. Each frame only the difference from it is sent.
     */
    private float mLastPostion;
    private boolean mForceIntercept;
    private boolean mFlingEnabled;
    /**
     * threshhold is the configurable base. mFlingThreshhold is the live value, dropped to 0 for
     * 500 ms after a fast fling so a quick follow-up fling always takes the fast path.
     */
    private int threshhold = 3000;
    private int mFlingThreshhold = threshhold;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * created on a thread that has one.
     */
    private Handler mHandler = new Handler();


    public HorrizontalScroller(View view) {
        mScroller = new OverScroller(view.getContext(), new AccelerateDecelerateInterpolator());
        vc = ViewConfiguration.get(view.getContext());
        mView = view;
        mOverScroll = false;
        mFlingEnabled = true;
        // 2500 dp/s converted to pixels, e.g. 5000 px/s at density 2. It scales fling durations.
        mBaseLineFlingVelocity = 2500.0f * view.getContext().getResources().getDisplayMetrics().density;
        mFlingVelocityInfluence = 0.4f;

    }

    private Runnable mRestoreThreshold = new Runnable() {
        @Override
        public void run() {
            mFlingThreshhold = threshhold;
        }
    };

    public void setListener(PullScrollerListener listener) {
        mListener = listener;
    }

    public void enableFling(boolean b) {
        mFlingEnabled = b;
    }

    /**
     * While the scroller runs, the listener gets the x change since the previous frame, e.g. 120
     * then 150 reports 30. Once it finishes, the move-started and forced-intercept flags are
     * cleared.
     */
    public void scroll() {

        if (mScroller.computeScrollOffset()) {
            mForceIntercept = true;
            mListener.onMove((int) (mScroller.getCurrX() - mLastPostion));
            mLastPostion = mScroller.getCurrX();
            ViewCompat.postInvalidateOnAnimation(mView);
        } else {
            if (mListener != null) {
                mStart = false;
                mForceIntercept = false;
            }

            if (mFlinging) {
                if (mListener != null) {
                    mListener.restore((int) mVelocity);
                }
                mFlinging = false;
            }

        }
    }

    /**
     * Ignored while an animation runs. Otherwise it animates the distance in pixels from the last
     * touch x at the scroller's default duration, reported through scroll().
     */
    public void scrollBy(int distance) {
        LogUtils.log("HS", "scrollBy");
        if (mScroller.isFinished()) {
            LogUtils.log("HS", "scrollBy called");
            mLastPostion = lastX;
            mScroller.startScroll((int) mLastPostion, 0, distance, 0);
            ViewCompat.postInvalidateOnAnimation(mView);

        }
    }

    /**
     * Set from the listener's onMove result during a drag. When it is true on release, neither
     * fling nor restore runs.
     */
    private boolean mEdgeEncountered;
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    private final float mFlingVelocityInfluence;
    private final float mBaseLineFlingVelocity;


    public boolean onTouchEvent(MotionEvent event) {

        // check Event
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                LogUtils.log("HS", "action up");
                if (!mEdgeEncountered) {
                    // Pixels per second, capped at the platform's maximum fling velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, vc.getScaledMaximumFlingVelocity());
                    mVelocity = mVelocityTracker.getXVelocity();

                    if (Math.abs(mVelocity) > vc.getScaledMinimumFlingVelocity() && mFlingEnabled) {
                        // Fling Time
                        if (mListener != null) {

                            mLastPostion = lastX;

                            // The fling is bounded to one side of the touch-down x: a leftward
                            // drag may travel up to getMaxScrollLength to the left, a rightward
                            // one as far to the right.
                            int minX = (int) startX;
                            int maxX = (int) startX;

                            if (mLastPostion - startX < 0) {
                                minX = (int) (startX - mListener.getMaxScrollLength());
                            } else {
                                maxX = (int) (startX + mListener.getMaxScrollLength());
                            }
                            mScroller.fling((int) mLastPostion, 0, (int) mVelocity, 0, minX, maxX, 0, 0);

                            final float absVelocity = Math.abs(mVelocity);

                            if (absVelocity > mFlingThreshhold) {
                                LogUtils.log("Smooth", "velocity : " + absVelocity);
                                // Faster releases get shorter durations, e.g. 10000 px/s against a
                                // 5000 baseline gives 350 / 2 * 0.4 = 70 ms; slow releases are
                                // capped at 600 ms. The startScroll below replaces the fling just
                                // started with the listener's chosen distance.
                                int duration = (int) (0 + (350 / (absVelocity / mBaseLineFlingVelocity) * mFlingVelocityInfluence));
                                LogUtils.log("Smooth", "duration : " + duration);
                                duration = Math.min(duration, 600);
                                mScroller.startScroll((int) mLastPostion, 0, mListener.getFling((int) mVelocity), 0, duration);
                                ViewCompat.postInvalidateOnAnimation(mView);
                                // A touch-down in onInterceptTouchEvent removes this pending
                                // restore, leaving the live threshold at 0 until the next fast
                                // fling posts it again.
                                mFlingThreshhold = 0;
                                mHandler.removeCallbacks(mRestoreThreshold);
                                mHandler.postDelayed(mRestoreThreshold, 500);
                                return true;
                            }


                        }
                    }

                    LogUtils.log("Smooth", "restore : threshhold" + mFlingThreshhold);
                    // Reached for slow releases, disabled flinging and flings under the live
                    // threshold. Any animation is stopped and the listener settles using the
                    // release velocity.
                    if (mListener != null) {
                        mScroller.abortAnimation();
                        mListener.restore((int) mVelocity);
                    }


                }


                return true;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                float currentY = event.getRawY();

                float disY = Math.abs(currentY - startY);
                float disX = Math.abs(event.getRawX() - startX);

                // if still moving
                if (disX > vc.getScaledTouchSlop()) {
                    if (mListener != null && mStart == false) {
                        mStart = true;
                        mListener.startMove();
                    }
                    mVelocityTracker.addMovement(event);
                    if (mListener != null) {
                        // Delta from the previous reported x, with both positions truncated to
                        // whole pixels first.
                        mEdgeEncountered = mListener.onMove((int) currentX - (int) lastX);
                        mForceIntercept = true;
                        lastX = currentX;
                    }
                    return true;
                }
                return false;

            case MotionEvent.ACTION_DOWN:
                LogUtils.log("Smooth", " touch down  ");
                // Stops a running animation so the finger takes over from the current position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(event);
                lastX = event.getRawX();
                startX = lastX;

                return true;

        }


        return false;
    }


    /**
     * Changes only the base value. The live threshold picks it up the next time mRestoreThreshold
     * runs.
     */
    public void setFlingThreshhold(int threshold) {
        threshhold = threshold;


    }

    private boolean mOverScroll;

    private boolean mFlinging;


    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:

                LogUtils.log("HS", "force intercept move " + (mForceIntercept ? "yes" : "no"));


                float disY = Math.abs(event.getRawY() - startY);
                float disX = Math.abs(event.getRawX() - startX);

                // intercept only a mostly horizontal drag past the touch slop
                if (disX > disY && disX >= vc.getScaledTouchSlop() && disY <= vc.getScaledTouchSlop()) {

                    return true;

                } else {

                    LogUtils.log("HS", "fail intercept move disY : " + disY + " disX : " + disX + " slop : " + vc.getScaledTouchSlop());

                }


                break;

            case MotionEvent.ACTION_DOWN:
                LogUtils.log("Smooth", "before touch down  ");
                mHandler.removeCallbacks(mRestoreThreshold);
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // Setting mStart here keeps the first move in onTouchEvent from calling startMove
                // a second time.
                if (mListener != null) {
                    mStart = true;
                    mListener.startMove();
                }
                lastX = event.getRawX();
                startX = lastX;
                startY = event.getRawY();

                mVelocityTracker.clear();
                mVelocityTracker.addMovement(event);
                break;
        }


        return false;
    }

    public void dispatchTouchEvent(MotionEvent event) {
        event.getAction();
    }


}
