/*
 * Defers one of four NavigationBar.Builder item builders that need only the builder itself, so the
 * item is produced when invoke runs. Kinds 0, 1 and 2 choose the first three builders, and any
 * other value, negative ones included, chooses the fourth.
 */
package com.evvenix.sweatwithkayla.ui.components.navigation;

import kotlin.jvm.functions.Function0;

// Deferred NavigationBar.Builder call; kind selects which one runs.
public final class NavigationBuilderThunk implements Function0 {
    public final int kind;
    public final NavigationBar.Builder builder;

    /**
     * As in NavigationBuilderClickThunk, the builder comes before kind.
     */
    public NavigationBuilderThunk(NavigationBar.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavigationBar.Builder builder = this.builder;
        switch (this.kind) {
            case 0:
                return NavigationBar.Builder.buildFirstLazyItem(builder);
            case 1:
                return NavigationBar.Builder.buildSecondLazyItem(builder);
            case 2:
                return NavigationBar.Builder.buildThirdLazyItem(builder);
            default:
                return NavigationBar.Builder.buildFourthLazyItem(builder);
        }
    }
}
