/*
 * Links a trainer to an equipment type, both by code name strings.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings

data class TrainerEquipmentTypeMapping(val trainerCodeName: String, val equipTypeCodeName: String)
