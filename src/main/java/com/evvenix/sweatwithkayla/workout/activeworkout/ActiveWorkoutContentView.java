/*
 * Shows one workout page at a time and swaps pages either with a vertical slide or in place. Page
 * creation and content come from an ActiveWorkoutContentAdapter, which must be set before any
 * other call. Pages are ViewHolders kept in one stack per type, so a page taken off the screen is
 * reused by the next request for that type. prepareView slides the shown page up while the new one
 * rises from below. resumeView swaps pages at once. destroyView stops any slide and returns the
 * incoming page to its stack.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Stack;

public class ActiveWorkoutContentView extends FrameLayout {
    /**
     * Recycled pages, one stack per type. A stack is created the first time its type is requested.
     */
    private SparseArray<Stack<ViewHolder>> views = new SparseArray<>();
    private ViewHolder currentView;
    /**
     * Non-null only while a page is being brought in; it becomes currentView once the swap
     * completes.
     */
    private ViewHolder nextView;
    private ActiveWorkoutContentAdapter adapter;

    private ValueAnimator animator;
    /**
     * True from the start to the end of a slide. While it is true, prepareView calls are dropped.
     */
    private boolean animating;

    public ActiveWorkoutContentView(Context context) {
        super(context);
    }

    public ActiveWorkoutContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActiveWorkoutContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActiveWorkoutContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Refreshes only when the shown page has this type. Otherwise it does nothing, including when
     * no page is shown yet.
     */
    public void updateView(int type) {
        if (currentView != null && currentView.type == type) {
            adapter.updateView(currentView);
        }
    }

    public void destroyView() {
        if (currentView != null) {
            adapter.onViewGone(currentView);
        }
        // Listeners are removed before cancel(), because ValueAnimator.cancel() also fires
        // onAnimationEnd. Without this, the swap in that callback would run during teardown.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animating = false;
        }
        // The page that was sliding in never became current: it goes back to its stack.
        if (nextView != null) {
            recycle(nextView);
            nextView = null;
        }
    }

    /** Takes the page off the screen and back onto its type's stack for reuse. */
    private void recycle(ViewHolder holder) {
        removeView(holder.itemView);
        views.get(holder.type).push(holder);
    }

    /**
     * With the same type, the shown page is rebound in place (gone, bind, ready). With a different
     * type, the old page is recycled and the new one appears at y 0 with no slide.
     */
    public void resumeView(int type) {
        if (currentView != null && currentView.type == type) {
            adapter.onViewGone(currentView);
            adapter.onBindViewHolder(type, currentView);
            adapter.onViewReady(currentView);
        } else {
            if (currentView != null) {
                recycle(currentView);
                adapter.onViewGone(currentView);
            }
            Stack<ViewHolder> stack = views.get(type);
            if (stack == null) {
                stack = new Stack<>();
                views.put(type, stack);
            }

            if (stack.isEmpty()) {
                nextView = adapter.onPrepareView(this, type);
            } else {
                nextView = stack.pop();
            }
            adapter.onBindViewHolder(type, nextView);
            addView(nextView.itemView);
            // A recycled page may still carry the off-screen y left by an earlier slide, so it is
            // put back at the top.
            nextView.itemView.setY(0);

            currentView = nextView;
            nextView = null;

            adapter.onViewReady(currentView);
        }
    }

    public boolean isAudioCueDone() {
        // Before any page has been shown, currentView is null and is passed to the adapter as is.
        return adapter.isAudioCueDone(currentView);
    }

    public void prepareView(int type) {
        prepareView(type, true);
    }

    public void prepareView(int type, boolean animate) {
        // A request that arrives mid-slide is dropped, and its page is not shown.
        if (animating) {
            return;
        }

        Stack<ViewHolder> stack = views.get(type);
        if (stack == null) {
            stack = new Stack<>();
            views.put(type, stack);
        }

        if (stack.isEmpty()) {
            nextView = adapter.onPrepareView(this, type);
        } else {
            nextView = stack.pop();
        }
        adapter.onBindViewHolder(type, nextView);
        addView(nextView.itemView);
        // The page starts exactly one view height below the top, just out of sight.
        nextView.itemView.setY(getMeasuredHeight());

        if (currentView != null) {
            // Reached only when no slide is running, so the old animator has already ended or been
            // torn down. Clearing it again leaves no stale listener behind.
            if (animator != null) {
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
            }

            // slide the current view up and out while the next one slides in from below
            animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example with a height of 1000: at fraction 0.25 the current page is at -250
                    // and the next is at 750. At 1 the current page is fully above, at -1000, and
                    // the next sits at 0.
                    currentView.itemView.setY(0 - getMeasuredHeight() * animation.getAnimatedFraction());
                    if (nextView != null) {
                        nextView.itemView.setY(getMeasuredHeight() - getMeasuredHeight() * animation.getAnimatedFraction());
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animator.removeAllUpdateListeners();
                    animator.removeAllListeners();
                    animating = false;

                    // The old page goes back to its stack before the incoming page becomes
                    // current, so the next request of that type can reuse it.
                    recycle(currentView);
                    adapter.onViewGone(currentView);

                    currentView = nextView;
                    nextView = null;
                    adapter.onViewReady(currentView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // With animate false the duration is 0, but the swap still happens through
            // onAnimationEnd rather than directly.
            animator.setDuration(animate ? 500 : 0);
            animator.start();
        } else {
            // Nothing is on screen yet, so the new page is shown at once without a slide.
            nextView.itemView.setY(0);
            currentView = nextView;
            nextView = null;
            adapter.onViewReady(currentView);
        }
    }

    public void setAdapter(ActiveWorkoutContentAdapter adapter) {
        this.adapter = adapter;
    }

    public static class ViewHolder {
        public ViewGroup itemView;
        /**
         * Used as the key into views when the page is recycled, where it is unboxed to int.
         */
        public Integer type;

        public ViewHolder(ViewGroup itemView, int type) {
            this.itemView = itemView;
            this.type = type;
        }
    }
}
