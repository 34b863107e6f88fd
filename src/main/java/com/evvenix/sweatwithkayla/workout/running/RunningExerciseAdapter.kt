/*
 * Binds each ExerciseSession to an ExerciseViewHolder that shows the exercise's video, its title
 * and, for timed exercises, the formatted duration. Holders are created with both scrims hidden,
 * and the holder's video size listener later decides whether to show them. Taps are passed to the
 * callback with the session found at the row's current position.
 */
package com.evvenix.sweatwithkayla.workout.running

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.databinding.ActiveRunningWorkoutExerciseItemBinding
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Pose
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeTime
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat
import com.evvenix.sweatwithkayla.workout.running.models.ExerciseSession

class RunningExerciseAdapter(
    private val exercises: ArrayList<ExerciseSession>,
    private val onExerciseTapListener: (exerciseSession: ExerciseSession) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = exercises.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExerciseViewHolder).apply {
            val exercise = exercises[position].exercise
            // Pose rows keep the space of the detail text but do not show it.
            binding.detail.visibility = if (exercise is Pose) View.INVISIBLE else View.VISIBLE
            binding.cardioTimer.visibility = View.INVISIBLE
            binding.video.visibility = View.VISIBLE
            // Only videos whose type is not POSE loop.
            binding.video.setLooping(exercise.type != WorkoutActivity.Type.POSE)
            binding.video.setVideoSizeListener(videoSizeListener)
            binding.video.setVolume(1f)
            binding.video.loadVideo(exercise.videoUrl, false)
            binding.weightLoggingContainer.root.visibility = View.GONE
            binding.title.setTitleText(exercise.name)
            // Only TIME volumes show text, and such a volume is cast to ExerciseVolumeTime. Every
            // other type sets empty text, so a recycled row shows no leftover duration.
            binding.detail.text = when (exercise.volume.type) {
                ExerciseVolume.Type.TIME -> WorkoutTimeFormat.time(
                    (exercise.volume as ExerciseVolumeTime).duration
                )

                else -> ""
            }
            // The tag keeps the position at bind time, which can go stale after items move.
            binding.root.tag = position

            // resolve the position at tap time, the item may have moved since binding
            holder.itemView.setOnClickListener {
                val tappedPosition = bindingAdapterPosition
                // NO_POSITION is returned while the item is being removed or the adapter is
                // updating, so such taps are dropped.
                if (tappedPosition != RecyclerView.NO_POSITION) {
                    onExerciseTapListener(exercises[tappedPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ActiveRunningWorkoutExerciseItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            videoLeftScrim.visibility = View.GONE
            videoRightScrim.visibility = View.GONE

            return ExerciseViewHolder(this)
        }
    }
}
