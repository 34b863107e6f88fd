package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter

/**
 * A length of time as two wheel columns: hours (0 to 23) and minutes (0 to 59).
 */
class DurationPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val hourColumn = SweatPicker(context)
    private val minuteColumn = SweatPicker(context)
    private var hours = 0
    private var minutes = 0

    /** The chosen length in seconds. */
    val durationSeconds: Long
        get() = hours * 3600L + minutes * 60L

    init {
        orientation = HORIZONTAL
        addView(hourColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(minuteColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        hourColumn.setAdapter(object : SweatPickerAdapter<Int>(ArrayList((0..MAX_HOURS).toList())) {
            override fun getDisplayString(value: Int): String = "$value ${context.getString(R.string.hours_abbreviated)}"
        })
        minuteColumn.setAdapter(object : SweatPickerAdapter<Int>(ArrayList((0..59).toList())) {
            override fun getDisplayString(value: Int): String = "$value ${context.getString(R.string.min)}"
        })
        hourColumn.setOnValueChangeListener(DurationPickerValueListener(this, 0))
        minuteColumn.setOnValueChangeListener(DurationPickerValueListener(this, 1))
    }

    /**
     * Shows a length of time given in seconds.
     */
    fun setDuration(seconds: Long) {
        hours = (seconds / 3600).toInt().coerceIn(0, MAX_HOURS)
        minutes = ((seconds % 3600) / 60).toInt()
        hourColumn.scrollToPosition(hours)
        minuteColumn.scrollToPosition(minutes)
    }

    companion object {
        private const val MAX_HOURS = 23

        /** The hour column moved to value. */
        @JvmStatic
        fun onHoursChanged(durationPicker: DurationPicker, value: Any?) {
            (value as? Int)?.let { durationPicker.hours = it }
        }

        /** The minute column moved to value. */
        @JvmStatic
        fun onMinutesChanged(durationPicker: DurationPicker, value: Any?) {
            (value as? Int)?.let { durationPicker.minutes = it }
        }
    }
}
