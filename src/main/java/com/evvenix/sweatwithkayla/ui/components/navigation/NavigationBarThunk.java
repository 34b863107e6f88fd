/*
 * Packages one deferred call so it can be passed as a no-argument function. Kind 0 builds a text
 * item through NavigationBar.Builder, and kind 1 or 2 pushes a header or equipment selection into
 * an EquipmentProfileActivity's view model. first and second are held as Object and cast only
 * inside invoke, so constructor arguments that do not match the kind fail with ClassCastException
 * when the call runs, not when it is created.
 */
package com.evvenix.sweatwithkayla.ui.components.navigation;

import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile.EquipmentProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared deferred call over two values and a flag; kind selects the target.
public final class NavigationBarThunk implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object second;
    public final Object first;

    public NavigationBarThunk(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                // Only this kind returns a built value, and it passes flag through as it is.
                return NavigationBar.Builder.buildTextItem((NavigationBar.Builder) first, (String) second, flag);
            case 1:
                EquipmentProfileActivity equipmentProfileActivity = (EquipmentProfileActivity) first;
                EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem.HeaderItem headerItem = (EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem.HeaderItem) second;
                // The header is identified by its id, and the new selection is the inverse of
                // flag, so a flag of true sends false.
                equipmentProfileActivity.getViewModel().setHeaderSelected(headerItem.getHeaderId(), !flag);
                return Unit.INSTANCE;
            // Kind 2 and every unlisted value land here.
            case 2:
            default:
                EquipmentProfileActivity equipmentProfileActivity2 = (EquipmentProfileActivity) first;
                Equipment equipment = (Equipment) second;
                // Unit.INSTANCE is returned because Function0 must yield an Object even when the
                // call runs only for its side effect.
                equipmentProfileActivity2.getViewModel().setEquipmentSelected(equipment, !flag);
                return Unit.INSTANCE;
        }
    }
}
