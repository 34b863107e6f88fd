package com.evvenix.sweatwithkayla.program

import com.evvenix.sweatwithkayla.entities.ProgramMacrocycle

/**
 * Where a program can be started: a macrocycle and the week to start it at, 0 for its first week.
 */
data class StartingPoint(val macrocycle: ProgramMacrocycle, val startWeek: Int)
