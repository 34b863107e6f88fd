/*
 * Holds the navigation bar, view model and callback for CollectionWorkoutSeriesScreen, and renders
 * that screen with them once invoked with a composer.
 */
package com.evvenix.sweatwithkayla.dashboard.series.ui;

import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.q_2;

public final class CollectionSeriesBarContent implements Function2 {
    public final NavigationBar navigationBar;
    public final CollectionWorkoutSeriesViewModel viewModel;
    public final Function1 callback;

    public CollectionSeriesBarContent(NavigationBar navigationBar, CollectionWorkoutSeriesViewModel viewModel, Function1 callback, int flags) {
        this.navigationBar = navigationBar;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q_2 composer = (q_2) composerArg;
        ((Integer) changedArg).intValue();
        // The changedArg given at call time is unboxed but ignored, and the screen always receives
        // i_2.w(1) as its last argument.
        CollectionWorkoutSeriesActivityKt.CollectionWorkoutSeriesScreen(this.navigationBar, this.viewModel, this.callback, composer, i_2.w(1));
        return Unit.INSTANCE;
    }
}
