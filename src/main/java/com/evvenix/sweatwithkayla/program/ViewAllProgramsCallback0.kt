/*
 * Handles the no-argument actions of ViewAllProgramsActivity, with the constructor's kind choosing
 * one branch of the single invoke. Depending on kind, invoke builds the activity's view-model
 * factory, opens the filter popup or the sort bottom sheet, reads the launch source from the
 * intent, or logs a filter cancellation. Each branch reads the activity's supportFragmentManager,
 * viewModel, source or intent when it runs. Each Segment event is sent only when
 * SegmentEvents.sanitizeSource returns a non-null value.
 */
package com.evvenix.sweatwithkayla.program

import android.os.Bundle

import kotlinx.serialization.json.buildJsonObject

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.analytics.SegmentHelper
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet

import kotlinx.serialization.json.put

/**
 * Dispatches the no-argument callbacks of [ViewAllProgramsActivity], selected by [kind].
 */
class ViewAllProgramsCallback0(activity: ViewAllProgramsActivity, val kind: Int) :
    () -> Any? {
    val activity: ViewAllProgramsActivity = activity
    override fun invoke(): Any? {
        // Kind 0 returns a value and kind 2 returns a String or null. The branches that only act
        // return Unit, so a caller must know which kind it built before using the result.
        when (kind) {
            0 -> {
                // The factory wraps the activity it was given, so it is tied to that activity.
                return ViewAllProgramsViewModelFactory(activity)
            }
            1 -> {
                run {
                    val supportFragmentManager =
                        activity.supportFragmentManager
                    // The list is put into the Bundle with putSerializable, so the value
                    // getFilterCheck returns must be Serializable.
                    val list = activity.viewModel.getFilterCheck()
                    // The popup reads the current selections from its arguments
                    val popup = FilterProgramsPopup()
                    val bundle = Bundle()
                    bundle.putSerializable("current_filter_selections", list)
                    popup.arguments = bundle
                    // The fragment is registered under this tag, so other code can find it with
                    // findFragmentByTag.
                    popup.show(supportFragmentManager, "filter_programs_tag")
                    // A null sanitized source skips the tap event, but the popup is still shown.
                    val source = SegmentEvents.sanitizeSource(activity.source)
                    if (source != null) {
                        SegmentHelper.track(
                            "Program Library Filter Tapped",
                            buildJsonObject { put(
                                    "source",
                                    source
                                ) }
                        )
                    }
                }
                return Unit
            }
            2 -> {
                // getStringExtra gives null when the launching intent carried no "source" extra.
                return activity.intent.getStringExtra("source")
            }
            3 -> {
                // The same source check as the filter tap: with no usable source, nothing is
                // logged.
                val source = SegmentEvents.sanitizeSource(activity.source)
                if (source != null) {
                    SegmentHelper.track(
                        "Program Library Filter Cancelled",
                        buildJsonObject { put(
                                "source",
                                source
                            ) }
                    )
                }
                return Unit
            }
            else -> {
                // Any kind outside 0..3 ends up here and opens the sort sheet.
                // The labels are listed in the order DEFAULT, A_TO_Z, TRAINER. sortPopupCallback
                // receives this same list, so the order must stay in step with it.
                val labelArray = arrayOfNulls<String>(3)
                labelArray[0] =
                    activity.viewModel.getSortLabel(activity, ViewAllProgramsActivity.SortOption.DEFAULT)
                labelArray[1] = activity.viewModel.getSortLabel(activity, ViewAllProgramsActivity.SortOption.A_TO_Z)
                labelArray[2] =
                    activity.viewModel.getSortLabel(activity, ViewAllProgramsActivity.SortOption.TRAINER)
                // Because arrayOfNulls builds the array, the resulting list holds String?
                // elements, and any label that getSortLabel returns as null stays in it.
                val labels = arrayListOf(
                    *labelArray
                )
                val supportFragmentManager =
                    activity.supportFragmentManager
                val title = activity.getString(R.string.sort_by)
                val applyText = activity.getString(R.string.apply)
                // The third, sixth and seventh arguments are passed as null, and only title,
                // button text, callback and tag are filled in.
                ListViewRadioBoxBottomSheet.show(
                    supportFragmentManager,
                    title,
                    null,
                    applyText,
                    sortPopupCallback(
                        labels,
                        activity
                    ),
                    null,
                    null,
                    "sort_popup"
                )
                // The sort tap is tracked after the sheet is shown and only when the sanitized
                // source is non-null.
                val source = SegmentEvents.sanitizeSource(activity.source)
                if (source != null) {
                    SegmentHelper.track(
                        "Program Library Sort Tapped",
                        buildJsonObject { put(
                                "source",
                                source
                            ) }
                    )
                }
                return Unit
            }
        }
    }
}
