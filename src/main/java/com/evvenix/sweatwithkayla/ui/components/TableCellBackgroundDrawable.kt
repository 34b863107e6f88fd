package com.evvenix.sweatwithkayla.ui.components

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The background of a table cell in a group of cells: a filled rectangle whose corners are
 * rounded only where the cell is at an end of its group, with a thin line between cells.
 */
class TableCellBackgroundDrawable(
    private val shape: BackgroundShape,
    color: Int,
    private val cornerRadius: Float,
    dividerColor: Int,
    private val dividerHeight: Float
) : Drawable() {

    enum class BackgroundShape {
        /** The only cell of its group: every corner rounded. */
        SINGULAR,
        /** The first cell: top corners rounded. */
        TOP,
        /** A cell between others: no corners rounded. */
        MIDDLE,
        /** The last cell: bottom corners rounded. */
        BOTTOM
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = dividerColor }
    private val path = Path()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        val top = if (shape == BackgroundShape.SINGULAR || shape == BackgroundShape.TOP) cornerRadius else 0f
        val bottom = if (shape == BackgroundShape.SINGULAR || shape == BackgroundShape.BOTTOM) cornerRadius else 0f
        path.reset()
        path.addRoundRect(rect, floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom), Path.Direction.CW)
        canvas.drawPath(path, paint)
        // Cells that have a cell below them draw the line along their bottom edge.
        if (shape == BackgroundShape.TOP || shape == BackgroundShape.MIDDLE) {
            canvas.drawRect(rect.left, rect.bottom - dividerHeight, rect.right, rect.bottom, dividerPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        dividerPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        dividerPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
