/*
 * A Runnable base type that hands its subclasses a fixed URL.
 */
package com.evvenix.sweatwithkayla.workout.running.services

abstract class AudioCueRunner(val url: String) : Runnable
