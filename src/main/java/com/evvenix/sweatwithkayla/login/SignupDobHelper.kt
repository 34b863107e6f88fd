/*
 * Shows a DatePickerBottomSheet for the date of birth, refuses future dates and hands the chosen
 * date on as a "yyyy-MM-dd" string. parse and format convert between that string and a Calendar
 * using Locale.US. The profile overload passes saveDob as the handler, which sends the date to the
 * server and updates the user in GlobalUser.
 */
package com.evvenix.sweatwithkayla.login

import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DatePickerBottomSheet
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler
import com.evvenix.sweatwithkayla.utils.NetworkCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date of birth picker of the signup page and the profile. Dates travel as "yyyy-MM-dd", the
 * form the server stores.
 */
object SignupDobHelper {

    const val DOB_FORMAT = "yyyy-MM-dd"
    private const val TAG_DOB_PICKER = "dob_picker"

    /**
     * From the profile: the chosen date is saved on the server and the stored user replaced with
     * the answer.
     */
    @JvmStatic
    fun showDobPicker(activity: SweatActivity, fragmentManager: FragmentManager, dob: String?) {
        // This Java-callable overload saves the chosen date straight to the server.
        showDobPicker(activity, fragmentManager, dob) { chosen -> saveDob(activity, chosen) }
    }

    /**
     * Shows the picker at the given date (or its default); a date in the future is refused with a
     * message, any other is handed to onDobChosen.
     */
    fun showDobPicker(activity: SweatActivity, fragmentManager: FragmentManager, dob: String?, onDobChosen: (String) -> Unit) {
        // A null or unparsable dob passes 0L as the start time. If show returns null, no listener
        // is set and nothing more happens.
        val sheet = DatePickerBottomSheet.show(
            fragmentManager,
            activity.getString(R.string.date_of_birth),
            activity.getString(R.string.done),
            parse(dob)?.timeInMillis ?: 0L,
            TAG_DOB_PICKER
        ) ?: return
        sheet.setListener(object : DatePickerBottomSheet.BottomSheetSelectionListener {
            override fun onDateSelected(datePickerBottomSheet: DatePickerBottomSheet, year: Int, month: Int, day: Int) {
                // clear() zeroes the time fields, so the chosen date is at midnight. set uses
                // Calendar's month numbering, which starts at 0 for January.
                val chosen = Calendar.getInstance().apply {
                    clear()
                    set(year, month, day)
                }
                // Midnight today is not after now, so today is accepted. Tomorrow is refused with
                // a message and the sheet stays open.
                if (chosen.after(Calendar.getInstance())) {
                    activity.showMessage(activity.getString(R.string.signup_dob_error))
                    return
                }
                datePickerBottomSheet.dismiss()
                onDobChosen(format(chosen))
            }
        })
    }

    @JvmStatic
    fun parse(dob: String?): Calendar? {
        if (dob.isNullOrEmpty()) {
            return null
        }
        return try {
            // Locale.US keeps the digits ASCII whatever the device language. The formatter is
            // lenient, so "2001-13-01" rolls over to 2002-01-01 instead of failing.
            val date = SimpleDateFormat(DOB_FORMAT, Locale.US).parse(dob) ?: return null
            // The resulting Calendar holds midnight of that date in the default time zone.
            Calendar.getInstance().apply { time = date }
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * 5 March 2001, for example, formats as "2001-03-05".
     */
    @JvmStatic
    fun format(calendar: Calendar): String = SimpleDateFormat(DOB_FORMAT, Locale.US).format(calendar.time)

    /**
     * The date is sent through Apis.Users.saveUserDob, and the answer updates GlobalUser.
     */
    private fun saveDob(activity: SweatActivity, dob: String) {
        activity.retrofit.create(Apis.Users::class.java).saveUserDob(dob).enqueue(object : NetworkCallback<User>(activity) {
            override fun onResult(result: User?) {
                val current = GlobalUser.getUser()
                // An answered user replaces the stored one, keeping the stored token if the answer
                // has none, as AuthRepository.call does.
                if (result != null) {
                    if (result.accessToken.isNullOrEmpty()) {
                        result.access_token = current?.accessToken
                    }
                    GlobalUser.setUser(result)
                } else if (current != null) {
                    current.dob = dob
                    GlobalUser.setUser(current)
                }
            }

            override fun handleError(error: ApiError?) {
                // On an error the stored user is left unchanged.
                ApiLogicHandler.processError(error, activity)
            }

            override fun onSubscriptionExpired(flag: Int) {
                ApiLogicHandler.handleExpiration(flag)
            }
        })
    }
}
