/*
 * A RecyclerView adapter that lists the activities of one workout section and draws each row as a
 * cardio timer, a rest timer or an exercise thumbnail. setExerciseList swaps in the list and
 * section and redraws every row. onBindViewHolder passes the shared section and one activity to
 * the holder, which reads the section color, picks a layout by activity type, shows only that
 * type's container and fills in the name and detail text. Rows other than rest rows open the
 * glossary through the presenter when tapped.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper
import com.evvenix.sweatwithkayla.databinding.NewSectionExerciseItemBinding
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Cardio
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutRest
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.utils.Images
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat

class NewOverviewSectionExerciseAdapter(
    private val glossaryPresenter: GlossaryPresenter
) : RecyclerView.Adapter<NewOverviewSectionExerciseAdapter.SectionExerciseHolder>() {

    /**
     * Shared by every row. While it is null, bind does nothing, so a recycled row keeps whatever
     * it showed before.
     */
    private var section: WorkoutSection? = null
    private var exercises: ArrayList<WorkoutActivity> = ArrayList()

    /**
     * The list and section are replaced together and every row is redrawn, because the section
     * color is used by all items.
     */
    fun setExerciseList(exercises: ArrayList<WorkoutActivity>, section: WorkoutSection?) {
        this.exercises = exercises
        this.section = section
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionExerciseHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = NewSectionExerciseItemBinding.inflate(layoutInflater, parent, false)
        return SectionExerciseHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionExerciseHolder, position: Int) {
        val exercise = exercises[position]
        holder.bind(section, exercise)
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    inner class SectionExerciseHolder(private val binding: NewSectionExerciseItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set at the start of each bind, before the type-specific bind method runs, because the
         * timers and the play icon are tinted with it.
         */
        var color: Int = 0

        fun bind(section: WorkoutSection?, exercise: WorkoutActivity) {
            // With a null section nothing is touched, not even the click listener.
            if (section != null) {
                color = WorkoutSessionHelper.getSectionColor(section)
                // Rest items are not clickable
                var hasAction = true

                // Any type other than cardio or rest is bound as an Exercise, and so is a null
                // type. The cast throws if the object is not an Exercise.
                exercise.type?.let { type ->
                    when (type) {
                        WorkoutActivity.Type.CARDIO -> bindCardio(exercise as Cardio)
                        WorkoutActivity.Type.WORKOUT_REST -> {
                            hasAction = false
                            bindRest(exercise as WorkoutRest)
                        }
                        else -> bindExercise(exercise as Exercise)
                    }
                } ?: bindExercise(exercise as Exercise)

                // The listener is set or cleared on every bind, so a rest row recycled from an
                // exercise row does not keep the old tap action.
                if (hasAction) {
                    itemView.setOnClickListener {
                        // Records a timer named WorkoutOptions with the default_exercise key just
                        // before the glossary is shown for this exercise and section.
                        NewRelicHelper.addTimer("WorkoutOptions", NewRelicHelper.NewRelicTimer(true, "default_exercise"))
                        glossaryPresenter.showGlossary(exercise as Exercise, section)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }

        private fun bindCardio(cardio: Cardio) {
            // Each bind method sets all four containers, so a recycled view shows only this type's
            // content. INVISIBLE keeps the hidden views' space in the layout.
            binding.videoThumbnail.visibility = View.INVISIBLE
            binding.playButton.visibility = View.INVISIBLE
            binding.restContainer.visibility = View.INVISIBLE
            binding.cardioContainer.visibility = View.VISIBLE
            binding.cardioTimer.setTimerFormat(1)
            binding.cardioTimer.setDigitColor(R.color.sweat_black)
            // Total, current time and text all use the same duration, so the timer shows the full
            // length as a still value.
            binding.cardioTimer.setTotal(cardio.getDuration())
            binding.cardioTimer.setTime(cardio.getDuration())
            binding.cardioTimer.updateTimerText(cardio.getDuration())

            binding.cardioTimer.hideLabel()
            binding.cardioTimer.setTimerTextSize(12f)
            // Pixel size comes from a dimension resource, so the stroke scales with screen
            // density.
            binding.cardioTimer.setStrokeWidth(itemView.resources.getDimensionPixelSize(R.dimen.dimen_4dp))
            binding.cardioTimer.setForegroundColor(color)

            setDetails(cardio)
        }

        private fun bindRest(workoutRest: WorkoutRest) {
            binding.videoThumbnail.visibility = View.INVISIBLE
            binding.playButton.visibility = View.INVISIBLE
            binding.cardioContainer.visibility = View.INVISIBLE
            binding.restContainer.visibility = View.VISIBLE

            // Uses a different timer format than the cardio timer. Unlike cardio, the label is not
            // hidden and no digit color is set here.
            binding.restTimer.setTimerFormat(2)
            binding.restTimer.setTotal(workoutRest.getTime())
            binding.restTimer.setTime(workoutRest.getTime())
            binding.restTimer.updateTimerText(workoutRest.getTime())
            binding.restTimer.setTimerTextSize(12f)
            binding.restTimer.setStrokeWidth(itemView.resources.getDimensionPixelSize(R.dimen.dimen_4dp))
            binding.restTimer.setForegroundColor(color)

            setDetails(workoutRest)
        }

        private fun bindExercise(exercise: Exercise) {
            binding.restContainer.visibility = View.INVISIBLE
            binding.cardioContainer.visibility = View.INVISIBLE
            binding.videoThumbnail.visibility = View.VISIBLE
            // The image is cleared to a blank drawable before loading, so the previous row's
            // thumbnail does not stay visible while the new image loads.
            binding.videoThumbnail.setImageResource(R.drawable.blank_transparent)
            Images.loadImage(exercise.getImageUrl(), binding.videoThumbnail, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT)
            binding.playButton.visibility = View.VISIBLE
            binding.playIcon.setColorFilter(color)
            setDetails(exercise)
        }

        private fun setDetails(activity: WorkoutActivity) {
            val resources = binding.exerciseName.resources

            val name: String
            val details: String

            // Text colors, font and size are reset on every bind, so every row is styled the same
            // whatever it showed before recycling.
            setExerciseStyle()

            // Cardio and rest rows use a fixed localized label, with the formatted time as the
            // detail. For example, a 30-second rest shows the rest string and
            // WorkoutTimeFormat.time(30).
            when (activity.type) {
                WorkoutActivity.Type.CARDIO -> {
                    val cardio = activity as Cardio
                    name = resources.getString(R.string.cardio)
                    details = WorkoutTimeFormat.time(cardio.getDuration())
                }
                WorkoutActivity.Type.WORKOUT_REST -> {
                    val workoutRest = activity as WorkoutRest
                    name = resources.getString(R.string.rest)
                    details = WorkoutTimeFormat.time(workoutRest.getTime())
                }
                else -> {
                    name = activity.getName()
                    // POSE exercises get an empty detail. EXERCISE_WITH_LOAD appends the load
                    // detail directly after the normal details, with no separator. All other types
                    // show only the details.
                    details = (activity as Exercise).let {
                        when (activity.getType()) {
                            WorkoutActivity.Type.POSE -> ""
                            else -> {
                                if (it.getType() == WorkoutActivity.Type.EXERCISE_WITH_LOAD) {
                                    "${it.getDetails(itemView.context)}${(activity as Exercise).getLoadDetail(itemView.context)}"
                                } else {
                                    it.getDetails(itemView.context)
                                }
                            }
                        }
                    }
                }
            }

            binding.exerciseName.text = name
            binding.exerciseDetail.text = details
        }

        private fun setExerciseStyle() {
            binding.exerciseName.setTextColor(ContextCompat.getColor(binding.exerciseName.context, R.color.sweat_black))
            binding.exerciseDetail.setTextColor(ContextCompat.getColor(binding.exerciseDetail.context, R.color.text_grey_dark_updated))
            binding.exerciseDetail.typeface = FontUtils.getMontSerratRegular(binding.exerciseDetail.context)
            // getDimension returns a value already converted to pixels, so the size is applied in
            // PX units. Passing it as SP would scale it a second time.
            binding.exerciseDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.exerciseDetail.resources.getDimension(R.dimen.dimen_14sp))
        }
    }
}
