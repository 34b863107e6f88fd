/*
 * Room row of the target_area table, keyed by the id it is given rather than one Room generates.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag

@Entity(tableName = "target_area")
data class TargetArea(@PrimaryKey(autoGenerate = false) val targetAreaId: Long,
                      val codeName: String,
                      val name: String = "") {
    /**
     * Copies id, codeName and name from the sub tag; the primary constructor defaults name to
     * empty.
     */
    constructor(swtWorkoutFilterSubTag: SWTWorkoutFilterSubTag): this(swtWorkoutFilterSubTag.id, swtWorkoutFilterSubTag.codeName, swtWorkoutFilterSubTag.name)
}
