/*
 * Rebuilds the demo toolbar in one of four layouts when clicked, with the kind fixed at
 * construction choosing the layout. Each button it sets gets the same ToolBarsClickListener, so
 * taps on any resulting button reach one handler. The static Toolbar helpers fill a slot with an
 * icon or a label; kind 0 also clears the centre slot.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.view.View

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.ComponentActivityToolbarsBinding
import com.evvenix.sweatwithkayla.ui.components.navigation.Toolbar

/** Applies one of the demo toolbar layouts, chosen by [kind]. */
class ToolbarClickListener(
    private val binding: ComponentActivityToolbarsBinding,
    private val listener: ToolBarsClickListener,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0: trophy icon on the left, search icon on the right, and nothing in the
            // centre.
            0 -> {
                val toolbar = binding.toolbar
                Toolbar.setIconButton(toolbar, Toolbar.Position.LEFT, R.drawable.trophy, listener)
                Toolbar.setIconButton(toolbar, Toolbar.Position.RIGHT, R.drawable.search, listener)
                val position = Toolbar.Position.CENTER
                // Both icon and label are removed from the centre, so a centre set by an earlier
                // layout does not linger.
                toolbar.removeIcon(position)
                toolbar.removeLabel(position)
            }
            1 -> {
                val toolbar = binding.toolbar
                Toolbar.setIconButton(toolbar, Toolbar.Position.LEFT, R.drawable.trophy, listener)
                Toolbar.setIconButton(toolbar, Toolbar.Position.CENTER, R.drawable.bell, listener)
                Toolbar.setIconButton(toolbar, Toolbar.Position.RIGHT, R.drawable.search, listener)
            }
            2 -> {
                val toolbar = binding.toolbar
                Toolbar.setLabelButton(toolbar, Toolbar.Position.LEFT, "Label Left", listener)
                Toolbar.setLabelButton(toolbar, Toolbar.Position.CENTER, "Label Center", listener)
                Toolbar.setLabelButton(toolbar, Toolbar.Position.RIGHT, "Label Right", listener)
            }
            else -> {
                val toolbar = binding.toolbar
                Toolbar.setIconButton(toolbar, Toolbar.Position.LEFT, R.drawable.trophy, listener)
                Toolbar.setIconButton(toolbar, Toolbar.Position.CENTER, R.drawable.bell, listener)
                Toolbar.setLabelButton(toolbar, Toolbar.Position.RIGHT, "Label Right", listener)
            }
        }
    }
}
