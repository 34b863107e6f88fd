/*
 * Draws a rounded progress track, a rounded fill whose width follows fillPercentage, and a white
 * pill-shaped thumb at the fill's end that shows the percentage. Setting fillPercentage recomputes
 * the fill width, thumb rectangle, label and fill shader, then invalidates. onSizeChanged repeats
 * the geometry with the real size, since before layout the measured size is 0. onDraw only reads
 * these precomputed paints and rectangles, and colors start from resource defaults that four XML
 * attributes can override.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.utils.FontUtils
import kotlin.math.max
import kotlin.math.roundToInt

class ProgressBarWithPercentage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var backgroundPaint: Paint = Paint()
    private var foregroundPaint: Paint = Paint()
    private var percentageThumbPaint: Paint = Paint()
    private var percentageTextPaint: Paint = Paint()
    private var backgroundStartColor: Int = 0
    private var backgroundEndColor: Int = 0
    private var foregroundStartColor: Int = 0
    private var foregroundEndColor: Int = 0
    private var progressBarWidth: Float = 0f
    private var barCapRadius: Float = 0f
    private var thumbCapRadius: Float = 0f
    /**
     * Treated as a fraction, as the label shows: 0.456 gives 45.6, rounded to "46%". Values are
     * not clamped.
     */
    var fillPercentage: Float = .0f
        set(percentage) {
            field = percentage
            // Before layout measuredWidth is 0, so this width is only the minimum until onSizeChanged.
            // As there, the minimum of one thumb width plus both borders keeps the thumb inside the fill.
            progressBarWidth = max(measuredWidth * field, thumbWidth + 2 * thumbBorder)
            updateThumbRect()
            percentageText = "${(field * 100).roundToInt()}%"
            updateForegroundShader()
            invalidate()
        }
    private var percentageText: String = ""
    private val thumbWidth: Float = resources.getDimension(R.dimen.dimen_40dp)
    private val thumbBorder: Float = resources.getDimension(R.dimen.dimen_2dp)
    private val thumbRect: RectF = RectF()

    init {
        backgroundStartColor = context.getColor(R.color.surface_neutral_light)
        backgroundEndColor = context.getColor(R.color.surface_neutral_light)
        foregroundStartColor = context.getColor(R.color.primary_aubergine)
        foregroundEndColor = context.getColor(R.color.primary_aubergine)
        // Runs the setter. thumbWidth and thumbBorder are declared above init, so they are already
        // set, and with no layout yet the fill gets its minimum width.
        fillPercentage = .0f
        percentageText = "0%"
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarWithPercentage, 0, 0)
        // Styleable indices: 0 = background end, 1 = background start, 2 = foreground end, 3 = foreground start
        backgroundPaint.apply {
            isAntiAlias = true
            // Only the colors are stored here; the background shader is built in onSizeChanged
            // once the height is known.
            backgroundStartColor = typedArray.getColor(1, backgroundStartColor)
            backgroundEndColor = typedArray.getColor(0, backgroundEndColor)
        }
        updateForegroundShader()
        foregroundPaint.apply {
            isAntiAlias = true
            foregroundStartColor = typedArray.getColor(3, foregroundStartColor)
            foregroundEndColor = typedArray.getColor(2, foregroundEndColor)
            // Built with a zero size at construction; onSizeChanged replaces it through
            // updateForegroundShader.
            shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), foregroundStartColor, foregroundEndColor, Shader.TileMode.MIRROR)
        }
        percentageTextPaint.apply {
            isAntiAlias = true
            color = context.getColor(R.color.text_body_primary)
            textSize = resources.getDimension(R.dimen.text_size_xs)
            typeface = FontUtils.getDefaultTypeface(context)
            textAlign = Paint.Align.CENTER
        }
        percentageThumbPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
        }
        typedArray.recycle()
    }

    fun updateForegroundShader() {
        // An empty bar still draws its minimum-width fill behind the thumb, so that fill is
        // painted in one flat secondary color instead of the gradient.
        if (fillPercentage == .0f) {
            val color = context.getColor(R.color.text_body_secondary)
            foregroundPaint.shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), color, color, Shader.TileMode.MIRROR)
        } else {
            foregroundPaint.shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), foregroundStartColor, foregroundEndColor, Shader.TileMode.MIRROR)
        }
    }

    /**
     * The thumb ends at the fill's right edge inset by the border, and max keeps it at least at
     * the left border. With thumbWidth 80 and border 4, a fill of 150 gives left 66 and right 146,
     * and the minimum fill of 88 gives 4 and 84.
     */
    fun updateThumbRect() {
        thumbRect.set(
            max(progressBarWidth - thumbWidth - thumbBorder, thumbBorder), thumbBorder,
            max(progressBarWidth - thumbBorder, thumbWidth + thumbBorder), measuredHeight - thumbBorder
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        barCapRadius = (height / 2).toFloat()
        // x stays at the centre, so the background gradient runs top to bottom, unlike the fill's
        // diagonal gradient.
        backgroundPaint.shader = LinearGradient(width / 2f, 0f, width / 2f, measuredHeight.toFloat(), backgroundStartColor, backgroundEndColor, Shader.TileMode.MIRROR)
        updateForegroundShader()
        // The thumb is inset by the border top and bottom, so half its height rounds its ends
        // fully.
        thumbCapRadius = (height - 2 * thumbBorder) / 2f
        progressBarWidth = max(fillPercentage * measuredWidth, thumbWidth + 2 * thumbBorder)
        updateThumbRect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), barCapRadius, barCapRadius, backgroundPaint)
        canvas.drawRoundRect(0f, 0f, progressBarWidth, measuredHeight.toFloat(), barCapRadius, barCapRadius, foregroundPaint)
        canvas.drawRoundRect(thumbRect, thumbCapRadius, thumbCapRadius, percentageThumbPaint)
        // Text coordinates become relative to the thumb. Subtracting half of descent plus the
        // negative ascent centres the glyphs: ascent -20 and descent 6 put the baseline 7 below
        // the thumb's middle.
        canvas.translate(thumbRect.left, thumbRect.top)
        canvas.drawText(
            percentageText, thumbRect.width() / 2f,
            thumbRect.height() / 2f - (percentageTextPaint.descent() + percentageTextPaint.ascent()) / 2f,
            percentageTextPaint
        )
    }
}
