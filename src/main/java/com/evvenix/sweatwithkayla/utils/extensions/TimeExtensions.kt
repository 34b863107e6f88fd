package com.evvenix.sweatwithkayla.utils.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The date and time this instant is on the device's clock (its time zone).
 */
fun Instant.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(this, ZoneId.systemDefault())
