/*
 * Room row of the trainer table, keyed by the id it is given rather than one Room generates.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag

@Entity(tableName = "trainer")
data class Trainer(@PrimaryKey(autoGenerate = false) val trainerId: Long,
                   val codeName: String,
                   val name: String = ""
) {
    /**
     * Copies id, codeName and name from a SWTWorkoutFilterSubTag; the primary constructor defaults
     * name to empty.
     */
    constructor(swtWorkoutFilterTrainer: SWTWorkoutFilterSubTag): this(swtWorkoutFilterTrainer.id, swtWorkoutFilterTrainer.codeName, swtWorkoutFilterTrainer.name)
}
