package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FontUtils

/**
 * The white bar across the top of a full-screen popup: a back (or close) button, a title and a
 * divider. Unless set always visible, the title and the divider fade in as the popup's content is
 * scrolled.
 */
class WhiteBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val backButton = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.abc_ic_ab_back_material)
        contentDescription = context.getString(R.string.abc_action_bar_up_description)
    }
    private val titleView = SweatTextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = android.text.TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(ContextCompat.getColor(context, R.color.text_body_primary))
        alpha = 0f
    }
    private val divider = View(context).apply {
        setBackgroundColor(DIVIDER_COLOR)
        alpha = 0f
    }

    private var titleAlwaysVisible = false
    private var dividerAlwaysVisible = false

    /**
     * The title text, shown as the title's visibility allows.
     */
    var title: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
        }

    init {
        setBackgroundColor(Color.WHITE)
        if (!isInEditMode) {
            titleView.typeface = FontUtils.getMontSerratBold(context)
        }
        val buttonSize = resources.getDimensionPixelSize(R.dimen.dimen_48dp)
        addView(backButton, LayoutParams(buttonSize, buttonSize, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            marginStart = buttonSize
            marginEnd = buttonSize
        })
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, resources.displayMetrics.density.toInt()), Gravity.BOTTOM))
    }

    /**
     * What the back button does.
     */
    fun setOnBackClickListener(listener: OnClickListener?) {
        backButton.setOnClickListener(listener)
    }

    /**
     * A cross instead of the back arrow.
     */
    fun setBackButtonAsClose(asClose: Boolean) {
        backButton.setImageResource(if (asClose) R.drawable.abc_ic_clear_material else R.drawable.abc_ic_ab_back_material)
    }

    /**
     * Sets the title and shows it however far the content is scrolled.
     */
    fun showTitle(title: String?) {
        this.title = title
        titleAlwaysVisible = true
        titleView.animate().alpha(1f).setDuration(FADE_DURATION).start()
    }

    fun setTitleAlwaysVisible(alwaysVisible: Boolean) {
        titleAlwaysVisible = alwaysVisible
        onScrollChanged(0)
    }

    fun setDividerAlwaysVisible(alwaysVisible: Boolean) {
        dividerAlwaysVisible = alwaysVisible
        onScrollChanged(0)
    }

    /**
     * The popup's content is scrolled scrollY pixels from its top.
     */
    fun onScrollChanged(scrollY: Int) {
        val threshold = (height.takeIf { it > 0 } ?: resources.getDimensionPixelSize(R.dimen.dimen_48dp)).toFloat()
        val fraction = (scrollY / threshold).coerceIn(0f, 1f)
        titleView.animate().cancel()
        titleView.alpha = if (titleAlwaysVisible) 1f else fraction
        divider.alpha = if (dividerAlwaysVisible) 1f else fraction
    }

    companion object {
        private const val FADE_DURATION = 200L
        private const val DIVIDER_COLOR = 0x1F000000
    }
}
