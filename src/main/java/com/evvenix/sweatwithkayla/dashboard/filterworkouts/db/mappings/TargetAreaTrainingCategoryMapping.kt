/*
 * Links a target area to a training category, both by code name strings.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings

data class TargetAreaTrainingCategoryMapping(val targetAreaCodeName: String, val trainingCategoryCodeName: String)
