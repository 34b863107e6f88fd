/*
 * Handles taps in the workout settings fragment by action id. Info shows an information popup
 * built from the fragment's arguments, support opens the support screen, and any other id opens
 * the Health Connect education screen.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.evvenix.sweatwithkayla.SupportActivity
import com.evvenix.sweatwithkayla.dashboard.dialog.InformationPopup
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity

import org.parceler.Parcels
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsFragment

class WorkoutSettingsClickListener(
        private val actionId: Int,
        private val fragment: WorkoutSettingsFragment
) : View.OnClickListener {

    companion object {
        const val ACTION_INFO = 0
        const val ACTION_SUPPORT = 1
    }

    override fun onClick(v: View) {
        when (actionId) {
            ACTION_INFO -> {
                if (fragment.arguments != null) {
                    // The popup content is a Parceler-wrapped object stored under the key
                    // category. If the arguments are missing or the unwrap yields null, nothing is
                    // shown.
                    val information: InformationPopup.Information? = Parcels.unwrap(fragment.arguments?.getParcelable<Parcelable>("category"))
                    if (information != null) {
                        InformationPopup.show(fragment.childFragmentManager, information)
                    }
                }
            }
            ACTION_SUPPORT -> {
                fragment.startActivity(Intent(fragment.activity, SupportActivity::class.java))
            }
            else -> {
                // The source passed on is the connecting_google_fit_from argument, or an empty
                // string when the arguments or that key are missing.
                HealthConnectEducateActivity.start(
                        fragment.activity,
                        fragment.arguments?.getString("connecting_google_fit_from", "") ?: ""
                )
            }
        }
    }

}
