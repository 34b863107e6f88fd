package com.evvenix.sweatwithkayla.ui.components.library

import android.widget.CompoundButton
import android.widget.Toast

import com.google.android.material.chip.Chip

/** Shared checked-change listener; [kind] selects which handler runs on [target]. */
class TaggedCheckedChangeListener(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // Kind 0 only reports the new state, for example "SwitchIsChecked: true". Every other
            // kind forwards the event to the chip's listener i, and nothing happens when i is
            // null.
            0 -> {
                val viewHolder = target as TableCellsActivity.TableCellViewHolder
                Toast.makeText(viewHolder.itemView.context, "SwitchIsChecked: $isChecked", Toast.LENGTH_SHORT).show()
            }
            else -> (target as Chip).i?.onCheckedChanged(buttonView, isChecked)
        }
    }
}
