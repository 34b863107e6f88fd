/*
 * Links an equipment type to a location, both by code name strings.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings

data class EquipmentTypeLocationMapping(val equipTypeCodeName: String, val locationCodeName: String)
