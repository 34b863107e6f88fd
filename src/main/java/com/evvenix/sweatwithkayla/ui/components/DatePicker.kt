/*
 * Lets the user pick a date from three SweatPicker columns: day, month, and year from 1900 to the
 * current year. setDate, onMonthChanged and onYearChanged first set the year, month and day
 * fields. updateDays then rebuilds the day column for that month and clamps the day. Month and
 * year changes arrive through DatePickerValueListener.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * A date as three wheel columns: day, month and year. Changing the month or the year keeps the
 * day within that month (31 March to February gives 28 or 29).
 */
class DatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val dayColumn = SweatPicker(context)
    private val monthColumn = SweatPicker(context)
    private val yearColumn = SweatPicker(context)
    /**
     * Kept in column order, so a year column position indexes straight into this list.
     */
    private val years = (FIRST_YEAR..Calendar.getInstance().get(Calendar.YEAR)).toList()

    /** The chosen year, for example 1990. */
    var year: Int = Calendar.getInstance().get(Calendar.YEAR)
        private set

    /** The chosen month, 0 (January) to 11, as Calendar counts them. */
    var month: Int = 0
        private set

    /** The chosen day of the month, from 1. */
    var day: Int = 1
        private set

    init {
        orientation = HORIZONTAL
        addView(dayColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(monthColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
        addView(yearColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f))

        // DateFormatSymbols returns thirteen month entries, the last used only by calendars with a
        // thirteenth month, so just the first twelve are kept.
        val monthNames = DateFormatSymbols(Locale.getDefault()).months.take(12)
        monthColumn.setAdapter(object : SweatPickerAdapter<String>(ArrayList(monthNames)) {
            override fun getDisplayString(value: String): String = value
        })
        yearColumn.setAdapter(object : SweatPickerAdapter<Int>(ArrayList(years)) {
            override fun getDisplayString(value: Int): String = value.toString()
        })
        monthColumn.setOnValueChangeListener(DatePickerValueListener(this, 0))
        yearColumn.setOnValueChangeListener(DatePickerValueListener(this, 1))
        // Positions count from 0 and days from 1, so position 4 means the 5th.
        dayColumn.setOnSelectionChangeListener { index -> day = index + 1 }
        setDate(System.currentTimeMillis())
    }

    /**
     * Shows the date of the time in milliseconds.
     */
    fun setDate(millis: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        // Years outside the column are clamped, so 1850 shows as 1900 and the indexOf below always
        // finds it.
        year = calendar.get(Calendar.YEAR).coerceIn(years.first(), years.last())
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        yearColumn.scrollToPosition(years.indexOf(year))
        monthColumn.scrollToPosition(month)
        updateDays()
    }

    private fun updateDays() {
        // clear() drops the current day and time, so a current day of 31 can't roll February over
        // into March; year 2024, month 1 gives 29.
        val daysInMonth = Calendar.getInstance().apply {
            clear()
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
        // For example, day 31 after moving to April (month 3) becomes 30.
        day = day.coerceAtMost(daysInMonth)
        // A new adapter on each call keeps the column at exactly 1 to the month's length.
        dayColumn.setAdapter(object : SweatPickerAdapter<Int>(ArrayList((1..daysInMonth).toList())) {
            override fun getDisplayString(value: Int): String = value.toString()
        })
        dayColumn.scrollToPosition(day - 1)
    }

    companion object {
        private const val FIRST_YEAR = 1900

        /**
         * The month column moved.
         */
        @JvmStatic
        fun onMonthChanged(datePicker: DatePicker) {
            datePicker.month = datePicker.monthColumn.getCurrentPosition()
            datePicker.updateDays()
        }

        /**
         * The year column moved.
         */
        @JvmStatic
        fun onYearChanged(datePicker: DatePicker) {
            // The position indexes years, so position 0 is 1900.
            datePicker.year = datePicker.years[datePicker.yearColumn.getCurrentPosition()]
            datePicker.updateDays()
        }
    }
}
