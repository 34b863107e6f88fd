package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import android.content.res.ColorStateList
import com.evvenix.sweatwithkayla.R

/**
 * Check box in the app's colours. Checking it with animation gives the box a short bounce.
 */
class CheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {

    init {
        CompoundButtonCompat.setButtonTintList(
            this, ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(ContextCompat.getColor(context, R.color.primary_pink), ContextCompat.getColor(context, R.color.text_body_secondary))
            )
        )
    }

    /**
     * Sets the state; animate gives a change a short bounce.
     */
    fun setChecked(checked: Boolean, animate: Boolean) {
        val changed = checked != isChecked
        isChecked = checked
        if (animate && changed) {
            animate().cancel()
            scaleX = 0.8f
            scaleY = 0.8f
            animate().scaleX(1f).scaleY(1f).setDuration(BOUNCE_DURATION).start()
        }
    }

    companion object {
        private const val BOUNCE_DURATION = 200L
    }
}
