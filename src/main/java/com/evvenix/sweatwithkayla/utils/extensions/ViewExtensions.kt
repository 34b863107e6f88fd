package com.evvenix.sweatwithkayla.utils.extensions

import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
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

/**
 * The same helpers for callers that name them through ViewExtensions (Java, and Kotlin that
 * imports the class), plus the ones that take their view as a plain argument.
 */
object ViewExtensions {

    @JvmStatic
    fun addRippleStateBackground(view: View) {
        view.addRippleStateBackground()
    }

    /**
     * The view's width; before the view is laid out, the width it will get in its parent (or on
     * the screen, when the parent has no width yet either).
     */
    @JvmStatic
    fun getViewWidth(view: View): Int {
        if (view.width > 0) {
            return view.width
        }
        val parent = view.parent as? View
        var available = if (parent != null && parent.width > 0) {
            parent.width - parent.paddingLeft - parent.paddingRight
        } else {
            view.resources.displayMetrics.widthPixels
        }
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            available -= it.leftMargin + it.rightMargin
        }
        view.measure(
            View.MeasureSpec.makeMeasureSpec(available.coerceAtLeast(0), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A view that fills its parent (or its constraints, at 0) takes all the room; one that
        // wraps its content, what it measured; one of a fixed width, that width.
        return if (view.layoutParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT) view.measuredWidth
        else view.layoutParams?.width?.takeIf { it > 0 } ?: available
    }

    /**
     * Moves child (already in parent, or not yet) to position index among parent's children;
     * an index past the end puts it last.
     */
    @JvmStatic
    fun moveChildTo(parent: ViewGroup, child: View, index: Int) {
        if (parent.indexOfChild(child) == index) {
            return
        }
        (child.parent as? ViewGroup)?.removeView(child)
        parent.addView(child, index.coerceIn(0, parent.childCount))
    }

    /**
     * Makes an image view a close button: the cross icon, a round ripple and a description for
     * screen readers.
     */
    @JvmStatic
    fun prepareCloseButton(button: ImageView) {
        button.setImageResource(R.drawable.abc_ic_clear_material)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.contentDescription = button.context.getString(R.string.close)
        button.isClickable = true
        button.background = RippleDrawable(
            StateListCreator.createColor(ContextCompat.getColor(button.context, R.color.ripple_color)),
            null,
            null
        )
    }

    /**
     * Clips the view to a rectangle with all four corners rounded by radius pixels.
     */
    @JvmStatic
    fun roundCorners(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
    }

    /**
     * Clips the view's top corners to radius pixels; the bottom corners stay square.
     */
    @JvmStatic
    fun setTopRadiusClipping(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rounded rectangle reaches radius past the bottom edge, where the clip cuts
                // its lower corners off.
                outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
            }
        }
        view.clipToOutline = true
    }
}
