package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils

/**
 * The app's main action button: white bold text on a rounded pink fill, faded while disabled.
 * While loading, the text gives way to a spinner and taps are ignored. It is a SweatTextView, so
 * screens that look it up as one get it too.
 */
class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SweatTextView(context, attrs) {

    private val spinner = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(Color.WHITE)
        callback = this@Button
    }
    private var loading = false
    private var textColorsBeforeLoading = textColors

    init {
        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER
        val horizontal = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        if (paddingLeft == 0 && paddingRight == 0) setPadding(horizontal, paddingTop, horizontal, paddingBottom)
        minHeight = resources.getDimensionPixelSize(R.dimen.dimen_48dp)
        // Without a background of its own in the layout, the button gets the pink fill.
        if (attrs?.getAttributeValue(ANDROID_NAMESPACE, "background") == null) {
            background = GradientDrawable().apply {
                cornerRadius = resources.getDimension(R.dimen.dimen_24dp)
                setColor(ContextCompat.getColor(context, R.color.primary_pink))
            }
            setTextColor(Color.WHITE)
            textColorsBeforeLoading = textColors
        }
        if (!isInEditMode) {
            typeface = FontUtils.getMontSerratBold(context)
        }
    }

    /**
     * Swaps the text for a spinner (true) or back (false).
     */
    fun setLoading(loading: Boolean) {
        if (this.loading == loading) return
        this.loading = loading
        if (loading) {
            textColorsBeforeLoading = textColors
            setTextColor(Color.TRANSPARENT)
            spinner.start()
        } else {
            spinner.stop()
            setTextColor(textColorsBeforeLoading)
        }
        isClickable = !loading
        invalidate()
    }

    fun showLoading(show: Boolean) {
        setLoading(show)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean {
        return who === spinner || super.verifyDrawable(who)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loading) {
            val size = (height * 0.5f).toInt()
            val left = (width - size) / 2
            val top = (height - size) / 2
            spinner.strokeWidth = size / 10f
            spinner.centerRadius = size / 2f - spinner.strokeWidth
            spinner.setBounds(left, top, left + size, top + size)
            spinner.draw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        spinner.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DISABLED_ALPHA = 0.4f
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
