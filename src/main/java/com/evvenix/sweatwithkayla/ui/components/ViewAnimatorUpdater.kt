/*
 * Routes each frame of a ValueAnimator to one of three view types, casting the shared target to
 * the type the mode selects. The animator must produce Float values for modes 1 and above, and a
 * target of another type throws ClassCastException on the first frame.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.animation.ValueAnimator
import android.view.View

import timer.TimerView

// mode picks the animated view: 0 a progress indicator, 1 a ring view, anything else a timer view.
class ViewAnimatorUpdater(@JvmField val target: View, @JvmField val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> ProgressIndicator.updateAnimatedProgress(target as ProgressIndicator, animator)
            1 -> {
                val ring = target as RingView
                // The fill is set from the animated Float, and invalidate is needed so the ring is
                // redrawn with it.
                ring.setFillPercentage((animator.animatedValue as Float))
                ring.invalidate()
            }
            else -> {
                val timerView = target as TimerView
                timerView.angle = (animator.animatedValue as Float)
                timerView.invalidate(timerView.bounds)
            }
        }
    }
}
