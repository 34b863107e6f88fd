/*
 * Builds a day wheel beside a TimePicker inside a BaseBottomSheet. popUp fills the arguments
 * bundle with the day range and the starting moment. createContentView turns the bundle into a
 * list of local midnights and sets both wheels at the starting moment. The primary action joins
 * the day wheel's position with the picker's hour and minute into one Calendar moment and passes
 * it to the listener. The listener lives in a plain field set by popUp or setListener, not in the
 * arguments.
 */
package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.components.TimePicker
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A sheet for picking a day (from the earliest allowed day up to the latest, today by default)
 * and a time on it. Confirming hands the listener the chosen moment in seconds since the epoch;
 * without a listener it just closes the sheet.
 */
class DayTimePickerBottomSheet : BaseBottomSheet() {

    private var listener: BottomSheetSelectionListener? = null
    private var dayColumn: SweatPicker? = null
    private var timePicker: TimePicker? = null
    /** Midnight of every day the column offers, oldest first. */
    private val days = ArrayList<Long>()

    fun setListener(listener: BottomSheetSelectionListener?) {
        this.listener = listener
    }

    override fun createContentView(): View {
        val context = requireContext()
        val arguments = arguments ?: Bundle()
        // getLong returns 0 when the key is missing, and 0 is also read as now, so a missing or 0
        // max date means today. Both ends are cut to local midnight.
        val latest = startOfDay(arguments.getLong(ARG_MAX_DATE, 0L).takeIf { it != 0L } ?: System.currentTimeMillis())
        // A missing min date defaults to the latest day, so only one day is offered. A min date
        // after the max is pulled back to the max.
        val earliest = startOfDay(arguments.getLong(ARG_MIN_DATE, latest).coerceAtMost(latest))
        days.clear()
        val day = Calendar.getInstance().apply { timeInMillis = earliest }
        // Earliest Monday 00:00 and latest Wednesday 00:00 give three entries. Calendar.add by day
        // keeps the time of day, so each entry stays at midnight across daylight-saving changes.
        while (day.timeInMillis <= latest) {
            days.add(day.timeInMillis)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }

        val selected = Calendar.getInstance().apply {
            timeInMillis = arguments.getLong(ARG_SELECTED_DATE, 0L).takeIf { it != 0L } ?: System.currentTimeMillis()
        }
        // A starting moment outside the range selects the last day.
        val selectedDay = days.indexOf(startOfDay(selected.timeInMillis)).takeIf { it >= 0 } ?: (days.size - 1)

        val format = SimpleDateFormat("EEE d MMM", Locale.getDefault())
        val column = SweatPicker(context).apply {
            setAdapter(object : SweatPickerAdapter<Long>(ArrayList(days)) {
                override fun getDisplayString(value: Long): String =
                    if (DateUtils.isToday(value)) context.getString(R.string.today) else format.format(value)
            })
            scrollToPosition(selectedDay)
        }
        val time = TimePicker(context).apply {
            setTime(selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE))
        }
        // Kept in fields so onPrimaryAction can read the wheels' positions later.
        dayColumn = column
        timePicker = time
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Weights 1.2 and 2 give the day wheel 1.2/3.2, about 38% of the width, and the time
            // columns the rest.
            addView(column, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f))
            addView(time, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f))
        }
    }

    /**
     * Local midnight, in the default time zone, of the day that contains millis.
     */
    private fun startOfDay(millis: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    override fun onPrimaryAction() {
        val listener = listener
        // -1 when no content view was made, which fails the indices check below.
        val dayIndex = dayColumn?.currentPosition ?: -1
        if (listener != null && dayIndex in days.indices) {
            val moment = Calendar.getInstance().apply {
                // Starts from the day's midnight and sets only hour and minute, so seconds and
                // milliseconds are 0.
                timeInMillis = days[dayIndex]
                set(Calendar.HOUR_OF_DAY, timePicker?.hourOfDay ?: 0)
                set(Calendar.MINUTE, timePicker?.minuteOfHour ?: 0)
            }
            // Integer division drops milliseconds: 90 061 000 ms becomes 90 061 s.
            listener.onDayTimeSelected(this, moment.timeInMillis / 1000)
        } else {
            dismissSheet()
        }
    }

    override fun onSecondaryAction() {
        dismissSheet()
    }

    /**
     * Told the chosen moment, in seconds since the epoch. Screens override whichever name they
     * use: each method falls back to the next, so one override is enough. The listener closes the
     * sheet.
     */
    interface BottomSheetSelectionListener {
        fun onDayTimeSelected(bottomSheet: DayTimePickerBottomSheet, seconds: Long) {
            onDateSelected(bottomSheet, seconds)
        }

        fun onDateSelected(bottomSheet: DayTimePickerBottomSheet, date: Long) {
            // The cast selects the DialogFragment overload; without it the call would resolve to
            // this same method and call itself.
            onDateSelected(bottomSheet as DialogFragment?, date)
        }

        fun onDateSelected(bottomSheet: DialogFragment?, dateTimeMillis: Long) {
            bottomSheet?.dismiss()
        }
    }

    companion object {
        /** Long, milliseconds: the earliest day offered. */
        const val ARG_MIN_DATE = "arg_min_date"
        /** Long, milliseconds: the latest day offered; today when missing. */
        const val ARG_MAX_DATE = "arg_max_date"
        /** Long, milliseconds: the moment the pickers start at; now when missing. */
        const val ARG_SELECTED_DATE = "arg_selected_date"
        private const val TAG = "day_time_picker"

        /**
         * Offers the days from minDate on, days of them at most. Returns null once the state is
         * saved.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            primaryButtonText: String?,
            minDate: Long,
            selectedDate: Long?,
            days: Int
        ): DayTimePickerBottomSheet? {
            // days 7 makes maxDate minDate plus 6 days, so seven days are offered; days 0 or below
            // leaves maxDate at minDate, one day.
            val maxDate = Calendar.getInstance().apply {
                timeInMillis = minDate
                add(Calendar.DAY_OF_MONTH, (days - 1).coerceAtLeast(0))
            }.timeInMillis
            // No subtitle, text link, tag or listener; a caller can set the listener on the
            // returned sheet.
            return popUp(fragmentManager, title, null, primaryButtonText, null, minDate, selectedDate, maxDate, null, null)
        }

        @JvmStatic
        fun popUp(
            fragmentManager: FragmentManager,
            title: String?,
            subtitle: String?,
            primaryButtonText: String?,
            textLink: String?,
            minDate: Long,
            selectedDate: Long?,
            maxDate: Long?,
            tag: String?,
            listener: BottomSheetSelectionListener?
        ): DayTimePickerBottomSheet? {
            // Committing a fragment after state is saved throws IllegalStateException, so the
            // method returns null instead.
            if (fragmentManager.isStateSaved) {
                return null
            }
            val sheet = DayTimePickerBottomSheet()
            sheet.arguments = Bundle().apply {
                putString(ARG_BOTTOM_SHEET_TITLE, title)
                putString(ARG_BOTTOM_SHEET_SUBTITLE, subtitle)
                putString(ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, primaryButtonText)
                putString(ARG_BOTTOM_SHEET_TEXT_LINK_TEXT, textLink)
                putLong(ARG_MIN_DATE, minDate)
                // Left out rather than stored when null, so createContentView starts at now.
                selectedDate?.let { putLong(ARG_SELECTED_DATE, it) }
                maxDate?.let { putLong(ARG_MAX_DATE, it) }
            }
            sheet.setListener(listener)
            // The class's own tag is used when none is given.
            sheet.show(fragmentManager, tag ?: TAG)
            return sheet
        }
    }
}
