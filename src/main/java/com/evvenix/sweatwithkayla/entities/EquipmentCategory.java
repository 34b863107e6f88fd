package com.evvenix.sweatwithkayla.entities;

import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;

import java.util.ArrayList;

/**
 * One category of the user's equipment profile (for example "weights") with its equipment.
 */
public class EquipmentCategory {

    private long id;
    private String name;
    private ArrayList<Equipment> equipment;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null.
     */
    public ArrayList<Equipment> getEquipment() {
        return equipment == null ? new ArrayList<>() : equipment;
    }
}
