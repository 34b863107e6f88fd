/*
 * Adapts the single-tag screen's two result handlers to a Kotlin one-argument function. Variant 0
 * passes the result to onTagResult and any other value passes it to onPostsResult. Both cast the
 * argument to SweatResult and return whatever the handler returns.
 */
package com.evvenix.sweatwithkayla.community;

import com.evvenix.sweatwithkayla.utils.SweatResult;

import kotlin.jvm.functions.Function1;

public final class SingleTagResultHandler implements Function1 {
    // Selects which of the result handlers below runs
    public final int variant;
    public final SingleTagActivity activity;

    public SingleTagResultHandler(SingleTagActivity singleTagActivity, int variant) {
        this.variant = variant;
        this.activity = singleTagActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return SingleTagActivity.onTagResult(this.activity, (SweatResult) obj);
            default:
                return SingleTagActivity.onPostsResult(this.activity, (SweatResult) obj);
        }
    }
}
