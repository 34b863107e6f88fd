/*
 * Holds a workout location's id, code name and display name, which defaults to empty.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag

data class WorkoutLocation(
    val locationId: Long,
    val codeName: String,
    val name: String = ""
){
    /**
     * Builds a location from a filter sub-tag by copying its id, codeName and name.
     */
    constructor(swtWorkoutFilterSubTag: SWTWorkoutFilterSubTag):this(swtWorkoutFilterSubTag.id, swtWorkoutFilterSubTag.codeName, swtWorkoutFilterSubTag.name)
}
