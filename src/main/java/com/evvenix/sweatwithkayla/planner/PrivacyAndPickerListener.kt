/*
 * Receives the log-past-workout screen's picker selections and privacy-link taps, writing the
 * chosen values into the activity's view model or opening pages from the activity.
 */
package com.evvenix.sweatwithkayla.planner

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.ui.components.PrivacyComplianceTextView
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DurationPickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet
import com.evvenix.sweatwithkayla.login.DialogActionHandler
import com.evvenix.sweatwithkayla.utils.LocaleUtils

import java.util.Locale

class PrivacyAndPickerListener(val activity: LogPastWorkoutActivity) :
    ListViewRadioBoxBottomSheet.BottomSheetSelectionListener,
    DayTimePickerBottomSheet.BottomSheetSelectionListener,
    DurationPickerBottomSheet.BottomSheetSelectionListener,
    PrivacyComplianceTextView.OpenLink {

    override fun open() {
        // The privacy policy URL string is formatted with the user's language tag, and the page
        // opens in WebViewActivity titled with the privacy policy label.
        WebViewActivity.open(
            activity,
            activity.getString(R.string.privacy_policy_url, LocaleUtils.getUserLanguageTag()),
            activity.getString(R.string.privacy_policy)
        )
    }

    override fun onDateSelected(sheet: DayTimePickerBottomSheet, date: Long) {
        // The picker reports seconds, so the value is scaled to milliseconds both before the
        // future check and before it is stored.
        val inFuture = DateHelper.isInFuture(date * 1000)
        if (!inFuture) {
            activity.viewModel.workoutDateMillis.value = date * 1000
            sheet.dismiss()
        } else {
            DialogModal.show(activity.supportFragmentManager,
                message = activity.getString(R.string.log_nonsweat_workout_date_picker_error),
                primaryButton = activity.getString(R.string.ok)
                    .uppercase(Locale.getDefault())).setOnButtonClick(
                DialogActionHandler(1)
            )
        }
    }

    override fun onWorkoutCategorySelected(sheet: ListViewRadioBoxBottomSheet, selectedIndex: Int) {
        sheet.dismiss()
        // selectedIndex indexes the enum's values directly, so the sheet's rows must follow the
        // enum's declaration order; an index past the end throws.
        activity.viewModel.workoutCategory.value =
            LogPastWorkoutActivity.WorkoutCategoryOption.values()[selectedIndex]
    }
}
