package com.evvenix.sweatwithkayla.onboarding;

import org.parceler.Parcel;

/**
 * A place to start a program at: the phase (workout week group) with its name and the week the
 * user starts on, and, for programs split into macrocycles, the macrocycle it belongs to.
 */
@Parcel
public class WeekData {
    public String name;
    public long phaseId;
    public int startWeek;
    public long macrocycleId;
    /**
     * The user is already on this week, so confirming it changes nothing.
     */
    public boolean existing;

    public WeekData() {
    }

    public WeekData(String name, long phaseId, int startWeek) {
        this.name = name;
        this.phaseId = phaseId;
        this.startWeek = startWeek;
    }

    public WeekData(String name, long phaseId, int startWeek, long macrocycleId) {
        this(name, phaseId, startWeek);
        this.macrocycleId = macrocycleId;
    }
}
