package com.evvenix.sweatwithkayla.ui.components.library;

import android.content.Intent;
import android.view.View;

import dialogs.ChoiceDialog;
import dialogs.ChoiceDialogHolder;

/**
 * The type of target depends on id. Id 0 expects a ComponentsLibraryActivity and any other id
 * expects a ChoiceDialogHolder. A mismatch throws ClassCastException on click.
 */
public final class ComponentsLibraryClickListener implements View.OnClickListener {
    // Selects which of the click handlers this listener runs.
    public final int id;
    /**
     * For id 0 this indexes the component list. For other ids it indexes the holder's values
     * array. It must be in range for whichever one applies.
     */
    public final int position;
    public final Object target;

    public ComponentsLibraryClickListener(Object obj, int position, int id) {
        this.id = id;
        this.target = obj;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        Object obj = this.target;
        switch (id) {
            case 0:
                ComponentsLibraryActivity componentsLibraryActivity = (ComponentsLibraryActivity) obj;
                // This opens the component's activity class with false as launchActivity's second
                // argument.
                componentsLibraryActivity.launchActivity(new Intent(componentsLibraryActivity, ((ComponentsLibraryActivity.Component) componentsLibraryActivity.getComponents().get(this.position)).getActivityClass()), false);
                return;
            default:
                ChoiceDialogHolder choiceDialogHolder = (ChoiceDialogHolder) obj;
                ChoiceDialog choiceDialog = choiceDialogHolder.dialog;
                int selectedIndex = choiceDialogHolder.selectedIndex;
                int position = this.position;
                // Only report a choice when it differs from the current selection.
                if (position != selectedIndex) {
                    ChoiceDialog.selectValue(choiceDialog, choiceDialogHolder.values[position]);
                }
                // The dialog closes whether or not the choice changed, so tapping the current item
                // only dismisses it.
                choiceDialog.dialog.dismiss();
                return;
        }
    }
}
