/*
 * Links a trainer to a target area, both by code name strings.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings

data class TrainerTargetAreasMapping(val trainerCodeName: String, val targetAreaCodeName: String)
