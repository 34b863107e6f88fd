/*
 * Captures every argument of the recipe search screen and replays them as a two-argument Kotlin
 * function. invoke receives a composer and an Integer, then calls
 * RecipeSearchActivityKt.RecipeSearchScreen with the ten stored values in constructor order,
 * followed by that composer. It returns Unit, so the object fits any code that expects a Function2
 * whose result is ignored.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.q_2;
import t0.u0_2;

public final class RecipeSearchComposable implements Function2 {
    public RecipeSearchComposable(String str, String str2, List list, u0_2 mutableState2, Function1 function1, Function1 function12, Function1 function13, Function0 function0, u0_2 mutableState22, u0_2 mutableState23, int i) {
        this.searchQuery = str;
        this.filterLabel = str2;
        this.items = list;
        this.state = mutableState2;
        this.onQueryChange = function1;
        this.onItemSelected = function12;
        this.onFilterChange = function13;
        this.onDismiss = function0;
        this.scrollState = mutableState22;
        this.listState = mutableState23;
    }

    public final String searchQuery;
    public final String filterLabel;
    public final List items;
    public final u0_2 state;
    public final Function1 onQueryChange;
    public final Function1 onItemSelected;
    public final Function1 onFilterChange;
    public final Function0 onDismiss;
    public final u0_2 scrollState;
    public final u0_2 listState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Integer) obj2).getClass();
        // The final argument is computed from the same constant on every call and does not depend
        // on the Integer that was received.
        RecipeSearchActivityKt.RecipeSearchScreen(this.searchQuery, this.filterLabel, this.items, this.state, this.onQueryChange, this.onItemSelected, this.onFilterChange, this.onDismiss, this.scrollState, this.listState, composer, i_2.w(905972737));
        return Unit.INSTANCE;
    }
}
