/*
 * Builds an https workout link from the given identifiers and passes it to
 * DeepLinksHelper.setDeepLink. Nothing is built or set when the workout id is null or empty.
 */
package com.evvenix.sweatwithkayla.experiment.sharingworkout

import android.net.Uri
import com.evvenix.sweatwithkayla.utils.DeepLinksHelper

fun deeplinkToWorkout(
    workoutId: String?,
    categoryCode: String?,
    programId: String,
    dashboardItem: String?
) {
    if (workoutId.isNullOrEmpty()) {
        return
    }
    // A null category or dashboard item becomes an empty query value, so the link always has all
    // four parameters, for example id=42&category=&program_id=7&dashboard_item=.
    val uri = Uri.Builder()
        .scheme("https")
        .authority("app.fitness.example")
        .path("/workout")
        .appendQueryParameter("id", workoutId)
        .appendQueryParameter("category", categoryCode ?: "")
        .appendQueryParameter("program_id", programId)
        .appendQueryParameter("dashboard_item", dashboardItem ?: "")
        .build()
    DeepLinksHelper.setDeepLink(uri)
}
