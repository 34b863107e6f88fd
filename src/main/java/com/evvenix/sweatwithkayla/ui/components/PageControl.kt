/*
 * Draws a horizontal row of round page indicator dots, one child view per page, and marks the dot
 * at selectedIndex as selected. configureIndicators stores the colors, size, spacing and page
 * count, rebuilds every dot and then calls updateIndicatorSelection. That call sets each child's
 * selected state, and each dot's background maps the state to the selected or unselected color.
 * Setting selectedIndex is ignored outside 0 until numberOfPages, so the page count must be
 * configured, from XML or code, before a selection can take effect.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.utils.ImageUtils

class PageControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var numberOfPages = 0
    private var indicatorSelectedColor: Int = context.getColor(R.color.text_body_primary)
    private var indicatorUnselectedColor: Int = ImageUtils.toTranslucentColor(indicatorSelectedColor)
    private var indicatorSize: Int = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
    private var indicatorSpacing: Int = resources.getDimensionPixelSize(R.dimen.dimen_10dp)
    var selectedIndex = 0
        set(value) {
            // With 3 pages, assigning 3 or -1 keeps the old index and updates nothing.
            if (value in 0 until numberOfPages) {
                field = value
                updateIndicatorSelection()
            }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // The unselected fallback is derived from the attribute's selected color, not the default
        // one, so a custom selected color alone still gets a matching unselected tone.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageControl, 0, 0)

        // Styleable indices: 0 = size, 1 = spacing, 2 = number of pages, 3 = selected color, 4 = unselected color
        configureIndicators(
            indicatorSelectedColor = typedArray.getColor(3, indicatorSelectedColor),
            indicatorUnselectedColor = typedArray.getColor(
                4,
                ImageUtils.toTranslucentColor(
                    typedArray.getColor(3, indicatorSelectedColor)
                )
            ),
            indicatorSize = typedArray.getDimensionPixelSize(0, indicatorSize),
            indicatorSpacing = typedArray.getDimensionPixelSize(1, indicatorSpacing),
            numberOfPages = typedArray.getInteger(2, numberOfPages)
        )

        typedArray.recycle()
    }

    /**
     * The unselected default refers to the selected color parameter, so passing only a new
     * selected color derives the unselected one from it rather than keeping the stored one.
     */
    fun configureIndicators(
        indicatorSelectedColor: Int = this.indicatorSelectedColor,
        indicatorUnselectedColor: Int = ImageUtils.toTranslucentColor(indicatorSelectedColor),
        indicatorSize: Int = this.indicatorSize,
        indicatorSpacing: Int = this.indicatorSpacing,
        numberOfPages: Int
    ) {
        this.indicatorSelectedColor = indicatorSelectedColor
        this.indicatorUnselectedColor = indicatorUnselectedColor
        this.indicatorSize = indicatorSize
        this.indicatorSpacing = indicatorSpacing
        // selectedIndex is not adjusted here; if it is at or past the new count, no dot ends up
        // selected.
        this.numberOfPages = numberOfPages
        removeAllViews()
        for (i in 0 until this.numberOfPages) {
            // Only dots after the first get a start margin, so spacing falls between dots: 3 dots
            // of 8dp with 10dp spacing span 8+10+8+10+8 = 44dp.
            val showSpacing = i != 0
            val view = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    // The first matching state set wins and the empty set matches any state, so it
                    // must stay last or selected dots would take the unselected color.
                    color = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ),
                        intArrayOf(
                            this@PageControl.indicatorSelectedColor,
                            this@PageControl.indicatorUnselectedColor
                        )
                    )
                }
                layoutParams = LayoutParams(this@PageControl.indicatorSize, this@PageControl.indicatorSize).apply {
                    marginStart = if (showSpacing) this@PageControl.indicatorSpacing else 0
                }

            }
            addView(view)
        }
        updateIndicatorSelection()
    }

    fun updateIndicatorSelection() {
        var index = 0
        children.forEach {
            it.isSelected = index == selectedIndex
            index++
        }
    }
}
