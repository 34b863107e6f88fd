/*
 * Captures ActionButton's arguments so that the same button can be drawn again with a new
 * composer. invoke calls ComposableComponentsKt.ActionButton again with the stored values and a
 * flags value computed from a constant.
 */
package com.evvenix.sweatwithkayla.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.q_2;

// Recomposition callback for ComposableComponentsKt.ActionButton.
public final class ComposableContentLambda implements Function2 {
    public final int variant;
    public final long tint;
    public final String label;
    public final boolean enabled;
    public final int extraFlags;
    public final Function0 onAction;

    /**
     * Of the two trailing ints only extraFlags is stored; the other flags argument that invoke
     * passes on comes from a constant.
     */
    public ComposableContentLambda(int i, long tint, String label, boolean enabled, Function0 onAction, int ignoredFlags, int extraFlags) {
        this.variant = i;
        this.tint = tint;
        this.label = label;
        this.enabled = enabled;
        this.onAction = onAction;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        q_2 composer = (q_2) composerArg;
        ((Integer) changedArg).getClass();
        int w = i_2.w(391);
        ComposableComponentsKt.ActionButton(this.variant, this.tint, this.label, this.enabled, this.onAction, composer, w, this.extraFlags);
        return Unit.INSTANCE;
    }
}
