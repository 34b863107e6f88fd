package com.evvenix.sweatwithkayla.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

/**
 * Text that shows its first few lines and opens to its full length when tapped, and closes again
 * on the next tap. The height animates between the two.
 */
class SeeMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SweatTextView(context, attrs) {

    private var expanded = false

    init {
        maxLines = COLLAPSED_LINES
        ellipsize = android.text.TextUtils.TruncateAt.END
        setOnClickListener { toggle() }
    }

    private fun toggle() {
        if (!expanded && layout?.let { it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0 } != true) return
        val startHeight = height
        expanded = !expanded
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val endHeight = measuredHeight
        ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = ANIMATION_DURATION
            addUpdateListener(TextHeightAnimatorUpdater(this@SeeMoreTextView, if (expanded) 0 else 1))
            start()
        }
    }

    companion object {
        private const val COLLAPSED_LINES = 3
        private const val ANIMATION_DURATION = 250L
    }
}
