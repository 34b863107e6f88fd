/*
 * Builds the collection workout series screen in two nested steps. A kind 0 instance wraps a kind
 * 1 instance in AppTheme; kind 1 reads the navigation bar and view model from the activity and
 * renders CollectionWorkoutSeriesScreen. Both kinds carry the same activity and string argument,
 * which kind 1 combines into a cached Function1 that the screen gets as its callback.
 */
package com.evvenix.sweatwithkayla.dashboard.series.ui;

import androidx.lifecycle.k1_2;

import b1.l_2;

import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.compose.ComposeThemesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t0.n;
import t0.q_2;

public final class CollectionSeriesContent implements Function2 {
    // 0 wraps the content in the theme, any other value renders the screen itself.
    public final int kind;
    public final CollectionWorkoutSeriesActivity activity;
    public final String argument;

    public CollectionSeriesContent(CollectionWorkoutSeriesActivity activity, String argument, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                q_2 composer = (q_2) composerArg;
                int changed = (Integer) changedArg;
                CollectionWorkoutSeriesActivity collectionWorkoutSeriesActivity = this.activity;
                String argument = this.argument;
                CollectionWorkoutSeriesActivity.Companion companion = CollectionWorkoutSeriesActivity.Companion;
                // composer.O gets bit 0 of changed and whether the low two bits differ from 2:
                // changed 2 gives 0 and false, changed 3 gives 1 and true. When O returns false,
                // composer.R is called and this branch renders nothing.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The kind 1 instance goes through l_2.c with a fixed key and the composer,
                    // and AppTheme receives the result with 6 as its last argument.
                    ComposeThemesKt.AppTheme(l_2.c(-1367686091, new CollectionSeriesContent(collectionWorkoutSeriesActivity, argument, 1), composer), composer, 6);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                q_2 composer = (q_2) composerArg;
                int changed = (Integer) changedArg;
                CollectionWorkoutSeriesActivity collectionWorkoutSeriesActivity = this.activity;
                String argument = this.argument;
                CollectionWorkoutSeriesActivity.Companion companion = CollectionWorkoutSeriesActivity.Companion;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    NavigationBar navigationBar = collectionWorkoutSeriesActivity.getNavigationBar();
                    CollectionWorkoutSeriesViewModel viewModel = collectionWorkoutSeriesActivity.getViewModel();
                    boolean activityChanged = composer.h(collectionWorkoutSeriesActivity);
                    boolean argumentChanged = composer.f(argument);
                    Object remembered = composer.L();
                    // The Function1 returned by L is reused unless one of three things holds: h
                    // reports a change for the activity, f reports one for the argument, or L
                    // returns n.a. Only then is a new k1_2 built from the two values and stored
                    // with h0, so the screen keeps getting the same callback object while both
                    // inputs stay unchanged.
                    if (activityChanged || argumentChanged || remembered == n.a) {
                        remembered = new k1_2(18, collectionWorkoutSeriesActivity, argument);
                        composer.h0(remembered);
                    }
                    CollectionWorkoutSeriesActivityKt.CollectionWorkoutSeriesScreen(navigationBar, viewModel, (Function1) remembered, composer, 0);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
