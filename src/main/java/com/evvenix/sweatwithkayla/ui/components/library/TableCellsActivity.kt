package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.CheckBox
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the table cell, in a list: the sizes, the optional parts (icon,
 * description, value, tag, arrow), a cell with a switch and cells with a check box. A tap on a
 * plain cell shows a toast, a tap on a check box cell ticks or clears its box, and the switch
 * reports its new state.
 */
class TableCellsActivity : SweatActivity() {

    companion object {
        private const val TYPE_CELL = 0
        private const val TYPE_SWITCH = 1
        private const val TYPE_CHECK_BOX = 2
    }

    /**
     * One row of the list: its kind and how its cell is set up.
     */
    private class Row(val type: Int, val setUp: (TableCell) -> Unit)

    private val rows: List<Row> = listOf(
        Row(TYPE_CELL) { it.setSize(TableCell.Size.SMALL); it.setLabel("Small") },
        Row(TYPE_CELL) { it.setSize(TableCell.Size.MEDIUM); it.setLabel("Medium") },
        Row(TYPE_CELL) { it.setSize(TableCell.Size.LARGE); it.setLabel("Large") },
        Row(TYPE_CELL) { it.setLabel("With a description"); it.setDescription("A second line under the label") },
        Row(TYPE_CELL) { it.setLabel("With an icon"); it.showIcon(R.drawable.trophy) },
        Row(TYPE_CELL) { it.setLabel("With a value"); it.showValue("7:00 AM") },
        Row(TYPE_CELL) { it.setLabel("With a tag"); it.showTag("New") },
        Row(TYPE_CELL) { it.setLabel("With an arrow"); it.showRightArrow(true) },
        Row(TYPE_SWITCH) { it.setLabel("With a switch") },
        Row(TYPE_CHECK_BOX) { it.setLabel("Check box") },
        Row(TYPE_CHECK_BOX) { it.setLabel("Another check box"); it.setDescription("Tap the cell to tick the box") }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationBar = NavigationBar.Builder()
            .title("Table cells")
            .titleAlwaysVisible()
            .backButton(TableCellsClickListener(this, 0))
            .build(this)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@TableCellsActivity)
            adapter = CellsAdapter()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    /**
     * A plain cell, or a cell with a switch at its end.
     */
    class TableCellViewHolder(val cell: TableCell, val switch: SwitchCompat?) : RecyclerView.ViewHolder(cell)

    /**
     * The views of a cell with a check box at its end.
     */
    class CheckBoxCellBinding(val root: TableCell, val checkBox: CheckBox)

    class CheckBoxViewHolder(val binding: CheckBoxCellBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class CellsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = rows.size

        // Each row is a view type of its own, so a recycled cell only ever shows the same row.
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TableCell(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return when (rows[viewType].type) {
                TYPE_SWITCH -> {
                    val switch = SwitchCompat(parent.context)
                    cell.addView(switch)
                    TableCellViewHolder(cell, switch).also {
                        switch.setOnCheckedChangeListener(TaggedCheckedChangeListener(it, 0))
                    }
                }
                TYPE_CHECK_BOX -> {
                    val checkBox = CheckBox(parent.context).apply {
                        // The cell takes the taps and ticks the box.
                        isClickable = false
                    }
                    cell.addView(checkBox)
                    CheckBoxViewHolder(CheckBoxCellBinding(cell, checkBox)).also {
                        cell.setOnClickListener(TaggedClickListener(it, 1))
                    }
                }
                else -> TableCellViewHolder(cell, null).also {
                    cell.setOnClickListener(TableCellsClickListener(this@TableCellsActivity, 1))
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as TableCell
            rows[position].setUp(cell)
            cell.setBackgroundShape(
                when (position) {
                    0 -> TableCellBackgroundDrawable.BackgroundShape.TOP
                    rows.size - 1 -> TableCellBackgroundDrawable.BackgroundShape.BOTTOM
                    else -> TableCellBackgroundDrawable.BackgroundShape.MIDDLE
                }
            )
        }
    }

}
