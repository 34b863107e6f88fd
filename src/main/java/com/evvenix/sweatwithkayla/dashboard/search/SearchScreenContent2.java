/*
 * Defers a SearchQueryRow render until a composer is supplied. The instance keeps the query, the
 * query callback and the caller's changed flags. invoke renders the workout search row for kind 0
 * or the recipe search row for any other kind, passing the same arguments to both.
 */
package com.evvenix.sweatwithkayla.dashboard.search;

import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.q_2;

public final class SearchScreenContent2 implements Function2 {
    // Selects which of the merged composables this instance renders.
    public final int kind;
    public final String query;
    public final Function1 onQuery;
    public final int changed;

    public SearchScreenContent2(String query, Function1 onQuery, int changed, int kind) {
        this.kind = kind;
        this.query = query;
        this.onQuery = onQuery;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                q_2 composer = (q_2) composerArg;
                ((Integer) changedArg).intValue();
                String query = this.query;
                Function1 onQuery = this.onQuery;
                int changed = this.changed;
                WorkoutSearchActivityKt.SearchQueryRow(query, onQuery, composer, i_2.w(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                q_2 composer = (q_2) composerArg;
                ((Integer) changedArg).intValue();
                String query = this.query;
                Function1 onQuery = this.onQuery;
                int changed = this.changed;
                RecipeSearchActivityKt.SearchQueryRow(query, onQuery, composer, i_2.w(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
