package com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models

/**
 * The sets of one exercise logged in one section of a workout, as a history row shows them.
 */
data class SWTLoggedWeightItemSectionActivity(
    val sets: List<SWTLoggedWeightItem>
) {
    val timeBased: Boolean
        get() = sets.any { it.time > 0 && it.reps == 0 }

    /**
     * "20 kg × 10, 22.5 kg × 8": each set's weight and reps (or seconds).
     */
    fun describe(unit: String): String = sets.joinToString(", ") {
        val weight = if (it.weight % 1f == 0f) it.weight.toInt().toString() else it.weight.toString()
        "$weight $unit × " + (if (it.time > 0 && it.reps == 0) "${it.time}s" else it.reps.toString())
    }
}
