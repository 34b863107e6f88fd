package com.evvenix.sweatwithkayla.tooltips.food

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalTooltips
import com.evvenix.sweatwithkayla.utils.Tooltip

/**
 * One-step tooltip tour for the shopping list, shared through instance.
 */
class ShoppingListActivityToolTips {

    var tooltip: Tooltip? = null
    private var cancelled: Boolean = false

    companion object {

        //TOOLTIPS
        internal val TOOLTIPS = intArrayOf(TOOLTIP_SELECT_ITEM)

        /**
         * Created on first access and then kept for the life of the process.
         */
        private var sInstance: ShoppingListActivityToolTips? = null

        @JvmStatic
        val instance: ShoppingListActivityToolTips
            get() {
                var tips = sInstance
                if (tips == null) {
                    tips = ShoppingListActivityToolTips()
                    sInstance = tips
                }
                return tips
            }

        //TOOLTIP IDS
        private const val TOOLTIP_SELECT_ITEM = 0

    }

    fun show(context: Context, container: ViewGroup, anchorListView: ListView, pageLock: FrameLayout) {
        // Shown only while the shopping list flag is set. Any earlier tip is cancelled first so
        // that two never overlap.
        if (GlobalTooltips.showShoppingListTooltip()) {
            cancel()
            tooltip = object : Tooltip(context, container, pageLock) {
                override fun getTitle(toolTipId: Int): String? {
                    var message = ""
                    when (toolTipId) {
                        TOOLTIP_SELECT_ITEM -> message = context.getString(R.string.food_tip4_title)
                    }
                    return message
                }

                override fun getMessage(toolTipId: Int): String? {
                    var message = ""
                    when (toolTipId) {
                        TOOLTIP_SELECT_ITEM -> message = context.getString(R.string.food_tip4)
                    }
                    return message
                }

                override fun getAnchorView(toolTipId: Int): View? {
                    var anchorView: View? = null
                    when (toolTipId) {
                        TOOLTIP_SELECT_ITEM -> when {
                            // Anchors on the third visible row when at least three are laid out,
                            // otherwise on the last visible row. With no rows there is no anchor.
                            anchorListView.childCount >= 3 -> anchorView = anchorListView.getChildAt(2)
                            anchorListView.childCount > 0 -> anchorView = anchorListView
                                    .getChildAt(anchorListView.childCount - 1)
                        }
                    }
                    return anchorView
                }

                override fun getTooltipSize(toolTipId: Int): Tooltip.Size? {
                    return Tooltip.Size.SMALL
                }

                // Clearing the flag stops this tip from showing again.
                override fun onTooltipFinish() {
                    GlobalTooltips.setShowShoppingListTooltip(false)
                }

                override fun getTooltipIds(): IntArray? {
                    return ShoppingListActivityToolTips.TOOLTIPS
                }


                override fun adjustTooltipPosition(tooltipId: Int, containerWidth: Int, tooltip: TextView) {
                    // Lifts the tooltip by a third of the first row's height, using integer
                    // division. For example, a 100 px row moves it up by 33 px. Nothing moves
                    // while the list has no rows.
                    if (anchorListView.childCount > 0) {
                        val firstChildHeight = anchorListView.getChildAt(0).measuredHeight
                        tooltip.translationY -= firstChildHeight / 3
                    }
                }

                override fun getAlignment(toolTipId: Int): Int {
                    return 0
                }

                override fun getOffsetX(toolTipId: Int): Int {
                    return 0
                }
            }
        }

        cancelled = false

        if (tooltip != null && GlobalTooltips.showShoppingListTooltip()) {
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
