/*
 * Forwards selection events from a SelectionGroup to the radio and checkbox list, passing the same
 * items list on every call so both modes act on one shared option list.
 */
package com.evvenix.sweatwithkayla.onboarding;

import com.evvenix.sweatwithkayla.ui.components.SelectionGroup;

import java.util.ArrayList;

public final class OnboardingSelectionGroupListener
        implements SelectionGroup.CheckBoxGroupCheckListener, SelectionGroup.RadioGroupCheckListener {
    private final OnboardingRefactorRadioCheckboxList list;
    private final ArrayList items;

    public OnboardingSelectionGroupListener(OnboardingRefactorRadioCheckboxList list, ArrayList items) {
        this.list = list;
        this.items = items;
    }

    @Override
    public void onRadioChecked(int newlySelectedPosition) {
        OnboardingRefactorRadioCheckboxList.selectRadioOption(list, items, newlySelectedPosition);
    }

    @Override
    public void onCheckBoxChecked(int position, boolean isChecked) {
        // The list method takes isChecked before position, the reverse of this listener's
        // parameter order.
        OnboardingRefactorRadioCheckboxList.toggleCheckboxOption(list, items, isChecked, position);
    }
}
