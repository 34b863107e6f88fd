/*
 * Captures StatefulContent's arguments so that ComposableComponentsKt.StatefulContent can be
 * called again with a fresh composer. invoke passes on the stored modifier, state holder,
 * callbacks and content unchanged, together with a flags value derived from the stored flags.
 */
package com.evvenix.sweatwithkayla.ui.compose;

import h1.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.q_2;

// Recomposition callback for ComposableComponentsKt.StatefulContent.
public final class ComposableStateLambda implements Function2 {
    public final ea.a_2 stateHolder;
    public final Function2 content;
    public final m modifier;
    public final Function1 onChange;
    public final Function0 onAction;
    public final int extraFlags;
    public final int flags;

    public ComposableStateLambda(m modifier, ea.a_2 stateHolder, Function1 onChange, Function0 onAction, Function2 content, int i, int extraFlags) {
        this.modifier = modifier;
        this.stateHolder = stateHolder;
        this.onChange = onChange;
        this.onAction = onAction;
        this.content = content;
        // The stored value is the caller's own; invoke sets its lowest bit before use, so stored
        // flags of 6 hand on a value derived from 7.
        this.flags = i;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        q_2 composer = (q_2) composerArg;
        ((Integer) changedArg).getClass();
        int w = i_2.w(this.flags | 1);
        ComposableComponentsKt.StatefulContent(this.modifier, this.stateHolder, this.onChange, this.onAction, this.content, composer, w, this.extraFlags);
        return Unit.INSTANCE;
    }
}
