/*
 * Adapts a Kotlin one-argument function to one of four static fragment callbacks, chosen by kind:
 * 0 for loaded blogs, 1 for a loading flag, 2 for loaded categories and any other value for a
 * further page of blogs. The chosen callback's return value is handed back unchanged.
 */
package com.evvenix.sweatwithkayla.community;

import com.evvenix.sweatwithkayla.utils.SweatResult;

import kotlin.jvm.functions.Function1;

public final class BlogOverviewResultFunction implements Function1 {

    public final int kind;
    public final BlogOverviewFragment fragment;

    public BlogOverviewResultFunction(BlogOverviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to SweatResult or Boolean to suit the kind, so a kind paired with
        // the wrong argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BlogOverviewFragment.onBlogsLoaded(this.fragment, (SweatResult) obj);
            case 1:
                return BlogOverviewFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            case 2:
                return BlogOverviewFragment.onCategoriesLoaded(this.fragment, (SweatResult) obj);
            default:
                return BlogOverviewFragment.onMoreBlogsLoaded(this.fragment, (SweatResult) obj);
        }
    }
}
