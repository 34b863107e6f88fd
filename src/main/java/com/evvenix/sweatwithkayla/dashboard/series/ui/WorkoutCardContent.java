/*
 * Captures a modifier, a workout card item, its index and the caller's changed flags, so
 * WorkoutCard can be rendered later for that card.
 */
package com.evvenix.sweatwithkayla.dashboard.series.ui;

import h1.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.q_2;

public final class WorkoutCardContent implements Function2 {
    public final m modifier;
    public final CollectionWorkoutSeriesItem.WorkoutCardItem workoutCardItem;
    public final int index;
    public final int changed;

    public WorkoutCardContent(m modifier, CollectionWorkoutSeriesItem.WorkoutCardItem workoutCardItem, int index, int changed) {
        this.modifier = modifier;
        this.workoutCardItem = workoutCardItem;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q_2 composer = (q_2) composerArg;
        ((Integer) changedArg).intValue();
        // The changedArg supplied at call time is ignored. The stored changed value with bit 0 set
        // is passed through i_2.w, so changed 4 becomes 5.
        CollectionWorkoutSeriesActivityKt.WorkoutCard(this.modifier, this.workoutCardItem, this.index, composer, i_2.w(this.changed | 1));
        return Unit.INSTANCE;
    }
}
