/*
 * Lays out a toolbar in which each of the three positions holds at most one child, either an
 * ImageView kept in icons or a SweatTextView kept in labels. Callers go through the static
 * setIconButton and setLabelButton, which reach the private setIcon and setLabel. Putting one kind
 * at a position first removes the other kind. A view is created on first use and reused after
 * that, so later calls only swap its image or text and its click listener. setItemVisible and
 * setItemEnabled act on whichever view the position holds at that moment.
 */
package com.evvenix.sweatwithkayla.ui.components.navigation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils

/**
 * A bar with three places, left, centre and right, each holding an icon button or a text button.
 */
class Toolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Every child sits in the same FrameLayout, so this gravity alone places it: left and right
     * are centred vertically, and centre is centred both ways.
     */
    enum class Position(val gravity: Int) {
        LEFT(Gravity.START or Gravity.CENTER_VERTICAL),
        CENTER(Gravity.CENTER),
        RIGHT(Gravity.END or Gravity.CENTER_VERTICAL)
    }

    /**
     * The two maps never share a position, because setIcon clears the label there and setLabel
     * clears the icon.
     */
    private val icons = HashMap<Position, ImageView>()
    private val labels = HashMap<Position, SweatTextView>()

    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.dimen_48dp)
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
        setPadding(padding, 0, padding, 0)
    }

    private fun setIcon(position: Position, @DrawableRes icon: Int, listener: View.OnClickListener?) {
        removeLabel(position)
        // An icon view that already exists is reused. A new one is a 48dp square, the same as the
        // bar's minimum height, and the image is scaled down to fit inside it.
        val view = icons[position] ?: ImageView(context).also {
            val size = resources.getDimensionPixelSize(R.dimen.dimen_48dp)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            addView(it, LayoutParams(size, size, position.gravity))
            icons[position] = it
        }
        view.setImageResource(icon)
        view.setOnClickListener(listener)
    }

    private fun setLabel(position: Position, text: String, listener: View.OnClickListener?) {
        removeIcon(position)
        // A new label wraps its text in width and fills the bar's height, so its touch area is as
        // tall as the bar. The layout preview keeps the default font.
        val view = labels[position] ?: SweatTextView(context).also {
            it.gravity = Gravity.CENTER
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            it.setTextColor(ContextCompat.getColor(context, R.color.text_body_primary))
            if (!isInEditMode) it.typeface = FontUtils.getMontSerratBold(context)
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, position.gravity))
            labels[position] = it
        }
        view.text = text
        view.setOnClickListener(listener)
    }

    fun removeIcon(position: Position) {
        // This drops the view from both the map and the layout in one step; if the position holds
        // no icon, nothing happens.
        icons.remove(position)?.let { removeView(it) }
    }

    fun removeLabel(position: Position) {
        labels.remove(position)?.let { removeView(it) }
    }

    /**
     * GONE takes the child out of the layout. A position that holds nothing is ignored. A reused
     * view keeps this visibility when setIconButton or setLabelButton later change its content.
     */
    fun setItemVisible(position: Position, visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        icons[position]?.visibility = visibility
        labels[position]?.visibility = visibility
    }

    /**
     * A disabled item takes no clicks and is dimmed to 0.4 alpha. A reused view keeps this state
     * too.
     */
    fun setItemEnabled(position: Position, enabled: Boolean) {
        icons[position]?.let {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else DISABLED_ALPHA
        }
        labels[position]?.let {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else DISABLED_ALPHA
        }
    }

    companion object {
        private const val DISABLED_ALPHA = 0.4f

        /**
         * Puts an icon button at the position, in place of whatever was there.
         */
        @JvmStatic
        fun setIconButton(toolbar: Toolbar, position: Position, @DrawableRes icon: Int, listener: View.OnClickListener?) {
            toolbar.setIcon(position, icon, listener)
        }

        /**
         * Puts a text button at the position, in place of whatever was there.
         */
        @JvmStatic
        fun setLabelButton(toolbar: Toolbar, position: Position, text: String, listener: View.OnClickListener?) {
            toolbar.setLabel(position, text, listener)
        }
    }
}
