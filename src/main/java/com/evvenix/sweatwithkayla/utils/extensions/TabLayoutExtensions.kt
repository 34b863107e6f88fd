package com.evvenix.sweatwithkayla.utils.extensions

import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.google.android.material.tabs.TabLayout

/**
 * The look of the app's tab bars.
 */
object TabLayoutExtensions {

    /**
     * Long-pressing a tab shows no tooltip.
     */
    @JvmStatic
    fun removeTooltips(tabLayout: TabLayout) {
        for (index in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(index)?.view?.let { TooltipCompat.setTooltipText(it, null) }
        }
    }

    /**
     * Tab titles in the app's bold font, without tooltips.
     */
    @JvmStatic
    fun applyStyle(tabLayout: TabLayout) {
        val typeface = FontUtils.getMontSerratBold(tabLayout.context)
        for (index in 0 until tabLayout.tabCount) {
            val tabView = tabLayout.getTabAt(index)?.view ?: continue
            for (child in 0 until tabView.childCount) {
                (tabView.getChildAt(child) as? TextView)?.typeface = typeface
            }
        }
        removeTooltips(tabLayout)
    }

    @JvmStatic
    fun configureTabs(tabLayout: TabLayout) {
        applyStyle(tabLayout)
    }
}
