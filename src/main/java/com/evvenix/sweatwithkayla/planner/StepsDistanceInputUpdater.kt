/*
 * Writes a fetched distance (kind 0) or step count (any other kind) into the input sheet's text
 * field, only for successful results and only while the sheet's state is not saved.
 */
package com.evvenix.sweatwithkayla.planner

import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult

import kotlin.math.min

class StepsDistanceInputUpdater(val sheet: StepsDistanceInputBottomSheet, val kind: Int) :
    (PlannerResult<*>) -> Unit {

    override fun invoke(result: PlannerResult<*>) {
        when (kind) {
            0 -> {
                if (!sheet.isStateSaved) {
                    val successResult = if (result.isSuccess()) result else null
                    if (successResult != null && successResult.data as Float? != null) {
                        // Metres become kilometres, then miles for non-metric users, capped at
                        // 999.99 and shown with two decimals in the default locale: 5000 m gives
                        // 5.00, or 3.11 in miles.
                        var distanceCount = (result.data as Number).toFloat() / 1000
                        val dataInput = sheet.binding().dataInput
                        if (!sheet.usesMetric()) {
                            // Kilometres to miles
                            distanceCount *= 0.621371f
                        }
                        dataInput.setText(String.format("%.2f", min(999.99f, distanceCount)))
                    }
                }
            }
            else -> {
                if (!sheet.isStateSaved) {
                    val successResult = if (result.isSuccess()) result else null
                    if (successResult != null && successResult.data as Int? != null) {
                        // Steps are capped at 99999, so 123456 shows as 99999.
                        sheet.binding().dataInput.setText((result.data as Number).toInt().coerceAtMost(
                            99999).toString())
                    }
                }

            }
        }
    }
}
