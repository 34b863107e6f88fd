package com.evvenix.sweatwithkayla.workout.running

import android.view.View

/**
 * Sizes of an exercise video's frame: videos are 16:9, turned to 9:16 when portrait.
 */
object VideoViewHelper {

    private const val LONG_SIDE = 16f
    private const val SHORT_SIDE = 9f

    /**
     * The frame width for a given height; a portrait video is narrower than it is tall. The width
     * never exceeds the frame's parent.
     */
    fun widthFromHeight(frame: View, height: Int, isPortrait: Boolean): Long {
        val ratio = if (isPortrait) SHORT_SIDE / LONG_SIDE else LONG_SIDE / SHORT_SIDE
        val width = (height * ratio).toLong()
        val parentWidth = (frame.parent as? View)?.width ?: 0
        return if (parentWidth > 0) minOf(width, parentWidth.toLong()) else width
    }

    /**
     * The frame height of a landscape video for a given width.
     */
    fun heightFromWidth(frame: View, width: Long): Long = (width * SHORT_SIDE / LONG_SIDE).toLong()
}
