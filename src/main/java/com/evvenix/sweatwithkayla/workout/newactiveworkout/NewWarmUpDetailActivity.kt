/*
 * Shows warm-up details for the global active workout session, or sends the user back to the
 * dashboard when the session, its workout or its warm-up is missing. onCreate builds a list of
 * overview items from the warm-up phase and binds it to a RecyclerView with a tinted start button.
 * Exercise taps from the adapter go through an anonymous GlossaryPresenter that forwards to
 * showGlossary, which logs a viewed-exercise event and pops up glossary cards. The accent color
 * comes from the EXTRA_COLOR extra that launch sets.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.dashboard.widget.SweatToolBar
import com.evvenix.sweatwithkayla.databinding.NewActivityWarmUpDetailBinding
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.FloatingButtonHelper
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.utils.StateListCreator
import com.evvenix.sweatwithkayla.workout.GlossaryCard

class NewWarmUpDetailActivity : SweatActivity(), GlossaryPresenter {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The later non-null assertions on warmup and workout depend on this check; if any of the
    // three is null, the else branch runs instead.
    if (GlobalWorkout.getNewActiveWorkoutSession() != null && GlobalWorkout.getNewActiveWorkoutSession().workout != null && GlobalWorkout.getNewActiveWorkoutSession().warmup != null) {
      // Without the extra, the color falls back to sweat_pink. The same color tints both the
      // toolbar back button and the start button.
      val color = intent.getIntExtra(EXTRA_COLOR, ContextCompat.getColor(this, R.color.sweat_pink))
      val binding = setUpSweatToolbarAndContentView(R.layout.new_activity_warm_up_detail, color)
      val warmUp = GlobalWorkout.getNewActiveWorkoutSession().warmup!!
      val phase = warmUp.phase
      val warmUpType = WorkoutPhase.WarmUp.determineType(phase)

      // Any other type gives an empty label, which is still passed to the section item.
      val typeString: String = when (warmUpType) {
        WorkoutPhase.WarmUp.Type.CARDIO -> getString(R.string.cardio)
        WorkoutPhase.WarmUp.Type.MOVEMENT -> getString(R.string.movement_only)
        WorkoutPhase.WarmUp.Type.CARDIO_AND_MOVEMENT -> getString(R.string.cardio_movement)
        else -> ""
      }
      val items: ArrayList<OverviewAdapter.OverviewItem> = ArrayList()
      // The equipment item is always added, so the list has at least one row even when the phase
      // has no sections.
      items.add(OverviewAdapter.OverviewEquipmentItem(phase.equipment, null))
      // Only the first section is shown. For example, a phase with three sections yields three
      // rows: equipment, a header with phase.exerciseCount, and section 0.
      if (phase.sections.isNotEmpty()) {
        items.add(OverviewAdapter.OverviewSectionHeaderItem(phase.exerciseCount))
        val section = phase.sections[0]
        items.add(OverviewAdapter.OverviewSectionItem(phase, section, typeString))
      }
      // The adapter's callback takes nullable arguments, but the activity's own showGlossary takes
      // non-null ones, so the call is forwarded only when both are present.
      val adapter = OverviewAdapter(object : GlossaryPresenter {
        override fun showGlossary(exercise: Exercise?, workoutSection: WorkoutSection?) {
          if (exercise != null && workoutSection != null) {
            this@NewWarmUpDetailActivity.showGlossary(exercise, workoutSection)
          }
        }
      }, this, items)
      // Whether preview is enabled is decided by the session workout's trainer.
      adapter.setWorkoutPreviewEnabled(GlobalWorkout.isWorkoutPreviewEnabled(GlobalWorkout.getNewActiveWorkoutSession().workout!!.trainer))
      binding.listener = this
      binding.exerciseList.layoutManager = LinearLayoutManager(this)
      binding.exerciseList.adapter = adapter
      binding.startButton.background = StateListCreator.createButtonBackground(color, resources.getDimension(R.dimen.dimen_5dp))
      FloatingButtonHelper.makeLastItemInRecyclerViewAboveFloatingButton(binding.startButton, binding.exerciseList)
    } else {
      restartToDashboard()
      // Finishing closes this screen, so it does not stay on the stack behind the dashboard.
      finish()
    }
  }

  /**
   * Builds a toolbar with a bold centered title and a back button that calls onBackPressed, tints
   * that button, then sets the content view under the toolbar.
   */
  private fun setUpSweatToolbarAndContentView(@LayoutRes contentViewResId: Int, @ColorInt color: Int): NewActivityWarmUpDetailBinding {
    val toolbarTitle = SweatTextView(this).apply {
      setTypeface(FontUtils.getMontSerratBold(this@NewWarmUpDetailActivity))
      setTextColor(ContextCompat.getColor(this@NewWarmUpDetailActivity, R.color.sweat_black))
      setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.white_toolbar_title_size));
      setText(R.string.warm_up)
    }
    val sweatToolbar = SweatToolBar.Builder(this)
      .addViewByPosition(toolbarTitle, SweatToolBar.Position.CENTER, false)
      .backButton(object : View.OnClickListener {
        override fun onClick(view: View) {
          onBackPressed()
        }
      })
      .build()
    // The back button may be null, hence the safe call.
    sweatToolbar.backButton?.setColorFilter(color)
    // The cast holds only for new_activity_warm_up_detail; any other layout id would fail here
    // with a ClassCastException.
    return setContentViewWithToolbarDatabinding(contentViewResId, sweatToolbar) as NewActivityWarmUpDetailBinding
  }

  override fun showGlossary(exercise: Exercise, workoutSection: WorkoutSection) {
    // While the activity is not shown, nothing is logged and no card pops up.
    if (!isShown) {
      return
    }
    // The event fields come from the global workout and user, not from the tapped section.
    val workout = GlobalWorkout.getNewActiveWorkout()
    val appEvent = AppEvent.Builder("SWKAppEventNameViewedExercise")
      .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
      .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
      .addField("SWKAppEventParameterName", workout.getName())
      .addField("SWKAppEventParameterExerciseName", exercise.name)
      .addField("SWKAppEventParameterWeek", GlobalUser.getUser().week)
      .addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))
      .addField("SWKAppScreenParameterType", this.javaClass.simpleName)
      .build()
    EventLogger.log(appEvent)

    val glossaryList: ArrayList<GlossaryCard.Glossary> = ArrayList()
    Exercise.getGlossaryListFromExercise(this, glossaryList, exercise)
    // This stays null when there is no alternative exercise, and popUp receives that null.
    var alternativeGlossaryList: ArrayList<GlossaryCard.Glossary>? = null
    if (exercise.hasAlternativeExercise()) {
      alternativeGlossaryList = ArrayList()
      Exercise.getGlossaryListFromExercise(this, alternativeGlossaryList, exercise.alternativeExercise)
    }
    // The card's color is taken from the tapped section, not from the activity's accent color.
    GlossaryCard.popUp(supportFragmentManager, WorkoutSessionHelper.getSectionColor(workoutSection), glossaryList, alternativeGlossaryList)
  }
  fun startWorkout() {
    NewActiveWorkoutActivity.startWorkout(this)
  }

  override fun isDeeplinkHandler() = true

  companion object {
    const val EXTRA_COLOR = "extra_color"
    @JvmStatic
    fun launch(context: Context,
               @ColorInt color: Int) {
      val intent = Intent(context, NewWarmUpDetailActivity::class.java)
          .putExtra(EXTRA_COLOR, color)
      context.startActivity(intent)
    }
  }
}
