/*
 * Lists the pages of the components library as table cells inside a scroll view, under a
 * navigation bar with a back button. The components list drives the whole screen: one cell per
 * entry, in list order, labelled with its name. Each cell's background shape depends on where it
 * sits in the list, so the cells join into one rounded group. A tap goes to a
 * ComponentsLibraryClickListener that is given the cell's index into components.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * The index of the components library: one row per component page; a tap opens that page.
 */
class ComponentsLibraryActivity : SweatActivity() {

    /**
     * One page of the library: the name shown in the list and the screen that shows it.
     */
    class Component(val name: String, val activityClass: Class<out Activity>)

    /**
     * The order here is both the order on screen and the index handed to the click listener, so
     * adding or moving a page changes the indices the listener receives.
     */
    val components: List<Component> = listOf(
        Component("Bottom sheets", BottomSheetsActivity::class.java),
        Component("Buttons", ButtonsActivity::class.java),
        Component("Controls and indicators", ControlsAndIndicatorsActivity::class.java),
        Component("Images", ImagesActivity::class.java),
        Component("Navigation bar", NavigationBarActivity::class.java),
        Component("Tab bar", TabBarActivity::class.java),
        Component("Table cells", TableCellsActivity::class.java),
        Component("Tabs", TabsActivity::class.java),
        Component("Tags and badges", TagsAndBadgesActivity::class.java),
        Component("Text fields", TextFieldsActivity::class.java),
        Component("Toolbars", ToolBarsActivity::class.java)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationBar = NavigationBar.Builder()
            .title("Components library")
            .titleAlwaysVisible()
            .dividerAlwaysVisible()
            .backButton { navigateBack() }
            .build(this)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        components.forEachIndexed { index, component ->
            val cell = TableCell(this).apply {
                setLabel(component.name)
                showRightArrow(true)
                // The shape follows position. With the 11 entries below, index 0 gets TOP, index
                // 10 gets BOTTOM and indices 1 to 9 get MIDDLE.
                setBackgroundShape(
                    when {
                        // Checked first because a lone entry is both index 0 and the last index,
                        // and it should get SINGULAR rather than TOP.
                        components.size == 1 -> TableCellBackgroundDrawable.BackgroundShape.SINGULAR
                        index == 0 -> TableCellBackgroundDrawable.BackgroundShape.TOP
                        index == components.size - 1 -> TableCellBackgroundDrawable.BackgroundShape.BOTTOM
                        else -> TableCellBackgroundDrawable.BackgroundShape.MIDDLE
                    }
                )
                // The index passed here is the one used by forEachIndexed, so it matches this
                // component's place in the components list.
                setOnClickListener(ComponentsLibraryClickListener(this@ComponentsLibraryActivity, index, 0))
            }
            list.addView(cell, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 makes the scroll view fill the space below the navigation
            // bar.
            addView(NestedScrollView(context).apply { addView(list) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

}
