/*
 * Stacks exercise views vertically, each a quarter of the measured height, and scrolls them upward
 * to a chosen exercise. onMeasure posts an initial fill; moveToExercise appends views below the
 * last one, then startAnimation slides every visible view up. Views that leave the top go back to
 * a per-type stack for addNewView to reuse, while currentBottom, currentBottomIndex and gate track
 * how far the column is filled and may grow.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.Stack;

public class ActiveWorkoutList extends FrameLayout {
    private static final String TAG = ActiveWorkoutList.class.getSimpleName();
    private int itemHeight;
    /**
     * Recycled holders keyed by adapter type, pushed when a view scrolls off the top and popped
     * before asking the adapter for a new one.
     */
    private SparseArray<Stack<ViewHolder>> views = new SparseArray<>();
    private LinkedList<ViewHolder> visibleViews = new LinkedList<>();
    private ActiveWorkoutListAdapter adapter;
    /**
     * Y pixel just below the last visible view; with currentBottomIndex it is recomputed by
     * updateBottom after each append or recycle.
     */
    private int currentBottom;
    private int currentBottomIndex;
    /**
     * Fill limit as a multiple of the measured height: 1 for the first fill, 2 during a scroll so
     * incoming views sit off screen.
     */
    private int gate;
    private ValueAnimator animator;
    /**
     * Views appended for the current scroll; startAnimation sums that many leading heights for the
     * slide distance.
     */
    private int newViewsCount;
    private boolean inProgress;
    int selectIndex;

    public ActiveWorkoutList(Context context) {
        super(context);
        init();
    }

    public ActiveWorkoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActiveWorkoutList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ActiveWorkoutList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        gate = 1;
    }

    /**
     * With nothing shown, only records the index so the fill posted from onMeasure starts there;
     * otherwise scrolls without a listener, a zero-duration jump.
     */
    public void setSelection(int index) {
        if (visibleViews.isEmpty()) {
            this.selectIndex = index;
            this.currentBottomIndex = selectIndex;
            this.currentBottom = 0;
            views.clear();
            requestLayout();
        } else {
            moveToExercise(index, null);
        }
    }

    public void clearVideos() {
        if (!visibleViews.isEmpty()) {
            int index = selectIndex;
            for (int i = 0; index < adapter.getExerciseCount() && i < visibleViews.size(); i++) {
                adapter.onViewDestory(visibleViews.get(i));
                index++;
            }
        }
    }

    public ActiveWorkoutListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Cancels rather than ends a running scroll, so its recycling is skipped before state resets
     * to index 0.
     */
    public void setAdapter(ActiveWorkoutListAdapter adapter) {
        if (inProgress) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            inProgress = false;
        }
        this.selectIndex = 0;
        this.adapter = adapter;
        gate = 1;

        visibleViews.clear();
        updateBottom();

        views.clear();
        removeAllViews();
    }

    /**
     * Returns null past the last exercise; the caller must run updateBottom, since currentBottom
     * is not advanced here.
     */
    private View addNewView(int index) {
        if (index >= adapter.getExerciseCount()) return null;

        int type = adapter.getType();
        Stack<ViewHolder> viewStack = views.get(type);
        if (viewStack == null) {
            viewStack = new Stack<>();
            views.put(type, viewStack);
        }

        ViewHolder viewHolder;
        if (viewStack.isEmpty()) {
            viewHolder = adapter.onPrepareView(type);
            // Only new views are attached; recycled ones are already children and are just moved.
            addView(viewHolder.itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight));
        } else {
            viewHolder = viewStack.pop();
        }

        adapter.onBindViewHolder(index, viewHolder);

        viewHolder.setIndex(index);
        viewHolder.itemView.setY(currentBottom);
        visibleViews.offerLast(viewHolder);
        return viewHolder.itemView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.itemHeight = getMeasuredHeight()/4;

        if (visibleViews.isEmpty()) {
            // Posting runs the fill after measuring; the emptiness check stops a second posted run
            // from filling twice.
            post(new Runnable() {
                @Override
                public void run() {
                    if (!visibleViews.isEmpty()) return;
                    // Example: height 800 gives itemHeight 200 and a limit of 780, so views land
                    // at 0, 200, 400 and 600, then currentBottom 800 stops the loop.
                    while (isSpaceAvailable()) {
                        addNewView(currentBottomIndex);
                        updateBottom();
                        Log.d(TAG, "add new view " + currentBottomIndex);
                        Log.d(TAG, "after add new view current bottom " + currentBottom + " gate is " + getMeasuredHeight());
                        currentBottomIndex++;
                    }

                    // The loop leaves the index one past the last view added; step back so it
                    // names that view.
                    if (currentBottomIndex > 0) currentBottomIndex--;
                }
            });
        }
    }

    private void updateBottom() {
        if (visibleViews.isEmpty()) {
            currentBottom = 0;
            currentBottomIndex = 0;
        } else {
            ViewHolder viewHolder = visibleViews.peekLast();
            currentBottom = (int) (viewHolder.itemView.getY() + itemHeight);
            currentBottomIndex = viewHolder.index;
        }
    }

    private boolean isSpaceAvailable() {
        return currentBottom < gate * getMeasuredHeight() - 20 && currentBottomIndex < adapter.getExerciseCount();
    }

    /**
     * Scrolls forward only; a backward index or empty list calls the listener at once. A running
     * scroll is ended, not cancelled, so its recycling finishes first.
     */
    public void moveToExercise(int index, final AnimationListener listener) {
        if (inProgress) {
            if (animator != null && animator.isRunning()) {
                Log.d(TAG, "scrolling force finished");
                animator.end();
            }
        }

        int count = index - selectIndex;
        if (count < 0 || visibleViews.isEmpty()) {
            if (listener != null) listener.onAnimationEnd();
            return;
        }
        inProgress = true;
        gate = 2;
        newViewsCount = 0;
        // A target beyond the last laid-out view makes the first appended view the target itself.
        if (index > currentBottomIndex) {
            currentBottomIndex = index - 1;
        }

        Log.d(TAG, "scroll to " + index + " bottom index is " + currentBottomIndex);
        // Example: height 800, views 0 to 3 shown, target 2 appends views 4 and 5 at y 800 and
        // 1000.
        while (isSpaceAvailable() && newViewsCount < index - selectIndex) {
            currentBottomIndex++;
            if (addNewView(currentBottomIndex) == null) {
                updateBottom();
                break;
            }
            Log.d(TAG, "add new view before scrolling " + currentBottomIndex);
            updateBottom();
            newViewsCount++;
        }

        startAnimation(listener);
    }

    private void startAnimation(final AnimationListener listener) {
        int newViewsHeight = 0;
        for (int i = 0; i < newViewsCount; i++) {
            newViewsHeight += visibleViews.get(i).itemView.getMeasuredHeight();
        }
        Log.d(TAG, "view count before scrolling " + visibleViews.size());
        animator = ObjectAnimator.ofFloat(0, 1);
        animator.setDuration(listener == null ? 0 : 200);
        final int finalDistance = newViewsHeight;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int top = 0;
                for(ViewHolder holder: visibleViews) {
                    // Views are relaid from y 0 and shifted up; with distance 400, views 0 and 1
                    // end at -400 and -200.
                    holder.itemView.setY(top - animation.getAnimatedFraction() * finalDistance);
                    top += holder.itemView.getMeasuredHeight();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android's cancel also fires onAnimationEnd, so the flag stops a cancelled scroll
                // from recycling.
                if (cancelled) return;
                ViewHolder holder = visibleViews.peekFirst();
                // A view is out once its bottom edge reaches y 0; it is parked at the bottom edge
                // and stacked.
                while(holder != null && isViewPushedOut(holder.itemView)) {
                    views.get(holder.type).push(holder);
                    visibleViews.pollFirst();
                    holder.itemView.setY(getMeasuredHeight());
                    holder = visibleViews.peekFirst();
                }

                if (!visibleViews.isEmpty()) {
                    selectIndex = visibleViews.peekFirst().index;
                    adapter.onBindViewHolder(selectIndex, visibleViews.peekFirst());
                } else {
                    selectIndex = 0;
                }

                updateBottom();
                if (listener != null) listener.onAnimationEnd();
                inProgress = false;
                Log.d(TAG, "view count after scrolling " + visibleViews.size());
                Log.d(TAG, "scrolling finished");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (listener != null) listener.onAnimationEnd();
                inProgress = false;
                Log.d(TAG, "scrolling cancelled");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private boolean isViewPushedOut(ViewGroup child) {
        return (child.getY() + child.getMeasuredHeight()) <= 0;
    }

    /**
     * Called when a scroll finishes, is cancelled or is refused.
     */
    public interface AnimationListener {
        void onAnimationEnd();
    }

    public static class ViewHolder {
        public ViewGroup itemView;
        public int type;
        public int index;

        public ViewHolder(ViewGroup itemView, int type) {
            this.itemView = itemView;
            this.type = type;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
