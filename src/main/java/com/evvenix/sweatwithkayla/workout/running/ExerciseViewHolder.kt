/*
 * Holds one exercise row and resizes its video container whenever the video reports its size. The
 * listener picks a target height from the row, asks VideoViewHelper for a matching width and
 * height, and applies them on the next pre-draw. Both side scrims are shown when the player ends
 * up narrower than the row.
 */
package com.evvenix.sweatwithkayla.workout.running

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.databinding.ActiveRunningWorkoutExerciseItemBinding
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView
import kotlin.math.max

class ExerciseViewHolder(
    val binding: ActiveRunningWorkoutExerciseItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val videoSizeListener = WorkoutVideoView.VideoSizeListener { isPortrait, width, height ->
        var parentHeight = binding.root.height
        // A height of 0 means the row is not laid out yet, so it is passed on unchanged. For
        // landscape video the height is at least 70% of the row: a 1000 px row gives at least 700.
        if (parentHeight > 0 && isPortrait.not()) {
            parentHeight =
                max(
                    (0.7f * parentHeight).toLong(),
                    VideoViewHelper.heightFromWidth(binding.videoContainer, width.toLong())
                )
                    .toInt()
        }

        val newWidth = VideoViewHelper.widthFromHeight(
            binding.videoContainer,
            parentHeight,
            isPortrait
        )
        val newHeight = VideoViewHelper.heightFromWidth(
            binding.videoContainer,
            newWidth
        )

        refreshVideoFrameSize(newWidth.toInt(), newHeight.toInt())
        // Scrims are set now against the current measured width, and set again once the new size
        // is applied.
        updateScrims(newWidth.toInt())
    }

    private fun refreshVideoFrameSize(newWidth: Int, newHeight: Int) {
        binding.videoContainer.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed first so that each resize is applied only once.
                    binding.videoContainer.viewTreeObserver.removeOnPreDrawListener(this)

                    val layoutParams = binding.videoContainer.layoutParams
                    layoutParams.width = newWidth
                    layoutParams.height = newHeight
                    binding.videoContainer.layoutParams = layoutParams
                    updateScrims(newWidth)
                    // Returning false cancels this draw pass, so the frame is drawn again with the
                    // new layout params.
                    return false
                }
            })
    }

    private fun updateScrims(playerWidth: Int) {
        binding.videoLeftScrim.visibility =
            if (playerWidth < binding.root.measuredWidth) View.VISIBLE else View.GONE
        binding.videoRightScrim.visibility =
            if (playerWidth < binding.root.measuredWidth) View.VISIBLE else View.GONE
    }
}
