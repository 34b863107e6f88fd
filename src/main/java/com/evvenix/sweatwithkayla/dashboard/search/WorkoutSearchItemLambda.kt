/*
 * Packs five small actions behind one Function1, each casting receiver to a different type. Kind 0
 * forwards a tag to a stored tag callback, and kind 1 inflates a CollectionWorkoutItemBinding for
 * one result and returns its root view. Kind 2 sends query text to onQueryChange, and kind 3
 * writes the text into a u0_2 holder. Every other kind compares two SWTWorkoutFilterSubTag values
 * by codeName alone, so tags that differ only in other fields count as equal. Only kind 1 and that
 * last kind return something other than Unit.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTWorkoutSearchResultItem
import com.evvenix.sweatwithkayla.databinding.CollectionWorkoutItemBinding
import com.evvenix.sweatwithkayla.utils.Images
import t0.u0_2

/**
 * Tag clicks, result item views, query updates and tag matching for the workout search screen, selected by [kind].
 */
class WorkoutSearchItemLambda(
    val receiver: Any,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> {
                (receiver as (SWTWorkoutFilterSubTag) -> Unit).invoke(p1 as SWTWorkoutFilterSubTag)
                Unit
            }

            1 -> {
                val model = receiver as SWTWorkoutSearchResultItem
                val context = p1 as Context
                val inflater = LayoutInflater.from(context)
                // The binding is inflated with no parent, so the root is returned unattached for
                // the caller to place.
                val binding = CollectionWorkoutItemBinding.inflate(inflater)
                Images.loadImage(model.imageUrl, binding.workoutImage, false, 0, 28)
                binding.workoutDetail.setTopLabel(model.topLabel)
                binding.workoutDetail.setTitle(model.title)
                binding.workoutDetail.setDescription(model.description)
                // GONE rather than INVISIBLE means the hidden badge takes no space. Its text is
                // set only when it is shown.
                binding.newTag.visibility = if (!model.isNew) View.GONE else View.VISIBLE
                if (model.isNew) {
                    binding.newTag.setText(context.getString(R.string.shimmer_new))
                }
                binding.root
            }

            2 -> {
                (receiver as WorkoutSearchViewModel).onQueryChange(p1 as String)
                Unit
            }

            3 -> {
                (receiver as u0_2<String>).value = p1 as String
                Unit
            }

            else -> {
                ((p1 as SWTWorkoutFilterSubTag).codeName == (receiver as SWTWorkoutFilterSubTag).codeName)
            }
        }
}
