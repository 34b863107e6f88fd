package com.evvenix.sweatwithkayla.ui.components.library

import android.widget.CompoundButton
import android.widget.Toast

/** Shared checked-change listener; [kind] selects which handler runs on [target]. */
class TaggedCheckedChangeListener(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // Kind 0 only reports the new state, for example "SwitchIsChecked: true". Other kinds
            // do nothing.
            0 -> {
                val viewHolder = target as TableCellsActivity.TableCellViewHolder
                Toast.makeText(viewHolder.itemView.context, "SwitchIsChecked: $isChecked", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
