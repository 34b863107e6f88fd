package com.evvenix.sweatwithkayla.tooltips.food

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalTooltips
import com.evvenix.sweatwithkayla.ui.components.TabLayout
import com.evvenix.sweatwithkayla.utils.Tooltip

/**
 * Drives the three-step food tooltip tour through one shared instance.
 */
class FoodOuterFragmentToolTips {

    var tooltip: Tooltip? = null
    private var cancelled: Boolean = false

    companion object {

        //TOOLTIPS
        internal val TOOLTIPS = intArrayOf(TOOLTIP_MEAL_PLAN, TOOLTIP_SHOPPING_LIST, TOOLTIP_FOOD_SETTINGS)

        private var sInstance: FoodOuterFragmentToolTips? = null

        /**
         * Created on first access and then kept for the life of the process.
         */
        @JvmStatic
        val instance: FoodOuterFragmentToolTips
            get() {
                var tips = sInstance
                if (tips == null) {
                    tips = FoodOuterFragmentToolTips()
                    sInstance = tips
                }
                return tips
            }

        //TOOLTIP IDS
        private const val TOOLTIP_MEAL_PLAN = 0
        private const val TOOLTIP_SHOPPING_LIST = 1
        private const val TOOLTIP_FOOD_SETTINGS = 2
    }

    fun show(context: Context, container: ViewGroup, anchorFoodTabBar: TabLayout, foodPager: ViewPager?, pageLock: FrameLayout) {
        // Shown only while the food tour flag is set. Any running tour is cancelled first so that
        // two never overlap.
        if (GlobalTooltips.showFoodTooltip()) {
            cancel()
            tooltip = object : Tooltip(context, container, pageLock) {
                override fun getTitle(toolTipId: Int): String? {
                    var message = ""
                    when (toolTipId) {
                        TOOLTIP_MEAL_PLAN -> message = context.getString(R.string.food_tip1_title_title)
                        TOOLTIP_SHOPPING_LIST -> message = context.getString(R.string.food_tip2_title)
                        TOOLTIP_FOOD_SETTINGS -> message = context.getString(R.string.food_tip3_title)
                    }
                    return message
                }

                override fun getMessage(toolTipId: Int): String? {
                    var message = ""
                    when (toolTipId) {
                        TOOLTIP_MEAL_PLAN -> message = context.getString(R.string.food_tip1)
                        TOOLTIP_SHOPPING_LIST -> message = context.getString(R.string.food_tip2)
                        TOOLTIP_FOOD_SETTINGS -> message = context.getString(R.string.food_tip3)
                    }
                    return message
                }

                override fun getAnchorView(toolTipId: Int): View? {
                    var anchorView: View? = null
                    when (toolTipId) {
                        // The pager animates to the step's tab before that tab is used as the
                        // anchor. Without a pager, only the page switch is skipped.
                        TOOLTIP_MEAL_PLAN -> {
                            if (foodPager != null) {
                                foodPager.setCurrentItem(0, true)
                            }
                            // Null when the tab bar has no tab at this index, which leaves the
                            // step without an anchor.
                            anchorView = anchorFoodTabBar.getTabAt(0)?.view
                        }
                        TOOLTIP_SHOPPING_LIST -> {
                            if (foodPager != null) {
                                foodPager.setCurrentItem(1, true)
                            }
                            anchorView = anchorFoodTabBar.getTabAt(1)?.view
                        }
                        TOOLTIP_FOOD_SETTINGS -> {
                            if (foodPager != null) {
                                foodPager.setCurrentItem(2, true)
                            }
                            anchorView = anchorFoodTabBar.getTabAt(2)?.view
                        }
                    }
                    return anchorView
                }

                override fun getTooltipSize(toolTipId: Int): Tooltip.Size? {
                    return Tooltip.Size.SMALL
                }

                // Clearing the flag stops the tour from showing again, and the pager goes back to
                // the first tab.
                override fun onTooltipFinish() {
                    GlobalTooltips.setShowFoodTooltip(false)
                    foodPager?.setCurrentItem(0, true)
                }

                override fun getTooltipIds(): IntArray? {
                    return FoodOuterFragmentToolTips.TOOLTIPS
                }


                override fun adjustTooltipPosition(tooltipId: Int, containerWidth: Int, tooltip: TextView) {
                    when (tooltipId) {
                        TOOLTIP_MEAL_PLAN -> {
                            // Shifts the tooltip by half the anchor's width minus the arrow
                            // offset, added to its current translation. For example, a width of
                            // 120 px and an offset of 20 px give +40 px. Calling getAnchorView
                            // here also sets the pager page again.
                            val imageArrowOffset = context.resources.getDimensionPixelSize(
                                    R.dimen.tooltip_image_arrow_offset)
                            val anchor = getAnchorView(tooltipId)
                            val offset = (
                                    if (anchor == null) 0
                                    else anchor.measuredWidth / 2) - imageArrowOffset
                            tooltip.translationX += offset.toFloat()
                        }
                        TOOLTIP_SHOPPING_LIST -> {
                            // Centres the tooltip in the container. For example, a container of
                            // 1080 px and a width of 600 px give 240 px.
                            val width = tooltip.layoutParams.width
                            tooltip.translationX = ((containerWidth - width) / 2).toFloat()
                        }
                        TOOLTIP_FOOD_SETTINGS -> {
                            // Right-aligns the tooltip, then moves it by half the cell width less
                            // the padding. For example, 1080 - 600 - (120/2 - 20) = 440 px.
                            val padding = context.resources.getDimensionPixelSize(R.dimen.tooltip_image_arrow_offset)
                            val anchorView = getAnchorView(tooltipId)
                            val cellWidth = if (anchorView == null) 0 else anchorView.measuredWidth
                            val settings = containerWidth - tooltip.layoutParams.width -
                                    (cellWidth / 2 - padding)
                            tooltip.translationX = settings.toFloat()
                        }
                    }
                }

                override fun getAlignment(toolTipId: Int): Int {
                    return when (toolTipId) {
                        TOOLTIP_MEAL_PLAN -> 1
                        TOOLTIP_SHOPPING_LIST -> 0
                        TOOLTIP_FOOD_SETTINGS -> 2
                        else -> 0
                    }
                }

                override fun getOffsetX(toolTipId: Int): Int {
                    return 0
                }
            }
        }

        cancelled = false
        if (tooltip != null && GlobalTooltips.showFoodTooltip()) {
            tooltip!!.startTooltips()
        }
    }

    /**
     * Does nothing until a tour has been built; otherwise it marks the tour cancelled and stops
     * it.
     */
    fun cancel() {
        if (tooltip != null) {
            cancelled = true
            tooltip!!.cancel()
        }
    }
}
