/*
 * Adapts a no-argument function to a View click listener: each click runs onClick once, ignores
 * the clicked view and discards the result.
 */
package com.evvenix.sweatwithkayla.ui.compose;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickInvokeListener implements View.OnClickListener {
    public final Function0 onClick;

    public ClickInvokeListener(Function0 onClick) {
        this.onClick = onClick;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.onClick.invoke();
    }
}
