/*
 * Copies each integer frame value from a ValueAnimator into the text view's height through
 * setHeight, so a running animation resizes the view frame by frame.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.animation.ValueAnimator

class TextHeightAnimatorUpdater(@JvmField val textView: SeeMoreTextView, @JvmField val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (mode == 0) {
            textView.setHeight(animation.animatedValue as Int)
        } else {
            textView.setHeight(animation.animatedValue as Int)
        }
    }
}
