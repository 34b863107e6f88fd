package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils

/**
 * A short label in a pill: bold small text on a filled, optionally outlined, rounded background.
 * By default white text on pink.
 */
open class Tag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SweatTextView(context, attrs) {

    private val pill = GradientDrawable()
    private var strokeWidth = Math.max(1, resources.displayMetrics.density.toInt())

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        val horizontal = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
        val vertical = resources.getDimensionPixelSize(R.dimen.dimen_2dp)
        setPadding(horizontal, vertical, horizontal, vertical)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        isAllCaps = true
        if (!isInEditMode) {
            typeface = FontUtils.getMontSerratBold(context)
        }
        pill.cornerRadius = resources.getDimension(R.dimen.dimen_24dp)
        pill.setColor(ContextCompat.getColor(context, R.color.primary_pink))
        background = pill
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * The fill colour.
     */
    fun setColor(@ColorInt color: Int) {
        pill.setColor(color)
        invalidate()
    }

    /**
     * The outline colour; the outline is one pixel per density unit wide.
     */
    fun setStrokeColor(@ColorInt color: Int) {
        pill.setStroke(strokeWidth, color)
        invalidate()
    }

    /**
     * Shows a ripple over the pill when the tag is touched, for tags that take clicks.
     */
    fun showRippleBackground() {
        background = RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_color)), pill, null)
    }
}
