/*
 * Models one dashboard card that Gson fills from JSON, with nested program summaries, workouts,
 * trainers and series. Properties have private setters, so after deserialization the only change
 * callers can make is through setFirstItemInDashboardWorkout. The series list is sorted the first
 * time it is read, and the hasSeriesBeenSorted flag records that this has happened. The companion
 * holds the card type strings and decides whether a type counts as a workout card, using two lists
 * filled in its init block.
 */
package com.evvenix.sweatwithkayla.entities.dashboard

import com.evvenix.sweatwithkayla.dashboard.series.models.SWTSeriesItem
import com.evvenix.sweatwithkayla.entities.Trainer
import java.util.Objects
import com.google.gson.annotations.SerializedName

/**
 * Represents a card to show on the dashboard tab
 */
open class DashboardItem {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("code_name")
    var codeName: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    /**
     * The element type is Category, unlike workoutSummaries, which is a List of WorkoutSummary.
     */
    @SerializedName("categories")
    var categories: ArrayList<Category>? = null
        private set

    @SerializedName("program_summaries")
    var programSummaries: ArrayList<SWTProgramItem>? = null
        private set

    @SerializedName("workout_summaries")
    var workoutSummaries: List<WorkoutSummary>? = null
        private set

    @SerializedName("trainers")
    var trainers: ArrayList<Trainer>? = null
        private set

    /**
     * Has no JSON name and starts false; only setFirstItemInDashboardWorkout changes it.
     */
    var isFirstItemInDashboardWorkout = false
        private set

    var type: String? = null
        private set

    @SerializedName("html_body")
    var htmlBody: String? = null
        private set

    @SerializedName("card_image")
    var cardImage: String? = null
        private set

    @SerializedName("full_name")
    var fullName: String? = null
        private set

    /**
     * Written only by the series getter; once true, later reads return the stored list without
     * sorting it again.
     */
    private var hasSeriesBeenSorted: Boolean = false

    // Sorted once, on first access
    var series: List<SWTSeriesItem>? = null
        get() {
            // Sorting runs at most once per instance, on the first read. A null field is
            // left as null. The flag is set only after the sort
            // returns.
            if (!hasSeriesBeenSorted) {
                field = field?.let { SWTSeriesItem.sortNewInFront(it) }
                hasSeriesBeenSorted = true
            }
            return field
        }
        private set

    /**
     * This is a one-way switch: nothing in this class sets the flag back to false.
     */
    fun setFirstItemInDashboardWorkout() {
        isFirstItemInDashboardWorkout = true
    }

    /**
     * The hash combines only id, name, codeName, description, categories and programSummaries, so
     * trainers, series, type and the HTML fields do not affect it; final stops subclasses from
     * changing this.
     */
    final override fun hashCode(): Int {
        return Objects.hash(
            id, name, codeName, description,
            categories, programSummaries
        )
    }

    final override fun toString(): String {
        // Each nested value goes through formatField, so a multi-line list prints indented under
        // its label rather than flush left.
        val sb = StringBuilder()
        sb.append("class DashboardItem {\n")
        sb.append("    id: ").append(formatField(id)).append("\n")
        sb.append("    name: ").append(formatField(name)).append("\n")
        sb.append("    codeName: ").append(formatField(codeName)).append("\n")
        sb.append("    description: ").append(formatField(description)).append("\n")
        sb.append("    categories: ").append(formatField(categories)).append("\n")
        sb.append("    programSummaries: ").append(formatField(programSummaries)).append("\n")
        sb.append("    trainers: ").append(formatField(trainers)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object {
        const val TYPE_OTHER_PROGRAMS = "other_programs"
        const val TYPE_SWEAT_PROGRAMS = "sweat_programs"
        const val TYPE_CHALLENGE = "challenges"
        const val TYPE_WORKOUT_SERIES = "workout_series"
        const val TYPE_MEET_YOUR_TRAINERS = "meet_your_trainers"
        const val TYPE_ASSESSMENT = "assessment"
        const val TYPE_MY_PROGRAM = "my_program"
        const val TYPE_START_PROGRAM = "start_program"
        const val TYPE_SEARCH = "search"
        const val TYPE_FAVOURITES = "favourites"
        const val CONTENT_TYPE_PROGRAMS = "programs"
        const val CONTENT_TYPE_WORKOUTS = "workouts"
        const val CONTENT_TYPE_TRAINERS = "trainers"

        private val NON_WORKOUT_TYPE_ARRAY = ArrayList<String>()

        private val MY_PROGRAM_TYPE_ARRAY = ArrayList<String>()


        /**
         * Returns true for any type in neither list, including null and unknown strings:
         * "challenges" gives true, while "my_program" or "sweat_programs" gives false.
         */
        fun isWorkoutType(type: String?): Boolean {
            return !NON_WORKOUT_TYPE_ARRAY.contains(type)
                    && !MY_PROGRAM_TYPE_ARRAY.contains(type)
        }


        /**
         * Adds four spaces after every newline: "a\nb" becomes "a\n    b", and a null field prints
         * as "null".
         */
        private fun formatField(field: Any?): String {
            return field?.toString()?.replace("\n", "\n    ") ?: "null"
        }

        /**
         * Runs after the two list initializers above it, so both lists are filled before
         * isWorkoutType can read them.
         */
        init {
            NON_WORKOUT_TYPE_ARRAY.add(TYPE_MEET_YOUR_TRAINERS)
            NON_WORKOUT_TYPE_ARRAY.add(TYPE_SWEAT_PROGRAMS)
            NON_WORKOUT_TYPE_ARRAY.add(TYPE_OTHER_PROGRAMS)

            MY_PROGRAM_TYPE_ARRAY.add(TYPE_MY_PROGRAM)
            MY_PROGRAM_TYPE_ARRAY.add(TYPE_START_PROGRAM)
        }
    }
}
