/*
 * Draws a ring-style progress view: a full background circle, plus an arc from the top whose sweep
 * is `fillPercentage` (0 to 1) of 360°. Both are stroked with diagonal linear gradients, and when
 * enabled the arc switches to a solid "full" paint once it closes. `animateFillPercentage` clamps
 * the target and animates `fillPercentage`, and that property's setter redraws each frame.
 * `onMeasure` and the stroke-width setters call `updateShaders`, which recomputes the ring rect
 * and rebuilds both gradients for the measured size.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.evvenix.sweatwithkayla.R

import kotlin.math.abs

class RingView constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val ringBackground = Paint()
    private val ringForeground = Paint()
    private val ringForegroundFull = Paint()
    private val ringRect = RectF()
    /**
     * The 16dp default is replaced by the `strokeWidth` attribute when it is set.
     */
    private var ringStrokeWidth: Float = resources.getDimension(R.dimen.dimen_16dp)
    private var backgroundStartColor: Int = context.getColor(R.color.surface_neutral_light)
    private var backgroundEndColor: Int = context.getColor(R.color.surface_neutral_light)
    private var foregroundStartColor: Int = context.getColor(R.color.primary_aubergine)
    private var foregroundEndColor: Int = context.getColor(R.color.primary_aubergine)
    private var ringFullColor: Int = context.getColor(R.color.color_adding)
    private var changeColorWhenFull: Boolean = false
    private var fillAnimator: ValueAnimator? = null
    /**
     * Fraction of the ring to draw. Setting it directly redraws but skips the clamp in
     * `animateFillPercentage`.
     */
    var fillPercentage = 0.toFloat()
    set(value) {
        field = value
        invalidate()
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RingView,0, 0)
        ringStrokeWidth = ta.getDimension(R.styleable.RingView_strokeWidth, ringStrokeWidth)
        ringFullColor = ta.getColor(R.styleable.RingView_fullColor, ringFullColor)
        changeColorWhenFull = ta.getBoolean(R.styleable.RingView_changeColorWhenFull, false)

        ringBackground.apply {
            // A paint with a shader draws the shader's colours, so this colour is superseded by
            // the gradient set below.
            color = context.getColor(R.color.ring_timer_background_grey)
            style = Paint.Style.STROKE
            strokeWidth = ringStrokeWidth
            isAntiAlias = true
            backgroundStartColor = ta.getColor(R.styleable.RingView_backgroundStartColor, backgroundStartColor)
            backgroundEndColor = ta.getColor(R.styleable.RingView_backgroundEndColor, backgroundEndColor)
            // The view is built with the gradient spanning the measured size; `updateShaders`
            // rebuilds it once `onMeasure` has run.
            shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), backgroundStartColor, backgroundEndColor, Shader.TileMode.MIRROR)
        }
        ringForeground.apply {
            color = context.getColor(R.color.primary_aubergine)
            style = Paint.Style.STROKE
            strokeWidth = ringStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            foregroundStartColor = ta.getColor(R.styleable.RingView_foregroundStartColor, foregroundStartColor)
            foregroundEndColor = ta.getColor(R.styleable.RingView_foregroundEndColor, foregroundEndColor)
            shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), foregroundStartColor, foregroundEndColor, Shader.TileMode.MIRROR)
        }
        ringForegroundFull.apply {
            // Solid colour with no shader; it is used only when `changeColorWhenFull` is set and
            // the arc is complete.
            color = ringFullColor
            style = Paint.Style.STROKE
            strokeWidth = ringStrokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        ta.recycle()
    }

    fun animateFillPercentage(percentage: Float) {
        var updatedPercentage: Float = percentage
        // Clamp to 0 to 1: 1.3 becomes 1.0 and -0.2 becomes 0.0.
        updatedPercentage = if (updatedPercentage > 1.0f) 1.0f else updatedPercentage
        updatedPercentage = if (updatedPercentage < 0.0f) 0.0f else updatedPercentage

        // Cancelling first means the new animator starts from the fill currently shown.
        fillAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(fillPercentage, updatedPercentage)
        fillAnimator = animator
        // Duration scales with the distance, so a full ring takes 1000 ms and 0.25 → 0.75 takes
        // 500 ms; an unchanged target gives 0 ms.
        animator.duration = (abs(updatedPercentage - fillPercentage) * 1000).toLong()
        animator.interpolator = AccelerateDecelerateInterpolator()
        // The `fillPercentage` setter invalidates, so each frame redraws.
        animator.addUpdateListener { fillPercentage = it.animatedValue as Float }
        animator.start()
    }

    fun updateShaders() {
        val width = measuredWidth
        val height = measuredHeight
        val strokeWidth = ringStrokeWidth

        // The rect is a square centred on the shorter side and inset by the whole stroke width,
        // leaving half a stroke of margin outside the centred stroke. For width 300, height 200
        // and stroke 16: (66, 16, 234, 184).
        if (width < height) {
            ringRect.set(strokeWidth, strokeWidth + (height - width) / 2, width - strokeWidth, (height + width) / 2 - strokeWidth)
        } else {
            ringRect.set(strokeWidth + (width - height) / 2, strokeWidth, (width + height) / 2 - strokeWidth, height - strokeWidth)
        }

        // Each gradient runs diagonally from the top-left to the bottom-right corner of the whole
        // view, mirrored beyond it.
        ringBackground.shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), backgroundStartColor, backgroundEndColor, Shader.TileMode.MIRROR)
        ringForeground.shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), foregroundStartColor, foregroundEndColor, Shader.TileMode.MIRROR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // base ring
        canvas.drawCircle(ringRect.centerX(), ringRect.centerY(), ringRect.width() / 2, ringBackground)

        // actual progress
        val angle = fillPercentage * 360
        // The full paint applies only when `fillPercentage` reaches 1.0, which makes the sweep
        // 360°.
        canvas.drawArc(ringRect, -90f, angle, false, if (changeColorWhenFull && angle >= 360f) ringForegroundFull else ringForeground)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Called after `super.onMeasure` so that `measuredWidth` and `measuredHeight` hold the new
        // size.
        updateShaders()
    }

    fun setStrokeWidth(strokeWidthResId: Int) {
        // Takes a dimension resource id and passes on its pixel value.
        setStrokeWidthPixels(resources.getDimension(strokeWidthResId))
    }

    fun setStrokeWidthPixels(strokeWidthPixels: Float) {
        // All three paints share the width, and the ring rect's inset depends on it, so the
        // shaders and rect are rebuilt before the redraw.
        ringStrokeWidth = strokeWidthPixels
        ringBackground.strokeWidth = ringStrokeWidth
        ringForeground.strokeWidth = ringStrokeWidth
        ringForegroundFull.strokeWidth = ringStrokeWidth
        updateShaders()
        invalidate()
    }
}
