package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.ui.components.library.TaggedClickListener
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.workout.GlossaryCard
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper

/**
 * Last step of an exercise substitution: the substitutes the server suggests. Picking one and
 * confirming it (and, for an exercise that comes back later in the workout, whether to replace
 * it everywhere) swaps it into the running session.
 */
class RecommendationsFragment : Fragment() {

    val exerciseSubstituteShareViewModel: ExerciseSubstituteShareViewModel by activityViewModels()
    val recommendationsViewModel: RecommendationsViewModel by activityViewModels { RecommendationsViewModelFactory() }
    private val surveyViewModel: SurveyAndEquipmentShareViewModel by viewModels({ requireParentFragment() })
    private val equipmentViewModel: EquipmentSelectionShareViewModel by viewModels({ requireParentFragment() }) {
        EquipmentSelectionShareViewModelFactory(requireArguments().getLong(ARG_EXERCISE_ID))
    }

    private lateinit var listView: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var confirmButton: Button
    private val adapter = RecommendationExerciseAdapter(this)
    private var selected: RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        progress = ProgressBar(context)
        root.addView(progress)
        listView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RecommendationsFragment.adapter
        }
        root.addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        confirmButton = Button(context).apply {
            setText(R.string.confirm)
            isEnabled = false
            setOnClickListener(TaggedClickListener(this@RecommendationsFragment, 12))
        }
        root.addView(confirmButton)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exerciseSubstituteShareViewModel.substituteState.observe(viewLifecycleOwner) {
            if (it == ExerciseSubstituteShareViewModel.ExerciseSubstituteState.CONFIRMED) handleSubstituteState()
        }
        exerciseSubstituteShareViewModel.replaceOptionSelection.observe(viewLifecycleOwner) {
            onReplaceOptionSelection(this, it)
        }
        // The tag of a suggested exercise's glossary picks that exercise.
        recommendationsViewModel.confirmExercise.observe(viewLifecycleOwner) {
            if (it != null) {
                onExerciseSelected(this, it)
                onActionClicked()
            }
        }
        handleEquipmentSelection()
    }

    /**
     * Asks the server for substitutes fitting the equipment and reason chosen in the earlier steps.
     */
    fun handleEquipmentSelection() {
        val args = requireArguments()
        progress.visibility = View.VISIBLE
        recommendationsViewModel.loadExerciseRecommendations(
            args.getLong(ARG_ACTIVITY_ID),
            args.getLong(ARG_EXERCISE_ID),
            equipmentViewModel.availableEquipment(),
            surveyViewModel.surveyResult.value?.reason
        ).observe(viewLifecycleOwner) { result ->
            progress.visibility = View.GONE
            if (result is SweatResult.Success) {
                adapter.items = result.data
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Confirms the substitute picked: an exercise that repeats later first asks whether to
     * replace it everywhere.
     */
    fun onActionClicked() {
        val item = selected ?: return
        exerciseSubstituteShareViewModel.substituteState.value = ExerciseSubstituteShareViewModel.ExerciseSubstituteState.SELECTED
        if (occurrences().size > 1) {
            ReplaceOptionPrompt.show(childFragmentManager)
        } else {
            SubstituteConfirmationPrompt.show(childFragmentManager)
        }
        selected = item
    }

    /**
     * The activity sessions of the running workout that hold the exercise being substituted.
     */
    private fun occurrences(): List<Pair<WorkoutSectionSession, Int>> {
        val args = requireArguments()
        val exerciseId = args.getLong(ARG_EXERCISE_ID)
        val session = GlobalWorkout.getNewActiveWorkoutSession() ?: return emptyList()
        val result = ArrayList<Pair<WorkoutSectionSession, Int>>()
        session.runningPhases?.forEach { phase ->
            phase.sections.forEach { section ->
                section.activitySessions?.forEachIndexed { index, activitySession ->
                    if (activitySession.exerciseId == exerciseId) result.add(Pair(section, index))
                }
            }
        }
        return result
    }

    /**
     * Swaps the confirmed substitute into the session: into the activity the user is on, or into
     * every occurrence of the exercise.
     */
    fun handleSubstituteState() {
        val item = selected ?: return
        val args = requireArguments()
        val session = GlobalWorkout.getNewActiveWorkoutSession() ?: return
        val replaceAll = exerciseSubstituteShareViewModel.replaceOptionSelection.value?.replaceOption !=
            ExerciseSubstituteShareViewModel.ReplaceOption.REPLACE_ONE
        val targets = if (replaceAll) occurrences() else {
            val section = WorkoutSessionHelper.findSectionSession(session.runningPhases, args.getLong(ARG_SECTION_ID))
            val index = section?.activitySessions?.indexOfFirst {
                it.id == args.getLong(ARG_ACTIVITY_ID) && it.exerciseId == args.getLong(ARG_EXERCISE_ID)
            } ?: -1
            if (section != null && index >= 0) listOf(Pair(section, index)) else emptyList()
        }
        targets.forEach { (section, index) ->
            val activitySession = section.activitySessions[index]
            WorkoutSectionSession.substituteExercise(activitySession, item.exercise)
            if (replaceAll) WorkoutSessionHelper.saveSubstitutedExercise(activitySession.id, item.exercise)
        }
        session.markExerciseSubstituted()
        GlobalWorkout.saveNewActiveWorkoutSession(session)
        exerciseSubstituteShareViewModel.substituteState.value = ExerciseSubstituteShareViewModel.ExerciseSubstituteState.COMPLETED
    }

    /**
     * Adapter rows: titles, exercises and the no-results row.
     */
    class RecommendationExerciseAdapter(val fragment: RecommendationsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<RecommendationsViewModel.ExerciseRecommendationItem> = emptyList()
        var selectedExerciseId: Long = -1

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                setPadding(48, 24, 48, 24)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            text.setOnClickListener(null)
            text.setOnLongClickListener(null)
            text.isSelected = false
            when (val item = items[position]) {
                is RecommendationsViewModel.ExerciseRecommendationItem.TitleItem -> {
                    text.setText(item.title)
                    text.setTypeface(null, Typeface.BOLD)
                }
                is RecommendationsViewModel.ExerciseRecommendationItem.TitleSmallItem -> {
                    text.setText(item.text)
                    text.setTypeface(null, Typeface.BOLD)
                }
                is RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem -> {
                    text.text = item.exercise.name
                    text.setTypeface(null, if (item.exercise.id == selectedExerciseId) Typeface.BOLD_ITALIC else Typeface.NORMAL)
                    text.setOnClickListener(RecommendationAdapterClickListener(this, item, 0))
                    text.setOnLongClickListener {
                        onDetailsClicked(this, item)
                        true
                    }
                }
                is RecommendationsViewModel.ExerciseRecommendationItem.NoResultsItem -> {
                    text.setText(R.string.substitution_no_results)
                    text.setTypeface(null, Typeface.NORMAL)
                }
            }
        }

        companion object {
            @JvmStatic
            fun onExerciseClicked(adapter: RecommendationExerciseAdapter, item: RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem) {
                adapter.selectedExerciseId = item.exercise.id
                adapter.notifyDataSetChanged()
                onExerciseSelected(adapter.fragment, item)
            }

            @JvmStatic
            fun onDetailsClicked(adapter: RecommendationExerciseAdapter, item: RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem) {
                onExerciseDetailsRequested(adapter.fragment, item)
            }
        }
    }

    companion object {
        const val ARG_SECTION_ID = "section_id"
        const val ARG_ACTIVITY_ID = "activity_id"
        const val ARG_EXERCISE_ID = "exercise_id"

        fun newInstance(sectionId: Long, activityId: Long, exerciseId: Long) = RecommendationsFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SECTION_ID, sectionId)
                putLong(ARG_ACTIVITY_ID, activityId)
                putLong(ARG_EXERCISE_ID, exerciseId)
            }
        }

        @JvmStatic
        fun onExerciseSelected(fragment: RecommendationsFragment, item: RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem) {
            fragment.selected = item
            GlobalWorkout.setRecommendedExercise(item.exercise)
            fragment.confirmButton.isEnabled = true
        }

        /**
         * Opens the glossary of a suggested exercise; its tag there picks it.
         */
        @JvmStatic
        fun onExerciseDetailsRequested(fragment: RecommendationsFragment, item: RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem) {
            GlobalWorkout.setRecommendedExercise(item.exercise)
            GlossaryCard.popUpForRecommendation(
                fragment.childFragmentManager,
                fragment.resources.getColor(R.color.sweat_pink),
                item.location,
                "exercise_substitution",
                fragment.requireArguments().getLong(ARG_ACTIVITY_ID),
                false
            )
        }

        /**
         * With the replace option chosen, the substitute still needs confirming.
         */
        @JvmStatic
        fun onReplaceOptionSelection(fragment: RecommendationsFragment, selection: ExerciseSubstituteShareViewModel.ReplaceOptionSelection?) {
            if (selection?.state == ExerciseSubstituteShareViewModel.ReplaceOptionSelectionState.SELECTED &&
                fragment.exerciseSubstituteShareViewModel.substituteState.value == ExerciseSubstituteShareViewModel.ExerciseSubstituteState.SELECTED
            ) {
                SubstituteConfirmationPrompt.show(fragment.childFragmentManager)
            }
        }
    }
}
