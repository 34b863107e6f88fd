/*
 * Turns all three item slots of the toolbar held in a ComponentActivityToolbarsBinding on or off
 * together when clicked. Each branch first sets visibility for the left, center and right
 * positions and then sets their enabled state, so after a click both properties match across every
 * slot. The toolbar is read from the binding on each click rather than stored in the listener.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import android.view.View;

import com.evvenix.sweatwithkayla.databinding.ComponentActivityToolbarsBinding;
import com.evvenix.sweatwithkayla.ui.components.navigation.Toolbar;

public final class ToolbarPositionClickListener implements View.OnClickListener {
    // 0 turns the toolbar items off, any other value turns them on.
    public final int id;
    public final ComponentActivityToolbarsBinding componentActivityToolbarsBinding;

    public ToolbarPositionClickListener(ComponentActivityToolbarsBinding componentActivityToolbarsBinding, int id) {
        this.id = id;
        this.componentActivityToolbarsBinding = componentActivityToolbarsBinding;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        ComponentActivityToolbarsBinding componentActivityToolbarsBinding = this.componentActivityToolbarsBinding;
        switch (id) {
            case 0: {
                Toolbar toolbar = componentActivityToolbarsBinding.toolbar;
                Toolbar.Position left = Toolbar.Position.LEFT;
                // Hiding and disabling are separate calls, each applied to all three positions, so
                // every item ends up both hidden and disabled.
                toolbar.setItemVisible(left, false);
                Toolbar.Position center = Toolbar.Position.CENTER;
                toolbar.setItemVisible(center, false);
                Toolbar.Position right = Toolbar.Position.RIGHT;
                toolbar.setItemVisible(right, false);
                toolbar.setItemEnabled(left, false);
                toolbar.setItemEnabled(center, false);
                toolbar.setItemEnabled(right, false);
                return;
            }
            default: {
                Toolbar toolbar = componentActivityToolbarsBinding.toolbar;
                Toolbar.Position left = Toolbar.Position.LEFT;
                // This branch mirrors case 0 with true, so ids such as 1 or 7 show and enable all
                // three items.
                toolbar.setItemVisible(left, true);
                Toolbar.Position center = Toolbar.Position.CENTER;
                toolbar.setItemVisible(center, true);
                Toolbar.Position right = Toolbar.Position.RIGHT;
                toolbar.setItemVisible(right, true);
                toolbar.setItemEnabled(left, true);
                toolbar.setItemEnabled(center, true);
                toolbar.setItemEnabled(right, true);
                return;
            }
        }
    }
}
