/*
 * Date helpers for the planner. One checks whether a moment falls in the current week, and two
 * read the month and year from a deeplink's "m" and "y" query parameters. The deeplink readers
 * fall back to the current month or year when a value is missing, unparseable or out of range.
 */
package com.evvenix.sweatwithkayla.planner

import android.net.Uri
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import timber.log.Timber

abstract class PlannerHelper private constructor() {

    companion object {
        private const val PLANNER_FORWARD_YEAR_MAX = 5

        fun isDateInCurrentWeek(dateMillis: Long): Boolean {
            // In the last week of a macro cycle, the check compares Calendar week-of-year numbers,
            // so it follows the calendar's locale week rules, not a fixed Monday start.
            if (GlobalUser.getUser().isLastWeekInMacroCycle) {
                val programEndYear = DateHelper.getYear(dateMillis)
                val programEndMonth = DateHelper.getMonth(dateMillis)
                val programEndDay = DateHelper.getDay(dateMillis)

                val today = DateHelper.getCalendar()

                val dayInProgram = DateHelper.getCalendar().apply {
                    set(Calendar.YEAR, programEndYear)
                    set(Calendar.MONTH, programEndMonth - 1)
                    set(Calendar.DAY_OF_MONTH, programEndDay)
                    set(Calendar.HOUR_OF_DAY, 0)
                }

                if (today.get(Calendar.WEEK_OF_YEAR) != dayInProgram.get(Calendar.WEEK_OF_YEAR)) {
                    return false
                }
            } else {
                // Converted in the system zone so the comparison is by local calendar day.
                val plannerDate = Instant.ofEpochMilli(dateMillis)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()

                // The range runs from this week's Monday to this week's Sunday.
                // On a Wednesday the 10th, that is Monday the 8th to Sunday the 14th.
                val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                val sunday = LocalDate.now().with(
                    TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)
                ).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
                // Both ends are inclusive, so Monday and Sunday themselves count as this week.
                if (plannerDate < monday || plannerDate > sunday)
                    return false
            }

            return true
        }

        /**
         * The "m" parameter is the 1-based month the user sees; it is made 0-based only to check
         * the range.
         */
        fun getMonthFromDeeplink(deeplink: Uri, currentTime: Calendar): Int {
            var month = currentTime.get(Calendar.MONTH)
            try {
                val strMonth = deeplink.getQueryParameter("m")
                if (strMonth != null) {
                    // "m=0" gives -1 and "m=13" gives 12; both fail the range check and fall back
                    // to the current month.
                    month = Integer.parseInt(strMonth) - 1
                }
            } catch (ex: NumberFormatException) {
                // A bad number is logged and the current month is kept.
                Timber.e(ex)
            }
            if (month < 0 || month > 11) {
                month = currentTime.get(Calendar.MONTH)
            }

            // This needs to be the user facing month so add 1 for the calendar month
            month += 1
            return month
        }

        fun getYearFromDeeplink(deeplink: Uri, current: Calendar): Int {
            var year = current.get(Calendar.YEAR)
            try {
                val strYear = deeplink.getQueryParameter("y")
                if (strYear != null) {
                    year = Integer.parseInt(strYear)
                }
            } catch (ex: NumberFormatException) {
                Timber.e(ex)
            }
            // Accepts 2015 up to five years past the current year; with current year Y, "y=Y+6"
            // falls back to Y.
            if (year < 2015 || year > current.get(Calendar.YEAR)
                + PLANNER_FORWARD_YEAR_MAX
            ) {
                year = current.get(Calendar.YEAR)
            }
            return year
        }
    }
}
