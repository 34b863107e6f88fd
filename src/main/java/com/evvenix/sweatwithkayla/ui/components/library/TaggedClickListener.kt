/*
 * Routes view clicks to one of many screens by a numeric kind: each TaggedClickListener holds a
 * target object and a kind, and onClick casts the target to the type that kind expects and calls
 * its handler. One class thus stands in for many small listener classes, with the pairing of kind
 * and target fixed when the listener is built. Most kinds forward to a method on the target or to
 * a static helper that takes it, while a few do their work inline.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.components.navigation.ProfileButton
import com.evvenix.sweatwithkayla.utils.Tooltip
import com.evvenix.sweatwithkayla.video.ui.SweatVideoPlayerFragment
import com.evvenix.sweatwithkayla.workout.GlossaryInstructionsFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.longform.LongFormActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.AvailableEquipmentFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.SubstitutionSurveyFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.WeightLoggingFragment
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.WeightLoggingPopup
import com.evvenix.sweatwithkayla.workout.assessments.AssessmentResultsActivity
import com.evvenix.sweatwithkayla.workout.assessments.onerm.OneRmManualInputRow
import com.evvenix.sweatwithkayla.workout.cardio.CardioActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.music.MusicPopupActivity

import zendesk.classic.messaging.MessagingActivity

/** Shared click listener; [kind] selects which handler runs on [target]. */
class TaggedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The as casts throw ClassCastException if target is not the type its kind expects, so callers
     * must pair each kind with the matching object.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as TabBarActivity).onNavigationClicked()
            1 -> {
                val vh = target as TableCellsActivity.CheckBoxViewHolder
                // Inverts the current checkbox state, so a click wherever this listener is
                // attached toggles the box; CompoundButton notifies its own checked-change
                // listener when the state changes.
                vh.binding.checkBox.isChecked = !vh.binding.checkBox.isChecked
            }
            2 -> (target as TabsActivity).onNavigationClicked()
            3 -> (target as TagsAndBadgesActivity).onNavigationClicked()
            4 -> (target as TextFieldsActivity).onNavigationClicked()
            5 -> (target as NavigationBar).onBackClicked()
            6 -> ProfileButton.onProfileButtonClick(target as ProfileButton)
            7 -> Tooltip.onTooltipClick(target as Tooltip)
            8 -> SweatVideoPlayerFragment.onVideoClick(target as SweatVideoPlayerFragment)
            9 -> GlossaryInstructionsFragment.onInstructionsClick(target as GlossaryInstructionsFragment)
            10 -> LongFormActiveWorkoutActivity.IntraWorkout.onIntraWorkoutClick(target as LongFormActiveWorkoutActivity.IntraWorkout)
            11 -> {
                val f = target as AvailableEquipmentFragment
                // With no changed equipment the flow goes straight on; otherwise the user is asked
                // to confirm first, through a dialog tagged confirm_equipment_update in the child
                // fragment manager.
                if (f.viewModel.changedEquipment().isEmpty()) {
                    f.viewModel.proceed()
                } else {
                    DialogModal.show(f.getChildFragmentManager(), f.getString(R.string.es_update_equipment_profile_title), f.getString(R.string.es_update_equipment_profile_text), f.getString(R.string.yes), f.getString(R.string.no), "confirm_equipment_update")
                }
            }
            12 -> (target as RecommendationsFragment).onActionClicked()
            13 -> (target as SubstitutionSurveyFragment).onSurveyActionClicked()
            14 -> {
                var p: WeightLoggingPopup? = null
                val parent = (target as WeightLoggingFragment).getParentFragment()
                // Only a WeightLoggingPopup parent is dismissed; a null or other parent leaves p
                // null, so the click does nothing.
                if (parent is WeightLoggingPopup) {
                    p = parent
                }
                p?.dismiss()
            }
            15 -> OneRmManualInputRow.onInputRowClick(target as OneRmManualInputRow)
            16 -> HealthConnectEducateActivity.start(target as CardioActiveWorkoutActivity, "cardio_active_workout")
            17 -> (target as MusicPopupActivity).onNavigationClicked()
            // Kind 28 has its own branch, while 18 to 27, negative kinds and any larger values all
            // fall to else.
            28 -> (target as AssessmentResultsActivity).onNavigationClicked()
            else -> {
                // Opens the system app-details settings screen for this package
                val context: Context = target as MessagingActivity
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Uri.fromParts gives a URI of the form package:<packageName> with no fragment,
                // which is how the settings action is told which app to show.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }
}
