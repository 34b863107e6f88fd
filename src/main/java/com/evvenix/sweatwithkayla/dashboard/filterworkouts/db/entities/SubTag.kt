package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag

/**
 * A filter option as stored: the backend's sub tag is the entity itself.
 */
typealias SubTag = SWTWorkoutFilterSubTag
