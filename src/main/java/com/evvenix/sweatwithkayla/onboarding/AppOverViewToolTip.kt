/*
 * Shows a one-time onboarding tooltip pointing at a caller-supplied anchor view, gated by a flag
 * in GlobalTooltips. A single shared instance comes from getInstance. show builds an anonymous
 * Tooltip subclass that supplies the text, the anchor, the one tooltip id and a layout tweak,
 * stores it, and starts it. Before a new tooltip is built, any stored one is cancelled. The flag
 * is cleared only when the Tooltip reports it has finished, so later show calls then do nothing.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalTooltips
import com.evvenix.sweatwithkayla.utils.Tooltip

class AppOverViewToolTip {
    /**
     * The tooltip from the latest show call that passed the flag check; it stays null until then
     * and is what cancel acts on.
     */
    var tooltip: Tooltip? = null
    /**
     * Set to true by cancel and reset to false just before a new tooltip starts.
     */
    private var cancelled = false

    companion object {
        private var sInstance: AppOverViewToolTip? = null

        private const val TOOLTIP_FOR_APP_OVERVIEW = 1
        /**
         * A single-id array returned from getTooltipIds, so the tooltip sequence has exactly one
         * step, with id 1.
         */
        @JvmField
        val TOOLTIPS = intArrayOf(TOOLTIP_FOR_APP_OVERVIEW)
        @JvmStatic
        fun getInstance(): AppOverViewToolTip {
            // Created on the first call and reused afterwards, so cancel reaches the tooltip
            // stored by an earlier show.
            if (sInstance == null) {
                sInstance = AppOverViewToolTip()
            }
            return sInstance!!
        }
    }

    fun show(
        context: Context,
        container: ViewGroup,
        anchorView: View,
        pageLock: FrameLayout,
    ) {
        // When the flag is already cleared, show does nothing and leaves any stored tooltip
        // untouched.
        if (GlobalTooltips.showAppOverViewToolTip()) {
            cancel()

            val tooltip: Tooltip = object : Tooltip(context, container, pageLock) {
                override fun getTitle(tooltipId: Int): String {
                    return context.getString(R.string.wts_overview_tooltip_title)
                }

                override fun getMessage(tooltipId: Int): String {
                    return context.getString(R.string.wts_overview_tooltip_description)
                }

                override fun getAnchorView(tooltipId: Int): View? {
                    return anchorView
                }

                override fun onTooltipFinish() {
                    // Clears the flag so that later show calls are no-ops.
                    GlobalTooltips.setShowAppOverViewToolTip(false)
                }

                override fun getTooltipIds(): IntArray {
                    return TOOLTIPS
                }

                override fun adjustTooltipPosition(tooltipId: Int, containerWidth: Int, tooltip: TextView) {
                    // Keeps 40dp of the container width free; for example, a 1080px container at
                    // 3x density gives 1080 - 120 = 960px maximum width.
                    tooltip.maxWidth = containerWidth - context.resources.getDimensionPixelSize(R.dimen.dimen_40dp)
                    val layoutParams = tooltip.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    tooltip.layoutParams = layoutParams
                    // Adds half the anchor's measured width plus 14dp to the existing shift; for
                    // example, a 200px anchor at 3x density moves the tooltip a further 100 + 42 =
                    // 142px right.
                    tooltip.translationX =  tooltip.translationX + anchorView.measuredWidth/2 + context.resources.getDimensionPixelSize(R.dimen.dimen_14dp)
                }

                override fun getAlignment(tooltipId: Int): Int {
                    return 2
                }

                override fun getOffsetX(tooltipId: Int): Int {
                    // Adds no horizontal offset; horizontal placement is handled in
                    // adjustTooltipPosition instead.
                    return 0
                }
            }

            this.tooltip = tooltip
            cancelled = false
            tooltip.startTooltips()
        }
    }


    fun cancel() {
        // Does nothing when show has never created a tooltip.
        tooltip?.let {
            cancelled = true
            it.cancel()
        }
    }
}
