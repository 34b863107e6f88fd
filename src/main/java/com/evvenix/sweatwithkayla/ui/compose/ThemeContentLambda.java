/*
 * Plays one of two roles, chosen by constructor: the one-argument form (kind 0) is content that
 * draws painterSource, and the two-argument form (kind 1) calls ComposeThemesKt.AppTheme again
 * with painterSource. The int in the second constructor only selects that form and is not stored.
 */
package com.evvenix.sweatwithkayla.ui.compose;

import b0.t0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.q_2;

// Theme content wrapper (kind 0) or recomposition callback for ComposeThemesKt.AppTheme (kind 1).
public final class ThemeContentLambda implements Function2 {
    public final int kind;
    public final b1.f_2 painterSource;

    public ThemeContentLambda(b1.f_2 painterSource) {
        this.kind = 0;
        this.painterSource = painterSource;
    }

    public ThemeContentLambda(b1.f_2 painterSource, int i) {
        this.kind = 1;
        this.painterSource = painterSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue;
        int i = this.kind;
        b1.f_2 painterSource = this.painterSource;
        q_2 composer = (q_2) composerArg;
        Integer num = (Integer) changedArg;
        switch (i) {
            case 0:
                // Bit 0 of the changed value, and whether the low two bits differ from 2, are
                // passed to composer.O, and its result decides whether the content is drawn or R
                // is called instead; a value of 2 passes false as the second argument and 3 passes
                // true.
                intValue = num.intValue();
                int themeValue = ComposeThemesKt.themeConstant;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    i_2.a(t0_2.a.a(null), painterSource, composer, 8);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                num.getClass();
                ComposeThemesKt.AppTheme(painterSource, composer, i_2.w(7));
                return Unit.INSTANCE;
        }
    }
}
