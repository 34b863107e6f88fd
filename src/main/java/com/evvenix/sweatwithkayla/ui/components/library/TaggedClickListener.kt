package com.evvenix.sweatwithkayla.ui.components.library

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.facebook.login.DeviceAuthDialog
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

import dialogs.CancellableDialog

import playerui.ChoiceDialog
import playerui.ControlsAnimationManager
import playerui.SettingViewHolder
import playerui.TrackOptionAdapter

import zendesk.classic.messaging.MessagingActivity

/** Shared click listener; [kind] selects which handler runs on [target]. */
class TaggedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * kind and target must be passed as a matching pair: a mismatch is not detected when the
     * listener is built and only fails as a ClassCastException on the first click. Any kind not
     * listed below, including a negative one, falls to the final branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as TabBarActivity).onNavigationClicked()
            1 -> {
                val vh = target as TableCellsActivity.CheckBoxViewHolder
                // Flips the current state rather than setting a fixed value, so each tap on the
                // cell toggles the checkbox.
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
                // With no equipment changes there is nothing to confirm, so the flow continues at
                // once. Otherwise the user is asked first, through a dialog shown under the tag
                // "confirm_equipment_update".
                if (f.viewModel.changedEquipment().isEmpty()) {
                    f.viewModel.proceed()
                } else {
                    DialogModal.show(f.getChildFragmentManager(), f.getString(R.string.es_update_equipment_profile_title), f.getString(R.string.es_update_equipment_profile_text), f.getString(R.string.yes), f.getString(R.string.no), "confirm_equipment_update")
                }
            }
            12 -> (target as RecommendationsFragment).onActionClicked()
            13 -> (target as SubstitutionSurveyFragment).onSurveyActionClicked()
            14 -> {
                // Acts only when the fragment is hosted inside a WeightLoggingPopup. With any
                // other parent, or none, the click does nothing.
                var p: WeightLoggingPopup? = null
                val parent = (target as WeightLoggingFragment).getParentFragment()
                if (parent is WeightLoggingPopup) {
                    p = parent
                }
                p?.n(false, false)
            }
            15 -> OneRmManualInputRow.onInputRowClick(target as OneRmManualInputRow)
            16 -> HealthConnectEducateActivity.start(target as CardioActiveWorkoutActivity, "cardio_active_workout")
            17 -> (target as MusicPopupActivity).onNavigationClicked()
            18 -> (target as DeviceAuthDialog).D()
            19 -> DefaultInAppMessageViewWrapper.s(target as DefaultInAppMessageViewWrapper, view)
            20 -> DefaultInAppMessageModalViewFactory.b(target as DefaultInAppMessageModalViewFactory, view)
            21 -> InAppMessageModalView.i(target as InAppMessageModalView, view)
            22 -> (target as CancellableDialog).cancel()
            23 -> {
                val choiceDialog = target as ChoiceDialog
                choiceDialog.updateToggled(!choiceDialog.isToggled)
            }
            24 -> {
                val f = (target as TrackOptionAdapter).dialog
                f.player?.let { player ->
                    if (player.isCommandAvailable(29)) {
                        player.setSelectionParameters(player.getSelectionParameters().buildUpon().clearOverridesOfType(1).setTypeDisabled(1, false).build())
                        // Keeps the settings row at index 1 in step with the cleared overrides by
                        // showing the automatic-selection label.
                        f.settingsAdapter.summaries[1] = f.getResources().getString(R.string.exo_track_selection_auto)
                        f.popup.dismiss()
                    }
                }
            }
            25 -> {
                val vh = target as SettingViewHolder
                val f = vh.dialog
                val anchor = f.anchorView
                // Position 0 opens the options list and 1 opens the track list; any other
                // position, including an unbound holder, just dismisses the popup. Both lists
                // require anchorView to be set and throw if it is null.
                when (vh.getBindingAdapterPosition()) {
                    0 -> {
                        val holder = f.optionsAdapter
                        anchor!!
                        f.showOptions(holder, anchor)
                    }
                    1 -> {
                        val option = f.trackAdapter
                        anchor!!
                        f.showOptions(option, anchor)
                    }
                    else -> f.popup.dismiss()
                }
            }
            26 -> {
                val f = (target as TrackOptionAdapter).dialog
                f.player?.let { player ->
                    if (player.isCommandAvailable(29)) {
                        player.setSelectionParameters(player.getSelectionParameters().buildUpon().clearOverridesOfType(3).resetTextRoles().setPreferredTextLanguage(null).resetTextFlags().build())
                        f.popup.dismiss()
                    }
                }
            }
            27 -> {
                val v = target as ControlsAnimationManager
                // Runs on every click, whatever the view. Only the two overflow ids also start an
                // animation.
                v.resetAutoHide()
                if (view.getId() == R.id.exo_overflow_show) {
                    v.showOverflowAnimator.start()
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    v.hideOverflowAnimator.start()
                }
            }
            28 -> (target as AssessmentResultsActivity).onNavigationClicked()
            else -> {
                // Opens the system app-details settings screen for this package
                val context: Context = target as MessagingActivity
                // Builds a URI of the form "package:<packageName>" so the settings screen opens on
                // this app's own entry.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
    }
}
