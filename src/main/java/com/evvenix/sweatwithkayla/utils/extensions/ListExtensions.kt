package com.evvenix.sweatwithkayla.utils.extensions

// returns true if the list is null, empty, or does not contain the item
inline fun <T> List<T>?.doesNotContain(item: T): Boolean = this == null || this.isEmpty() || !this.contains(item)
