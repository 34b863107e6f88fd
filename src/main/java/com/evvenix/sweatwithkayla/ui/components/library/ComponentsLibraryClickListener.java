package com.evvenix.sweatwithkayla.ui.components.library;

import android.content.Intent;
import android.view.View;

/**
 * The type of target depends on id. Id 0 expects a ComponentsLibraryActivity; a mismatch throws
 * ClassCastException on click. Other ids do nothing.
 */
public final class ComponentsLibraryClickListener implements View.OnClickListener {
    // Selects which of the click handlers this listener runs.
    public final int id;
    /**
     * For id 0 this indexes the component list, and must be in range for it.
     */
    public final int position;
    public final Object target;

    public ComponentsLibraryClickListener(Object target, int position, int id) {
        this.id = id;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ComponentsLibraryActivity componentsLibraryActivity = (ComponentsLibraryActivity) this.target;
                // This opens the component's activity class with false as launchActivity's second
                // argument.
                componentsLibraryActivity.launchActivity(new Intent(componentsLibraryActivity, componentsLibraryActivity.getComponents().get(this.position).getActivityClass()), false);
                return;
        }
    }
}
