package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R

/**
 * A progress bar split into equal sections with gaps between them (one per program block),
 * filled from the left up to fillPercentage (0 to 1).
 */
class SectionalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.background_grey) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.primary_pink) }
    private val rect = RectF()
    private val gap = resources.getDimension(R.dimen.dimen_4dp)
    private var sectionCount = 1

    var fillPercentage: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    fun setSectionCount(count: Int) {
        sectionCount = count.coerceAtLeast(1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val start = paddingLeft.toFloat()
        val totalWidth = width - paddingLeft - paddingRight - gap * (sectionCount - 1)
        val sectionWidth = totalWidth / sectionCount
        val radius = (bottom - top) / 2
        val fillEnd = start + fillPercentage * (totalWidth + gap * (sectionCount - 1))
        var left = start
        for (i in 0 until sectionCount) {
            val right = left + sectionWidth
            rect.set(left, top, right, bottom)
            canvas.drawRoundRect(rect, radius, radius, trackPaint)
            if (fillEnd > left) {
                rect.set(left, top, minOf(right, fillEnd), bottom)
                canvas.drawRoundRect(rect, radius, radius, fillPaint)
            }
            left = right + gap
        }
    }
}
