/*
 * Wraps a one-argument callback and a fixed query string as a no-argument function, so the query
 * can be delivered later by code that only calls invoke().
 */
package com.evvenix.sweatwithkayla.dashboard.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchQueryCallback implements Function0 {
    // Selects which of the merged callbacks this instance runs.
    public final int kind;
    public final Function1 callback;
    public final String query;

    public SearchQueryCallback(Function1 callback, String query, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.query);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.query);
                return Unit.INSTANCE;
        }
    }
}
