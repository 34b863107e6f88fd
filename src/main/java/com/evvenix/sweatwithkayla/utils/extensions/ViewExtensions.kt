package com.evvenix.sweatwithkayla.utils.extensions

import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.utils.StateListCreator

fun View.addRippleStateBackground() {
    // The current background becomes the ripple's content. Call this after the background is set.
    val rippleDrawable = RippleDrawable(
        StateListCreator.createColor(ContextCompat.getColor(context, R.color.ripple_color)),
        background,
        null
    )
    // The radius setter exists only from API 23. Older devices keep the default ripple radius.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        rippleDrawable.radius = 70
    }
    background = rippleDrawable
}

fun View.ensure9to5Ratio() {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // Waits for a pre-draw pass with a measured width, then removes itself. Returning
            // false skips that frame so the new height is laid out first. For example, a width of
            // 900 gives a height of 500.
            if (measuredWidth > 0) {
                viewTreeObserver.removeOnPreDrawListener(this)
                val params: ViewGroup.LayoutParams = layoutParams
                params.height = (measuredWidth * 5f / 9f).toInt()
                layoutParams = params
                return false
            }
            return true
        }
    })
}


fun View.expandTouchAreaToParent(parent: View) {
    val parentRect = Rect()
    // Posted so the parent has been laid out and its hit rect is not empty.
    parent.post {
        parent.getHitRect(parentRect)
        // Shifts the hit rect into the parent's own coordinates. For example, (10,20,110,70)
        // becomes (0,0,100,50).
        parentRect.right -= parentRect.left
        parentRect.bottom -= parentRect.top
        parentRect.top = 0
        parentRect.left = 0
        parent.touchDelegate = TouchDelegate(parentRect, this)
    }
}
