/*
 * Links a trainer to a training category, both by code name strings.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings

data class TrainerTrainingCategoryMapping(val trainerCodeName: String, val trainingCategoryCodeName: String)
