package com.evvenix.sweatwithkayla.tooltips.food

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evvenix.sweatwithkayla.Global
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalTooltips
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.Tooltip

/**
 * One-step tooltip tour for a recipe, pointing at the favourite star in the navigation bar,
 * shared through instance.
 */
class RecipeActivityToolTips {

    var tooltip: Tooltip? = null
    private var cancelled: Boolean = false

    companion object {

        //TOOLTIPS
        internal val TOOLTIPS = intArrayOf(TOOLTIP_FAVOURITE)

        /**
         * Created on first access and then kept for the life of the process.
         */
        private var sInstance: RecipeActivityToolTips? = null

        @JvmStatic
        val instance: RecipeActivityToolTips
            get() {
                var tips = sInstance
                if (tips == null) {
                    tips = RecipeActivityToolTips()
                    sInstance = tips
                }
                return tips
            }

        //TOOLTIP IDS
        private const val TOOLTIP_FAVOURITE = 0
    }

    fun show(context: Context, container: ViewGroup, navigationBar: NavigationBar?, pageLock: FrameLayout) {
        // Shown only while the recipe flag is set. Any earlier tip is cancelled first so that two
        // never overlap.
        if (GlobalTooltips.showRecipeTooltip()) {
            cancel()
            tooltip = object : Tooltip(context, container, pageLock) {
                override fun getTitle(toolTipId: Int): String? {
                    return context.getString(R.string.recipe_tip_title)
                }

                override fun getMessage(toolTipId: Int): String? {
                    return context.getString(R.string.recipe_tip)
                }

                // The star is the first button on the right of the bar.
                override fun getAnchorView(toolTipId: Int): View? {
                    return navigationBar?.getButton(NavigationBar.Position.RIGHT_BUTTON, 0)
                }

                override fun getTooltipSize(toolTipId: Int): Tooltip.Size? {
                    return Tooltip.Size.SMALL
                }

                // Clearing the flag stops this tip from showing again.
                override fun onTooltipFinish() {
                    Global.setShowRecipeTooltip(false)
                }

                override fun getTooltipIds(): IntArray? {
                    return RecipeActivityToolTips.TOOLTIPS
                }

                // Right-aligns the tooltip under the star, so its arrow points at the star's
                // centre.
                override fun adjustTooltipPosition(tooltipId: Int, containerWidth: Int, tooltip: TextView) {
                    val anchor = getAnchorView(tooltipId) ?: return
                    val location = IntArray(2)
                    anchor.getLocationInWindow(location)
                    val anchorCentre = location[0] + anchor.measuredWidth / 2
                    val arrowOffset = context.resources.getDimensionPixelSize(R.dimen.tooltip_image_arrow_offset)
                    tooltip.translationX = (anchorCentre + arrowOffset - tooltip.layoutParams.width).coerceAtLeast(0).toFloat()
                }

                override fun getAlignment(toolTipId: Int): Int {
                    return 2
                }

                override fun getOffsetX(toolTipId: Int): Int {
                    return 0
                }
            }
        }

        cancelled = false

        if (tooltip != null && GlobalTooltips.showRecipeTooltip()) {
            tooltip!!.startTooltips()
        }
    }

    /**
     * Does nothing until a tip has been built; otherwise it marks the tip cancelled and stops it.
     */
    fun cancel() {
        if (tooltip != null) {
            cancelled = true
            tooltip!!.cancel()
        }
    }
}
