package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities

/**
 * A row of one of the mapping tables: two code names that go together, for example a trainer and
 * a target area.
 */
data class Mapping(val first: String, val second: String)
