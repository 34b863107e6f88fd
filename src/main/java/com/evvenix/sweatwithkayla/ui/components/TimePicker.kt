/*
 * Keeps its own hour, minute and AM/PM fields alongside three wheel columns. setTime writes the
 * fields and scrolls the wheels to match. Each column gets a TimePickerValueListener holding this
 * picker and an index 0, 1 or 2 in column order, and the companion's static handlers write a
 * column's new value back into the fields. hourOfDay converts the 12-hour fields back to a 0 to 23
 * hour.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * A time of day as three wheel columns: hour (1 to 12), minute (00 to 59) and AM/PM.
 */
class TimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val hourColumn = SweatPicker(context)
    private val minuteColumn = SweatPicker(context)
    private val amPmColumn = SweatPicker(context)

    /** 1 to 12. */
    private var hour = 12
    /**
     * Equal to the minute column's position, since that column's values start at 0.
     */
    private var minute = 0
    /** 0 for AM, 1 for PM. */
    private var amPm = 0

    /** The chosen hour of the day, 0 to 23. */
    val hourOfDay: Int
        get() = hour % 12 + amPm * 12

    /** The chosen minute, 0 to 59. */
    val minuteOfHour: Int
        get() = minute

    init {
        orientation = HORIZONTAL
        addView(hourColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(minuteColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(amPmColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        // Position p shows hour p + 1, which is why setTime scrolls to hour - 1.
        hourColumn.setAdapter(object : SweatPickerAdapter<Int>(ArrayList((1..12).toList())) {
            override fun getDisplayString(value: Int): String = value.toString()
        })
        minuteColumn.setAdapter(object : SweatPickerAdapter<Int>(ArrayList((0..59).toList())) {
            override fun getDisplayString(value: Int): String = String.format(Locale.getDefault(), "%02d", value)
        })
        // Labels come from the default locale's AM/PM strings, AM first, so amPm is a position in
        // this list.
        amPmColumn.setAdapter(object : SweatPickerAdapter<String>(ArrayList(DateFormatSymbols(Locale.getDefault()).amPmStrings.toList())) {
            override fun getDisplayString(value: String): String = value
        })
        hourColumn.setOnValueChangeListener(TimePickerValueListener(this, 0))
        minuteColumn.setOnValueChangeListener(TimePickerValueListener(this, 1))
        amPmColumn.setOnValueChangeListener(TimePickerValueListener(this, 2))
    }

    /**
     * Shows the time; hourOfDay 0 to 23.
     */
    fun setTime(hourOfDay: Int, minuteOfHour: Int) {
        amPm = if (hourOfDay >= 12) 1 else 0
        // setTime(0, 5) gives amPm 0 and hour 12, because 0 % 12 is 0, and hourOfDay reads back 12
        // % 12 + 0 = 0. setTime(13, 5) gives amPm 1 and hour 1, and hourOfDay reads back 1 + 12 =
        // 13.
        hour = if (hourOfDay % 12 == 0) 12 else hourOfDay % 12
        minute = minuteOfHour
        hourColumn.scrollToPosition(hour - 1)
        minuteColumn.scrollToPosition(minute)
        amPmColumn.scrollToPosition(amPm)
    }

    companion object {
        /** The hour column moved to value (1 to 12). */
        @JvmStatic
        fun onHourChanged(timePicker: TimePicker, value: Any?) {
            (value as? Int)?.let { timePicker.hour = it }
        }

        /** The minute column moved to value. */
        @JvmStatic
        fun onMinuteChanged(timePicker: TimePicker, value: Any?) {
            (value as? Int)?.let { timePicker.minute = it }
        }

        /** The AM/PM column moved. */
        @JvmStatic
        fun onAmPmChanged(timePicker: TimePicker, value: Any?) {
            // Reads the column's position rather than the value, because amPm is an index and the
            // value is a locale label.
            timePicker.amPm = timePicker.amPmColumn.getCurrentPosition()
        }
    }
}
