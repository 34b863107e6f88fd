/*
 * Links a target area to a duration, both by code name strings.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings

data class TargetAreaDurationMapping(val targetAreaCodeName: String, val durationCodeName: String)
