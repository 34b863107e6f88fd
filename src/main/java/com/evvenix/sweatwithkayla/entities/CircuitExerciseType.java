/*
 * Pairs an exercise type's id with its name and is parcelled through Parceler.
 */
package com.evvenix.sweatwithkayla.entities;

import org.parceler.Parcel;

@Parcel
public class CircuitExerciseType {
    protected long id;
    protected String name;

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
