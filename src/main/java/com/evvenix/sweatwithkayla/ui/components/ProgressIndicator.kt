/*
 * Draws progress toward `total`, either as a filled rounded bar or as a stroked ring that can turn
 * into a solid disc with a tick drawable once complete. `setProgress` moves
 * `currentAnimatingProgress` toward `progress` in one of two ways: it jumps there, or it runs a
 * 300 ms animator whose frames call back through the companion helper. `onDraw` reads only
 * `currentAnimatingProgress` and divides it by `total`. `onSizeChanged` sets the bar's corner
 * radius and calls `updateBounds`, which fits the ring and tick inside the view. The `type` setter
 * keeps the paint style matched to the mode; the tick branch switches the style to fill for one
 * draw and then back.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.evvenix.sweatwithkayla.R

class ProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * `init` picks a constant by its position in `values()`, so this order must match the integers
     * of the `type` attribute; 1 selects `BAR`.
     */
    enum class Type {
        CIRCULAR,
        BAR
    }

    var progressColor: Int = 0
    set(value) {
        field = value
        invalidate()
    }
    var progressBackgroundColor: Int = 0
    set(value) {
        field = value
        invalidate()
    }
    /**
     * Only the circular branch of `onDraw` reads this, and setting it does not redraw, so a change
     * shows on the next draw.
     */
    var drawTickWhenComplete: Boolean = true
    /**
     * Divisor for both modes. With total 100 and progress 25, the bar fills a quarter of the width
     * and the ring sweeps 90°.
     */
    var total: Float = 0.toFloat()

    var type: Type = Type.BAR
    set(value) {
        field = value
        // The bar is a filled shape and the ring is an outline. The tick branch of `onDraw` relies
        // on the style being `STROKE` for circular mode before and after it runs.
        paint.style = when (field) {
            Type.BAR -> Paint.Style.FILL
            Type.CIRCULAR -> Paint.Style.STROKE
        }
        invalidate()
    }


    /**
     * Target value of the last `setProgress` or attribute; drawing uses `currentAnimatingProgress`
     * instead.
     */
    private var progress: Float = 0.toFloat()
    private var currentAnimatingProgress: Float = 0.toFloat()
    private var paint = Paint()
    private var circularRect = RectF()
    private var barCapRadius: Float = 0.0f
    /**
     * The cast throws unless the resource inflates to an `AnimatedVectorDrawable`.
     */
    private val tickAnimatedVectorDrawable: AnimatedVectorDrawable = context.getDrawable(R.drawable.component_progress_indicator_tick_animated)?.constantState?.newDrawable() as AnimatedVectorDrawable
    private val tickDrawable: Drawable? = context.getDrawable(R.drawable.component_progress_indicator_tick)
    /**
     * Records whether the previous circular draw showed the tick, so `start()` runs only on the
     * first complete frame and not on every redraw.
     */
    private var tickShowing: Boolean = false
    /**
     * Holds the flag from the last `setProgress` call; `onDraw` also uses it to choose between the
     * animated and the static tick.
     */
    private var animate: Boolean = true
    private var animator: ValueAnimator? = null

    companion object {
        /**
         * Runs on every animator frame. It copies the interpolated value and invalidates, so each
         * frame leads to an `onDraw`.
         */
        private fun updateAnimatedProgress(progressIndicator: ProgressIndicator, animator: ValueAnimator) {
            progressIndicator.currentAnimatingProgress = animator.animatedValue as Float
            progressIndicator.invalidate()
        }
    }

    /**
     * The running animator is cancelled first so that two animators never write the shown value. A
     * new one starts from the shown value, not the old target: if the display stands at 55 on its
     * way to 80, a call with 50 animates 55 → 50.
     */
    fun setProgress(progress: Float, animate: Boolean) {
        animator?.cancel()
        animator = null
        this.animate = animate
        this.progress = progress
        if (this.animate) {
            val animator = ValueAnimator.ofFloat(this.currentAnimatingProgress, this.progress)
            animator.duration = 300L
            animator.addUpdateListener { updateAnimatedProgress(this, it) }
            animator.start()
            this.animator = animator
        } else {
            this.currentAnimatingProgress = this.progress
        }
        invalidate()
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProgressIndicator, 0, 0)
        // With the default of 1 the mode is `BAR`; an integer outside the enum's range makes the
        // array index throw.
        this.type = Type.values()[array.getInteger(R.styleable.ProgressIndicator_type, 1)]
        this.progressColor = array.getColor(R.styleable.ProgressIndicator_progress_color, context.getColor(R.color.primary_aubergine))
        this.progressBackgroundColor = array.getColor(R.styleable.ProgressIndicator_progress_background_color, context.getColor(R.color.grey_0))
        this.total = array.getFloat(R.styleable.ProgressIndicator_total, 100F)
        // The declared progress is shown at once, without animating. onDraw reads
        // currentAnimatingProgress.
        this.progress = array.getFloat(R.styleable.ProgressIndicator_progress, 0F)
        this.currentAnimatingProgress = this.progress
        paint.apply {
            // Only the ring uses the stroke width; `updateBounds` insets the ring by half of it.
            strokeWidth = array.getDimension(R.styleable.ProgressIndicator_circular_stroke_width, resources.getDimension(R.dimen.dimen_4dp))
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
        array.recycle()
    }

    /**
     * Fits a square ring, centred on the shorter side and inset by half the stroke, so the stroke
     * stays inside the view. For width 200, height 100 and stroke 4, the rect is (52, 2, 148, 98).
     * The int halving of the side difference truncates odd gaps.
     */
    fun updateBounds() {
        val width = measuredWidth
        val height = measuredHeight
        val strokeWidth = paint.strokeWidth

        if (width < height) {
            circularRect.set(strokeWidth / 2f, strokeWidth / 2f + (height - width) / 2, width - (strokeWidth / 2f), (height + width) / 2 - strokeWidth / 2f)
        } else {
            circularRect.set(strokeWidth / 2f + (width - height) / 2, strokeWidth / 2f, (width + height) / 2 - strokeWidth / 2f, height - strokeWidth / 2f)
        }

        // update the tick bounds
        val tickXPadding = circularRect.width() / 5
        // The tick takes the middle 3/5 of the ring's width, with a height of 3/4 of that, centred
        // vertically. For a ring 100 wide: padding 20, tick 60×45.
        val tickWidth = circularRect.width() - tickXPadding * 2
        val tickHeight = (tickWidth / 4) * 3
        val x = circularRect.left + tickXPadding
        val y = circularRect.centerY() - tickHeight / 2
        tickAnimatedVectorDrawable?.setBounds(x.toInt(), y.toInt(), (x + tickWidth).toInt(), (y + tickHeight).toInt())
        tickDrawable?.setBounds(x.toInt(), y.toInt(), (x + tickWidth).toInt(), (y + tickHeight).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        when (type) {
            Type.BAR -> {
                paint.color = progressBackgroundColor
                // background
                canvas.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), barCapRadius, barCapRadius, paint)

                // foreground
                paint.color = progressColor
                // The clip cuts the full-width rounded rect, so the left end stays rounded and the
                // right edge is straight. With progress 25 of 100 on a width of 400, the clip ends
                // at 100.
                canvas.clipRect(0f, 0f, currentAnimatingProgress / total * measuredWidth, measuredHeight.toFloat())
                canvas.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), barCapRadius, barCapRadius, paint)
            }
            Type.CIRCULAR -> {
                paint.color = progressBackgroundColor
                // base ring
                canvas.drawArc(circularRect, 0f, 360f, false, paint)

                // actual progress
                paint.color = progressColor
                // The sweep starts at -90°, the top of the ring, and runs clockwise; 75 of 100
                // gives 270°.
                canvas.drawArc(circularRect, -90f, currentAnimatingProgress / total * 360f, false, paint)

                // tick once the ring is complete
                if (currentAnimatingProgress >= total && type == Type.CIRCULAR && drawTickWhenComplete) {
                    // `paint.color` is still `progressColor`, so the fill style paints a solid
                    // disc over the ring. The style is restored below so that later ring draws
                    // stay outlines.
                    paint.style = Paint.Style.FILL
                    canvas.drawArc(circularRect, 0f, 360f, false, paint)

                    if (animate) {
                        tickAnimatedVectorDrawable?.apply {
                            if (!tickShowing) {
                                start()
                            }
                            draw(canvas)
                        }
                    } else {
                        tickDrawable?.draw(canvas)
                    }
                    paint.style = Paint.Style.STROKE
                    tickShowing = true
                } else {
                    // Clearing this lets the tick animation start again the next time progress
                    // reaches `total`.
                    tickShowing = false
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the height, computed in ints, makes the bar's ends semicircles.
        barCapRadius = (h / 2).toFloat()
        updateBounds()
    }

    /**
     * The ring is inset by half the stroke, so a new width needs `updateBounds` before the redraw.
     */
    fun setCircularStrokeWidth(strokeWidth: Float) {
        paint.strokeWidth = strokeWidth
        updateBounds()
        invalidate()
    }
}
