/*
 * Lets the user choose a week of their current program from a single-choice bottom sheet, then
 * saves that choice on the server. On view creation, loadWeekData takes trainer programs from the
 * GlobalProgram cache, or fetches and caches them first. updateSelectWeekContent then flattens the
 * active program's week groups into weekPickerDataList, fills the picker and preselects the user's
 * current week. Confirming a different week, or any week when the listener turns off the same-week
 * check, calls updateProgramWeek. On success that dismisses the sheet, notifies the listener and
 * restarts the activity to the dashboard. Errors and empty data just dismiss the sheet.
 */
package com.evvenix.sweatwithkayla.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.WeekPickerData
import com.evvenix.sweatwithkayla.globals.GlobalDashboard
import com.evvenix.sweatwithkayla.globals.GlobalProgram
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkCallback
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.planner.utils.PlannerDataHelper
import com.evvenix.sweatwithkayla.utils.extensions.isNullOrFinishing

/**
 * Bottom sheet dialog for program week selection.
 */

class SelectWeekBottomSheetDialogFragment : SingleChoiceBottomSheetDialogFragment() {


    /**
     * Set in onAttach only when the host context implements WeekPickerListener. Otherwise it stays
     * null and confirmed weeks are not reported.
     */
    private var weekPickerListener: WeekPickerListener? = null

    interface WeekPickerListener {
        fun onWeekSelected(selectedWeek: WeekPickerData)
        /**
         * The default of true means that picking the week the user is already on only closes the
         * sheet. Returning false sends the update request anyway.
         */
        fun getIgnoreIfSameWeekSelected(): Boolean {
            return true
        }
    }

    companion object {
        @JvmStatic
        fun popUp(fragmentManager: FragmentManager?) {
            // show() commits a fragment transaction, which throws once state is saved. In that
            // case, or when the manager is null, nothing is shown.
            val isFragmentManagerAlive = fragmentManager != null && !fragmentManager.isStateSaved
            if (isFragmentManagerAlive) {
                SelectWeekBottomSheetDialogFragment().show(
                    fragmentManager!!,
                    "week_picker_dialog"
                )
            }
        }
    }

    /**
     * Entries are in the same order as the picker rows, so selectedPosition indexes this list
     * directly.
     */
    private val weekPickerDataList = ArrayList<WeekPickerData>()
    private var programs: ArrayList<Program> = ArrayList()

    private fun isWeekSelectionSameWithCurrentWeek(selectWeek: WeekPickerData): Boolean {
        // Both values must match: the week number and the id of the user's program's first workout
        // week.
        return selectWeek.week == GlobalUser.getUser().week && selectWeek.workoutId == GlobalUser.getUser().program.workoutWeeks[0].id
    }

    private fun loadWeekData() {
        if (GlobalProgram.getAllTrainerPrograms() == null) {
            NetworkUtils.getRetrofit().create(Apis.Trainers::class.java).trainerProgramsList
                .enqueue(object : NetworkCallback<List<Program>>(sweatActivity) {
                    override fun onResult(result: List<Program>?) {
                        // The result is used only while the dialog is still showing and state is
                        // unsaved. Otherwise it is dropped and the cache stays empty.
                        if (result != null && !isStateSaved && dialog != null && dialog!!.isShowing) {
                            programs = ArrayList(result)
                            GlobalProgram.setAllTrainerPrograms(programs.toTypedArray())
                            updateSelectWeekContent()
                        }
                    }

                    override fun handleError(error: ApiError) {
                        dismissAllowingStateLoss()
                        NewRelicHelper.logAccountProgramEvent(
                            "AccountProgram",
                            error.message
                        )
                    }

                    override fun onSubscriptionExpired(type: Int) {}

                })
        } else {
            programs = ArrayList(GlobalProgram.getAllTrainerPrograms().toList())
            updateSelectWeekContent()
        }
    }

    /**
     * Collects the weeks of the user's active program.
     */
    private fun prepareWeekPickerData() {
        // Cleared so that a repeated call rebuilds the list instead of appending to it.
        weekPickerDataList.clear()
        for (program in programs) {
            if (program.id == GlobalUser.getUser().program.id) {
                for (week in program.workoutWeeks) {
                    week.groups.forEach {
                        // The range is inclusive. A group with startWeek 1 and endWeek 4 adds four
                        // entries, weeks 1 to 4, each with the group's name and id and the
                        // enclosing workout week's id.
                        for (index in it.startWeek..it.endWeek) {
                            val data = WeekPickerData()
                            data.head = it.name
                            data.id = it.id
                            data.week = index
                            data.workoutId = week.id
                            weekPickerDataList.add(data)
                        }
                    }
                }
                // Stops after the user's program. If no program matches, the list stays empty and
                // the sheet is dismissed.
                break
            }
        }
    }

    private fun updateProgramWeek(selectWeek: WeekPickerData) {
        showProgress(true)
        NetworkUtils.getRetrofit().create(Apis.Trainers::class.java)
            .updateProgramWeek(selectWeek.week, selectWeek.workoutId).enqueue(
                object : NetworkCallback<Void>(sweatActivity) {
                    override fun onResult(result: Void?) {
                        dismissAllowingStateLoss()
                        // For programs whose isBuild is true, the dashboard is told to show its
                        // initial one-RM popup.
                        if (GlobalUser.getUser().program.isBuild) {
                            GlobalDashboard.setShowInitialOneRmPopup(true)
                        }
                        weekPickerListener?.onWeekSelected(selectWeek)
                        // The listener is called regardless of the activity's state. The dashboard
                        // restart and the planner refresh run only when the activity exists and is
                        // not finishing.
                        if (!this@SelectWeekBottomSheetDialogFragment.sweatActivity.isNullOrFinishing()) {
                            val sweatActivity = this@SelectWeekBottomSheetDialogFragment.sweatActivity
                            if (sweatActivity != null) {
                                sweatActivity.restartToDashboard()
                                PlannerDataHelper.getInstance(sweatActivity.application)
                                    .onChangeWeekOrProgram()
                            }
                        }
                    }

                    override fun handleError(error: ApiError) {
                        dismissAllowingStateLoss()
                        NewRelicHelper.logAccountProgramEvent(
                            "AccountProgram",
                            error.message
                        )
                    }

                    override fun onSubscriptionExpired(type: Int) {}

                })
    }

    private fun updateSelectWeekContent() {
        prepareWeekPickerData()
        val isDataEmpty = weekPickerDataList.isEmpty()
        if (isDataEmpty) {
            // Clearing the cache makes the next opening fetch programs again instead of reusing
            // data that produced no weeks.
            GlobalProgram.setAllTrainerPrograms(null)
            dismissAllowingStateLoss()
            return
        } else {
            var currentSelectedIndex = 0
            val weekPickerData = Array(weekPickerDataList.size) { "" }
            for ((index, value) in weekPickerDataList.withIndex()) {
                // Each row is the group name, then on a second line the localized week label
                // followed by the week number.
                weekPickerData[index] =
                    "${value.head}\n${getString(R.string.week)} ${value.week}"
                // A later match overwrites an earlier one. If nothing matches, the first row stays
                // preselected.
                if (isWeekSelectionSameWithCurrentWeek(value))
                    currentSelectedIndex = index
            }
            setPickerData(weekPickerData, currentSelectedIndex)
        }

        setCompleteListener(object : SelectionListener {
            override fun onItemSelect() {
                NewRelicHelper.addTimer(
                    "AccountProgram",
                    NewRelicHelper.NewRelicTimer(true, "account_confirm_week")
                )
                // A position outside the list, such as a negative one, only closes the sheet.
                if (selectedPosition >= 0 && selectedPosition < weekPickerDataList.size) {
                    var selectWeek = weekPickerDataList[selectedPosition]
                    if (weekPickerListener?.getIgnoreIfSameWeekSelected() == false || !isWeekSelectionSameWithCurrentWeek(
                            selectWeek
                        )
                    ) {
                        updateProgramWeek(selectWeek)
                    } else {
                        dismissAllowingStateLoss() // same week selected, nothing to update
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        })
        // Logged with a null message each time the content is built, including after a fetch.
        NewRelicHelper.logAccountProgramEvent("AccountProgram", null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WeekPickerListener) {
            weekPickerListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet stays open after a pick so it remains visible while the update request runs.
        // The request callbacks dismiss it.
        setDismissOnItemSelect(false)
        setTitle(getString(R.string.select_your_week))
        loadWeekData()
    }
}
