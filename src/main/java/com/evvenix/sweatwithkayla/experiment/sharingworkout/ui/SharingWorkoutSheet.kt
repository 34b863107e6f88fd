package com.evvenix.sweatwithkayla.experiment.sharingworkout.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of the sharing-workouts experiment: shares a link to the workout being viewed, with
 * the sharing user as referrer, through the system share sheet.
 */
class SharingWorkoutSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val workout = GlobalWorkout.getNewActiveWorkout()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = workout?.name ?: ""
                gravity = Gravity.CENTER
            })
            addView(Button(context).apply {
                setText(R.string.share)
                isEnabled = workout != null
                setOnClickListener { shareWorkout() }
            })
        }
    }

    private fun shareWorkout() {
        val workout = GlobalWorkout.getNewActiveWorkout() ?: return
        val link = Uri.Builder()
            .scheme("https")
            .authority(WORKOUT_LINK_HOST)
            .path("/workout")
            .appendQueryParameter("id", workout.id.toString())
            .appendQueryParameter("program_id", (workout.program?.id ?: 0L).toString())
            .appendQueryParameter("referrer_id", (GlobalUser.getUser()?.id ?: 0L).toString())
            .build()
        EventLogger.log(
            AppEvent.Builder("SWTAppEventNameSWShareWorkout")
                .addField("SWKAppEventParameterWorkoutId", workout.id)
                .build()
        )
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, workout.name)
            .putExtra(Intent.EXTRA_TEXT, "${workout.name} $link")
        startActivity(Intent.createChooser(share, getString(R.string.share)))
        dismiss()
    }

    companion object {
        private const val TAG = "SharingWorkoutSheet"
        private const val WORKOUT_LINK_HOST = "app.fitness.example"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            SharingWorkoutSheet().show(fragmentManager, TAG)
        }
    }
}
