/*
 * Defers one of three NavigationBar.Builder item builders that each take the stored click
 * listener, so the listener is bound now but the item is built only when invoke runs. kind picks
 * the builder: 0 the first, 1 the second, and any other value the third.
 */
package com.evvenix.sweatwithkayla.ui.components.navigation;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Deferred NavigationBar.Builder call taking a click listener; kind selects which one runs.
public final class NavigationBuilderClickThunk implements Function0 {
    public final int kind;
    public final NavigationBar.Builder builder;
    public final View.OnClickListener listener;

    /**
     * The arguments come in a different order from the fields: builder and listener come first and
     * kind comes last.
     */
    public NavigationBuilderClickThunk(NavigationBar.Builder builder, View.OnClickListener onClickListener, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.listener = onClickListener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavigationBar.Builder builder = this.builder;
        switch (this.kind) {
            case 0:
                return NavigationBar.Builder.buildFirstClickItem(builder, this.listener);
            case 1:
                return NavigationBar.Builder.buildSecondClickItem(builder, this.listener);
            default:
                return NavigationBar.Builder.buildThirdClickItem(builder, this.listener);
        }
    }
}
