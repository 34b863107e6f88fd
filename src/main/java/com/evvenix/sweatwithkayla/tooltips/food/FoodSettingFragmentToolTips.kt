/*
 * Shows a single small tooltip pointing at one food settings view, through one shared instance.
 * Each call to show cancels any tooltip still running from an earlier call, builds an anonymous
 * Tooltip that returns the given message and anchor for its only id, and starts it. The position
 * comes from the container width, the anchor's size and right margin and an arrow offset
 * dimension.
 */
package com.evvenix.sweatwithkayla.tooltips.food

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.utils.Tooltip

class FoodSettingFragmentToolTips {

    /**
     * Holds the latest tooltip; it stays set after cancel, so a later cancel calls cancel on it
     * again.
     */
    var tooltip: Tooltip? = null
    private var cancelled =  false

    fun show(context: Context, container: ViewGroup, anchorView: View, message: String, pageLock: FrameLayout) {
        // cancel before creating a new one, prevent its callback to be invoked.
        cancel()

        // Every getter ignores tooltipId, since TOOLTIPS holds a single id.
        val tooltip = object : Tooltip(context, container, pageLock) {
            override fun getTooltipIds() = TOOLTIPS

            override fun getMessage(tooltipId: Int): String {
                return message
            }

            override fun getAnchorView(tooltipId: Int): View {
                return anchorView
            }

            override fun getAlignment(tooltipId: Int): Int {
                return 2
            }

            override fun getTitle(tooltipId: Int): String {
                return ""
            }

            override fun getOffsetX(tooltipId: Int): Int {
                return 0
            }

            override fun onTooltipFinish() {
                // DO nothing.
            }

            override fun adjustTooltipPosition(tooltipId: Int, containerWidth: Int, tooltip: TextView) {
                val offset = context.resources.getDimensionPixelSize(R.dimen.tooltip_image_arrow_offset)
                // Example: container 1000, tooltip width 400, anchor width 100, right margin 20,
                // offset 10 gives 1000 − 400 − 50 − 20 + 10 = 540, putting the tooltip's right
                // edge at 940, the anchor centre 930 plus the offset. Layout params without
                // margins count as 0.
                tooltip.translationX = (containerWidth - tooltip.layoutParams.width - anchorView.width / 2 -
                        ((anchorView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                        ?: 0) + offset).toFloat()
                // Integer division: an anchor 90 pixels tall moves the tooltip up 30 pixels from
                // its current translation.
                tooltip.translationY -= anchorView.height / 3
            }

            override fun getTooltipSize(tooltipId: Int): Size {
                return Size.SMALL
            }
        }

        this.tooltip = tooltip

        cancelled = false
        tooltip.startTooltips()
    }

    fun cancel() {
        tooltip?.let {
            cancelled = true
            it.cancel()
        }
    }

    companion object {

        private const val TOOLTIP_FOOD_SETTINGS = 0

        private val TOOLTIPS = intArrayOf(
            TOOLTIP_FOOD_SETTINGS
        )

        private var sInstance: FoodSettingFragmentToolTips? = null

        @JvmStatic
        fun getInstance(): FoodSettingFragmentToolTips{
            // Created on the first call and reused afterwards, so cancel on getInstance() reaches
            // the tooltip started by an earlier show.
            return sInstance ?: FoodSettingFragmentToolTips().also { sInstance = it }
        }

    }
}
