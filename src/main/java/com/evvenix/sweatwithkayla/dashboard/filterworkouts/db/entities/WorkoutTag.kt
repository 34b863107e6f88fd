package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTag

/**
 * A filter group as stored: the backend's tag is the entity itself.
 */
typealias WorkoutTag = SWTWorkoutFilterTag
