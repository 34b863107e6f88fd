package com.evvenix.sweatwithkayla.ui.components.navigation;

import com.braze.Braze;
import com.braze.managers.g0_2;
import com.braze.models.q_2;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile.EquipmentProfileActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

// Shared deferred call over two values and a flag; kind selects the target.
public final class NavigationBarThunk implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object second;
    public final Object first;

    /**
     * first and second are only cast inside invoke, so values of the wrong type for kind throw
     * ClassCastException when invoked, not when built.
     */
    public NavigationBarThunk(int i, Object first, Object second, boolean flag) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Fixes kind 5; g0_2.a later receives flag, then second, then first, in that order.
     */
    public NavigationBarThunk(String second, String first, boolean flag) {
        this.kind = 5;
        this.flag = flag;
        this.second = second;
        this.first = first;
    }

    /**
     * Fixes kind 4; the Set is kept in first and the String in second, and Braze.f gets them back
     * as (second, first).
     */
    public NavigationBarThunk(String second, Set first, boolean flag) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.flag = flag;
    }

    /**
     * Fixes kind 6; Settings is kept in second.
     */
    public NavigationBarThunk(Http2Connection.ReaderRunnable first, boolean flag, Settings second) {
        this.kind = 6;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                return NavigationBar.Builder.buildTextItem((NavigationBar.Builder) first, (String) second, flag);
            case 1:
                EquipmentProfileActivity equipmentProfileActivity = (EquipmentProfileActivity) first;
                EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem.HeaderItem headerItem = (EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem.HeaderItem) second;
                EquipmentProfileActivity.Companion companion2 = EquipmentProfileActivity.Companion;
                // The view model receives the negation of flag, so the header is set to the
                // opposite of the stored flag.
                equipmentProfileActivity.getViewModel().setHeaderSelected(headerItem.getHeaderId(), !flag);
                return Unit.INSTANCE;
            case 2:
                EquipmentProfileActivity equipmentProfileActivity2 = (EquipmentProfileActivity) first;
                Equipment equipment = (Equipment) second;
                EquipmentProfileActivity.Companion companion3 = EquipmentProfileActivity.Companion;
                // As with headers, the equipment is set to the opposite of the stored flag.
                equipmentProfileActivity2.getViewModel().setEquipmentSelected(equipment, !flag);
                return Unit.INSTANCE;
            case 3:
                return Braze.D((Braze) first, (String) second, flag);
            case 4:
                return Braze.f((String) second, (Set) first, flag);
            case 5:
                return g0_2.a(flag, (String) second, (String) first);
            case 6:
                return Http2Connection.ReaderRunnable.d((Http2Connection.ReaderRunnable) first, flag, (Settings) second);
            // Kind 7 and every unlisted value land here, casting first to Throwable and second to
            // q_2.
            default:
                return com.braze.models.outgoing.event.a_2.b((Throwable) first, (q_2) second, flag);
        }
    }
}
